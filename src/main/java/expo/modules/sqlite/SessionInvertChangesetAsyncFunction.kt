/*
 * Bridge entry returning the inverse of a given changeset, the same bytes createInvertedChangeset
 * yields for that session's own changeset.
 */
package expo.modules.sqlite

class SessionInvertChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Inverts caller-supplied bytes at arguments[2] rather than reading the session's own changes.
    return sqliteModule.sessionInvertChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as ByteArray)
  }
}
