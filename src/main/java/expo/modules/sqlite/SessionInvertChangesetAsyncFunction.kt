package expo.modules.sqlite

class SessionInvertChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Inverts caller-supplied bytes at it[2] rather than reading the session's own changes.
    return sqliteModule.sessionInvertChangeset(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as ByteArray)
  }
}
