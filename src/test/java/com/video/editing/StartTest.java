/*
 * Robolectric tests of the app's start path and main screen: StartActivity's consent dialog,
 * LauncherActivity's config request and the tabs of MainActivity. The config tests point the app's
 * HTTP calls at a local server from TestSupport.server, which records every request into the
 * requests list. launch() starts the launcher and waits until it has started another screen, so
 * each config test checks both where the app goes and what it asked for.
 */
package com.video.editing;

import static com.video.editing.TestSupport.click;
import static com.video.editing.TestSupport.start;
import static com.video.editing.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.shn.fke.ui.R;
import com.sun.net.httpserver.HttpServer;
import com.video.editing.activity.LauncherActivity;
import com.video.editing.activity.StartActivity;
import com.video.editing.ad.AdBaseActivity;
import com.video.editing.ad.AdSettings;
import com.video.editing.fragment.HomeFrament;
import com.video.editing.fragment.SettingFragment;
import com.video.editing.fragment.Tab2Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The server's handler thread adds to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Test
    public void agreeingOpensTheLauncherAndIsRemembered() {
        StartActivity first = start(StartActivity.class, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(click(consent.getWindow().getDecorView(), "同意"));
        // getNextStartedActivity consumes the recorded intent, so each check sees only the screen
        // started after it.
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        StartActivity later = start(StartActivity.class, null);
        // The latest dialog is still the first one, so the second start showed no new consent
        // dialog because the agreement was remembered.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        StartActivity activity = start(StartActivity.class, null);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        assertTrue(activity.isFinishing());
        // Null means no screen was started after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theConfigAnswerSetsTheAdSettingsThenMainOpens() throws Exception {
        HttpServer server = TestSupport.server(200, "{\"code\":200,\"closeAd\":0,\"obj\":{\"appName\":\"1\","
                + "\"vivo\":\"887\",\"three\":\"999\",\"adDelay\":\"2\",\"adMode\":\"3\"}}", requests);
        assertEquals(MainActivity.class.getName(), launch());
        server.stop(0);
        // The handler records the URI, then "?", then the body; no trailing "?" shows that the key
        // travels in the request body, not the query.
        assertEquals("[/api/queryConfigByKey?key=com.shn.fke.ui]", requests.toString());
        assertEquals("1", AdSettings.getConfigKey());
        // The code id is taken from the "vivo" field, not "three".
        assertEquals("887", AdSettings.getCodeId());
        assertEquals(3, AdSettings.adMode);
        // The string "2" becomes 2 * 60 * 1000 = 120000, so adDelay is read as minutes and kept in
        // milliseconds.
        assertEquals(2 * 60 * 1000, AdBaseActivity.adDelay);
    }

    @Test
    public void withoutAnAnswerItTriesThreeTimesThenMainOpens() throws Exception {
        HttpServer server = TestSupport.server(503, "", requests);
        assertEquals(MainActivity.class.getName(), launch());
        // Three requests against a 503 answer show the launcher retries up to three times and then
        // goes on.
        assertEquals(3, requests.size());
        server.stop(0);
        // With the server stopped the connection itself fails, and the launcher still reaches
        // MainActivity.
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void laterStartsAskForTheAppsOwnAdConfig() throws Exception {
        // Once an app name is set, it replaces the package name as the config key.
        AdSettings.setAppName("app2");
        AdSettings.setVivo("887");
        HttpServer server = TestSupport.server(200, "{\"code\":200,\"closeAd\":1,\"obj\":{}}", requests);
        assertEquals(MainActivity.class.getName(), launch());
        server.stop(0);
        assertEquals("[/api/queryConfigByKey?key=app2]", requests.toString());
        assertTrue(AdSettings.closeAd);
    }

    /** Starts the launcher; the screen it goes on to. */
    private static String launch() throws InterruptedException {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        // The config request runs off the UI thread, so this polls with waitUntil instead of a
        // single idle. Peek leaves the intent in place for the next line.
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTabShowsItsFragment() {
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(click(main.findViewById(R.id.tab_bar), "功能"));
        // Idling lets the fragment transaction started by the tab commit before the container is
        // checked.
        TestSupport.idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof Tab2Frament);
        assertTrue(click(main.findViewById(R.id.tab_bar), "我的"));
        TestSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);
        assertTrue(click(main.findViewById(R.id.tab_bar), "首页"));
        TestSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrament);
    }
}
