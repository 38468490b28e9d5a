/*
 * Drives the module as a JavaScript bridge would, looking each operation up by name in
 * definition() and passing a positional argument array; only prepare and sessionCreate are called
 * directly. Two recorded inserts are read back, then undone by applying the inverted changeset.
 */
package expo.modules.sqlite

// Plays the JavaScript bridge host: calls the module's functions by name.
fun main() {
  val module = SQLiteModule()
  val database = NativeDatabase(":memory:")
  val statements = mutableListOf<NativeStatement>()
  fun call(name: String, vararg arguments: Any?) = module.definition().getValue(name)(arrayOf(*arguments))
    .also { println("$name: " + if (it is ByteArray) "${it.size} bytes" else it) }
  // Remembers each prepared statement so the closing loop can finalize it; values bind by
  // zero-based position.
  fun run(source: String, vararg values: Any) = NativeStatement().also { statement ->
    module.prepare(database, statement, source)
    statements += statement
    call("runSync", statement, database, values.indices.associateWith { values[it] }, mapOf<Int, ByteArray>(), true)
  }

  run("CREATE TABLE items (id INTEGER PRIMARY KEY, name TEXT)")
  val session = call("NativeSession") as NativeSession
  // sessionCreate must come before attachSync, which hands session.pointer to SQLite.
  module.sessionCreate(database, session, "main")
  call("attachSync", session, database, "items")
  run("INSERT INTO items (name) VALUES (?), (?)", "pen", "book")
  call("stepSync", run("SELECT * FROM items"), database)
  call("createChangesetSync", session, database)
  call("applyChangesetSync", session, database, call("createInvertedChangesetSync", session, database))
  run("SELECT COUNT(*) FROM items")
  call("closeSync", session, database)
  for (statement in statements) call("finalizeSync", statement, database)
}
