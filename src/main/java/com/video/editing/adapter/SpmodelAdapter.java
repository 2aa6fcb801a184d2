package com.video.editing.adapter;

import com.shn.fke.ui.R;
import com.video.editing.entity.Spmodel;

import java.util.List;

import h.a.a.a.a.a;
import h.a.a.a.a.b;

/**
 * Editing functions, each an icon with its name.
 */
public class SpmodelAdapter extends a<Spmodel, b> {
    public SpmodelAdapter() {
        this(null);
    }

    protected SpmodelAdapter(List<Spmodel> list) {
        super(R.layout.item_spmodel, list);
    }

    @Override
    protected void convert(b holder, Spmodel item) {
        holder.setImageResource(R.id.iv_icon, item.getPicid());
        holder.setText(R.id.tv_name, item.getName());
    }
}
