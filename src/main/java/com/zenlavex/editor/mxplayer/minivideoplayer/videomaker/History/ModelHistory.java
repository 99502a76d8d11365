package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.History;

/**
 * One row of the history table: the MediaStore video id, its title and its thumbnail path. The
 * date a caller passes is not read by anything.
 */
public class ModelHistory {
    int id;
    String title, thumb;

    public ModelHistory(int id, String title, String thumb, String date) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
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
