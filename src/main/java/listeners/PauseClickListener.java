/*
 * Toggles playback from the fsPause button, keeping the VideoView, the activity's isPlaying flag
 * and the button image in step.
 */
package listeners;

import android.view.View;

import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.R;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.savestatus.activity.CMAVH133_133VideoViewActivity;

/** The fsPause button: pauses a playing video, resumes a paused one. */
public class PauseClickListener implements View.OnClickListener {
    private final CMAVH133_133VideoViewActivity activity;

    public PauseClickListener(CMAVH133_133VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The branch follows the VideoView's real state, not activity.isPlaying, so a stale flag
        // is corrected either way.
        if (activity.binding.videoView.isPlaying()) {
            activity.binding.videoView.pause();
            activity.isPlaying = false;
            activity.binding.fsPause.setImageResource(R.drawable.cmavh133_133player_play);
        } else {
            activity.binding.videoView.start();
            activity.isPlaying = true;
            activity.binding.fsPause.setImageResource(R.drawable.cmavh133_133player_pause);
            // Called on resume, so a seek made while paused shows at once: seek to 1000 ms, click,
            // and the seek bar reads 1000.
            activity.updateProgress();
        }
    }
}
