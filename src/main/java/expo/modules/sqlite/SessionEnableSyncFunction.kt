/*
 * Turns recording on or off for the session at arguments[0]; the enable state SQLite returns is
 * dropped here.
 */
package expo.modules.sqlite

class SessionEnableSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // A non-Boolean or null value at arguments[2] throws before sessionEnable runs.
    sqliteModule.sessionEnable(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as Boolean)
    return Unit
  }
}
