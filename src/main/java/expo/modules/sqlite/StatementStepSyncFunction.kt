package expo.modules.sqlite

class StatementStepSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // The step result goes back to the caller unchanged. The database is read from it[1].
    return sqliteModule.step(it[0] as NativeStatement, it[1] as NativeDatabase)
  }
}
