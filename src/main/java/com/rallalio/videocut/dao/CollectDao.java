package com.rallalio.videocut.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Works rows. Callers run these on the main thread (see VideoDatabase).
 */
@Dao
public interface CollectDao {

    @Insert
    void insert(RoomBean roomBean);

    @Update
    void update(RoomBean roomBean);

    @Delete
    void delete(RoomBean roomBean);

    @Query("SELECT * FROM works WHERE type = :type ORDER BY id")
    List<RoomBean> getListByType(int type);
}
