/*
 * Runs when the video ends: it clears the activity's playing flag, sets the button to the play
 * drawable and brings the controls back.
 */
package listeners;

import android.media.MediaPlayer;

import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.R;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.savestatus.activity.CMAVH133_133VideoViewActivity;

/** At the end of the video: stopped, the button offers play again and the controls show. */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final CMAVH133_133VideoViewActivity activity;

    public CompletionListener(CMAVH133_133VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.isPlaying = false;
        activity.binding.fsPause.setImageResource(R.drawable.cmavh133_133player_play);
        // After the controls have auto-hidden, this makes fsPause, fsControls and mTopBar visible
        // again; the MediaPlayer argument is not used.
        activity.showControls();
    }
}
