/*
 * Returns the session's changeset bytes, empty when SQLite hands back no buffer, through the same
 * method as the Async entry.
 */
package expo.modules.sqlite

class SessionCreateChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Synchronous path. The database at arguments[1] is passed ahead of the session at arguments[0].
    return sqliteModule.sessionCreateChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession)
  }
}
