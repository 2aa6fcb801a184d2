/** Stand-in for the media-picking library's request: which kind, how many, and the request code. */
package com.quexin.pickmedialib;

public class PickConfig {
    String mimeType = "image/*";
    int maxCount = 1;
    int requestCode;

    public void selectPicture() {
        mimeType = "image/*";
    }

    public void selectVideo() {
        mimeType = "video/*";
    }

    public void selectAudio() {
        mimeType = "audio/*";
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
