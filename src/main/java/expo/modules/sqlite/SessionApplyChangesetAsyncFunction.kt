/*
 * Bridge entry that applies a changeset to the database at arguments[1] and returns Unit; a
 * changeset that fails to apply throws from checkResult.
 */
package expo.modules.sqlite

class SessionApplyChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // The changeset bytes are arguments[2]. A null array fails the non-null ByteArray cast.
    sqliteModule.sessionApplyChangeset(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as ByteArray)
    return Unit
  }
}
