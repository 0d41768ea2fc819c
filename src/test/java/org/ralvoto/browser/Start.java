/*
 * Launches BrowserActivity under Robolectric, either as the launcher would or with an address from
 * the url system property. When an address is given, it reports the page load through the tab's
 * WebView clients by hand. It then prints the view mode, address, title and tab count, and draws
 * the decor view to a PNG.
 */
package org.ralvoto.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android, here Robolectric, launches BrowserActivity as the launcher does, or with an
 * address (-Durl=...) as an ACTION_VIEW intent. It prints what the window shows and draws it to
 * target/start.png. Run it with: mvn -q test -Dtest=Start [-Durl=https://example.com]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Indexed by getViewMode(), so modes 1 to 4 print a name and mode 0 prints an empty one.
     */
    private static final String[] PAGES = { "", "cover flow", "start page", "web page", "search" };

    @Test
    public void start() throws IOException {
        String url = System.getProperty("url");
        Intent intent;
        // A missing or empty url property both mean a plain launcher start.
        if (url == null || url.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Runs the work posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        if (url != null && !url.isEmpty()) {
            // The engine stand-in renders nothing; it finishes the load through the tab's clients.
            WebView webView = activity.getCurrentTab().getWebView();
            // The callbacks go in the order a load reports: started, progress 100, then finished.
            // Idling afterwards runs anything they posted to the main looper.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView address = (TextView) activity.findViewById(R.id.title_url);
        TextView title = (TextView) activity.findViewById(R.id.titlebar_text);
        // For example, a view mode of 3 prints web page.
        System.out.println("page:    " + PAGES[activity.getViewMode()]);
        System.out.println("address: " + address.getText());
        System.out.println("title:   " + title.getText());
        System.out.println("tabs:    " + activity.getTabCount());

        View window = activity.getWindow().getDecorView();
        // The window must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under mvn. PNG
        // is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }
}
