/*
 * Draws a ListView as usual and then keeps painting divider lines below the last visible row down
 * to the bottom edge, spaced as if more rows of the first child's height followed.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewEx extends ListView {

    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		int bottom = getHeight();
		int rightX = getWidth();

		int dividerHeight = getDividerHeight();

		// The row pitch comes from the first child, or from a dimension resource when the list
		// shows no children.
		int scrollItemHeight = 0;
		View child = getChildAt(0);
		if (child != null) {
			scrollItemHeight = child.getHeight();
		} else {
			scrollItemHeight = (int)getResources().getDimension(2131230727);
		}

		// continue drawing dividers below the last item down to the bottom of the view
		int y = 0;
		// With no children, y stays 0 and the dividers fill the whole view.
		int childPosition = getChildCount()-1;
		if (childPosition >= 0) {
			y = getChildAt(childPosition).getBottom();
		}

		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.right = rightX;

		// Example: height 800, last bottom 300, row 60, divider 2 draws dividers at y 300, 362,
		// 424, and so on, stopping once y reaches 800.
		while (y < bottom) {
			bounds.top = y;
			bounds.bottom = y + dividerHeight;
			Drawable divider = getDivider();
			boolean isColorDivider = divider instanceof ColorDrawable;
			if (!isColorDivider) {
				divider.setBounds(bounds);
			} else {
				// A ColorDrawable is clipped to the divider's rectangle instead of given bounds;
				// restore() removes the clip afterwards.
				canvas.save();
				canvas.clipRect(bounds);
			}
			divider.draw(canvas);
			if (isColorDivider) {
				canvas.restore();
			}

			y += scrollItemHeight + dividerHeight;
		}
	}
    
}
