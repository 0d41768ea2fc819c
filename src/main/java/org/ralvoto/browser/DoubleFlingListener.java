/*
 * Callback through which SwipeGestureHelper reports a swipe direction code.
 */
package org.ralvoto.browser;

public abstract interface DoubleFlingListener {
	public abstract boolean onSwipe(int direction);
}
