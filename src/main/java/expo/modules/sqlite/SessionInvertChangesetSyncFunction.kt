package expo.modules.sqlite

class SessionInvertChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Returns new inverted bytes. The input array at it[2] is a required argument.
    return sqliteModule.sessionInvertChangeset(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as ByteArray)
  }
}
