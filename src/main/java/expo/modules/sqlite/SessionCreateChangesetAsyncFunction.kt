/*
 * Bridge entry returning the session's recorded changes as a ByteArray copied out of SQLite's
 * buffer.
 */
package expo.modules.sqlite

class SessionCreateChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Same index swap as the other session calls: database at arguments[1], session at arguments[0].
    return sqliteModule.sessionCreateChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession)
  }
}
