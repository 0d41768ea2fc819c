package org.ralvoto.stubs;

import android.widget.ViewAnimator;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ViewAnimator shadow switches the shown child without its in and out
 * animations, so a ViewFlipper never runs them and no animation listener is called. This shadow
 * replaces it and leaves ViewAnimator's real code in place: the flipper starts the animations on
 * its children as Android does, and Robolectric runs them frame by frame. Registered in
 * robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class ShadowFlippingViewAnimator extends ShadowViewGroup {
}
