/*
 * Bridge entry that pauses or resumes recording: changes made while disabled stay out of the
 * session's changesets.
 */
package expo.modules.sqlite

class SessionEnableAsyncFunction(private val sqliteModule: SQLiteModule) : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // The enable flag must be a non-null Boolean, or the cast throws.
    sqliteModule.sessionEnable(arguments[1] as NativeDatabase, arguments[0] as NativeSession, arguments[2] as Boolean)
    return Unit
  }
}
