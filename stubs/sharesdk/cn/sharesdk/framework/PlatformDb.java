// Stand-in for ShareSDK's platform user data (cn.sharesdk.framework), written from the app's callers
// (Platform.getDb().exportData()).
package cn.sharesdk.framework;

/**
 * The signed-in user's data on a platform. No one ever signs in with this stand-in, so it is
 * empty.
 */
public class PlatformDb {
    PlatformDb() {
    }

    /** The data as a JSON object text: always "{}". */
    public String exportData() {
        return "{}";
    }
}
