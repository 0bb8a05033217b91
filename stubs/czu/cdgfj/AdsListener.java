// Stand-in for the ad SDK's listener type, which no registry serves.
package czu.cdgfj;

public interface AdsListener {
    void onLoaded(String name);

    void onError(String name, String reason);

    void onDismissed(String name);
}
