/*
 * Checks the player screen under Robolectric on a four-byte temporary clip: playback and time
 * labels, control hiding, pausing, end of video, saving, sharing, rating, the drawer and the
 * screens that buttons open. Each test gets a fresh activity from startOnClip. Because no media is
 * decoded, prepare hands a prepared MediaPlayer to the listener the activity registered. Time
 * moves only when idle advances the paused main looper, so delays such as the six-second hide are
 * checked on both sides of their boundary.
 */
package com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.savestatus.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import binding.VideoViewBinding;

import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.R;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.InitialScreens.CMAVH133_133Init_PrivacyPolicyActivity;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.livevideocall.CMAVH133_133CustomCAll;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.livevideocall.CMAVH133_133VideoCall;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CMAVH133_133VideoViewActivity activity;
    private VideoViewBinding b;

    /** Starts the player on path, as Android does. */
    static CMAVH133_133VideoViewActivity start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMAVH133_133VideoViewActivity.class)
                .putExtra("video", path);
        return Robolectric.buildActivity(CMAVH133_133VideoViewActivity.class, intent).setup().get();
    }

    /** Robolectric's VideoView decodes nothing: prepares the file in its MediaPlayer and hands that on, as Android would. */
    static void prepare(CMAVH133_133VideoViewActivity activity, int durationMs) throws IOException {
        // The info is keyed by the exact source the activity used, so the same data source must be
        // passed to setDataSource below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.videoSource),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity.videoSource);
        player.prepare();
        // Gives the VideoView the same duration as the player, so both report one length.
        shadowOf(activity.binding.videoView).setDuration(durationMs);
        shadowOf(activity.binding.videoView).getOnPreparedListener().onPrepared(player);
    }

    @Before
    public void startOnClip() throws IOException {
        // The bytes are never decoded; they let the save test compare exact content and the share
        // test check a size of 4.
        File clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[] {1, 2, 3, 4});
        activity = start(clip.getPath());
        b = activity.binding;
    }

    /**
     * Runs every posted task due within ms on the main looper; idle(0) runs only what is already
     * due, such as toasts.
     */
    private static void idle(int ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Compares drawables by the resource id they were created from, so asserts can name R.drawable
     * values.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Same folder and name that saveStatus writes to.
     */
    private static File savedCopy(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "status/StatusDownloader/" + name);
    }

    /**
     * A down and an up 50 ms apart at one point form a tap; the 400 ms idle lets any delayed tap
     * handling run.
     */
    private void tapVideo() {
        long now = SystemClock.uptimeMillis();
        b.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        b.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(400);
    }

    /**
     * The three views are always expected to share one visibility.
     */
    private void assertControls(int visibility) {
        assertEquals(visibility, b.fsPause.getVisibility());
        assertEquals(visibility, b.fsControls.getVisibility());
        assertEquals(visibility, b.mTopBar.getVisibility());
    }

    @Test
    public void preparedVideoPlaysAndMovesProgress() throws IOException {
        prepare(activity, 95000);
        assertEquals(95000, b.fsSeekbar.getMax());
        assertTrue(b.videoView.isPlaying());
        b.videoView.seekTo(30000);
        // A short idle lets the progress update run after the seek.
        idle(5);
        assertEquals(30000, b.fsSeekbar.getProgress());
        assertEquals("0:30", b.fsFirstText.getText().toString());
        // Remaining time: 95000 − 30000 = 65000 ms, that is 1 min 5 s.
        assertEquals("- 1:05", b.fsSecondText.getText().toString());
    }

    @Test
    public void formatTimeTruncatesToMinutesAndPaddedSeconds() {
        // 59999 ms is 59.999 s, truncated to 59, so no rounding up to 1:00.
        assertEquals("0:59", activity.formatTime(59999));
        // 3723000 ms = 3723 s = 62 min 3 s; minutes are not folded into hours and seconds are
        // padded to two digits.
        assertEquals("62:03", activity.formatTime(3723000));
    }

    @Test
    public void controlsHideSixSecondsAfterStart() {
        // At 5800 ms the controls are still up; by 6100 ms they are gone, so the hide fires near
        // six seconds.
        idle(5800);
        assertControls(View.VISIBLE);
        idle(300);
        assertControls(View.GONE);
    }

    @Test
    public void tapTogglesControlsAndLiftResumesOnlyWhilePlaying() {
        // This pause bypasses PauseClickListener and leaves activity.isPlaying untouched, so the
        // tap below still resumes.
        b.videoView.pause();
        tapVideo();
        assertControls(View.GONE);
        assertTrue(b.videoView.isPlaying());
        // The button pause sets isPlaying false; after it, a tap shows the controls and leaves the
        // video paused.
        b.fsPause.performClick();
        tapVideo();
        assertFalse(b.videoView.isPlaying());
        assertControls(View.VISIBLE);
        // The controls stay up 5500 ms after that tap and are gone by 6100 ms, so the tap starts a
        // new six-second count.
        idle(5500);
        assertControls(View.VISIBLE);
        idle(600);
        assertControls(View.GONE);
    }

    @Test
    public void pauseButtonPausesAndResumes() throws IOException {
        prepare(activity, 95000);
        b.fsPause.performClick();
        assertFalse(b.videoView.isPlaying());
        assertFalse(activity.isPlaying);
        assertEquals(R.drawable.cmavh133_133player_play, imageOf(b.fsPause));
        // Seeking while paused, then resuming, checks that the seek bar is refreshed at once on
        // resume.
        b.videoView.seekTo(1000);
        b.fsPause.performClick();
        assertTrue(b.videoView.isPlaying());
        assertTrue(activity.isPlaying);
        assertEquals(R.drawable.cmavh133_133player_pause, imageOf(b.fsPause));
        assertEquals(1000, b.fsSeekbar.getProgress());
    }

    @Test
    public void endOfVideoShowsPlayAndControls() {
        // Lets the controls auto-hide first, so the visibility assert proves completion brought
        // them back.
        idle(6000);
        shadowOf(b.videoView).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertFalse(activity.isPlaying);
        assertEquals(R.drawable.cmavh133_133player_play, imageOf(b.fsPause));
        assertControls(View.VISIBLE);
    }

    @Test
    public void saveCopiesTheFileOnceThenSaysAlreadySaved() throws IOException {
        b.downloadvideo.performClick();
        // Lets the posted toast show before it is read.
        idle(0);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(savedCopy("clip.mp4").toPath()));
        assertEquals("Download SuccessFully", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.cmavh133_133downloaded, imageOf(b.downloadvideo));
        // The copy now exists, so a second click reports it instead of copying again.
        b.downloadvideo.performClick();
        idle(0);
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sourceThatCannotBeCopiedSavesNothing() {
        // Restarts on a file that was never created, so the copy fails at its source.
        b = start(new File(folder.getRoot(), "gone.mp4").getPath()).binding;
        b.downloadvideo.performClick();
        idle(0);
        // A failed save shows no toast, writes no file and leaves the download icon as it was.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(savedCopy("gone.mp4").exists());
        assertEquals(R.drawable.cmavh133_133download, imageOf(b.downloadvideo));
    }

    @Test
    public void shareVideoSendsTheFileAndShareAppTheStoreLink() {
        b.sharevideo.performClick();
        // The started intent is a chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // Querying the shared URI through the file provider gives the clip's name and its 4-byte
        // size.
        try (Cursor video = activity.getContentResolver().query(send.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(video.moveToFirst());
            assertEquals("clip.mp4", video.getString(video.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(4, video.getLong(video.getColumnIndex(OpenableColumns.SIZE)));
        }
        b.shateapp.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }

    @Test
    public void rateOpensTheMarketPage() {
        b.rateapp.performClick();
        // Started directly, with no chooser around it.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), rate.getData());
    }

    @Test
    public void backButtonOpensTheDrawer() {
        b.back.performClick();
        // The drawer opens by animation; each pass moves 16 ms and steps the scroll, giving up
        // after 100 passes, about 1.6 s.
        for (int i = 0; i < 100 && !b.appDrawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            idle(16);
            b.appDrawerLayout.computeScroll();
        }
        assertTrue(b.appDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void adButtonsOpenTheirScreensAfterTheAd() {
        // Each case is the view to click, the screen class it should start and the string that
        // screen should show.
        Object[][] cases = {{b.lvc, CMAVH133_133VideoCall.class, R.string.video_call},
                {b.ccc, CMAVH133_133CustomCAll.class, R.string.custom_call},
                {b.privacy, CMAVH133_133Init_PrivacyPolicyActivity.class, R.string.privacy_policy}};
        for (Object[] c : cases) {
            ((View) c[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) c[1], next).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertEquals(screen.getString((Integer) c[2]), ((TextView) content.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void backKeyFinishesAfterTheAd() {
        // isFinishing is true right after the call, so the back press finishes the activity
        // without waiting on the looper.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
