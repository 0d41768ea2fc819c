package org.ralvoto.browser.bookmark;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The wobble of an icon in edit mode: a turn about its centre from one angle to another.
 */
public class PulseAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private float centerX;
	private float centerY;

	public PulseAnimation(float fromDegrees, float toDegrees) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The pivot comes from the icon's own size, so it turns about its middle; a 64 by 80 icon
		// turns about (32, 40).
		centerX = width / 2.0f;
		centerY = height / 2.0f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The angle runs from fromDegrees to toDegrees over the run. For -3 to 3, interpolatedTime
		// 0.5 gives 0 degrees.
		t.getMatrix().setRotate(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime, centerX, centerY);
	}
}
