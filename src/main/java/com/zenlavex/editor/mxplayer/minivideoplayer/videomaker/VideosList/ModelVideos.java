package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList;

import android.graphics.Bitmap;

/**
 * One MediaStore video as the lists show it. size and duration are already formatted for display;
 * bmp, bmpPath and cardColor are filled in by the thumbnail pass after the row is added.
 */
public class ModelVideos {
    int id;
    String size;
    String title;
    String dateTaken;
    String data;
    Bitmap bmp;
    String duration;
    int cardColor;
    String bmpPath;

    /**
     * The two ints after size (the callers pass 0 for both) and the MIME type are not read by
     * anything.
     */
    public ModelVideos(int id, String size, int width, int height, String title, String dateTaken, String data,
                       Bitmap bmp, String duration, int cardColor, String bmpPath, String mimeType) {
        this.id = id;
        this.size = size;
        this.title = title;
        this.dateTaken = dateTaken;
        this.data = data;
        this.bmp = bmp;
        this.duration = duration;
        this.cardColor = cardColor;
        this.bmpPath = bmpPath;
    }

    public int getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public String getData() {
        return data;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public String getDuration() {
        return duration;
    }

    public int getCardColor() {
        return cardColor;
    }

    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
    }

    public String getBmpPath() {
        return bmpPath;
    }

    public void setBmpPath(String bmpPath) {
        this.bmpPath = bmpPath;
    }
}
