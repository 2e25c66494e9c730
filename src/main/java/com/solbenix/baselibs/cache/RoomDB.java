/*
 * Provides the app's single Room database, with its file name taken from DBName. It is built
 * lazily on the first getInstance call using double-checked locking and exposes JsonDao as its
 * only DAO.
 */
package com.solbenix.baselibs.cache;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solbenix.baselibs.cache.dao.JsonDao;
import com.solbenix.baselibs.utils.Utils;

public abstract class RoomDB extends RoomDatabase {

    private static final String DBName = "mojieDB.db";

    private static volatile RoomDB roomDB;

    public abstract JsonDao getJsonDao();

    public static RoomDB getInstance() {
        if (roomDB == null) {
            synchronized (RoomDB.class) {
                if (roomDB == null) {
                    roomDB = createDB();
                }
            }
        }
        return roomDB;
    }

    /**
     * fallbackToDestructiveMigration means a version change without a matching migration drops and
     * recreates the tables, so cached rows are lost; the callback only forwards to the default
     * hooks.
     */
    private static RoomDB createDB() {
        return Room.databaseBuilder(Utils.getContext(), RoomDB.class, DBName)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                })
                .fallbackToDestructiveMigration()
                .build();
    }

}
