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
    private static Context instanceContext;

    public static synchronized VideoDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // One database per application; a new application (as in a fresh test) gets its own.
        if (instance == null || instanceContext != appContext) {
            instance = Room.databaseBuilder(appContext, VideoDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            instanceContext = appContext;
        }
        return instance;
    }

    public abstract CollectDao getCollectDao();
}
