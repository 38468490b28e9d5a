/*
 * Bridge entry that attaches one table, or every table for null, to the session at arguments[0];
 * SQLite errors throw.
 */
package expo.modules.sqlite

class SessionAttachAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // The table name at arguments[2] may be null, because the cast targets String?.
    sqliteModule.sessionAttach(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as String?)
    return Unit
  }
}
