/*
 * Shows a horizontal row of categories above a two-column grid of editing functions, and tapping a
 * category swaps the grid's list. Tapping a function stores pickMode and selectedIndex, shows an
 * ad and posts a PermissionSucEvent. When the ad closes, onAdClosed reads that state, opens a
 * video picker whose request code comes from the chosen item, and resets pickMode. A
 * ResultDispatcher registered at attach time receives the pick and opens the matching editor.
 */
package com.video.editing.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.PickConfig;
import com.quexin.pickmedialib.PickMediaContract;
import com.shn.fke.ui.R;
import com.video.editing.ViewIds;
import com.video.editing.activity.SimplePlayer;
import com.video.editing.ad.AdFragment;
import com.video.editing.adapter.CategoryAdapter;
import com.video.editing.adapter.SpmodelAdapter;
import com.video.editing.adapter.VideoAdapter;
import com.video.editing.entity.PermissionSucEvent;
import com.video.editing.entity.Spmodel;

import org.greenrobot.eventbus.EventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;

public final class Tab2Frament extends AdFragment {
    /**
     * Maps view ids to views already found, so repeated getCachedView calls skip findViewById; it
     * is emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Set in onAttach and null before that, which is why onAdClosed checks it before launching.
     */
    private ActivityResultLauncher<PickConfig> pickLauncher;
    private CategoryAdapter categoryAdapter;
    private SpmodelAdapter spmodelAdapter;
    private VideoAdapter mediaAdapter;
    // 1: play the selected media item, 2: pick a video for the selected function
    private int pickMode = -1;
    /**
     * Adapter position of the tapped item, set together with pickMode and read after the ad closes
     * to find which item was chosen.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void setupViews() {
        RecyclerView rv1 = (RecyclerView) getCachedView(ViewIds.rv1);
        rv1.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        RecyclerView rv2 = (RecyclerView) getCachedView(ViewIds.rv2);
        rv2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        spmodelAdapter = new SpmodelAdapter();
        spmodelAdapter.setList(Spmodel.getzd());
        rv2.setAdapter(spmodelAdapter);
        categoryAdapter = new CategoryAdapter(Spmodel.getph());
        rv1.setAdapter(categoryAdapter);
        if (mediaAdapter != null) {
            mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    pickMode = 1;
                    selectedIndex = position;
                    showAd();
                    EventBus.getDefault().post(new PermissionSucEvent());
                }
            });
        }
        if (categoryAdapter != null) {
            categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    CategoryAdapter categories = categoryAdapter;
                    if (categories != null) {
                        categories.setSelectedPosition(position);
                    }

                    // Positions 0, 1 and 2 each load their own function list; any other position
                    // only moves the highlight and keeps the current list.
                    switch(position) {
                        case 0:
                            if (spmodelAdapter != null) {
                                spmodelAdapter.setList(Spmodel.getzd());
                            }
                            break;
                        case 1:
                            if (spmodelAdapter != null) {
                                spmodelAdapter.setList(Spmodel.getzr());
                            }
                            break;
                        case 2:
                            if (spmodelAdapter != null) {
                                spmodelAdapter.setList(Spmodel.getpl());
                            }
                            break;
                    }

                }
            });
        }

        if (spmodelAdapter != null) {
            spmodelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only the choice is stored here; the picker opens later, in onAdClosed, once
                    // the ad shown next is closed.
                    pickMode = 2;
                    selectedIndex = position;
                    showAd();
                    EventBus.getDefault().post(new PermissionSucEvent());
                }
            });
        }

    }

    @Override
    protected void onAdClosed() {
        ((RecyclerView) getCachedView(ViewIds.rv1)).post(new Runnable() {
            @Override
            public final void run() {
                switch(pickMode) {
                    case 1: {
                        // getItemOrNull returns null for an index outside the list, so a stale
                        // selectedIndex yields a null name and path rather than an exception.
                        MediaItem nameItem = mediaAdapter == null ? null : mediaAdapter.getItemOrNull(selectedIndex);
                        String name = nameItem == null ? null : nameItem.getName();
                        MediaItem pathItem = mediaAdapter == null ? null : mediaAdapter.getItemOrNull(selectedIndex);
                        String path = pathItem == null ? null : pathItem.getPath();
                        SimplePlayer.start(mActivity, name, path);
                        break;
                    }
                    case 2: {
                        if (pickLauncher != null) {
                            PickConfig config = new PickConfig();
                            config.selectVideo();
                            // The request code defaults to 1 when no item is found; otherwise the
                            // item's getFalg value is used, and ResultDispatcher acts only on 1 to
                            // 7.
                            int type = 1;
                            if (spmodelAdapter != null) {
                                Spmodel model = spmodelAdapter.getItemOrNull(selectedIndex);
                                if (model != null) {
                                    type = model.getFalg();
                                }
                            }
                            config.setRequestCode(type);
                            pickLauncher.launch(config);
                        }
                        break;
                    }
                }
                // Reset after either branch so that a later ad close with no fresh tap launches
                // nothing.
                pickMode = -1;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because AndroidX requires result launchers to be registered
        // before the fragment is created. The dispatcher gets the attaching context to start
        // activities from.
        pickLauncher = this.registerForActivityResult(new PickMediaContract(), new ResultDispatcher(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views of the destroyed hierarchy from being returned after the
        // view is recreated.
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Returns null when the fragment has no view. A lookup that finds nothing is stored as null,
     * so it is retried on the next call.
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
}
