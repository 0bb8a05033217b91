// Stand-in for the ad SDK's ad calls, which no registry serves. It has no ad network and draws
// nothing: an ad "loads" at once, and "showing" one that is loaded and not shown since reports it
// dismissed; any other is an error. Only the listener set last hears of it.
package czu.cdgfj;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class AdConfig {
    private static AdsListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public static void loadAds(String name, Activity activity) {
        loaded.add(name);
        if (listener != null) {
            listener.onLoaded(name);
        }
    }

    public static void showAds(String name, Activity activity) {
        boolean ready = loaded.remove(name);
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onDismissed(name);
        } else {
            listener.onError(name, "no ad loaded for " + name);
        }
    }
}
