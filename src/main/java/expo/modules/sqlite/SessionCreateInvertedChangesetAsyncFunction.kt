package expo.modules.sqlite

class SessionCreateInvertedChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Passes the inverted changeset from the session through to the caller as is.
    return sqliteModule.sessionCreateInvertedChangeset(it[1] as NativeDatabase, it[0] as NativeSession)
  }
}
