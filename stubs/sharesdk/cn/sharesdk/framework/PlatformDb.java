// Stand-in for ShareSDK's platform user data (cn.sharesdk.framework), written from the app's callers
// (Platform.getDb().exportData()).
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's data on a platform: empty until Platform.showUser has signed its user in.
 */
public class PlatformDb {
    private final Map<String, Object> user = new HashMap<>();

    PlatformDb() {
    }

    void signIn(Map<String, Object> data) {
        user.clear();
        user.putAll(data);
    }

    /** The data as a JSON object text (userID, nickname, icon, gender); "{}" before a sign-in. */
    public String exportData() {
        return new JSONObject(user).toString();
    }
}
