// Stand-in for ShareSDK's ShareContentCustomizeCallback (cn.sharesdk.onekeyshare), written from the app's callers.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app change what is shared to one platform before it is shared.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
