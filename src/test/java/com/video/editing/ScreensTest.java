/*
 * Covers the secondary screens: policy pages from the config server or bundled assets, the
 * settings rows and the personalised-recommendation toggle, feedback, tutorials, the wallpaper and
 * quote tabs, and the test tab's media pickers. MainActivity tabs are chosen by clicking their
 * title text in the tab bar. The server test starts a local HttpServer for each phase and records
 * request paths. That lets it check both the query the app sends and the fallback when the
 * answer's code is not 200.
 */
package com.video.editing;

import static com.video.editing.TestSupport.click;
import static com.video.editing.TestSupport.dialogTexts;
import static com.video.editing.TestSupport.idle;
import static com.video.editing.TestSupport.start;
import static com.video.editing.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.shn.fke.ui.R;
import com.sun.net.httpserver.HttpServer;
import com.video.editing.activity.ArticleDetailActivity;
import com.video.editing.activity.FeedbackActivity;
import com.video.editing.activity.PrivacyActivity;
import com.video.editing.ad.AdSdkManager;
import com.video.editing.entity.DataModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Opens a fresh MainActivity on each call and switches tab by its visible title.
     */
    private static MainActivity tab(String title) {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tab_bar), title);
        idle();
        return main;
    }

    /** The page PrivacyActivity of that type loads; then the page's functions it calls. */
    private static String[] page(int type) throws InterruptedException {
        // Type 0 is the privacy policy and type 1 the user agreement, as the asset names checked
        // below show.
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent().putExtra("type", type));
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        // The URL is chosen only after the server answers, so the test polls for the first load.
        waitUntil(() -> web.getLastLoadedUrl() != null);
        // Whatever dialog the screen showed last must be closed by the time a page is loading.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String url = web.getLastLoadedUrl();
        // Calling onPageFinished by hand makes the screen run its page script, which is returned
        // as the second element.
        web.getWebViewClient().onPageFinished(privacy.findViewById(R.id.webView), url);
        privacy.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(privacy.isFinishing());
        return new String[]{url, web.getLastEvaluatedJavascript()};
    }

    @Test
    public void policyPagesComeFromTheServerOrElseFromTheAssets() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = TestSupport.server(200, "{\"code\":200,\"obj\":{\"pageUrl\":\"p1.html\"}}", requests);
        // With code 200, the loaded URL is the server's /m/ path joined with the returned pageUrl.
        assertEquals("http://203.0.113.10/m/p1.html", page(0)[0]);
        // Exactly one request is expected, carrying the package name and channel as query
        // parameters. The list is a CopyOnWriteArrayList because the server records requests from
        // its own thread.
        assertEquals("[/api/getPolicyInfo?umengid=com.shn.fke.ui&channelId=vivo]", requests.toString());
        server.stop(0);
        server = TestSupport.server(200, "{\"code\":500}", new ArrayList<>());
        // A code of 500 counts as failure, so the agreement page falls back to the bundled asset.
        String[] agreement = page(1);
        assertEquals("file:///android_asset/user_agreement.html", agreement[0]);
        // On the asset page, the screen calls textModify with the string '视频剪辑'.
        assertEquals("textModify('视频剪辑')", agreement[1]);
        server.stop(0);
        // With the server stopped, the request fails and the privacy page again comes from the
        // assets.
        assertEquals("file:///android_asset/privacy_policy.html", page(0)[0]);
    }

    @Test
    public void settingsOpenThePagesAndFlipPersonalisedRecommendations() {
        MainActivity main = tab("我的");
        String[] rows = {"隐私政策", "用户协议", "意见反馈"};
        String[] opened = {PrivacyActivity.class.getName(), PrivacyActivity.class.getName(), FeedbackActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(R.id.container), rows[i]);
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i], next.getComponent().getClassName());
            // Only the second row, the user agreement, passes type 1; the others pass 0 or no
            // type, which reads as 0.
            assertEquals(i == 1 ? 1 : 0, next.getIntExtra("type", 0));
        }
        ImageView toggle = main.findViewById(R.id.qib_user_notice);
        // The first tap turns recommendations off, swaps the icon to the closed one and shows a
        // toast; the second tap turns them back on with the open icon.
        toggle.performClick();
        assertFalse(AdSdkManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        idle();
        toggle.performClick();
        assertTrue(AdSdkManager.isPersonalizedEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackNeedsAMessage() {
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        // An empty message only shows a toast and keeps the screen open; any text shows a
        // thank-you toast and finishes the screen.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aTutorialOpensWithItsTitleAndText() {
        MainActivity main = tab("教学");
        RecyclerView grid = main.findViewById(R.id.rv1);
        assertEquals(DataModel.getData().size(), grid.getAdapter().getItemCount());
        RecyclerView list = main.findViewById(R.id.rv2);
        assertEquals(DataModel.getData1().size(), list.getAdapter().getItemCount());
        // Child 1 of the list is the second article of getData1, so its title and text must appear
        // on the detail screen.
        list.getChildAt(1).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        DataModel article = DataModel.getData1().get(1);
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, next);
        assertEquals(article.getTitle(), ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(article.getText(), ((TextView) detail.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void wallpaperAndQuotesShowTheirTitledBarAndList() {
        // Both tabs use the same topbar and list ids; only the title differs.
        for (String title : new String[]{"壁纸", "语录"}) {
            MainActivity main = tab(title);
            assertEquals(title, ((QMUITopBarLayout) main.findViewById(R.id.topbar)).getTitleView().getText().toString());
            assertTrue(main.findViewById(R.id.list) instanceof RecyclerView);
        }
    }

    @Test
    public void theTestTabPicksMediaAndTellsWhatCameBack() throws Exception {
        MainActivity main = tab("测试");
        String[][] buttons = {{"选择一张图片", "image/*", "false"}, {"选择多张图片", "image/*", "true"},
                {"选择多个视频", "video/*", "true"}, {"选择多个音频", "audio/*", "true"}};
        for (String[] button : buttons) {
            click(main.findViewById(R.id.container), button[0]);
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(button[1], pick.intent.getType());
            assertEquals(Boolean.parseBoolean(button[2]), pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            // Only the two image buttons are answered: one URI in data yields a dialog showing its
            // path, and three URIs in ClipData yield a count of 3. The video and audio pickers are
            // checked only for their intent.
            if (button[0].equals("选择一张图片")) {
                File picture = folder.newFile("one.png");
                shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                idle();
                assertTrue(dialogTexts().contains(picture.getPath()));
            } else if (button[0].equals("选择多张图片")) {
                ClipData clip = ClipData.newRawUri("", Uri.fromFile(folder.newFile("1.png")));
                clip.addItem(new ClipData.Item(Uri.fromFile(folder.newFile("2.png"))));
                clip.addItem(new ClipData.Item(Uri.fromFile(folder.newFile("3.png"))));
                Intent data = new Intent();
                data.setClipData(clip);
                shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, data);
                idle();
                assertTrue(dialogTexts().contains("选择了3张图片"));
            }
        }
    }
}
