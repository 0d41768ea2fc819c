/*
 * Gesture states read by the root view's flip-end listener; GESTURE_NONE means no gesture is
 * pending.
 */
package org.ralvoto.browser.ui;

enum GestureType {
	GESTURE_NONE, GESTURE_NEWPAGE, GESTURE_REMOVEPAGE, GESTURE_TORIGHTPAGE, GESTURE_TOLEFTPAGE;
}
