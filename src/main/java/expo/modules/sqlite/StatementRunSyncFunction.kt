/*
 * Bridge entry for run: binds both parameter maps, steps once, and returns lastInsertRowId,
 * changes and firstRowValues in a map.
 */
package expo.modules.sqlite

class StatementRunSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Takes five positional arguments. A null flag at arguments[4] fails the non-null Boolean cast.
    return sqliteModule.run(arguments[0] as NativeStatement, arguments[1] as NativeDatabase, arguments[2] as Map<Int, Any>, arguments[3] as Map<Int, ByteArray>, arguments[4] as Boolean)
  }
}
