// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: what is stored for a signed-in platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private final Platform platform;

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    /** The signed-in user's id on the platform, or null when signed out. */
    public String getUserId() {
        return platform.isAuthValid() ? platform.userId() : null;
    }
}
