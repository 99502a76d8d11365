/*
 * Holds a folder's display name, path and item count as strings, set through the constructor or
 * the setters and returned unchanged by the getters.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

public class FolderDataGetterSetter {
    String nameText;
    String folderPath;
    /**
     * The count is kept as text, so callers format it and no numeric check is made here.
     */
    String totalItems;

    public FolderDataGetterSetter(String nameText, String folderPath, String totalItems) {
        this.nameText = nameText;
        this.folderPath = folderPath;
        this.totalItems = totalItems;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public String getNameText() {
        return nameText;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getTotalItems() {
        return totalItems;
    }
}
