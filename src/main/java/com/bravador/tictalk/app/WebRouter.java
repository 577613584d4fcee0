package com.bravador.tictalk.app;

/**
 * The app's web pages, each a page under Constants.BASE_WEBVIEW_URL.
 */
public enum WebRouter {
    AGREEMENT("agreement.html"),    // 用户协议
    BETUTOR("betutor.html");        // 成为老师

    private final String page;

    WebRouter(String page) {
        this.page = page;
    }

    public String getUrl() {
        return Constants.BASE_WEBVIEW_URL + page;
    }
}
