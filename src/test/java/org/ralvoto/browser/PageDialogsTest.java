/*
 * Robolectric tests that call the tab's WebViewClient directly, as the engine would, and check the
 * dialogs it opens for HTTP authentication, SSL errors and page info. Before each test, openPage
 * loads an address through the URL bar and takes the client the browser installed on the view. The
 * helpers shown, press and back idle the main looper after each step, so dialog work posted there
 * runs before the assertions. Auth and Ssl only count what the dialogs call on them, so each test
 * can tell whether a request went ahead, was cancelled or is still open.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs that the engine's calls into the tab's WebViewClient open. */
@RunWith(RobolectricTestRunner.class)
public class PageDialogsTest {

    /** MessageDialog's buttons: the positive, neutral and negative ones. */
    private static final int FIRST = 0x1001;
    private static final int SECOND = 0x1002;
    private static final int THIRD = 0x1003;

    private BrowserActivity browser;
    private WebView webView;
    /**
     * The client the browser set on the current tab's view; tests call its callbacks directly, as
     * the engine would.
     */
    private WebViewClient client;

    /**
     * Records what the login dialog hands back: sent stays null until proceed runs and then holds
     * the username and password, and cancels counts every cancel.
     */
    static final class Auth extends HttpAuthHandler {
        String[] sent;
        int cancels;

        @Override
        public void proceed(String username, String password) {
            sent = new String[] { username, password };
        }

        @Override
        public void cancel() {
            cancels++;
        }
    }

    /**
     * Counts each decision the SSL dialogs make; proceeds plus cancels stays 0 while the user is
     * still looking at the warning or the certificate.
     */
    static final class Ssl extends SslErrorHandler {
        int proceeds;
        int cancels;

        @Override
        public void proceed() {
            proceeds++;
        }

        @Override
        public void cancel() {
            cancels++;
        }
    }

    @Before
    public void openPage() {
        browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Lets work posted during activity setup run before the URL bar is used.
        shadowOf(Looper.getMainLooper()).idle();
        EditText url = (EditText) browser.findViewById(R.id.title_url);
        // The field is clicked before the text is typed, as a user's tap would come first.
        url.performClick();
        url.setText("https://example.org/account");
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        webView = browser.getCurrentTab().getWebView();
        // Puts the address into the view's history; the page info dialog later shows it as the
        // page's address.
        shadowOf(webView).pushEntryToHistory("https://example.org/account");
        client = shadowOf(webView).getWebViewClient();
    }

    /**
     * Idles first so that a dialog posted to the main looper exists, then fails unless the latest
     * dialog is showing.
     */
    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * button is an id inside the dialog's own view, one of FIRST, SECOND or THIRD.
     */
    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends both halves of a Back press, down then up, as a real key press delivers them.
     */
    private static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void httpAuthenticationLogsInAndOffersTheStoredPasswordAgain() {
        Auth first = new Auth();
        client.onReceivedHttpAuthRequest(webView, first, "example.org", "members");
        Dialog dialog = shown();
        // Nothing is stored for this host and realm yet, so the username field starts empty.
        assertEquals("", text(dialog, R.id.username_edit));
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("ann");
        ((EditText) dialog.findViewById(R.id.password_edit)).setText("secret");
        press(dialog, FIRST);
        assertFalse(dialog.isShowing());
        assertArrayEquals(new String[] { "ann", "secret" }, first.sent);

        // A second request for the same host and realm, with a new handler.
        Auth again = new Auth();
        client.onReceivedHttpAuthRequest(webView, again, "example.org", "members");
        dialog = shown();
        assertEquals("ann", text(dialog, R.id.username_edit));
        assertEquals("secret", text(dialog, R.id.password_edit));
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("");
        press(dialog, FIRST);
        assertArrayEquals(new String[] { "", "secret" }, again.sent);
    }

    @Test
    public void httpAuthenticationCancelAndBackCancelTheRequest() {
        Auth cancelled = new Auth();
        client.onReceivedHttpAuthRequest(webView, cancelled, "example.org", "members");
        // THIRD is the negative button; it cancels once and never calls proceed.
        press(shown(), THIRD);
        assertEquals(1, cancelled.cancels);
        assertNull(cancelled.sent);

        Auth backed = new Auth();
        client.onReceivedHttpAuthRequest(webView, backed, "example.org", "other");
        Dialog dialog = shown();
        // Back closes the dialog and cancels, just as the negative button does.
        back(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(1, backed.cancels);
        assertNull(backed.sent);
    }

    @Test
    public void sslWarningLeadsToTheCertificateAndPageInfoAndBack() {
        SslCertificate certificate = new SslCertificate("CN=example.org, O=Example", "CN=Test CA, O=Tests",
                new Date(0), new Date(0));
        // SSL_UNTRUSTED picks the warning whose text mentions "trusted".
        SslError error = new SslError(SslError.SSL_UNTRUSTED, certificate, "https://example.org/account");
        Ssl handler = new Ssl();
        client.onReceivedSslError(webView, handler, error);
        Dialog warning = shown();
        assertTrue(text(warning, R.id.warning).contains("trusted"));

        // The neutral button opens the certificate in a new dialog rather than reusing the
        // warning.
        press(warning, SECOND);
        Dialog certificateError = shown();
        assertNotSame(warning, certificateError);
        assertEquals("example.org", text(certificateError, R.id.to_common));
        assertEquals("Test CA", text(certificateError, R.id.by_common));
        // certErrorView holds the erroring view while the certificate is shown; it is null again
        // once the user goes back to the warning.
        assertSame(webView, browser.certErrorView);
        View expires = certificateError.findViewById(R.id.expires_on);
        ((ScrollView) expires.getParent().getParent()).scrollTo(0, expires.getBottom());
        Rect shown = new Rect();
        assertTrue(expires.getLocalVisibleRect(shown));
        assertEquals(expires.getHeight(), shown.height());

        // From the certificate, the neutral button opens page info; Back from page info returns to
        // the certificate.
        press(certificateError, SECOND);
        Dialog pageInfo = shown();
        assertEquals("https://example.org/account", text(pageInfo, R.id.address));
        back(pageInfo);
        Dialog returned = shown();
        assertEquals("example.org", text(returned, R.id.to_common));

        // The positive button on the certificate goes back to the warning without deciding: the
        // handler has not been called yet.
        press(returned, FIRST);
        Dialog warningAgain = shown();
        assertNull(browser.certErrorView);
        assertEquals(0, handler.proceeds + handler.cancels);
        // Only the warning's positive button proceeds.
        press(warningAgain, FIRST);
        assertEquals(1, handler.proceeds);

        // The same handler again: Back on the warning cancels, and proceeds stays at 1.
        client.onReceivedSslError(webView, handler, error);
        back(shown());
        assertEquals(1, handler.cancels);
    }

    @Test
    public void pageInfoShowsTheCertificateAndReturns() {
        // Gives the view a certificate so page info can offer it.
        webView.setCertificate(new SslCertificate("CN=example.org, O=Example", "CN=Test CA, O=Tests",
                new Date(0), new Date(0)));
        BrowserActivity.showPageInfo(browser, browser.getCurrentTab(), false);
        Dialog pageInfo = shown();
        assertEquals("https://example.org/account", text(pageInfo, R.id.address));

        press(pageInfo, SECOND);
        Dialog certificate = shown();
        assertEquals("example.org", text(certificate, R.id.to_common));
        // Opened from page info, the certificate shows the valid-certificate text, not an error
        // warning.
        assertEquals(browser.getString(R.string.ssl_certificate_is_valid), text(certificate, R.id.warning));
        // The positive button returns to page info; on page info it closes the dialog.
        press(certificate, FIRST);
        Dialog again = shown();
        assertEquals("https://example.org/account", text(again, R.id.address));
        press(again, FIRST);
        assertFalse(again.isShowing());
    }
}
