/*
 * Bridge constructor entry that hands back an empty session holder; sessionCreate must fill its
 * pointer before use.
 */
package expo.modules.sqlite

class SessionConstructor : Function1<Array<Any?>, Any?> {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Reads no arguments. Every call builds a new, separate NativeSession.
    return NativeSession()
  }
}
