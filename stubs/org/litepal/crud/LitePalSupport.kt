// Stand-in for LitePal's model base (org.litepal.crud, not served): save() adds the model's String
// fields as a row of its table.
package org.litepal.crud

import android.content.ContentValues
import org.litepal.LitePal

open class LitePalSupport {
    fun save(): Boolean {
        val values = ContentValues()
        LitePal.columns(javaClass).forEach { values.put(it.name, it.get(this) as String?) }
        return LitePal.db(javaClass).insert(LitePal.table(javaClass), null, values) != -1L
    }
}
