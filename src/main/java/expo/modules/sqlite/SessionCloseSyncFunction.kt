/*
 * Deletes the session's native object through sessionClose, exactly as the Async entry does, after
 * the last changeset is read.
 */
package expo.modules.sqlite

class SessionCloseSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Returns Unit so the bridge always gets a value, even though close yields none.
    sqliteModule.sessionClose(arguments[1] as NativeDatabase, arguments[0] as NativeSession)
    return Unit
  }
}
