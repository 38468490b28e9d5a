package expo.modules.sqlite

class SessionAttachSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // A null table name at it[2] is accepted by the nullable cast.
    sqliteModule.sessionAttach(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as String?)
    return Unit
  }
}
