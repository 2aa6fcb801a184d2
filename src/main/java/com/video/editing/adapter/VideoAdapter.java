package com.video.editing.adapter;

import com.quexin.pickmedialib.MediaItem;
import com.shn.fke.ui.R;

import h.a.a.a.a.a;
import h.a.a.a.a.b;

/**
 * The videos on the device, by name.
 */
public class VideoAdapter extends a<MediaItem, b> {
    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(b holder, MediaItem item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
