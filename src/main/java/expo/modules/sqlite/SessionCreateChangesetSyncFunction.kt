package expo.modules.sqlite

class SessionCreateChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Synchronous path. The database at it[1] is passed ahead of the session at it[0].
    return sqliteModule.sessionCreateChangeset(it[1] as NativeDatabase, it[0] as NativeSession)
  }
}
