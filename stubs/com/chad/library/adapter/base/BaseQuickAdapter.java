/** Stand-in for the list-adapter library's base adapter: one layout per item, click listener, empty view. */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter: subclasses give the item layout and fill each holder in {@link #convert}.
 * While the data is empty and the empty view is on, a single empty item is shown.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int EMPTY_VIEW_TYPE = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private int emptyLayoutResId;
    private boolean useEmpty;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    protected abstract void convert(VH holder, T item);

    /** Replaces the data with a copy of the list (null means empty) and refreshes. */
    public void setList(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** The item at position, or null when out of range. */
    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** The item at position; throws IndexOutOfBoundsException when out of range. */
    public T getItem(int position) {
        return data.get(position);
    }

    /** The adapter's own (mutable) list; call notifyDataSetChanged() after changing it. */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Sets the layout of the empty view. */
    public void setEmptyView(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /** Turns the empty view on or off. */
    public void setUseEmpty(boolean use) {
        useEmpty = use;
        notifyDataSetChanged();
    }

    private boolean showingEmpty() {
        return useEmpty && emptyLayoutResId != 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showingEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showingEmpty() ? EMPTY_VIEW_TYPE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY_VIEW_TYPE) {
            View view = inflater.inflate(emptyLayoutResId, parent, false);
            return new BaseViewHolder(view);
        }
        View view = inflater.inflate(layoutResId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            OnItemClickListener listener = onItemClickListener;
            if (listener != null && position != RecyclerView.NO_POSITION && !showingEmpty()) {
                listener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW_TYPE) {
            return;
        }
        convert((VH) holder, data.get(position));
    }
}
