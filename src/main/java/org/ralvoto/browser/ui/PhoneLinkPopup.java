/*
 * Shows a floating call button when the current page's host matches a saved bookmark that has a
 * phone number. updateUrl looks the host up in the bookmark provider and shows or hides the popup.
 * Tapping the button opens the stored tel: URI through a chooser. The popup and the stored number
 * are shared state: dismiss clears both, while reposition re-shows the popup and keeps the number.
 */
package org.ralvoto.browser.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;
import org.ralvoto.browser.url.UrlParseException;
import org.ralvoto.browser.url.UrlParser;
import org.ralvoto.provider.BookmarkTable;

/**
 * 为收录了电话号码的网址显示拨号浮窗
 */
public class PhoneLinkPopup implements View.OnClickListener {

    /**
     * Must be an Activity, since showAtBottom casts it to reach the window's content view.
     */
    private Context context;
    private PopupWindow popup;
    private String url;// 拨号链接（tel:）

    private static final String TAG = PhoneLinkPopup.class.getSimpleName();

    /**
     * Inflates the call icon layout once and registers this object as its click handler; the popup
     * is shown only later, by updateUrl or reposition.
     */
    public PhoneLinkPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_call_icon, null);

        popup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView btn = (ImageView) layout.findViewById(R.id.call_icon);
        btn.setOnClickListener(this);
    }

    /**
     * 清空手机的号码
     */
    public final void clearUrl() {
        url = null;
    }

    /**
     * 设置显示手机的电话号码
     *
     * @param url 网页地址
     */
    public final void setUrl(String url) {
        // Looks the number up but does not show the popup; the field is null when no bookmark
        // matches.
        this.url = findPhoneNumber(url);
    }

    /**
     * 显示拨号浮窗
     */
    private void showAtBottom() {
        // Anchors the popup at the top-right of the activity's content view, 40 pixels down unless
        // the browser is full screen.
        View view = ((Activity) context).getWindow()
                .findViewById(android.R.id.content);
        popup.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, 0, BrowserActivity.isFullScreen() ? 0 : 40);
    }

    /**
     * 更新手机号码
     */
    public final void updateUrl(String url) {
        // Null, empty and about:blank pages have no host to look up, so the popup is hidden and
        // the number dropped.
        if (url == null || url.length() == 0 || url.equals("about:blank")) {
            dismiss();
            this.url = null;
        } else {
            this.url = findPhoneNumber(url);
            if (this.url != null) {
                showAtBottom();
            } else {
                // dismiss also clears the number, which is already null here.
                dismiss();
            }
        }
    }

    /**
     * 隐藏手机分享通知
     */
    public final void dismiss() {
        popup.dismiss();
        url = null;
    }

    /**
     * 更新手机分享通知
     */
    public final void reposition() {
        // Calls popup.dismiss rather than this.dismiss so the stored number survives. Showing
        // again recomputes the offset, for example after a full-screen change.
        if (popup.isShowing()) {
            popup.dismiss();
            showAtBottom();
        }
    }

    /**
     * 是否正在显示手机分享通知
     */
    public final boolean isShowing() {
        return popup.isShowing();
    }

    @Override
    public void onClick(View v) {
        // With no number stored a tap does nothing; otherwise ACTION_VIEW on the tel: URI goes
        // through a chooser with no title.
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * 解析url的电话号码
     */
    private String findPhoneNumber(String url) {
        String mUrl = null;
        String host = extractHost(url);
        if (host != null) {
            ContentResolver contentResolver = context.getContentResolver();
            String[] cols = new String[]{"phone"};
            String[] args = new String[1];
            // 获取.的下标
            int index = host.indexOf('.');
            int start = 0;
            while (true) {
                args[0] = "%" + host.substring(start) + "%";
                Cursor cursor = contentResolver.query(BookmarkTable.CONTENT_URI, cols,
                        "url like ? and phone is not null", args, null);
                if (cursor.getCount() > 0) {
                    // The phone is taken from the last row of the cursor.
                    cursor.moveToLast();
                    String phone = cursor.getString(0);
                    cursor.close();
                    if (phone != null) {
                        return "tel:" + phone;
                    }
                    continue;
                }

                cursor.close();

                // start moves past the current dot. index still holds that dot, so -1 here means
                // the host had no dot and only the full host was tried.
                start = index + 1;

                if (index == -1) {
                    return null;
                }

                // No further dot means the remaining suffix is the last label, which is never
                // searched.
                index = host.indexOf('.', start);
                if (index == -1) {
                    return null;
                }
            }
        }
        // Reached only when the host could not be extracted.
        return mUrl;
    }

    /**
     * Returns the host parsed by UrlParser, or null after logging when parsing fails; a parse
     * error without a message is logged as ParseException followed by the URL.
     */
    private static String extractHost(String url) {
        String host = null;
        try {
            UrlParser urlParser = new UrlParser(url);
            host = urlParser.host;
        } catch (UrlParseException e) {
            String errorInfo = e.getMessage();
            if (errorInfo == null) {
                errorInfo = "ParseException: " + url;
            }

            Log.e(TAG, errorInfo);
        }
        return host;
    }
}
