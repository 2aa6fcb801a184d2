package com.video.editing.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list with one selected item, the first at start.
 */
public abstract class SelectAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private int selectedPosition;

    protected SelectAdapter(int layoutResId, List<T> list) {
        super(layoutResId, list);
    }

    /**
     * Selects the item at position; false when it already was selected.
     */
    public boolean select(int position) {
        if (position == selectedPosition) {
            return false;
        }
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected boolean isSelected(T item) {
        return getData().indexOf(item) == selectedPosition;
    }
}
