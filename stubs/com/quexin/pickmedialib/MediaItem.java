/** Stand-in for the media-picking library's media item: a display name and a file path. */
package com.quexin.pickmedialib;

public class MediaItem {
    private final String name;
    private final String path;

    public MediaItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
