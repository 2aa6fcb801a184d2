/** Stand-in for the cropper's ratio list: free and a few fixed ratios; a tap picks one. */
package com.edmodo.cropper.ratio;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRatioSelectedListener {
        void onRatioSelected(AspectRatio ratio);
    }

    private final List<AspectRatio> ratios = Arrays.asList(new AspectRatio(0, 0),
            new AspectRatio(1, 1), new AspectRatio(3, 4), new AspectRatio(4, 3),
            new AspectRatio(9, 16), new AspectRatio(16, 9));
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private int selected;
    private OnRatioSelectedListener listener;

    /** The text colour of the others. */
    public void setNormalColor(int color) {
        normalColor = color;
    }

    /** The text colour of the selected one. */
    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setOnRatioSelectedListener(OnRatioSelectedListener listener) {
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
            listener.onRatioSelected(ratios.get(selected));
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
