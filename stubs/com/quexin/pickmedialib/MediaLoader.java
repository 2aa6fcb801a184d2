/** Stand-in for the media-picking library's loader: the device's videos, and time and scan helpers. */
package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Locale;

public class MediaLoader {

    public interface LoadCallback {
        void onLoaded(ArrayList<MediaItem> list);
    }

    /** Reads the videos from MediaStore off the UI thread, newest first; cb hears on the UI thread. */
    public static void loadVideos(Context context, LoadCallback cb) {
        Handler ui = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaItem> list = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA}, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    list.add(new MediaItem(cursor.getString(0), cursor.getString(1)));
                }
            }
            ui.post(() -> cb.onLoaded(list));
        }).start();
    }

    /** "mm:ss" */
    public static String formatTime(long ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static String formatDuration(String prefix, long rightMs, long leftMs) {
        return prefix + formatTime(rightMs - leftMs);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
