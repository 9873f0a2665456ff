/*
 * Holds the single Room database with the bus_collect table. init must run before getInstance,
 * which returns null until then, and a second init replaces the instance.
 */
package com.velnerel.timebus.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velnerel.timebus.data.database.dao.BusCollectDao;
import com.velnerel.timebus.data.database.table.BusCollect;

/**
 * The app's Room database, opened once by the application (init).
 */
@Database(entities = {BusCollect.class}, version = 1, exportSchema = false)
public abstract class RoomManager extends RoomDatabase {
    public static RoomManager instance;

    public static void init(Context context) {
        // The application context keeps the database from holding an Activity, and the file is
        // bus.db.
        instance = Room.databaseBuilder(context.getApplicationContext(), RoomManager.class, "bus.db").build();
    }

    public static RoomManager getInstance() {
        return instance;
    }

    public abstract BusCollectDao getBusCollectDaoDao();
}
