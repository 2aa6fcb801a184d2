/*
 * Binds tutorial articles to tiles showing each article's picture resource and title. The
 * protected constructor lets a subclass reuse this binding with its own layout, which must still
 * contain iv_picture and tv_title.
 */
package com.video.editing.adapter;

import com.shn.fke.ui.R;
import com.video.editing.entity.DataModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Tutorial articles as picture tiles with their titles.
 */
public class ArticleGridAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ArticleGridAdapter(List<DataModel> list) {
        this(R.layout.item_article_grid, list);
    }

    protected ArticleGridAdapter(int layoutResId, List<DataModel> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setImageResource(R.id.iv_picture, item.getPicture());
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
