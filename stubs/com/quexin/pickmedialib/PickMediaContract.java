/** Stand-in for the media-picking library's contract: the system picker for the kind asked for. */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PickMediaContract extends ActivityResultContract<PickConfig, PickResult> {
    private PickConfig config;
    private Context context;

    @Override
    public Intent createIntent(Context context, PickConfig input) {
        this.context = context.getApplicationContext();
        config = input;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1);
    }

    @Override
    public PickResult parseResult(int resultCode, Intent intent) {
        List<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            int count = clip != null ? clip.getItemCount() : intent.getData() != null ? 1 : 0;
            for (int i = 0; i < Math.min(count, config.maxCount); i++) {
                MediaItem item = resolve(clip != null ? clip.getItemAt(i).getUri() : intent.getData());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return new PickResult(config.requestCode, items);
    }

    /** A file as it is; other content is copied into the cache, as the editors need a file. */
    private MediaItem resolve(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new MediaItem(new File(uri.getPath()).getName(), uri.getPath());
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        File file = new File(context.getCacheDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new MediaItem(name, file.getPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
