/*
 * Holds one entry made of three ints and two strings, set once by the constructor and read back
 * through getters; there are no setters, but the package-private fields can still be written from
 * the same package.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.About;

public class AboutModel {
    int id,icon,clickable;
    String title,subtitle;

    public AboutModel (int id, int icon, int clickable,String title,String subtitle){
        this.id = id;
        this.icon=icon;
        this.clickable=clickable;
        this.title=title;
        this.subtitle=subtitle;

    }
    public int getId() {
        return id;
    }
    public int getIcon() {
        return icon;
    }
    public int getClickable() {
        return clickable;
    }
    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }

}
