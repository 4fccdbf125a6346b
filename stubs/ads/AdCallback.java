// Stand-in for the ad network, which is not rebuilt here: see AdHelper.
package ads;

public interface AdCallback {
    void onAdComplete();
}
