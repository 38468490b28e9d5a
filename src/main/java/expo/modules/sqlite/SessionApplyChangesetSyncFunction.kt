package expo.modules.sqlite

class SessionApplyChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Blocks until the changeset applies. The bytes at it[2] must be non-null.
    sqliteModule.sessionApplyChangeset(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as ByteArray)
    return Unit
  }
}
