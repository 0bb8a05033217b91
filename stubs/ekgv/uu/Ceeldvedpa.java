// Stand-in for a service of the ad SDK, which no registry serves: with no ad network it does
// nothing.
package ekgv.uu;

import android.app.Activity;

public class Ceeldvedpa {
    public static void start(Activity activity) {
    }
}
