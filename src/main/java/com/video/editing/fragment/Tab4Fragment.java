package com.video.editing.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.video.editing.ad.AdFragment;

/**
 * A tab that only sets its top-bar title; its list is bound but gets no adapter or layout manager
 * here.
 */
public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        this.topbar.setTitle("语录");
    }

    /**
     * Empty, so closing an ad on this tab triggers nothing.
     */
    @Override
    protected void onAdClosed() {
    }
}
