/*
 * Binds editing functions as an icon resource and a name each. The no-argument constructor starts
 * with no list, while subclasses pass their fixed function lists through the protected
 * constructor.
 */
package com.video.editing.adapter;

import com.shn.fke.ui.R;
import com.video.editing.entity.Spmodel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Editing functions, each an icon with its name.
 */
public class SpmodelAdapter extends BaseQuickAdapter<Spmodel, BaseViewHolder> {
    public SpmodelAdapter() {
        this(null);
    }

    protected SpmodelAdapter(List<Spmodel> list) {
        super(R.layout.item_spmodel, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Spmodel item) {
        holder.setImageResource(R.id.iv_icon, item.getPicid());
        holder.setText(R.id.tv_name, item.getName());
    }
}
