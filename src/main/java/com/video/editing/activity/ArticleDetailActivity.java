/*
 * Shows one tutorial article that is passed in through the launching intent. start() puts the
 * DataModel under the "article" extra, and init() reads it back to fill the top bar title, the
 * picture and the text.
 */
package com.video.editing.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.video.editing.base.BaseActivity;
import com.video.editing.entity.DataModel;

/**
 * One tutorial article: title, picture and text.
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * The article travels inside the intent under the key "article"; init() reads it back with
     * getSerializableExtra under that same key.
     */
    public static void start(Context context, DataModel model) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("article", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void init() {
        // The key must match the one start() uses, or model is null and the next lines fail.
        DataModel model = (DataModel) getIntent().getSerializableExtra("article");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(model.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((ImageView) findViewById(R.id.iv_picture)).setImageResource(model.getPicture());
        ((TextView) findViewById(R.id.tv_text)).setText(model.getText());
    }
}
