package com.video.editing;

import android.app.Application;
import android.os.Environment;

import com.shn.fke.ui.R;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The config server; a run may point it elsewhere with -Dapi.domain=...
        RxHttp.setDomain(System.getProperty("api.domain", getString(R.string.api_domain)));
    }

    /**
     * The folder of saved videos.
     */
    public String getVideoPath() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    /**
     * The folder of saved images.
     */
    public String getImgPath() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    private String dir(String type) {
        File dir = getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(getFilesDir(), type);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
