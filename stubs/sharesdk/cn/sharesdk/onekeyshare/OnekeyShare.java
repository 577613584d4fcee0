// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), written from the app's callers.
// No share service is there: show() opens no share sheet and nothing is shared (the same as the
// user cancelling), so the app stays where it is.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * The share sheet: what to share, then show().
 */
public class OnekeyShare {
    private static volatile OnekeyShare lastShown;

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String siteUrl;
    private String imageUrl;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** The service is not there: nothing is shown or shared; only remembered for tests. */
    public void show(Context context) {
        lastShown = this;
    }

    /** The stand-in's own, for tests: the share last shown, or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    /** The stand-in's own, for tests. */
    public String getTitle() {
        return title;
    }

    /** The stand-in's own, for tests. */
    public String getUrl() {
        return url;
    }
}
