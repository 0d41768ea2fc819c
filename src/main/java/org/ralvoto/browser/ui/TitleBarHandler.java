/*
 * Hides the activity's title bar when a message with TitleBar.hideMessageId arrives; other
 * messages are ignored.
 */
package org.ralvoto.browser.ui;

import android.os.Handler;
import android.os.Message;

final class TitleBarHandler extends Handler {

    final TitleBar titleBar;

    TitleBarHandler(TitleBar titleBar) {
    	this.titleBar = titleBar;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == TitleBar.hideMessageId) {
           titleBar.mActivity.hideTitleBar();
        }
    }
}
