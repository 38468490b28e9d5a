package expo.modules.sqlite

class SessionApplyChangesetAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // The changeset bytes are it[2]. A null array fails the non-null ByteArray cast.
    sqliteModule.sessionApplyChangeset(it[1] as NativeDatabase, it[0] as NativeSession, it[2] as ByteArray)
    return Unit
  }
}
