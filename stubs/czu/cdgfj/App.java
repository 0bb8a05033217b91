// Stand-in for the ad SDK's entry point, which no registry serves: there is no ad network, so
// start-up reports back at once.
package czu.cdgfj;

import android.app.Activity;

public class App {
    public static void init(int version, Activity activity, String flr, String id, String key,
                            RequestListener listener) {
        listener.onFinish(0, "");
    }
}
