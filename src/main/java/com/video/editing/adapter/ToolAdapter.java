package com.video.editing.adapter;

import com.video.editing.entity.Spmodel;

/**
 * The home tab's tool grid.
 */
public class ToolAdapter extends SpmodelAdapter {
    public ToolAdapter() {
        super(Spmodel.getgnlb1());
    }
}
