/*
 * Room DAO over bus_collect, whose key is the line id. Writes and list lookups suspend,
 * findCountCollectByLine blocks and belongs off the main thread, and findAllCollect returns
 * LiveData that emits again when the table changes.
 */
package com.velnerel.timebus.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velnerel.timebus.data.database.table.BusCollect

@Dao
interface BusCollectDao {
    /**
     * REPLACE overwrites the existing row when the line id is already saved, which keeps one row
     * per line.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBusCollect(busCollect: BusCollect)

    /**
     * Deletes the row of the same line id.
     */
    @Delete
    suspend fun deleteBusCollect(busCollect: BusCollect)

    @Query("DELETE FROM bus_collect WHERE bus_linestrid = :lineStrId")
    suspend fun deleteByLineStrId(lineStrId: String?)

    /**
     * Deletes every row with that line number, which may be several rows, since only the line id
     * is unique.
     */
    @Query("DELETE FROM bus_collect WHERE bus_linenum = :name")
    suspend fun deleteByName(name: String)

    @Query("SELECT * FROM bus_collect WHERE bus_linestrid = :lineStrId")
    suspend fun findAllCollectByLine(lineStrId: String?): List<BusCollect>

    @Query("SELECT COUNT(*) FROM bus_collect WHERE bus_linestrid = :lineStrId")
    fun findCountCollectByLine(lineStrId: String?): Int

    @Query("SELECT * FROM bus_collect")
    fun findAllCollect(): LiveData<List<BusCollect>>
}
