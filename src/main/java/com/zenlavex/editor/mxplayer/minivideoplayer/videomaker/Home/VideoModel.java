package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home;

/**
 * One row of VideoAdapter: display name, human-readable size, duration and file path.
 */
public class VideoModel {
    String displayname, size, videoDuration, path;

    public String getDisplayname() {
        return displayname;
    }

    public String getSize() {
        return size;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getPath() {
        return path;
    }
}
