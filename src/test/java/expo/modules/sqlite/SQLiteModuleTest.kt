/*
 * Exercises the module through its bridge entries against in-memory SQLite databases. Each test
 * gets a fresh instance under JUnit's default per-method lifecycle, so database starts empty;
 * helpers prepare statements directly and run them with positional bindings.
 */
package expo.modules.sqlite

import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource

class SQLiteModuleTest {
  private val module = SQLiteModule()
  private val database = NativeDatabase(":memory:")
  private val noBlobs = mapOf<Int, ByteArray>()

  private fun call(name: String, vararg arguments: Any?) = module.definition().getValue(name)(arrayOf(*arguments))

  private fun prepare(source: String, target: NativeDatabase = database) = NativeStatement().also { module.prepare(target, it, source) }

  // Returns the first row.
  private fun execute(source: String, vararg values: Any, target: NativeDatabase = database) =
    (call("runSync", prepare(source, target), target, values.indices.associateWith { values[it] }, noBlobs, true) as Map<*, *>)["firstRowValues"]

  /**
   * Sessions always record the main schema of database, never copy.
   */
  private fun newSession() = (call("NativeSession") as NativeSession).also { module.sessionCreate(database, it, "main") }

  @Test
  fun statementsRunStepAndFinalize() {
    execute("CREATE TABLE items (name, data)")
    val insert = prepare("INSERT INTO items VALUES (?, ?)")
    // Key 0 of the text map and key 1 of the blob map bind parameters 1 and 2; an insert yields no
    // row, so firstRowValues is empty.
    val result = call("runSync", insert, database, mapOf(0 to "pen"), mapOf(1 to byteArrayOf(1, 2)), true)
    assertEquals(mapOf("lastInsertRowId" to 1L, "changes" to 1, "firstRowValues" to listOf<Any>()), result)
    // Positions off: key 1 is parameter 1, and the unbound parameter 2 becomes NULL, giving (1.5,
    // null).
    call("runSync", insert, database, mapOf(1 to 1.5), noBlobs, false)
    call("runSync", insert, database, mapOf(0 to 2), noBlobs, true)
    call("finalizeSync", insert, database)
    val select = prepare("SELECT * FROM items")
    call("stepSync", select, database)
    // runSync resets the statement stepped just before, so its first row is pen again.
    val first = (call("runSync", select, database, mapOf<Int, Any>(), noBlobs, true) as Map<*, *>)["firstRowValues"] as List<*>
    assertEquals("pen", first[0])
    assertArrayEquals(byteArrayOf(1, 2), first[1] as ByteArray)
    assertEquals(listOf(1.5, null), call("stepSync", select, database))
    assertEquals(listOf(2L, null), call("stepSync", select, database))
    // After the three rows, step reaches DONE and returns null.
    assertNull(call("stepSync", select, database))
    call("finalizeSync", select, database)
  }

  @Test
  fun errorsCarrySQLiteMessages() {
    execute("CREATE TABLE notes (body TEXT NOT NULL)")
    // Failures at prepare and at step both carry the connection's own SQLite message.
    assertEquals("no such column: title", assertThrows<Exception> { prepare("SELECT title FROM notes") }.message)
    assertEquals("NOT NULL constraint failed: notes.body", assertThrows<Exception> { execute("INSERT INTO notes VALUES (NULL)") }.message)
    // A one-byte changeset is malformed; the check only requires that the thrown message is not
    // SQLite's text for success.
    assertNotEquals("not an error", assertThrows<Exception> { call("applyChangesetSync", newSession(), database, byteArrayOf(1)) }.message)
  }

  // Attached to null, the session records every table.
  @ParameterizedTest
  @CsvSource("Sync, items", "Async,")
  fun sessionsRecordApplyAndInvertChanges(form: String, table: String?) {
    // An empty CSV value arrives as a null table, so the Async run attaches every table.
    val copy = NativeDatabase(":memory:")
    for (target in listOf(database, copy)) execute("CREATE TABLE items (name TEXT PRIMARY KEY)", target = target)
    execute("CREATE TABLE other (id INTEGER PRIMARY KEY)")
    val session = newSession()
    call("attach$form", session, database, table)
    execute("INSERT INTO items VALUES (?)", "pen")
    execute("INSERT INTO other VALUES (1)")
    // Changes made while disabled, like the hidden row, stay out of every changeset below.
    call("enable$form", session, database, false)
    execute("INSERT INTO items VALUES (?)", "hidden")
    call("enable$form", session, database, true)
    val changeset = call("createChangeset$form", session, database) as ByteArray
    val inverted = call("createInvertedChangeset$form", session, database) as ByteArray
    assertArrayEquals(inverted, call("invertChangeset$form", session, database, changeset) as ByteArray)
    // The second apply conflicts with the row there and leaves it out.
    repeat(2) { call("applyChangeset$form", session, copy, changeset) }
    // copy has no other table, yet for the null-table run it still ends with only pen.
    assertEquals(listOf("pen"), execute("SELECT group_concat(name) FROM items", target = copy))
    call("applyChangeset$form", session, database, inverted)
    // Undoing the recorded changes removes pen but keeps the unrecorded hidden row; the other row
    // goes only when the session recorded every table.
    assertEquals(listOf("hidden", if (table == null) 0L else 1L), execute("SELECT group_concat(name), (SELECT count(*) FROM other) FROM items"))
    call("close$form", session, database)
  }
}
