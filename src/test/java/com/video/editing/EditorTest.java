/*
 * Drives each video editor screen as a user would on a short generated clip, then inspects the
 * written file with ffprobe-based helpers. Each test opens one editor with the clip's path in the
 * "videoPath" extra, optionally has the player report ready, changes a control and saves through
 * the top bar's right button. clearSaved empties the output location before each test, so saved()
 * reflects only the current test's output. Several tests also check that saving an unchanged
 * editor writes nothing.
 */
package com.video.editing;

import static com.video.editing.TestSupport.click;
import static com.video.editing.TestSupport.dialogTexts;
import static com.video.editing.TestSupport.idle;
import static com.video.editing.TestSupport.list;
import static com.video.editing.TestSupport.probe;
import static com.video.editing.TestSupport.saturation;
import static com.video.editing.TestSupport.saved;
import static com.video.editing.TestSupport.seconds;
import static com.video.editing.TestSupport.start;
import static com.video.editing.TestSupport.video;
import static com.video.editing.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaygoo.widget.RangeSeekBar;
import com.shn.fke.ui.R;
import com.video.editing.activity.function.CompressActivity;
import com.video.editing.activity.function.CropActivity;
import com.video.editing.activity.function.CutActivity;
import com.video.editing.activity.function.FilterActivity;
import com.video.editing.activity.function.ShiPinActivity;
import com.video.editing.activity.function.SlowFastActivity;
import com.video.editing.activity.function.TextActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Each editor from its screen, on a real short video; ffprobe checks what it wrote. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Gives each test its own input directory, removed afterward; outputs are found through
     * saved(), which is why clearSaved deletes them separately.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void clearSaved() {
        for (File file : saved()) {
            file.delete();
        }
    }

    /**
     * The editors read the source file from the "videoPath" string extra, the only input these
     * tests give them.
     */
    private static <T extends Activity> T editor(Class<T> type, File video) {
        return start(type, new Intent().putExtra("videoPath", video.getPath()));
    }

    /** The player tells the screen that its 2 s, 320x240 video is ready. */
    private static void prepared(Activity editor) {
        // The listener receives a MediaPlayer whose size and duration getters return 320x240 and
        // 2000 ms, so the screen sizes its views and ranges from those numbers without decoding
        // the file. idle runs first so the listener is registered, and again afterward so posted
        // layout work completes.
        idle();
        shadowOf((VideoView) editor.findViewById(ViewIds.video_view)).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }

            @Override
            public int getDuration() {
                return 2000;
            }
        });
        idle();
    }

    private static void save(Activity editor) {
        // topbar_right_btn is the top bar's right action, used as the save button in every editor
        // here.
        editor.findViewById(R.id.topbar_right_btn).performClick();
        idle();
    }

    /** Saves, waits for the screen to close; the one video saved. */
    private static File saveAndWait(Activity editor) throws InterruptedException {
        save(editor);
        // Saving completes later, so the test polls until the editor finishes instead of asserting
        // right after the click.
        waitUntil(editor::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存成功"));
        // Exactly one output file is required, so a save that leaves an extra file fails here.
        assertEquals(1, saved().length);
        return saved()[0];
    }

    @Test
    public void speedStop50WritesNothingAnotherStopDoublesTheLength() throws Exception {
        File in = video(folder.getRoot(), "testsrc", true);
        SlowFastActivity editor = editor(SlowFastActivity.class, in);
        // An untouched speed slider stays at its default stop of 50, so saving shows the "not
        // modified" toast and writes nothing.
        save(editor);
        assertEquals("未修改，无需保存！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);
        ((RangeSeekBar) editor.findViewById(ViewIds.range_seek_bar)).setProgress(66);
        // After moving from 50 to 66 the output must last 4.0 s within 0.2 s; the test name calls
        // this doubling, which implies a 2 s source clip.
        assertEquals(4.0, seconds(saveAndWait(editor)), 0.2);
    }

    private static void addText(TextActivity editor, String text) {
        editor.findViewById(R.id.qib_add_text).performClick();
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        idle();
        // Child 2 of the colour list must be the swatch the sticker test expects to be Color.RED,
        // so reordering the palette breaks that check.
        list(editor, R.id.recycler_text_color).getChildAt(2).performClick();
        editor.findViewById(R.id.qtv_finish_text).performClick();
        idle();
    }

    private static void touch(View view, int action, float y) {
        // Builds an event at x = 10 and the given y, with downTime 0 and no meta state; only y
        // varies, so the drags in the sticker test are purely vertical.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void textStickersComeInThePickedColourGoWhenDraggedOutAndAreSaved() throws Exception {
        // The folder name contains a space, so the editor's save path must cope with spaces in the
        // source path. A black clip gives an input saturation of 0, the baseline for the red-text
        // check.
        File in = video(folder.newFolder("my videos"), "color=c=black", false);
        TextActivity editor = editor(TextActivity.class, in);
        prepared(editor);
        addText(editor, "Hi");
        assertEquals(Color.RED, ((TextView) editor.findViewById(R.id.tv_tag)).getCurrentTextColor());
        ViewGroup stickers = editor.findViewById(R.id.rl_sticker);
        View sticker = stickers.getChildAt(0);
        touch(sticker, MotionEvent.ACTION_DOWN, 10);
        // Moving to y = 5000, far outside the picture, drags the sticker out; the next assertion
        // shows that this removes it.
        touch(sticker, MotionEvent.ACTION_MOVE, 5000);
        touch(sticker, MotionEvent.ACTION_UP, 5000);
        assertEquals(0, stickers.getChildCount());
        save(editor);
        // With no sticker left, saving shows a "no text added" dialog instead of writing a file.
        assertTrue(dialogTexts().contains("未添加文字"));
        assertEquals(0, saved().length);

        addText(editor, "Hello");
        assertEquals(1, stickers.getChildCount());
        File out = saveAndWait(editor);
        assertEquals(0, saturation(in));
        // Red text on a black clip must lift the output's saturation above 50 while the input
        // stays at 0, which shows the text was drawn into the frames.
        assertTrue(saturation(out) > 50);
    }

    @Test
    public void trimKeepsWholeSecondsFromStartToEnd() throws Exception {
        CutActivity editor = editor(CutActivity.class, video(folder.getRoot(), "testsrc", true));
        prepared(editor);
        ((RangeSeekBar) editor.findViewById(ViewIds.sb_range_time)).setProgress(500, 1900);
        assertEquals("裁剪时长：00:01", ((TextView) editor.findViewById(ViewIds.tv_video_cutter_time)).getText());
        assertEquals(1.0, seconds(saveAndWait(editor)), 0.1);
    }

    @Test
    public void cropToASquareRatio() throws Exception {
        CropActivity editor = editor(CropActivity.class, video(folder.getRoot(), "testsrc", false));
        prepared(editor);
        // Child 1 of the ratio list must be the square ratio. Against the 320x240 size reported by
        // prepared, the largest square that fits is 240x240.
        list(editor, ViewIds.recycler_crop).getChildAt(1).performClick();
        idle();
        assertEquals("240,240", probe(saveAndWait(editor).getPath(), "stream=width,height"));
    }

    @Test
    public void noFilterWritesNothingAGrayFilterTakesTheColourOut() throws Exception {
        // its preview player is not prepared here: start() errs as on a device, without a crash
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        File in = video(folder.getRoot(), "testsrc", false);
        FilterActivity editor = editor(FilterActivity.class, in);
        save(editor);
        // An untouched list means no filter, since position 0 is FilterType.NONE in FilterModel,
        // so saving is refused with a dialog.
        assertTrue(dialogTexts().contains("未选择滤镜"));
        assertEquals(0, saved().length);
        // Child 1 is GRAY in FilterModel's order, so the colourful source, with saturation above
        // 50, must come out at 0.
        list(editor, ViewIds.recycler_filter).getChildAt(1).performClick();
        File out = saveAndWait(editor);
        assertTrue(saturation(in) > 50);
        assertEquals(0, saturation(out));
    }

    @Test
    public void compressScalesByTheSliderHalfWhenUntouched() throws Exception {
        File in = video(folder.newFolder("my videos"), "testsrc", false);
        CompressActivity slider = editor(CompressActivity.class, in);
        ((SeekBar) slider.findViewById(ViewIds.sb_pixel)).setProgress(0);
        // The label is progress plus 10 percent: progress 0 shows 10% and progress 90 shows 100%.
        assertEquals("10%", ((TextView) slider.findViewById(ViewIds.tv_pixel)).getText());
        ((SeekBar) slider.findViewById(ViewIds.sb_pixel)).setProgress(90);
        assertEquals("100%", ((TextView) slider.findViewById(ViewIds.tv_pixel)).getText());
        // A second, untouched editor saves at its default. The first editor, whose slider was
        // moved, is never saved. The test name calls the default half, so the 160x120 check
        // implies a 320x240 source.
        assertEquals("160,120", probe(saveAndWait(editor(CompressActivity.class, in)).getPath(), "stream=width,height"));
    }

    @Test
    public void dubbingReplacesTheSoundWithThePickedAudio() throws Exception {
        File tone = new File(folder.getRoot(), "tone.m4a");
        // Writes a 2 s, 880 Hz sine tone with ffmpeg's lavfi source, to be picked as the new
        // sound.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=frequency=880:duration=2", tone.getPath());
        ShiPinActivity editor = editor(ShiPinActivity.class, video(folder.newFolder("my videos"), "testsrc", false));
        save(editor);
        assertTrue(dialogTexts().contains("未选择音频"));
        assertEquals(0, saved().length);
        editor.findViewById(R.id.btn_pick_audio).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("audio/*", pick.intent.getType());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
        // The label shows the file name only, not the full path.
        assertEquals("tone.m4a", ((TextView) editor.findViewById(R.id.tv_audio)).getText());
        File out = saveAndWait(editor);
        // ffprobe prints one codec type per line, so the output must hold exactly one video stream
        // followed by one audio stream.
        assertEquals("video\naudio", probe(out.getPath(), "stream=codec_type"));
    }

    @Test
    public void aFailedSaveShowsTheErrorTipAndKeepsNoFile() throws Exception {
        File broken = folder.newFile("broken.mp4");
        // The file has a .mp4 name but plain text content, so the editor cannot process it.
        Files.writeString(broken.toPath(), "not a video");
        CompressActivity editor = editor(CompressActivity.class, broken);
        save(editor);
        // The failure arrives later as a "save failed" dialog. The editor stays open and no output
        // file is kept.
        waitUntil(() -> dialogTexts().contains("保存失败"));
        assertFalse(editor.isFinishing());
        assertEquals(0, saved().length);
    }
}
