/*
 * Offers eight fixed text colours as swatches. The selected swatch sits on a white background and
 * the others on a transparent one.
 */
package com.video.editing.adapter;

import android.graphics.Color;

import com.shn.fke.ui.R;

import java.util.Arrays;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The text colours; the selected one is framed in white.
 */
public class ColorAdapter extends SelectAdapter<Integer> {
    public ColorAdapter() {
        super(R.layout.item_color, Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA));
    }

    /**
     * Returns false when the position was already selected, so a caller can tell whether the
     * choice changed.
     */
    public boolean selectItem(int position) {
        return select(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setBackgroundColor(R.id.v_color, item);
        holder.itemView.setBackgroundColor(isSelected(item) ? Color.WHITE : Color.TRANSPARENT);
    }
}
