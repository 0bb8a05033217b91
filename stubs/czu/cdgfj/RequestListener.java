// Stand-in for the ad SDK's start-up callback type, which no registry serves.
package czu.cdgfj;

public interface RequestListener {
    void onFinish(int code, String message);
}
