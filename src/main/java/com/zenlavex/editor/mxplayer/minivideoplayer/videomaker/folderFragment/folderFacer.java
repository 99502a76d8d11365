package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.folderFragment;

/**
 * One folder row of Folders: the folder's path and its bucket name.
 */
public class folderFacer {
    private String path;
    private String folderName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
