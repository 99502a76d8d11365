package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.History;

/**
 * One row of the history table: the MediaStore video id, its title, its thumbnail path and the
 * date it was played.
 */
public class ModelHistory {
    int id;
    String title, thumb, date;

    public ModelHistory(int id, String title, String thumb, String date) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
