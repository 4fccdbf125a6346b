/*
 * Runs once the video is ready: it sizes the seek bar to the clip, starts playback and begins the
 * progress updates.
 */
package listeners;

import android.media.MediaPlayer;

import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.savestatus.activity.CMAVH133_133VideoViewActivity;

/** Once the video is prepared: the seek bar spans its duration in ms, playback starts and so do the progress updates. */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final CMAVH133_133VideoViewActivity activity;

    public PreparedListener(CMAVH133_133VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // With the max in ms, progress is the play position directly: a 95000 ms clip gives max
        // 95000, and a seek to 30000 gives progress 30000.
        activity.binding.fsSeekbar.setMax(mediaPlayer.getDuration());
        activity.binding.videoView.start();
        // Called after start so the first update already sees the video playing.
        activity.updateProgress();
    }
}
