/*
 * Takes all WeChat callback behaviour from the library and adds none, also declaring the
 * event-handler interface.
 */
package com.bravador.tictalk.view.ui.activity;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
}
