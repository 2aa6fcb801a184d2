/** Stand-in for the cropper's ratio list: free and a few fixed ratios; a tap picks one. */
package com.edmodo.cropper.g;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface a {
        void a(com.edmodo.cropper.i.a ratio);
    }

    private final List<com.edmodo.cropper.i.a> ratios = Arrays.asList(new com.edmodo.cropper.i.a(0, 0),
            new com.edmodo.cropper.i.a(1, 1), new com.edmodo.cropper.i.a(3, 4), new com.edmodo.cropper.i.a(4, 3),
            new com.edmodo.cropper.i.a(9, 16), new com.edmodo.cropper.i.a(16, 9));
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private int selected;
    private a listener;

    /** The text colour of the others. */
    public void i(int color) {
        normalColor = color;
    }

    /** The text colour of the selected one. */
    public void h(int color) {
        selectedColor = color;
    }

    public void j(a listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setPadding(40, 24, 40, 24);
        text.setTextSize(16);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(text) {
        };
        text.setOnClickListener(v -> {
            notifyItemChanged(selected);
            selected = holder.getBindingAdapterPosition();
            notifyItemChanged(selected);
            listener.a(ratios.get(selected));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(ratios.get(position).toString());
        text.setTextColor(position == selected ? selectedColor : normalColor);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
