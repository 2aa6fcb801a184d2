/** Stand-in for the list-adapter library's base adapter: one layout per item, click listener, empty view. */
package h.a.a.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.a.a.a.a.c.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter: subclasses give the item layout and fill each holder in {@link #convert}.
 * While the data is empty and the empty view is on, a single empty item is shown.
 */
public abstract class a<T, VH extends b> extends RecyclerView.Adapter<b> {

    private static final int EMPTY_VIEW_TYPE = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private d_2 onItemClickListener;
    private int emptyLayoutResId;
    private boolean useEmpty;

    public a(int layoutResId) {
        this(layoutResId, null);
    }

    public a(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    protected abstract void convert(VH holder, T item);

    /** Replaces the data with a copy of the list (null means empty) and refreshes. */
    public void L(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** The item at position, or null when out of range. */
    public T w(int position) {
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

    public void P(d_2 listener) {
        onItemClickListener = listener;
    }

    /** Sets the layout of the empty view. */
    public void I(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /** Turns the empty view on or off. */
    public void R(boolean use) {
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
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY_VIEW_TYPE) {
            View view = inflater.inflate(emptyLayoutResId, parent, false);
            return new b(view);
        }
        View view = inflater.inflate(layoutResId, parent, false);
        b holder = new b(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            d_2 listener = onItemClickListener;
            if (listener != null && position != RecyclerView.NO_POSITION && !showingEmpty()) {
                listener.c(this, v, position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(b holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW_TYPE) {
            return;
        }
        convert((VH) holder, data.get(position));
    }
}
