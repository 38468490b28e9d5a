package expo.modules.sqlite

class StatementFinalizeSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Arguments arrive by position, statement then database. A wrong type throws
    // ClassCastException.
    sqliteModule.finalize(it[0] as NativeStatement, it[1] as NativeDatabase)
    return Unit
  }
}
