/*
 * Opens the player on a file named by the system property video and feeds it a prepared player,
 * reusing the test helpers to run the screen outside a device.
 */
package com.renrelix.alldownloader.videomediavideodownloader.hdvideodownloader.projectactivity.savestatus.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the player screen under Robolectric on the file -Dvideo names (see README); a plain test run leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class StartPlayer {
    @Test
    public void start() throws Exception {
        // Null when the property is unset, and then the video extra is null.
        String video = System.getProperty("video");
        CMAVH133_133VideoViewActivity activity = VideoViewActivityTest.start(video);
        // Duration defaults to 95000 ms; a non-numeric value throws NumberFormatException.
        VideoViewActivityTest.prepare(activity, Integer.parseInt(System.getProperty("duration", "95000")));
        System.out.println("The player screen is up, playing " + video);
    }
}
