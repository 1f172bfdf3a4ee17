/*
 * Lazily built process-wide Room database holding the works table, reached through getInstance and
 * then getCollectDao.
 */
package com.rallalio.videocut.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The works database. The screens query it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {RoomBean.class}, version = 1, exportSchema = false)
public abstract class VideoDatabase extends RoomDatabase {

    private static final String DB_NAME = "video_database.db";

    private static VideoDatabase instance;

    // Synchronized so that two threads calling this first at the same time cannot each build a
    // database; later calls return the stored instance.
    public static synchronized VideoDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not keep the calling activity
            // alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), VideoDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract CollectDao getCollectDao();
}
