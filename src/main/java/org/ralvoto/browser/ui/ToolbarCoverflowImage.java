/*
 * Toolbar image that shows how many tabs are open. On every draw it asks BrowserActivity for the
 * tab count, picks a single-page or multi-page drawable and draws the count as text near the
 * icon's upper right, offset by two dimension resources. The text size is scaled from the height
 * of a bitmap decoded from resources when the view is built.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;

public class ToolbarCoverflowImage extends ImageView {
	private Rect drawingRect = new Rect();
	private Paint textPaint = new Paint();
	private String text = new String();
	private int textSize = 14;
	private int textColor = 0xff3e4a58;
	private int iconHeight;

	public ToolbarCoverflowImage(Context context) {
		super(context);
		initPaint();
	}

	public ToolbarCoverflowImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ToolbarCoverflowImage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint() {
		textPaint.setColor(textColor);
		iconHeight = BitmapFactory.decodeResource(getResources(), 2130837845).getHeight();
		// Text size is 19/62 of the icon height; e.g. a 62 px icon gives 19 px text.
		textSize = iconHeight * 19 / 62;
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Resources resources = getResources();
		int x = resources.getDimensionPixelSize(R.dimen.ToolBarWindowNumLeftOffset);
		int y = resources.getDimensionPixelSize(R.dimen.ToolBarWindowNumTopOffset);
		
		super.onDraw(canvas);
		
		BrowserActivity browserActivity = BrowserActivity.getInstance();
		int tabCount = browserActivity.getTabCount();
		// Zero or one tab draws an empty string, two to nine draw the number, and ten or more draw
		// "...", so the text stays at most three characters.
		if (tabCount <= 1) {
			setImageResource(R.drawable.toolbar_coverflow_onepage);
			text = "";
		} else if (tabCount >= 10) {
			setImageResource(R.drawable.toolbar_coverflow_mutipage);
			text = "...";
		} else {
			setImageResource(R.drawable.toolbar_coverflow_mutipage);
			text = String.valueOf(tabCount);
		}
		
		getDrawingRect(drawingRect);
		canvas.drawText(
			text,
				drawingRect.left + (drawingRect.width() / 36 * 24) + x,
				drawingRect.top + (drawingRect.height() / 8 * 3) + (iconHeight / 3 + 2) - y,
				textPaint);
		
	}

}
