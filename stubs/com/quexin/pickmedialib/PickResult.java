/** Stand-in for the media-picking library's result: the picked items and the request code. */
package com.quexin.pickmedialib;

import java.util.List;

public class PickResult {
    private final int requestCode;
    private final List<MediaItem> resultData;

    public PickResult(int requestCode, List<MediaItem> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaItem> getResultData() {
        return resultData;
    }
}
