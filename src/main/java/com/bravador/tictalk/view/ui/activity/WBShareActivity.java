/*
 * Takes all Weibo share callback behaviour from the library and adds none.
 */
package com.bravador.tictalk.view.ui.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
