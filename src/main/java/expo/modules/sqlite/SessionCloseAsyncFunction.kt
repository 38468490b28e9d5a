package expo.modules.sqlite

class SessionCloseAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // The session is it[0], but sessionClose takes the database first, so the indices swap.
    sqliteModule.sessionClose(it[1] as NativeDatabase, it[0] as NativeSession)
    return Unit
  }
}
