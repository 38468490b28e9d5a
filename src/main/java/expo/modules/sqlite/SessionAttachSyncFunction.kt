/*
 * Same attach call as the Async entry; the session must already be created, since its native
 * pointer is passed through.
 */
package expo.modules.sqlite

class SessionAttachSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // A null table name at arguments[2] is accepted by the nullable cast.
    sqliteModule.sessionAttach(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as String?)
    return Unit
  }
}
