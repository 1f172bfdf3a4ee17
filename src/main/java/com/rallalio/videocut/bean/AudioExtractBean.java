package com.rallalio.videocut.bean;

/**
 * One device video in the audio extraction list. select marks the single chosen row.
 */
public class AudioExtractBean {

    private String filePath;
    /**
     * Duration in milliseconds, as MediaStore gives it.
     */
    private long duration;
    private long size;
    /**
     * Date taken in milliseconds since the epoch; the list is sorted by it.
     */
    private long date;
    private boolean select;

    public AudioExtractBean(String filePath, long duration, long size, long date, boolean select) {
        this.filePath = filePath;
        this.duration = duration;
        this.size = size;
        this.date = date;
        this.select = select;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
