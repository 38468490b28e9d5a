package expo.modules.sqlite

class SessionEnableSyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // A non-Boolean or null value at it[2] throws before sessionEnable runs.
    sqliteModule.sessionEnable(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as Boolean)
    return Unit
  }
}
