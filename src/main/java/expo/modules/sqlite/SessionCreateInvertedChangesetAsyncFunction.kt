/*
 * Bridge entry returning the changeset that undoes the session's recorded changes, with inserts
 * turned into deletes and deletes into inserts.
 */
package expo.modules.sqlite

class SessionCreateInvertedChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Passes the inverted changeset from the session through to the caller as is.
    return sqliteModule.sessionCreateInvertedChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession)
  }
}
