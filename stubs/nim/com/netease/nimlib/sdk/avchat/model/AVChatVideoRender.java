// Stand-in for the NetEase NIM SDK's AVChatVideoRender (com.netease.nimlib.sdk.avchat.model), written from the app's callers.
// A plain view: there is no video, so nothing is drawn into it.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface a local or remote video is shown in; the app adds it to its layout.
 */
public class AVChatVideoRender extends SurfaceView {
    public AVChatVideoRender(Context context) {
        super(context);
    }
}
