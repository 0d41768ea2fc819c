/*
 * Detects quick two-finger swipes from the MotionEvents passed to handleTouchEvent and reports a
 * direction to a DoubleFlingListener: 0 left, 1 right, 2 up, 3 down, or -1 when no axis wins.
 * State carries across calls: finger start positions are taken on pointer down and current
 * positions on each move. On pointer up the gesture is judged by distance, opposite vertical
 * motion, elapsed time and the velocity of the lifting pointer. A VelocityTracker is obtained
 * lazily and recycled after each pointer up, except when a swipe was reported.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class SwipeGestureHelper {
	private final boolean verbose = false;

	// minimum travel of each finger along one axis for a swipe
	static private final float X_LIMIT = 90.0F;
	static private final float Y_LIMIT = 90.0F;
	/**
	 * Measured from the first finger's down time to the pointer up, so the whole gesture must fit
	 * in 300 ms.
	 */
	private final long swipeTimeoutMs = 300L;
	static private final int requiredPointers = 2;

	private int maxFlingVelocity = 0;

	private int pointerCount = 0;
	private int swipeDirection = -1;
	private boolean tracking = false; // record if finger on the screen
	private boolean swipeCandidate = false; // record if some candidate
	private Context context = null;
	private VelocityTracker velocityTracker = null;
	private DoubleFlingListener listener = null;

	private boolean multiTouchCancelled = false;

	private static SwipeGestureHelper instance = null;

	// positions of the first two pointers: start values are taken on
	// pointer down, current values while moving
	private float startX0 = 0.0f, curX0 = 0.0f, startY0 = 0.0f, curY0 = 0.0f;
	private float startX1 = 0.0f, curX1 = 0.0f, startY1 = 0.0f, curY1 = 0.0f;

	public SwipeGestureHelper(Context context) {
		this.context = context;
	}

	public final void setOnSwipeListener(DoubleFlingListener listener) {
		this.listener = listener;
	}

	/**
	 * Compares pointer 0 with pointer 1 using pointerCount, which must already be set for this
	 * event. Fingers at x 100 and 200 are 100 apart, which is at least 90, so this returns true; a
	 * single pointer gives false.
	 */
	private boolean isPointersSpreadBeyondLimit(MotionEvent event) {
		float x0 = 0.0F;
		float y0 = 0.0F;
		for (int idx = 0; idx < pointerCount; ++idx) {
			if (idx == 0) {
				x0 = event.getX(idx);
				y0 = event.getY(idx);
			} else if (idx < 2) {
				float dx = 0.0F;
				float dy = 0.0F;
				try {
					dx = event.getX(idx);
					dy = event.getY(idx);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

				if (Math.abs(dx - x0) >= X_LIMIT
						|| Math.abs(dy - y0) >= Y_LIMIT) {
					return true;
				}
			}
		}

		return false;
	}

	/*
	 * Returns swipeResult when a swipe was reported to the listener, false otherwise.
	 */
	public final boolean handleTouchEvent(MotionEvent event, boolean swipeResult) {
		// Created on the first event and again after each recycle; the maximum fling velocity is
		// read at the same time.
		if (this.velocityTracker == null) {
			this.maxFlingVelocity = ViewConfiguration
					.get(this.context).getScaledMaximumFlingVelocity();
			ViewConfiguration.get(this.context).getScaledMaximumFlingVelocity();
			this.velocityTracker = VelocityTracker.obtain();
		}

		this.velocityTracker.addMovement(event);
		// ID of the pointer this action concerns; on pointer up its velocity decides the
		// direction.
		int pid = event.getPointerId(event.getActionIndex());
		this.pointerCount = event.getPointerCount();
		int action = event.getAction();
		long timeDelta;

		switch (action) {
		// Pointer down for pointer index 0 and 1. getAction() keeps the index bits, so a third
		// finger matches neither.
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			this.tracking = true;
			this.multiTouchCancelled = false;
			this.swipeCandidate = this.isPointersSpreadBeyondLimit(event);
			if (this.pointerCount >= 2) {
				this.startX0 = event.getX(0);
				this.startY0 = event.getY(0);
				try {
					this.startX1 = event.getX(1);
					this.startY1 = event.getY(1);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			break;
		// Pointer up for pointer index 0 and 1.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:

			if (this.pointerCount >= 2) {
				// Both fingers must move more than 90 along the same axis: x moves of 120 and 100
				// pass, while 120 and 60 cancel the gesture.
				float distanceX1 = Math.abs(this.curX0 - this.startX0);
				float distanceY1 = Math.abs(this.curY0 - this.startY0);
				float distanceX2 = Math.abs(this.curX1 - this.startX1);
				float distanceY2 = Math.abs(this.curY1 - this.startY1);

				Log.i("checkDoubleDistance",
						"-------------------------------------------");

				Log.i("checkDoubleDistance",
						"first x distance : " + distanceX1);
				Log.i("checkDoubleDistance",
						"second x distance : " + distanceX2);

				Log.i("checkDoubleDistance", "X_LIMIT : " + X_LIMIT);

				Log.i("checkDoubleDistance",
						"first y distance : " + distanceY1);
				Log.i("checkDoubleDistance",
						"second y distance : " + distanceY2);

				Log.i("checkDoubleDistance", "Y_LIMIT : " + Y_LIMIT);

				boolean result = false;
				if ((distanceX1 > X_LIMIT && distanceX2 > X_LIMIT)
						|| (distanceY1 > Y_LIMIT && distanceY2 > Y_LIMIT)) {
					Log.i("checkDoubleDistance", "OK");
					result = true;
				} else {
					Log.i("checkDoubleDistance", "Falied");
					result = false;
				}

				Log.i("checkDoubleDistance",
						"-------------------------------------------");
				if (result == false) {
					this.multiTouchCancelled = true;
				}

				// fingers moved in opposite vertical directions
				if (((startY0 - curY0 < -1.0F) && (startY1 - curY1 > 1.0F))
						|| ((startY0 - curY0 > 1.0F) && (startY1 - curY1 < -1.0F))) {
					this.multiTouchCancelled = true;
				}

			}

			timeDelta = event.getEventTime() - event.getDownTime();
			// Also needs the start spread found at pointer down and at least two pointers in this
			// event.
			if (!this.multiTouchCancelled && this.tracking
					&& this.swipeCandidate && this.pointerCount >= 2
					&& timeDelta <= this.swipeTimeoutMs) {
				this.swipeCandidate = false;
				// Velocities are in pixels per second, capped at the system maximum.
				this.velocityTracker.computeCurrentVelocity(1000,
						this.maxFlingVelocity);
				float xVelocity = this.velocityTracker.getXVelocity(pid);
				float yVelocity = this.velocityTracker.getYVelocity(pid);
				// The axis with the larger speed wins and its sign picks the direction: x 800 and
				// y -200 give right (1), while equal speeds on both axes give -1.
				if (xVelocity > 1.0E-5D&& xVelocity > yVelocity
						&& Math.abs(xVelocity) > Math.abs(yVelocity)) {

					// swipe right
					swipeDirection = 1;
				} else if (xVelocity < 1.0E-5D
						&& Math.abs(xVelocity) > Math.abs(yVelocity)) {

					// swipe left
					swipeDirection = 0;
				} else if (yVelocity > 1.0E-5D&& yVelocity > xVelocity
						&& Math.abs(yVelocity) > Math.abs(xVelocity)) {

					// swipe down
					swipeDirection = 3;
				} else if (yVelocity < 1.0E-5D
						&& Math.abs(yVelocity) > Math.abs(xVelocity)) {
					// swipe up
					this.swipeDirection = 2;
				} else {
					this.swipeDirection = -1;
				}

				if (this.listener != null) {
					// The listener's return value is ignored; with no listener the code falls
					// through and recycles the tracker.
					this.listener.onSwipe(this.swipeDirection);

					// Only this path returns the caller's swipeResult, and it leaves the tracker in place
					// for later events.
					return swipeResult;
				}
			}
			// Reset so the next gesture starts uncancelled.
			this.multiTouchCancelled = false;

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Current positions of pointer indices 0 and 1 are refreshed on every move with at
			// least two fingers; pointer up measures them against the start values.
			if (this.pointerCount >= 2) {
				try {
					this.curX0 = event.getX(0);
					this.curY0 = event.getY(0);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				try {
					this.curX1 = event.getX(1);
					this.curY1 = event.getY(1);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

		// Every path except a reported swipe returns false.
		return false;
	}
}
