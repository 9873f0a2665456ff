/*
 * Room entity for one favourite line. bus_linestrid is the non-null primary key, so each line id
 * has at most one row, and Room builds rows through the five-argument constructor, whose parameter
 * names match the columns.
 */
package com.velnerel.timebus.data.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favourite line, one row per line id.
 */
@Entity(tableName = "bus_collect")
public class BusCollect {
    public String bus_endstan;
    public String bus_stastan;
    @PrimaryKey
    @NonNull
    public String bus_linestrid;
    public String bus_linenum;
    public String bus_staname;

    public BusCollect(String bus_endstan, String bus_stastan, @NonNull String bus_linestrid, String bus_linenum, String bus_staname) {
        this.bus_endstan = bus_endstan;
        this.bus_stastan = bus_stastan;
        this.bus_linestrid = bus_linestrid;
        this.bus_linenum = bus_linenum;
        this.bus_staname = bus_staname;
    }
}
