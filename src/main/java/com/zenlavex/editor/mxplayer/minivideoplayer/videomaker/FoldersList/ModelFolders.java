/*
 * Mutable holder for one folder: its path, display name, item count and four thumbnail strings,
 * which the adapter passes to Glide in order, one per image view.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FoldersList;

public class ModelFolders {

    String path;
    int total;
    String name;
    String bmp1;
    String bmp2;
    String bmp3;
    String bmp4;

    /**
     * total comes last, after the four thumbnails, unlike the field order. Because six of the
     * arguments are Strings, swapping any two of them still compiles and only shows up as wrong
     * text or images.
     */
    public ModelFolders(String path, String name, String bmp1, String bmp2, String bmp3, String bmp4,int total) {
        this.path = path;
        this.name = name;
        this.bmp1 = bmp1;
        this.bmp2 = bmp2;
        this.bmp3 = bmp3;
        this.bmp4 = bmp4;
        this.total = total;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBmp1() {
        return bmp1;
    }

    public void setBmp1(String bmp1) {
        this.bmp1 = bmp1;
    }

    public String getBmp2() {
        return bmp2;
    }

    public void setBmp2(String bmp2) {
        this.bmp2 = bmp2;
    }

    public String getBmp3() {
        return bmp3;
    }

    public void setBmp3(String bmp3) {
        this.bmp3 = bmp3;
    }

    public String getBmp4() {
        return bmp4;
    }

    public void setBmp4(String bmp4) {
        this.bmp4 = bmp4;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
