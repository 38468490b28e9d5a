/*
 * Bridge entry that advances a statement one row, returning that row's values or null once no rows
 * remain.
 */
package expo.modules.sqlite

class StatementStepSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // The step result goes back to the caller unchanged. The database is read from arguments[1].
    return sqliteModule.step(arguments[0] as NativeStatement, arguments[1] as NativeDatabase)
  }
}
