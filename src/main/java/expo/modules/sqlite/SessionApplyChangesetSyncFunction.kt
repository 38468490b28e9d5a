/*
 * Bridge entry for applying a changeset; it calls the same sessionApplyChangeset as the Async
 * entry and throws when SQLite reports an error.
 */
package expo.modules.sqlite

class SessionApplyChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Blocks until the changeset applies. The bytes at arguments[2] must be non-null.
    sqliteModule.sessionApplyChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as ByteArray)
    return Unit
  }
}
