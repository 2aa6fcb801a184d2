/*
 * Shows a three-column grid and a vertical list of articles, each filled from its own data set.
 * Tapping an item stores it in selectedItem and shows an ad. onAdClosed then opens the article's
 * detail screen and clears the selection.
 */
package com.video.editing.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.video.editing.activity.ArticleDetailActivity;
import com.video.editing.ad.AdFragment;
import com.video.editing.adapter.ArticleGridAdapter;
import com.video.editing.adapter.ArticleListAdapter;
import com.video.editing.decoration.GridSpacingItemDecoration;
import com.video.editing.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import common.android.ui.util.ScreenUtils;

public class Tab2Frament1 extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    private ArticleGridAdapter gridAdapter;
    private ArticleListAdapter listAdapter;
    /**
     * The item tapped last, held until the ad closes; null means nothing is opened.
     */
    private DataModel selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2_1;
    }

    @Override
    protected void initViews() {
        this.topbar.setTitle("剪辑教学");
        this.rv1.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The decoration is built for the same three columns as the layout manager, with two
        // spacing values converted from dp to pixels.
        this.rv1.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(mContext, 12), ScreenUtils.dp2px(mContext, 20)));
        this.gridAdapter = new ArticleGridAdapter(DataModel.getData());
        this.rv1.setAdapter(this.gridAdapter);
        this.gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItemOrNull gives null for a position outside the list, and onAdClosed then
                // skips opening anything.
                selectedItem = gridAdapter.getItemOrNull(position);
                showAd();
            }
        });
        this.rv2.setLayoutManager(new LinearLayoutManager(mContext));
        this.listAdapter = new ArticleListAdapter(DataModel.getData1());
        this.rv2.setAdapter(this.listAdapter);
        this.listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedItem = listAdapter.getItemOrNull(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted to the top bar so that the detail screen is started from the main thread's queue
        // after the ad-closed callback returns.
        this.topbar.post(new Runnable() {
            @Override
            public void run() {
                if (Tab2Frament1.this.selectedItem != null) {
                    ArticleDetailActivity.start(Tab2Frament1.this.mContext, Tab2Frament1.this.selectedItem);
                }

                // Cleared whether or not a screen was opened, so a later ad close does not reopen
                // the same article.
                Tab2Frament1.this.selectedItem = null;
            }
        });
    }
}
