/*
 * Inverts a changeset through sessionInvertChangeset and returns SQLite's output copied into a JVM
 * array; malformed input throws.
 */
package expo.modules.sqlite

class SessionInvertChangesetSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Returns new inverted bytes. The input array at arguments[2] is a required argument.
    return sqliteModule.sessionInvertChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as ByteArray)
  }
}
