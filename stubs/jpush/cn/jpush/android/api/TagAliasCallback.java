// Stand-in for the JPush SDK's TagAliasCallback (cn.jpush.android.api), written from the app's callers.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of JPushInterface.setAlias: code 0 for success, the alias and the tags (none).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
