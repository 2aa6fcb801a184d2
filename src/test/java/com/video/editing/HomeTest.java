/*
 * Checks MainActivity's home and functions tabs. The tests cover searching the tool list, picking
 * a video for a tool and routing the result to its editor, and the "my videos" section with and
 * without all-files storage access. The picker itself never runs: tests either answer the started
 * for-result intent with receiveResult or call PickResultHandler directly with a PickResult. A
 * small ContentProvider registered under the "media" authority supplies one video row, so the
 * local video list can load.
 */
package com.video.editing;

import static com.video.editing.TestSupport.click;
import static com.video.editing.TestSupport.idle;
import static com.video.editing.TestSupport.list;
import static com.video.editing.TestSupport.start;
import static com.video.editing.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.PickResult;
import com.shn.fke.ui.R;
import com.video.editing.activity.SimplePlayer;
import com.video.editing.activity.function.CompressActivity;
import com.video.editing.activity.function.CropActivity;
import com.video.editing.activity.function.CutActivity;
import com.video.editing.activity.function.FilterActivity;
import com.video.editing.activity.function.ShiPinActivity;
import com.video.editing.activity.function.SlowFastActivity;
import com.video.editing.activity.function.TextActivity;
import com.video.editing.adapter.CategoryAdapter;
import com.video.editing.entity.Spmodel;
import com.video.editing.fragment.PickResultHandler;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Idles after start so that work posted during creation, such as list setup, has run before
     * the test reads any view.
     */
    private static MainActivity main() {
        MainActivity main = start(MainActivity.class, new Intent());
        idle();
        return main;
    }

    @Test
    public void searchNarrowsTheListOrShowsEmptyOrRestoresIt() {
        MainActivity main = main();
        EditText input = main.findViewById(ViewIds.edinput);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(ViewIds.rv1)).getAdapter();
        // The spaces around the query show that it is trimmed before matching; exactly one tool,
        // "视频配音", remains.
        input.setText(" 视频配音 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, adapter.getItemCount());
        assertEquals("视频配音", ((TextView) list(main, ViewIds.rv1).getChildAt(0).findViewById(R.id.tv_name)).getText());
        input.setText("不存在");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match, the first row is a plain TextView holding the empty-result message, not
        // an item with tv_name.
        assertEquals("没有找到相关功能", ((TextView) list(main, ViewIds.rv1).getChildAt(0)).getText());
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank query restores the full Spmodel.getgnlb() list and also shows a toast saying
        // nothing was entered.
        assertEquals(Spmodel.getgnlb().size(), adapter.getItemCount());
        assertEquals("没有输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToolPicksAVideoThenOpensItsEditor() throws Exception {
        MainActivity main = main();
        // Child 1 of the tool strip belongs to the filter editor, as the class check below shows.
        // The click starts a video picker for result.
        list(main, ViewIds.rv2).getChildAt(1).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        File video = folder.newFile("a.mp4");
        // The picked file comes back as a URI. The main screen turns it into a path and forwards
        // it as the "videoPath" extra.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getPath(), editor.getStringExtra("videoPath"));
    }

    @Test
    public void eachFlagOpensItsEditorAndNothingOpensUnpicked() {
        MainActivity main = main();
        // Indexed by flag - 1: flag 1 opens SlowFastActivity and flag 7 opens CompressActivity, so
        // this array must follow the handler's flag order.
        Class<?>[] editors = {SlowFastActivity.class, TextActivity.class, ShiPinActivity.class, CutActivity.class,
                CropActivity.class, FilterActivity.class, CompressActivity.class};
        for (int flag = 1; flag <= 7; flag++) {
            new PickResultHandler(main).onActivityResult(
                    new PickResult(flag, Collections.singletonList(new MediaItem("v.mp4", "/v.mp4"))));
            assertEquals(editors[flag - 1].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // A result with an empty item list starts no activity.
        new PickResultHandler(main).onActivityResult(new PickResult(1, Collections.emptyList()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theFunctionsTabSwitchesCategoriesAndOpensAnEntry() throws Exception {
        MainActivity main = main();
        // On this tab, rv1 holds categories and rv2 holds the entries of the selected category.
        // Clicking category 1 selects it, and its first entry, "添加文字", opens TextActivity once a
        // video is picked.
        click(main.findViewById(R.id.tab_bar), "功能");
        idle();
        list(main, ViewIds.rv1).getChildAt(1).performClick();
        CategoryAdapter categories = (CategoryAdapter) ((RecyclerView) main.findViewById(ViewIds.rv1)).getAdapter();
        assertEquals(1, categories.getSelectedPosition());
        RecyclerView entries = list(main, ViewIds.rv2);
        assertEquals("添加文字", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_name)).getText());
        entries.getChildAt(0).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        File video = folder.newFile("b.mp4");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(TextActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStorageAccessMyVideosAsksForIt() {
        // Setting the all-files-storage app-op to errored for this uid and package makes the app
        // see that access as refused.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.shn.fke.ui", AppOpsManager.MODE_ERRORED);
        MainActivity main = main();
        TextView button = main.findViewById(ViewIds.wdsp);
        assertEquals("点击获取本地视频", button.getText());
        button.performClick();
        assertTrue(TestSupport.dialogTexts().contains("未授予储存权限"));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去授权");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        // The dialog's "去授权" button opens the system all-files access settings and also stores 1
        // under "ps" in the "permission" preferences.
        assertEquals(1, main.getSharedPreferences("permission", 0).getInt("ps", 0));
    }

    /** The device's videos, as MediaStore gives them. */
    public static class Videos extends ContentProvider {
        /**
         * Static, and set by the test before registration, because Robolectric creates the
         * provider instance itself.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes exactly the requested projection and gets one row of two values,
            // name then path, so it matches only a query that asks for two columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"clip.mp4", path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start. The write methods return null or 0
            // because only query is used.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void withAccessMyVideosLoadAndATapPlaysOne() throws Exception {
        Videos.path = folder.newFile("clip.mp4").getPath();
        // Registered under the "media" authority, which MediaStore URIs use, so the app's
        // MediaStore query reaches this provider.
        Robolectric.setupContentProvider(Videos.class, "media");
        MainActivity main = main();
        // The list loads asynchronously, so the test polls until the adapter holds the single row.
        waitUntil(() -> ((RecyclerView) main.findViewById(ViewIds.rv3)).getAdapter().getItemCount() == 1);
        assertEquals("我的视频", ((TextView) main.findViewById(ViewIds.wdsp)).getText());
        list(main, ViewIds.rv3).getChildAt(0).performClick();
        idle();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The title extra is the name column from the provider's row.
        assertEquals("clip.mp4", play.getStringExtra("title"));
        // Registers a 2000 ms media entry for the clip's path so that Robolectric's player can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Videos.path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        SimplePlayer player = start(SimplePlayer.class, play);
        idle();
        assertTrue(((NiceVideoPlayer) player.findViewById(R.id.video_player)).isPlaying());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
