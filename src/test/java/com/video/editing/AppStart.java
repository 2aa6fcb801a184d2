/*
 * Walks the app's start sequence under Robolectric and prints each screen's text instead of
 * asserting on it. StartActivity shows the consent dialog, and agreeing leads to LauncherActivity,
 * which after a delay starts MainActivity. Each next screen is built from the Intent the previous
 * one started, so the chain follows the app's own navigation.
 */
package com.video.editing;

import static com.video.editing.TestSupport.click;
import static com.video.editing.TestSupport.texts;
import static com.video.editing.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.video.editing.activity.LauncherActivity;
import com.video.editing.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a user would and prints what each screen shows:
 * mvn -B test -Dtest=AppStart (the config server is api.domain, this machine by the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity first = TestSupport.start(StartActivity.class, null);
        // Taking the latest dialog right after start relies on StartActivity having just shown the
        // consent dialog, which happens only while no agreement is stored.
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("== StartActivity, consent dialog\n" + texts(consent.getWindow().getDecorView()));
        click(consent.getWindow().getDecorView(), "同意");
        Activity launcher = TestSupport.start(LauncherActivity.class, shadowOf(first).getNextStartedActivity());
        System.out.println("== LauncherActivity\n" + texts(launcher.getWindow().getDecorView()));
        // LauncherActivity moves on later, not at once. Polling with peek, which leaves the intent
        // in place, before calling get avoids taking a null.
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity main = TestSupport.start(MainActivity.class, next);
        TestSupport.idle();
        System.out.println("== MainActivity\n" + texts(main.getWindow().getDecorView()));
    }
}
