package expo.modules.sqlite

class SessionCreateInvertedChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Synchronous path with the same argument order as the async inverted-changeset call.
    return sqliteModule.sessionCreateInvertedChangeset(it[1] as NativeDatabase, it[0] as NativeSession)
  }
}
