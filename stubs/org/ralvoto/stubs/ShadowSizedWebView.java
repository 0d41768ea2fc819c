package org.ralvoto.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the part of the WebView engine that places the view: the engine hands the frame
 * that the parent gives a WebView back to View, so the view and the views it holds (the embedded
 * title bar) get their size. Robolectric's ShadowWebView does the rest of the engine's work.
 * Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowSizedWebView extends ShadowWebView {

    @RealObject
    private WebView realView;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, realView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
