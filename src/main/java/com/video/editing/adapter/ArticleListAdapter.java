package com.video.editing.adapter;

import com.shn.fke.ui.R;
import com.video.editing.entity.DataModel;

import java.util.List;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Tutorial articles as rows: picture, title and the start of the text.
 */
public class ArticleListAdapter extends ArticleGridAdapter {
    public ArticleListAdapter(List<DataModel> list) {
        super(R.layout.item_article_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        super.convert(holder, item);
        holder.setText(R.id.tv_text, item.getText());
    }
}
