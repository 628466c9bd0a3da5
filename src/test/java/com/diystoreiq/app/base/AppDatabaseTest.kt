/*
 * Checks the app's Room database under Robolectric. The shared instance is checked for its tables
 * and for rows that round-trip. Two databases built by name, "checked" and "kept", are reopened
 * after their files were edited with plain SQLite, to see how Room reacts to a missing or changed
 * identity hash. `open` builds a Room database and forces it open. `sql` edits the same file
 * outside Room, so each test closes its Room handle before calling `sql`.
 */
package com.diystoreiq.app.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.diystoreiq.app.entity.AsyncDashboardEntity
import com.diystoreiq.app.entity.PageDetailsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * One dashboard row, shared by the first and third tests; each reads the table back and
     * compares it with a one-element list holding this row.
     */
    private val section = AsyncDashboardEntity("banners", 1, "Offers", "1", "grid", null)

    @Test
    fun appDatabaseCreatesItsTablesAndRoundTripsRows() = runBlocking {
        val db = AppDatabase.getInstance(app)
        // the database outlives each test's Application, as it outlives an Activity
        withContext(Dispatchers.IO) { db.clearAllTables() }
        val page = PageDetailsEntity("7", "About", "publish", 0, "page", "about", "<p>Hi</p>", "https://shop/about")
        db.asyncDashboardDao().insertList(listOf(section))
        db.commonDao().insertPageDetails(page)
        assertEquals(listOf(section), db.asyncDashboardDao().getAll())
        assertEquals(page, db.commonDao().getPageDetails("7"))
        db.commonDao().deleteAllPageDetails()
        assertNull(db.commonDao().getPageDetails("7"))
        // Lists the tables straight from SQLite's catalogue, so the count covers what is on disk
        // rather than what the DAOs expose.
        val tables = db.openHelper.readableDatabase
            .query("SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata'")
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
        // `android_metadata` is filtered out by the query, so the 14 includes Room's own
        // `room_master_table`.
        assertEquals(14, tables.size)
        assertTrue(tables.containsAll(listOf("room_master_table", "pages", "posts", "async_dashboard", "secondary_menu")))
    }

    @Test
    fun openWithoutIdentityValidatesTheSchema() {
        open("checked").close()
        // Without `room_master_table` there is no stored identity hash, so the next open validates
        // the tables against the entities instead; they are intact, so it succeeds.
        sql("checked", "DROP TABLE room_master_table")
        open("checked").close()
        // The open above wrote `room_master_table` again, so it is dropped again before `posts` is
        // replaced by a one-column table that no longer matches its entity.
        sql("checked", "DROP TABLE room_master_table", "DROP TABLE posts", "CREATE TABLE posts (post_id TEXT NOT NULL PRIMARY KEY)")
        val error = assertThrows(IllegalStateException::class.java) { open("checked") }
        assertTrue(error.message, error.message!!.startsWith(
            "Pre-packaged database has an invalid schema: posts(com.diystoreiq.app.entity.PostListEntity)"))
    }

    @Test
    fun reopenKeepsRowsAndChecksTheIdentityHash() {
        // Inserts through one instance and closes it; the next line reads through a new instance,
        // showing the row lives in the file.
        open("kept").run { runBlocking { asyncDashboardDao().insertList(listOf(section)) }; close() }
        open("kept").run { assertEquals(listOf(section), runBlocking { asyncDashboardDao().getAll() }); close() }
        // A stored hash that differs from the compiled schema's makes Room refuse to open the
        // file, as the assertion below expects.
        sql("kept", "UPDATE room_master_table SET identity_hash = 'changed'")
        val error = assertThrows(IllegalStateException::class.java) { open("kept") }
        assertTrue(error.message, error.message!!.startsWith("Room cannot verify the data integrity"))
    }

    /**
     * Room's builder does not open the file; asking for the writable database forces the open and
     * its schema and identity checks here.
     */
    private fun open(name: String): AppDatabase =
        Room.databaseBuilder(app, AppDatabase::class.java, name).build().also { it.openHelper.writableDatabase }

    /**
     * Opens the file with the platform's SQLite, bypassing every Room check.
     */
    private fun sql(name: String, vararg statements: String) =
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { db -> statements.forEach { db.execSQL(it) } }
}
