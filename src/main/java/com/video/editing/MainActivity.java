/*
 * Builds the main screen's bottom tab bar at run time and swaps the fragment shown in the
 * container when a tab is tapped. init() makes one TextView per title, each calling select() with
 * its own index, and then selects the first tab. select() puts the fragment at that index into the
 * container and recolours every tab: the primary colour for the chosen one and grey for the rest.
 */
package com.video.editing;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.shn.fke.ui.R;
import com.video.editing.base.BaseActivity;
import com.video.editing.fragment.HomeFrament;
import com.video.editing.fragment.SettingFragment;
import com.video.editing.fragment.Tab2Frament;
import com.video.editing.fragment.Tab2Frament1;
import com.video.editing.fragment.Tab3Frament;
import com.video.editing.fragment.Tab4Fragment;
import com.video.editing.fragment.TestFragment;

/**
 * The main screen: a row of tabs at the bottom, each showing its fragment.
 */
public class MainActivity extends BaseActivity {
    private static final String[] TITLES = {"首页", "功能", "教学", "壁纸", "语录", "我的", "测试"};
    /**
     * Paired by index with TITLES, so both arrays must keep the same length and order. The same
     * fragment instances are reused on every switch.
     */
    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new Tab2Frament1(),
            new Tab3Frament(), new Tab4Fragment(), new SettingFragment(), new TestFragment()};
    private LinearLayout tabBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        tabBar = findViewById(R.id.tab_bar);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied into a local that is never reassigned, so the click lambda can capture it.
            int index = i;
            tab.setOnClickListener(v -> select(index));
            // A width of 0 with weight 1 gives each tab an equal share of the bar's width.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments[index]).commit();
        // Loops over the bar's children, so every view in tab_bar must be a TextView or the cast
        // fails.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index
                    ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.GRAY);
        }
    }
}
