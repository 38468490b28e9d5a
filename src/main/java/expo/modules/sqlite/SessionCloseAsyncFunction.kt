/*
 * Bridge entry that deletes the session's native object through sessionClose and returns Unit; the
 * session is not usable afterwards.
 */
package expo.modules.sqlite

class SessionCloseAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // The session is arguments[0], but sessionClose takes the database first, so the indices swap.
    sqliteModule.sessionClose(arguments[1] as NativeDatabase, arguments[0] as NativeSession)
    return Unit
  }
}
