/*
 * Lists filters by name for picking one. The selected name is drawn in the primary colour and the
 * others in white.
 */
package com.video.editing.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.shn.fke.ui.R;
import com.video.editing.entity.FilterModel;

import java.util.List;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The filters by name; the selected one is highlighted.
 */
public class FilterAdapter extends SelectAdapter<FilterModel> {
    public FilterAdapter(List<FilterModel> list) {
        super(R.layout.item_label, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setText(R.id.tv_name, item.getName());
        // The selected item is found with indexOf, which uses FilterModel's equals, so two equal
        // models both map to the first one's position.
        holder.setTextColor(R.id.tv_name, isSelected(item)
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary) : Color.WHITE);
    }
}
