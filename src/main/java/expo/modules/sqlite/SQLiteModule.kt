/*
 * Binds the module's statement and session operations to the system SQLite library through JNA,
 * looking each C function up by name on every call. NativeDatabase, NativeStatement and
 * NativeSession only hold native handles; SQLiteModule fills them in and passes them back to
 * SQLite, and checkResult turns failing result codes into exceptions. A statement must be prepared
 * before it is run, stepped or finalized, and a session created before it is attached or used.
 */
package expo.modules.sqlite

import com.sun.jna.Callback
import com.sun.jna.NativeLibrary
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference

private val sqlite = NativeLibrary.getInstance("sqlite3")
/**
 * SQLite's SQLITE_TRANSIENT marker: SQLite copies bound text and blobs at bind time, so the JVM
 * values need not outlive the bind call.
 */
private val transient = Pointer.createConstant(-1L)

private fun call(name: String, vararg arguments: Any?) = sqlite.getFunction(name).invokeInt(arguments)

/**
 * Codes 0, 100 and 101 (OK, ROW, DONE) are returned, so step can tell a row from the end. Any
 * other code throws: if the connection's current error code equals it, the connection's detailed
 * message is used, otherwise the generic text for that code.
 */
private fun checkResult(database: NativeDatabase, resultCode: Int): Int {
  if (resultCode == 0 || resultCode in 100..101) return resultCode
  val fromDatabase = call("sqlite3_errcode", database.pointer) == resultCode
  error(sqlite.getFunction(if (fromDatabase) "sqlite3_errmsg" else "sqlite3_errstr").invokeString(arrayOf(if (fromDatabase) database.pointer else resultCode), false))
}

class NativeDatabase(databasePath: String) {
  val pointer: Pointer = PointerByReference().also { call("sqlite3_open", databasePath, it) }.value
}

class NativeStatement {
  var pointer: Pointer? = null
}

class NativeSession {
  var pointer: Pointer? = null
}

fun interface ConflictHandler : Callback {
  fun invoke(context: Pointer?, conflictType: Int, iterator: Pointer?): Int
}

class SQLiteModule {
  // A change that conflicts with the database is left out (SQLITE_CHANGESET_OMIT).
  private val conflictHandler = ConflictHandler { _, _, _ -> 0 }

  /**
   * Builds a new map of new function objects on each call. Async entries call the same blocking
   * methods as their Sync twins.
   */
  fun definition(): Map<String, (Array<Any?>) -> Any?> = mapOf(
    "runSync" to StatementRunSyncFunction(this),
    "stepSync" to StatementStepSyncFunction(this),
    "finalizeSync" to StatementFinalizeSyncFunction(this),
    "NativeSession" to SessionConstructor(),
    "attachAsync" to SessionAttachAsyncFunction(this),
    "attachSync" to SessionAttachSyncFunction(this),
    "enableAsync" to SessionEnableAsyncFunction(this),
    "enableSync" to SessionEnableSyncFunction(this),
    "closeAsync" to SessionCloseAsyncFunction(this),
    "closeSync" to SessionCloseSyncFunction(this),
    "createChangesetAsync" to SessionCreateChangesetAsyncFunction(this),
    "createChangesetSync" to SessionCreateChangesetSyncFunction(this),
    "createInvertedChangesetAsync" to SessionCreateInvertedChangesetAsyncFunction(this),
    "createInvertedChangesetSync" to SessionCreateInvertedChangesetSyncFunction(this),
    "applyChangesetAsync" to SessionApplyChangesetAsyncFunction(this),
    "applyChangesetSync" to SessionApplyChangesetSyncFunction(this),
    "invertChangesetAsync" to SessionInvertChangesetAsyncFunction(this),
    "invertChangesetSync" to SessionInvertChangesetSyncFunction(this),
  )

  fun prepare(database: NativeDatabase, statement: NativeStatement, source: String) {
    statement.pointer = PointerByReference().also { checkResult(database, call("sqlite3_prepare_v2", database.pointer, source, -1, it, null)) }.value
  }

  fun run(statement: NativeStatement, database: NativeDatabase, bindParams: Map<Int, Any>, bindBlobParams: Map<Int, ByteArray>, keysArePositions: Boolean): Map<String, Any> {
    // Reset and clear_bindings let a statement run again with every parameter not bound in this
    // call set to NULL. For example, binding only key 1 with keysArePositions false to a
    // two-parameter insert stores (1.5, NULL).
    call("sqlite3_reset", statement.pointer)
    call("sqlite3_clear_bindings", statement.pointer)
    for ((key, value) in bindParams + bindBlobParams) {
      // SQLite parameters are 1-based, so with keysArePositions key 0 binds parameter 1.
      val target = arrayOf(statement.pointer, if (keysArePositions) key + 1 else key)
      // A ByteArray binds as a blob, a Double as a double, any other Number (Float included) as
      // int64 via toLong, and anything else as its toString text.
      checkResult(database, when (value) {
        is ByteArray -> call("sqlite3_bind_blob", *target, value, value.size, transient)
        is Double -> call("sqlite3_bind_double", *target, value)
        is Number -> call("sqlite3_bind_int64", *target, value.toLong())
        else -> call("sqlite3_bind_text", *target, value.toString(), -1, transient)
      })
    }
    // Stepping once executes the statement; a statement that yields no row reports an empty list.
    val firstRowValues = step(statement, database) ?: listOf()
    val lastInsertRowId = sqlite.getFunction("sqlite3_last_insert_rowid").invokeLong(arrayOf(database.pointer))
    return mapOf("lastInsertRowId" to lastInsertRowId, "changes" to call("sqlite3_changes", database.pointer), "firstRowValues" to firstRowValues)
  }

  fun step(statement: NativeStatement, database: NativeDatabase): List<Any?>? {
    // DONE (101) ends the rows with null; error codes have already thrown, so anything else here
    // is ROW.
    if (checkResult(database, call("sqlite3_step", statement.pointer)) == 101) return null
    return List(call("sqlite3_column_count", statement.pointer)) { column ->
      val arguments = arrayOf(statement.pointer, column)
      // SQLite type codes: 1 integer, 2 float, 3 text, 4 blob; NULL (5) falls to null.
      when (call("sqlite3_column_type", *arguments)) {
        1 -> sqlite.getFunction("sqlite3_column_int64").invokeLong(arguments)
        2 -> sqlite.getFunction("sqlite3_column_double").invokeDouble(arguments)
        3 -> sqlite.getFunction("sqlite3_column_text").invokeString(arguments, false)
        // The blob bytes are copied out now; a null pointer, as for an empty blob, becomes an
        // empty array.
        4 -> sqlite.getFunction("sqlite3_column_blob").invokePointer(arguments)?.getByteArray(0, call("sqlite3_column_bytes", *arguments)) ?: ByteArray(0)
        else -> null
      }
    }
  }

  fun finalize(statement: NativeStatement, database: NativeDatabase) = checkResult(database, call("sqlite3_finalize", statement.pointer))

  fun sessionCreate(database: NativeDatabase, session: NativeSession, dbName: String) {
    session.pointer = PointerByReference().also { checkResult(database, call("sqlite3session_create", database.pointer, dbName, it)) }.value
  }

  fun sessionAttach(database: NativeDatabase, session: NativeSession, table: String?) =
    checkResult(database, call("sqlite3session_attach", session.pointer, table))

  /**
   * Not passed through checkResult: SQLite returns the session's new enable state here, not an
   * error code.
   */
  fun sessionEnable(database: NativeDatabase, session: NativeSession, enabled: Boolean) =
    call("sqlite3session_enable", session.pointer, if (enabled) 1 else 0)

  fun sessionClose(database: NativeDatabase, session: NativeSession) = sqlite.getFunction("sqlite3session_delete").invokeVoid(arrayOf(session.pointer))

  fun sessionCreateChangeset(database: NativeDatabase, session: NativeSession) = readBuffer(database) { size, buffer -> call("sqlite3session_changeset", session.pointer, size, buffer) }

  fun sessionCreateInvertedChangeset(database: NativeDatabase, session: NativeSession) =
    sessionInvertChangeset(database, session, sessionCreateChangeset(database, session))

  fun sessionInvertChangeset(database: NativeDatabase, session: NativeSession, changeset: ByteArray) = readBuffer(database) { size, buffer -> call("sqlite3changeset_invert", changeset.size, changeset, size, buffer) }

  fun sessionApplyChangeset(database: NativeDatabase, session: NativeSession, changeset: ByteArray) =
    checkResult(database, call("sqlite3changeset_apply", database.pointer, changeset.size, changeset, null, conflictHandler, null))

  /**
   * Runs one SQLite call that allocates an output buffer, copies size.value bytes into a JVM
   * array, then frees the native buffer with sqlite3_free. A null buffer yields an empty array.
   */
  private fun readBuffer(database: NativeDatabase, produce: (IntByReference, PointerByReference) -> Int): ByteArray {
    val size = IntByReference()
    val buffer = PointerByReference()
    checkResult(database, produce(size, buffer))
    val bytes = buffer.value?.getByteArray(0, size.value) ?: ByteArray(0)
    call("sqlite3_free", buffer.value)
    return bytes
  }
}
