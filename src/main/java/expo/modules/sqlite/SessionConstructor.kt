package expo.modules.sqlite

class SessionConstructor : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? {
    // Reads no arguments. Every call builds a new, separate NativeSession.
    return NativeSession()
  }
}
