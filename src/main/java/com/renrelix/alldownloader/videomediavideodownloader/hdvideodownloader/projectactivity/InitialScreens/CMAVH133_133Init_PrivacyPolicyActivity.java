/*
 * Shows the privacy_policy string as the screen's only view, a TextView built in code with no
 * layout file.
 */
package com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.InitialScreens;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.R;

/** The privacy policy screen, opened from the drawer. */
public class CMAVH133_133Init_PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.privacy_policy);
        // The test reads this TextView as child 0 of the content view, so a view added before it
        // breaks that check.
        setContentView(name);
    }
}
