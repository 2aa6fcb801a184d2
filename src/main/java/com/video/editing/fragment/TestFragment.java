/*
 * Offers four buttons that each open the media picker with a different setup: one picture, up to
 * nine pictures, up to nine videos or up to nine audio files, tagged with request codes 1 to 4.
 * The result callback, registered in onAttach, matches on that code and shows a tip on the top
 * bar, giving the path for a single picture and a count otherwise. Views come from a per-id cache
 * that is emptied when the view is destroyed.
 */
package com.video.editing.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickConfig;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickResult;
import com.shn.fke.ui.R;
import com.video.editing.ViewIds;
import com.video.editing.base.BaseFragment;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {

    private HashMap viewCache;
    /**
     * Null until onAttach registers it; every button checks it before launching.
     */
    private ActivityResultLauncher<PickConfig> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    /**
     * Left empty; all view setup happens in setupViews.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void setupViews() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).setTitle(org.litepal.R.string.app_name);
        ((Button) getCachedView(ViewIds.pickImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (pickLauncher != null) {
                    PickConfig config = new PickConfig();
                    config.selectPicture();
                    // No setMaxCount call here, so the picker's default count applies; the
                    // callback reads only the first item for code 1.
                    config.setRequestCode(1);
                    pickLauncher.launch(config);
                }
            }
        });
        ((Button) getCachedView(ViewIds.pickImages)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (pickLauncher != null) {
                    PickConfig config = new PickConfig();
                    config.selectPicture();
                    // Caps the selection at nine items; the callback reports how many came back.
                    config.setMaxCount(9);
                    config.setRequestCode(2);
                    pickLauncher.launch(config);
                }
            }
        });
        ((Button) getCachedView(ViewIds.pickVideos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (pickLauncher != null) {
                    PickConfig config = new PickConfig();
                    config.selectVideo();
                    config.setMaxCount(9);
                    config.setRequestCode(3);
                    pickLauncher.launch(config);
                }
            }
        });
        ((Button) getCachedView(ViewIds.pickAudios)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (pickLauncher != null) {
                    PickConfig config = new PickConfig();
                    config.selectAudio();
                    config.setMaxCount(9);
                    config.setRequestCode(4);
                    pickLauncher.launch(config);
                }
            }
        });
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Returns null when the fragment has no view. A failed lookup is stored as null and retried on
     * the next call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach, before the fragment is created, as AndroidX requires for result
        // launchers.
        pickLauncher = this.registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public final void onActivityResult(PickResult it) {
                // Nothing is shown unless the pick completed.
                if (it.isPicked()) {
                    switch (it.getRequestCode()) {
                        case 1:
                            // Index 0 assumes that at least one item came back for this code.
                            showTip(getCachedView(ViewIds.topbar), it.getResultData().get(0).getPath());
                            break;
                        case 2:
                            // Codes 2 to 4 show only how many items the result list holds.
                            showTip(getCachedView(ViewIds.topbar), "选择了" + it.getResultData().size() + "张图片");
                            break;
                        case 3:
                            showTip(getCachedView(ViewIds.topbar), "选择了" + it.getResultData().size() + "个视频");
                            break;
                        case 4:
                            showTip(getCachedView(ViewIds.topbar), "选择了" + it.getResultData().size() + "个音频");
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so that a recreated view is looked up afresh.
        clearViewCache();
    }
}
