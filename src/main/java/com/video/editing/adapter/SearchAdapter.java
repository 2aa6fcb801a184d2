package com.video.editing.adapter;

import com.video.editing.entity.Spmodel;

/**
 * The home tab's searchable function list.
 */
public class SearchAdapter extends SpmodelAdapter {
    public SearchAdapter() {
        super(Spmodel.getgnlb());
    }
}
