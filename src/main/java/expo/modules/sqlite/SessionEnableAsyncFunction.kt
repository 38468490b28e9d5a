package expo.modules.sqlite

class SessionEnableAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // The enable flag must be a non-null Boolean, or the cast throws.
    sqliteModule.sessionEnable(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as Boolean)
    return Unit
  }
}
