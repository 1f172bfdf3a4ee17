package com.rallalio.videocut.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved work. type: 1 video, 2 audio, 3 GIF. fileSize is the display text of the size at
 * saving time.
 */
@Entity(tableName = "works")
public class RoomBean {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String path;
    private String fileSize;
    private int type;

    public RoomBean(String path, String fileSize, int type) {
        this.path = path;
        this.fileSize = fileSize;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getType() {
        return type;
    }
}
