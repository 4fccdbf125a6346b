/*
 * Static helpers used by the player screen: saveStatus copies a video into a fixed public Pictures
 * folder, and the others start system intents to share a video, share the app's store link or open
 * its market page. They share only statusFolder, which stays null until saveStatus first runs.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Saves copies of videos, shares a video, and shares or rates the app. */
public class StatusFileUtils {
    private static final String TAG = "StatusFileUtils";

    /** Where copies go: <Pictures>/status/StatusDownloader. */
    public static File statusFolder;

    /** Copies the file at path into statusFolder under its own name; false when it can't. */
    public static boolean saveStatus(Context context, String path) {
        // Rebuilt on every call, so the static field always points at the folder of the latest
        // save.
        statusFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "status/StatusDownloader");
        // The result is ignored; if the folder can't be made, opening the output stream fails and
        // the method returns false.
        statusFolder.mkdirs();
        File source = new File(path);
        // A missing source fails before the output is opened, so no empty copy is left; an
        // existing copy with the same name is overwritten.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(statusFolder, source.getName()))) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop; each pass writes only the n
            // bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Could not save " + path, e);
            return false;
        }
    }

    /**
     * Only writes a log line; nothing is shown to the user.
     */
    public static void notifySaved(String folderName, String fileName) {
        Log.i(TAG, "Saved " + fileName + " in " + folderName);
    }

    /** Offers the file at path to other apps, through the provider that the manifest declares. */
    public static void shareVideo(Context context, String path) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("video/*");
        send.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        // Lets the receiving app open the content URI without storage permission of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, null));
    }

    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(send, null));
    }

    public static void rateApp(Context context) {
        // startActivity throws ActivityNotFoundException when no app handles market: links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
