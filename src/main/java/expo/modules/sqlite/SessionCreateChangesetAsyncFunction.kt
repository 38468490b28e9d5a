package expo.modules.sqlite

class SessionCreateChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Same index swap as the other session calls: database at it[1], session at it[0].
    return sqliteModule.sessionCreateChangeset(it[1] as NativeDatabase, it[0] as NativeSession)
  }
}
