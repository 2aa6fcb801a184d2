/*
 * Shows media items by name only, one row each. It is built without data, so items have to be set
 * on it later.
 */
package com.video.editing.adapter;

import com.quexin.pickmedialib.MediaItem;
import com.shn.fke.ui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The videos on the device, by name.
 */
public class VideoAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
