/*
 * Plays the video whose path arrives in the "video" intent extra, full screen, with a control
 * overlay that a tap shows or hides and that hides itself after six seconds, a side drawer of
 * links, and buttons to save or share the video. onCreate inflates the layout, fetches each view
 * through requireView, wraps them in a binding and wires every listener; pause, completion and
 * prepared handling go to listener objects that are given this activity. Touches on the video go
 * to gestureDetector, whose confirmed single tap toggles the overlay using isControlVisible,
 * handler and runnable, while each finger-up restarts playback when isPlaying is set.
 * updateProgress re-posts itself on updateHandler while the video plays, refreshing the seek bar
 * and the time texts.
 */
package com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.savestatus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import binding.VideoViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.R;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.InitialScreens.CMAVH133_133Init_PrivacyPolicyActivity;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.livevideocall.CMAVH133_133CustomCAll;
import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.livevideocall.CMAVH133_133VideoCall;

import utils.StatusFileUtils;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import listeners.PauseClickListener;
import listeners.CompletionListener;
import listeners.PreparedListener;

import java.io.File;

import ads.AdCallback;
import ads.AdHelper;

/**
 * Implements the gesture interfaces so the activity can be passed as both the touch listener and
 * the gesture listener; only onSingleTapConfirmed and onTouch do any work.
 */
public class CMAVH133_133VideoViewActivity extends AppCompatActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{

    /**
     * Holds the source path first, then a file with the same name inside a fixed folder under
     * external storage.
     */
    public File file;
    /**
     * Source path from the "video" extra; the save and share buttons read it.
     */
    public String path = "";
    public int videoPosition;

    public boolean isVideoPlaying = true;

    public GestureDetector gestureDetector;

    public Handler handler;
    /**
     * The most recently scheduled hide task, kept so a tap can cancel it through
     * handler.removeCallbacks.
     */
    public Runnable runnable;


    /**
     * Kept in step by showControls and hideControls; starts true because the overlay is visible at
     * launch.
     */
    public boolean isControlVisible = true;
    public boolean singleTapNoResume = true;
    /**
     * When false, a tap on hidden controls does not show them and only flips singleTapNoResume.
     */
    public boolean singleTapResume = true;

    /**
     * While true, every finger-up on the video restarts playback.
     */
    public boolean isPlaying = true;
    public String videoSource;

    public VideoViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflated with no parent; setContentView attaches it later.
        View rootView = getLayoutInflater().inflate(R.layout.cmavh133_133video_view, null, false);
        DrawerLayout appDrawerLayout = requireView(rootView, R.id.app_drawer_layout);
        ImageView back = requireView(rootView, R.id.back);
        ImageView ccc = requireView(rootView, R.id.ccc);
        ImageView downloadVideo = requireView(rootView, R.id.downloadvideo);
        FrameLayout frameLayout = requireView(rootView, R.id.frameLayout);
        RelativeLayout fsControls = requireView(rootView, R.id.fsControls);
        TextView fsDecre = requireView(rootView, R.id.fsDecre);
        TextView fsFirstText = requireView(rootView, R.id.fsFirstText);
        TextView fsIncre = requireView(rootView, R.id.fsIncre);
        ImageView fsPause = requireView(rootView, R.id.fsPause);
        TextView fsSecondText = requireView(rootView, R.id.fsSecondText);
        SeekBar fsSeekbar = requireView(rootView, R.id.fsSeekbar);
        ImageView lvc = requireView(rootView, R.id.lvc);
        RelativeLayout mTopBar = requireView(rootView, R.id.mTopBar);
        NavigationView navView = requireView(rootView, R.id.nav_view);
        LinearLayout privacy = requireView(rootView, R.id.privacy);
        LinearLayout rateApp = requireView(rootView, R.id.rateapp);
        ImageView shareVideo = requireView(rootView, R.id.sharevideo);
        LinearLayout shateApp = requireView(rootView, R.id.shateapp);
        TextView sizeText = requireView(rootView, R.id.sizeText);
        TextView title = requireView(rootView, R.id.title);
        VideoView videoView = requireView(rootView, R.id.videoView);
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Arguments go by position, so their order must match the binding constructor.
        binding = new VideoViewBinding(root, appDrawerLayout, back, ccc, downloadVideo, frameLayout, fsControls,
                fsDecre, fsFirstText, fsIncre, fsPause, fsSecondText, fsSeekbar, lvc, mTopBar, navView, privacy,
                rateApp, shareVideo, shateApp, sizeText, title, videoView);
        setContentView(root);

        DrawerLayout drawerLayout = binding.appDrawerLayout;
        // Uses app_name for both the open and close accessibility texts; it is not tied to an
        // action bar and is registered only when back is clicked.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.app_name,R.string.app_name)
        {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-left button opens the drawer; it does not leave the screen.
                binding.appDrawerLayout.openDrawer(GravityCompat.START);
                // Removing before adding keeps repeated clicks from registering the toggle more
                // than once.
                binding.appDrawerLayout.removeDrawerListener(toggle);
                binding.appDrawerLayout.addDrawerListener(toggle);
            }
        });



        binding.lvc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts only inside onAdComplete, so nothing opens unless
                // AdHelper calls it back.
                AdHelper.getInstance(CMAVH133_133VideoViewActivity.this).showAd(R.mipmap.ad_ic_launcher, CMAVH133_133VideoViewActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent =new Intent(CMAVH133_133VideoViewActivity.this, CMAVH133_133VideoCall.class);
                        startActivity(intent);
                    }
                }, "", AdHelper.clickAdKey);
            }
        });
        binding.ccc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance(CMAVH133_133VideoViewActivity.this).showAd(R.mipmap.ad_ic_launcher, CMAVH133_133VideoViewActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent   intent =new Intent(CMAVH133_133VideoViewActivity.this, CMAVH133_133CustomCAll.class);
                        startActivity(intent);
                    }
                },"", AdHelper.clickAdKey);
            }
        });
        binding.shateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusFileUtils.shareApp(CMAVH133_133VideoViewActivity.this);
            }
        });
        binding.rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusFileUtils.rateApp(CMAVH133_133VideoViewActivity.this);
            }
        });

        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdHelper.getInstance(CMAVH133_133VideoViewActivity.this).showAd(R.mipmap.ad_ic_launcher, CMAVH133_133VideoViewActivity.this, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Intent intent=new Intent(CMAVH133_133VideoViewActivity.this, CMAVH133_133Init_PrivacyPolicyActivity.class);
                        startActivity(intent);
                    }
                },"", AdHelper.clickAdKey);

            }
        });


        // A no-argument Handler binds to the current thread's looper, which here is the main
        // thread, so posted UI work is allowed.
        handler = new Handler();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        gestureDetector = new GestureDetector(this, this);//gesture top handle the gesture actions

        // SRC_IN turns the seek bar's progress drawable white while keeping its shape.
        binding.fsSeekbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        videoSource = getIntent().getStringExtra("video");

        binding.videoView.setVideoPath(videoSource);
        // VideoView remembers a start request made before preparation and begins playing once the
        // source is prepared.
        binding.videoView.start();
        binding.videoView.setOnTouchListener(this);


        // The overlay hides six seconds after launch unless a tap cancels it first.
        scheduleHideControls();
        binding.fsPause.setOnClickListener(new PauseClickListener(this));
        binding.videoView.setOnCompletionListener(new CompletionListener(this));
        // Must be set before any touch can reach updateProgress, which posts on it.
        updateHandler = new Handler();

        binding.videoView.setOnPreparedListener(new PreparedListener(this));

        // The same extra as videoSource; if it is missing, new File(path) below throws
        // NullPointerException.
        path = getIntent().getStringExtra("video");
        // Defaults to 0 when the caller passes no "pos". Nothing reads it.
        videoPosition = getIntent().getIntExtra("pos", 0);

        file = new File(path);
        final File orginalFile = new File(file.getAbsolutePath());
        // Keeps the text after the last slash, e.g. "/a/b/clip.mp4" gives "clip.mp4".
        final String uniqueFileName = orginalFile.getAbsolutePath().substring(orginalFile.getAbsolutePath().lastIndexOf("/") + 1);

        File deafultFilePath = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Yo Whatsz");

        if (!deafultFilePath.exists()){

            // mkdir creates only the last level and its result is not checked.
            deafultFilePath.mkdir();
        }
        final String uniqueFilePath = deafultFilePath.getAbsolutePath();

        file = new File(uniqueFilePath,uniqueFileName);

        binding.downloadvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String sourcePath = path;
                // Same file-name derivation as above, taken from the source path.
                String name = sourcePath.substring(sourcePath.lastIndexOf("/") + 1, sourcePath.length());
                String dist = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                // Only this path's existence is checked; it decides between the "Already Saved"
                // message and a new save.
                String destinationPath = dist + "/status" + "/" + "StatusDownloader" + "/" + name;
                File destFile = new File(destinationPath);
                if (destFile.exists()) {

                    binding.downloadvideo.setImageResource(R.drawable.cmavh133_133downloaded);
                    Toast.makeText(CMAVH133_133VideoViewActivity.this, "Already Saved", Toast.LENGTH_SHORT).show();
                } else if (!destFile.exists()) {
                    boolean success = StatusFileUtils.saveStatus(CMAVH133_133VideoViewActivity.this, sourcePath);

                    // On failure nothing is shown and the icon stays unchanged.
                    if (success) {

                        StatusFileUtils.notifySaved(StatusFileUtils.statusFolder.getName(), name);
                        Toast.makeText(CMAVH133_133VideoViewActivity.this, "Download SuccessFully", Toast.LENGTH_SHORT).show();
                        binding.downloadvideo.setImageResource(R.drawable.cmavh133_133downloaded);
                    }
                }
            }
        });

        binding.sharevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusFileUtils.shareVideo(CMAVH133_133VideoViewActivity.this, path);
            }
        });
    }

    /*Finds a view of the inflated layout or fails when the layout lacks it*/
    private static <T extends View> T requireView(View rootView, int id) {
        // The message includes the resource name of the missing ID.
        T child = rootView.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return child;
    }

    /*Single tap toggles the playback controls*/
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {

        // Visible controls are hidden and the pending hide is cancelled; hidden controls come back
        // with a fresh six-second timer while singleTapResume holds, and otherwise the tap only
        // flips singleTapNoResume.
        if (isControlVisible) {
            hideControls();
            handler.removeCallbacks(runnable);
        } else if (singleTapResume) {
            showControls();
            scheduleHideControls();
        } else if (singleTapNoResume) {
            singleTapNoResume = false;
        } else {
            singleTapNoResume = true;
        }
        return true;
    }

    /**
     * The remaining gesture callbacks do nothing, and their return values do not matter because
     * onTouch ignores the detector's result.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event goes to the detector first so taps are recognised; returning true makes the
        // video view consume all of its touches.
        gestureDetector.onTouchEvent(motionEvent);
        // Playback restarts only at finger-up, so a tap that the detector handles still ends with
        // the video running while isPlaying is true.
        if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP)
        {
            if(isPlaying)
            {
                binding.videoView.start();
                binding.fsPause.setImageResource(R.drawable.cmavh133_133player_pause);
                // Starts the polling loop that keeps the seek bar and time texts moving.
                updateProgress();
            }
        }
        return true;
    }


    /**
     * Closing happens only in the ad callback; super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        AdHelper.getInstance(CMAVH133_133VideoViewActivity.this).showAd(R.mipmap.ad_ic_launcher, CMAVH133_133VideoViewActivity.this, new AdCallback() {
            @Override
            public void onAdComplete() {
                finish();
            }
        },"", AdHelper.backAdKey);
    }
    public void hideControls() {
        binding.fsPause.setVisibility(View.GONE);
        binding.fsControls.setVisibility(View.GONE);
        binding.mTopBar.setVisibility(View.GONE);
        isControlVisible = false;
    }

    /**
     * Carries the progress polling posts, separate from handler, which carries the hide timer.
     */
    public Handler updateHandler;

    /**
     * Replaces runnable with a new task, so a later removeCallbacks cancels only this newest one.
     */
    public void scheduleHideControls() {
        runnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
        handler.postDelayed(runnable, 6000);
    }
    /**
     * The seek bar takes the position in milliseconds; while the video plays, a task posted one
     * millisecond later calls this method again and sets the texts, so the loop stops by itself
     * once playback stops.
     */
    public void updateProgress(){
        binding.fsSeekbar.setProgress(binding.videoView.getCurrentPosition());
        if(binding.videoView.isPlaying()){
            Runnable progressUpdater=new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    binding.fsFirstText.setText(formatTime(binding.videoView.getCurrentPosition()));
                    // E.g. a 95000 ms duration at position 30000 leaves 65000, shown as "- 1:05".
                    int remainingTime=binding.videoView.getDuration()-binding.videoView.getCurrentPosition();
                    binding.fsSecondText.setText("- "+ formatTime(remainingTime));
                }
            };
            updateHandler.postDelayed(progressUpdater,1);
        }
    }
    /**
     * Truncates to whole seconds and has no hours field: 65432 gives "1:05" and 3725000 gives
     * "62:05".
     */
    public String formatTime(int duration){
        int seconds=duration/1000;
        int minutes=seconds/60;
        seconds=seconds%60;
        String formattedTime=""+ minutes+":";
        // Pads only the seconds to two digits; minutes are never padded.
        formattedTime=seconds<10?formattedTime+"0"+seconds:formattedTime+seconds;
        return formattedTime;
    }
    /**
     * Undoes hideControls; the caller schedules the next hide.
     */
    public void showControls() {

        binding.fsPause.setVisibility(View.VISIBLE);
        binding.fsControls.setVisibility(View.VISIBLE);
        binding.mTopBar.setVisibility(View.VISIBLE);
        isControlVisible = true;
    }



}
