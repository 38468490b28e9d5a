package expo.modules.sqlite

class StatementRunSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Takes five positional arguments. A null flag at it[4] fails the non-null Boolean cast.
    return sqliteModule.run(it[0] as NativeStatement, it[1] as NativeDatabase, it[2] as Map<Int, out Any>, it[3] as Map<Int, ByteArray>, it[4] as Boolean)
  }
}
