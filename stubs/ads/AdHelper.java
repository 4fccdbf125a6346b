// Stand-in for the ad network, which is not rebuilt here: it shows no ad and calls onAdComplete() at once.
package ads;

import android.app.Activity;
import android.content.Context;

public class AdHelper {
    public static String clickAdKey = "click";
    public static String backAdKey = "back";
    private static final AdHelper INSTANCE = new AdHelper();

    public static AdHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void showAd(int icon, Activity activity, AdCallback callback, String message, String key) {
        callback.onAdComplete();
    }
}
