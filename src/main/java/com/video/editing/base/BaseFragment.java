/*
 * Base of the tabs. onAttach() keeps the context and the host activity, and onCreateView()
 * inflates getLayoutId() without attaching it. onViewCreated() binds views with ButterKnife before
 * calling initViews() and then setupViews(), both empty hooks for subclasses. showTip() shows a
 * short info tip through the activity base.
 */
package com.video.editing.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates the layout, binds the views, then calls initViews() and setupViews().
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The fragment is attached at this point, so requireActivity() has an activity to return.
        // AdFragment uses mActivity to load its ads.
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so the bound fields are set before the hooks read them.
        ButterKnife.bind(this, view);
        initViews();
        setupViews();
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void showTip(View view, String text) {
        BaseActivity.showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, text);
    }
}
