/*
 * A tab that only sets its top-bar title; its list is bound but gets no adapter or layout manager
 * here.
 */
package com.video.editing.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.video.editing.ad.AdFragment;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        this.topbar.setTitle("壁纸");
    }

    /**
     * Empty, so closing an ad on this tab triggers nothing.
     */
    @Override
    protected void onAdClosed() {
    }
}
