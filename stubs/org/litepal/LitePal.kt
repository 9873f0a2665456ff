// Stand-in for LitePal (org.litepal, the SQLite object mapper, not served): the called members over
// Android's SQLite. A model's table is named after its class and holds its String fields, made on
// first use; values always go in as SQL parameters.
package org.litepal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private var helper: SQLiteOpenHelper? = null

    @JvmStatic
    fun initialize(context: Context) {
        helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    internal fun table(type: Class<*>) = type.simpleName.lowercase()

    internal fun columns(type: Class<*>): List<Field> = type.declaredFields
        .filter { it.type == String::class.java && !Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }

    internal fun db(type: Class<*>): SQLiteDatabase {
        val db = helper!!.writableDatabase
        val columns = columns(type).joinToString("") { ", ${it.name} TEXT" }
        db.execSQL("CREATE TABLE IF NOT EXISTS ${table(type)} (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        return db
    }

    @JvmStatic
    fun <T> findAll(type: Class<T>): List<T> = FluentQuery(null, emptyArray()).find(type)

    /** conditions: the where clause, then the values of its "?"s. */
    @JvmStatic
    fun where(vararg conditions: String) = FluentQuery(conditions[0], conditions.copyOfRange(1, conditions.size))

    @JvmStatic
    fun deleteAll(type: Class<*>, vararg conditions: String): Int =
        db(type).delete(table(type), conditions.firstOrNull(), conditions.drop(1).toTypedArray())
}

class FluentQuery internal constructor(private val where: String?, private val args: Array<out String>) {
    /** The matching rows in the order they were saved. */
    fun <T> find(type: Class<T>): List<T> {
        val columns = LitePal.columns(type)
        LitePal.db(type).query(LitePal.table(type), null, where, args, null, null, "id").use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.moveToNext()) {
                val row = type.getDeclaredConstructor().newInstance()
                columns.forEach { it.set(row, cursor.getString(cursor.getColumnIndexOrThrow(it.name))) }
                rows.add(row)
            }
            return rows
        }
    }
}
