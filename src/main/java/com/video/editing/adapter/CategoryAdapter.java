/*
 * Lists category names using SelectAdapter's single-selection logic. convert() draws the selected
 * name in the primary colour and the rest in grey.
 */
package com.video.editing.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.shn.fke.ui.R;

import java.util.List;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The function categories; the selected one is highlighted.
 */
public class CategoryAdapter extends SelectAdapter<String> {
    public CategoryAdapter(List<String> list) {
        super(R.layout.item_label, list);
    }

    /**
     * The result of select() is dropped, so calling this with the current position does nothing.
     */
    public void setSelectedPosition(int position) {
        select(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
        // isSelected() matches by indexOf, so with duplicate names only the first copy can look
        // selected.
        holder.setTextColor(R.id.tv_name, isSelected(item)
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary) : Color.GRAY);
    }
}
