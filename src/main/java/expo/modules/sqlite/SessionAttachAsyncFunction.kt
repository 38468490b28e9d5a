package expo.modules.sqlite

class SessionAttachAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // The table name at it[2] may be null, because the cast targets String?.
    sqliteModule.sessionAttach(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as String?)
    return Unit
  }
}
