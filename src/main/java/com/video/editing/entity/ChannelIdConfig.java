package com.video.editing.entity;

import com.shn.fke.ui.R;
import com.video.editing.App;

/**
 * The store channel this build is published on.
 */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
