/*
 * Holds the views of one screen as final fields that the constructor fills once, so the player
 * activity and the listeners reach each view as activity.binding.<field> instead of looking it up
 * again. Nothing is checked: each argument, null included, is stored as given, and no field
 * changes after construction.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/** The views of cmavh133_133video_view, looked up by CMAVH133_133VideoViewActivity. */
public final class VideoViewBinding {
    public final ConstraintLayout root;
    public final DrawerLayout appDrawerLayout;
    public final ImageView back;
    /**
     * Clicking it opens the custom call screen, as the tests check.
     */
    public final ImageView ccc;
    /**
     * Its image changes from the download drawable to the downloaded one after a successful save.
     */
    public final ImageView downloadvideo;
    public final FrameLayout frameLayout;
    /**
     * Shown and hidden together with fsPause and mTopBar: VISIBLE for about six seconds after
     * start, then GONE.
     */
    public final RelativeLayout fsControls;
    public final TextView fsDecre;
    /**
     * Elapsed time as m:ss, for example 0:30 at 30000 ms.
     */
    public final TextView fsFirstText;
    public final TextView fsIncre;
    /**
     * Its image is swapped between the play and pause drawables to show what the next click will
     * do.
     */
    public final ImageView fsPause;
    /**
     * Remaining time with a "- " prefix: at 30000 of 95000 ms, 65000 ms remain and it shows "-
     * 1:05".
     */
    public final TextView fsSecondText;
    /**
     * Max is the duration in ms, set once the video is prepared, so progress is the play position
     * in ms.
     */
    public final SeekBar fsSeekbar;
    public final ImageView lvc;
    public final RelativeLayout mTopBar;
    public final NavigationView navView;
    public final LinearLayout privacy;
    public final LinearLayout rateapp;
    public final ImageView sharevideo;
    public final LinearLayout shateapp;
    public final TextView sizeText;
    public final TextView title;
    public final VideoView videoView;

    /**
     * Parameters come in field order; two views of the same type passed in swapped slots would
     * still compile.
     */
    public VideoViewBinding(ConstraintLayout root, DrawerLayout appDrawerLayout, ImageView back, ImageView ccc,
            ImageView downloadvideo, FrameLayout frameLayout, RelativeLayout fsControls, TextView fsDecre,
            TextView fsFirstText, TextView fsIncre, ImageView fsPause, TextView fsSecondText,
            SeekBar fsSeekbar, ImageView lvc, RelativeLayout mTopBar, NavigationView navView,
            LinearLayout privacy, LinearLayout rateapp, ImageView sharevideo, LinearLayout shateapp,
            TextView sizeText, TextView title, VideoView videoView) {
        this.root = root;
        this.appDrawerLayout = appDrawerLayout;
        this.back = back;
        this.ccc = ccc;
        this.downloadvideo = downloadvideo;
        this.frameLayout = frameLayout;
        this.fsControls = fsControls;
        this.fsDecre = fsDecre;
        this.fsFirstText = fsFirstText;
        this.fsIncre = fsIncre;
        this.fsPause = fsPause;
        this.fsSecondText = fsSecondText;
        this.fsSeekbar = fsSeekbar;
        this.lvc = lvc;
        this.mTopBar = mTopBar;
        this.navView = navView;
        this.privacy = privacy;
        this.rateapp = rateapp;
        this.sharevideo = sharevideo;
        this.shateapp = shateapp;
        this.sizeText = sizeText;
        this.title = title;
        this.videoView = videoView;
    }
}
