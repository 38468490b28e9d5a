/*
 * Bridge entry that finalizes a prepared statement and returns Unit; the statement must not be
 * stepped or run afterwards.
 */
package expo.modules.sqlite

class StatementFinalizeSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Arguments arrive by position, statement then database. A wrong type throws
    // ClassCastException.
    sqliteModule.finalize(arguments[0] as NativeStatement, arguments[1] as NativeDatabase)
    return Unit
  }
}
