/*
 * Returns the undo changeset as a new ByteArray; applying it removes what the session recorded
 * since it was attached.
 */
package expo.modules.sqlite

class SessionCreateInvertedChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Synchronous path with the same argument order as the async inverted-changeset call.
    return sqliteModule.sessionCreateInvertedChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession)
  }
}
