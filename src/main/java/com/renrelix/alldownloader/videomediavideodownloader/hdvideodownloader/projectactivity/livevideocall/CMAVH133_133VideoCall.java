/*
 * Shows the video_call string as the screen's only view, a TextView built in code with no layout
 * file.
 */
package com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.livevideocall;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.R;

/** The live video call screen, opened by lvc. */
public class CMAVH133_133VideoCall extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.video_call);
        // The test expects this TextView as child 0 of the content view.
        setContentView(name);
    }
}
