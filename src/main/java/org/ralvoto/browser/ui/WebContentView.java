/*
 * Content container that fades its main child below the title bar while the edit view is in web
 * input mode, and turns screen-edge swipes into navigation. Each touch goes first to a
 * SwipeGestureHelper; touches it leaves pass through onInterceptTouchEvent, which takes edge moves
 * and outside taps, and then to a GestureDetector whose onFling opens screens.
 * setTitleBarEditComView must run before drawing or touch handling, since both read what it
 * stores.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserTool;
import org.ralvoto.browser.R;
import org.ralvoto.browser.SwipeGestureHelper;

public class WebContentView extends RelativeLayout implements
		GestureDetector.OnGestureListener {
	private TitleBarEditComView titleBarEditView;
	private TitleBar titleBar;
	private BrowserActivity browserActivity;
	private final Rect hitRect = new Rect();
	private final RectF layerRect = new RectF();
	private final Paint layerPaint = new Paint();
	
	public WebContentView(Context context) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(this);
		setLongClickable(true);
		setupGesture(context);
	}

	public WebContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(this);
		setLongClickable(true);
		setupGesture(context);
	}

	private void setupGesture(Context ctx) {
		gestureHelper = new SwipeGestureHelper(ctx);
		gestureHelper.setOnSwipeListener(new WebContentFlingListener(this));
	}

	public void setTitleBarEditComView(TitleBarEditComView titleBarEditView,
			TitleBar titleBar) {
		browserActivity=BrowserActivity.getInstance();
		this.titleBarEditView = titleBarEditView;
		this.titleBar = titleBar;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < getChildCount(); ++i) {
			View view = getChildAt(i);

			// Only the child with id layout gets special drawing; other children are drawn only
			// when visible.
			if (view == findViewById(R.id.layout)) {
				if (titleBarEditView.mCurrentSwitchStatus == SwitchStatus.WEB_INPUT
						&& titleBar.getParent() instanceof WebView) {
					// When the edit view asks for one plain frame, the flag is cleared and the
					// child is drawn without fading this once.
					if(titleBarEditView.isNeedBack()){
						titleBarEditView.setNeedBack(false);
						drawChild(canvas, view, 0);
					}else{
						view.getHitRect(hitRect);
						// The dimmed area starts below the edit bar's parent, so the bar itself
						// stays undimmed: its strip is drawn as it is.
						hitRect.top = hitRect.top
								+ ((View) titleBarEditView.getParent()).getHeight();
						canvas.save();
						canvas.clipRect(hitRect.left, 0, hitRect.right, hitRect.top);
						drawChild(canvas, view, 0);
						canvas.restore();

						// The second pass draws the child into a layer bounded by the area below
						// the strip; on restore the layer is composited with the paint's alpha of
						// 0x2c out of 255, about 17%, so that area shows the content faintly.
						layerRect.set(hitRect.left, hitRect.top, hitRect.right,hitRect.bottom);
						layerPaint.setColor(0x2c000000);
						canvas.saveLayer(layerRect, layerPaint, 0);
						drawChild(canvas, view, 0);
						canvas.restore();
					}
				} else {
					drawChild(canvas, view, 0);
				}
			} else if (view.getVisibility() == View.VISIBLE) {
				drawChild(canvas, view, 0);
			}
		}

	}

	Context context;
	GestureDetector gestureDetector;
	/**
	 * swipeThreshold is the minimum horizontal travel in px for onFling to act; edgeWidth is the
	 * px band at each screen side where moves and flings count as edge gestures.
	 */
	final int swipeThreshold = 30;
	int offsetX = 0, offsetY = 0;
	final int edgeWidth = 10;
	/**
	 * Set from the last ACTION_DOWN seen in onInterceptTouchEvent; onFling reads touchDownY to
	 * pick its target.
	 */
	float touchDownX = 0;
	float touchDownY = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 手势已由gestureHelper处理时直接拦截
		if (gestureHelper.handleTouchEvent(ev, true)) {
			return true;
		}

		boolean intercepted = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = ev.getX();
			touchDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move that began within edgeWidth of either side is taken from the children, so the
			// rest of the edge swipe reaches this view's onTouchEvent.
			if (touchDownX < edgeWidth || touchDownX > (BrowserSettings.getInstance().getScreenWidth() - edgeWidth)){
				intercepted = true;
				break;
			}
			// 不在屏幕边缘的移动与抬起同样处理
		case MotionEvent.ACTION_UP:
			// In web input mode, a touch outside the title bar area switches the edit view to
			// state 3 and is consumed.
			if (titleBarEditView.mCurrentSwitchStatus == SwitchStatus.WEB_INPUT) {
				if (!isPointInside(browserActivity.getTitleBarView(), (int)ev.getRawX(), (int)ev.getRawY())) {
					titleBarEditView.webSwitchTo(3);
					intercepted = true;
					break;
				}
			}
			// While the tab frame shows, a touch outside both the title bar and the tab frame
			// hides it and is consumed.
			if(browserActivity.isTabFrameShowing()){
				if (!isPointInside(browserActivity.getTitleBarView(), (int)ev.getRawX(), (int)ev.getRawY()) && !isPointInside(findViewById(R.id.layoutTabFrame), (int)ev.getRawX(), (int)ev.getRawY())) {
					browserActivity.hideTabFrame();
					intercepted = true;
					break;
				}
			}
		}
		// Events not intercepted still feed the gesture detector, so a fling that passes over
		// child views is still seen.
		if(!intercepted){
			gestureDetector.onTouchEvent(ev);
		}
		return intercepted;
	}
	

	/** 判断点击事件是否在某个view的作用范围之内 */
	static boolean isPointInside(View view, int x, int y) {
		// The hit area reaches 20 px below the view's bottom. Raw screen coordinates are compared
		// with the view's place on the screen.
		int[] xy = new int[2];
		view.getLocationOnScreen(xy);
		Rect rect = new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight() + 20); // 作用区域多20像素
		if (rect.contains(x, y)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 手势已由gestureHelper处理时不再交给gestureDetector
		if (gestureHelper.handleTouchEvent(event, true)) {
			return true;
		}
		// Returning true keeps this view receiving the rest of the gesture, which the detector
		// needs to report a fling.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		boolean isHandle = true;
		// A leftward fling of more than 30 px that began in the right edge band opens the options
		// menu when touchDownY is in the top third of the screen, and the tool page otherwise.
		if (e1.getX() - e2.getX() > swipeThreshold ) {
			// 从右边缘向左滑
			if (e1.getX() > BrowserSettings.getInstance().getScreenWidth() - edgeWidth) {
				if (touchDownY < BrowserSettings.getInstance().getScreenHeight() * 0.333) {
					BrowserActivity.getInstance().openOptionsMenu();

				} else {
					Intent intent = new Intent(context, BrowserTool.class);
					int vType = BrowserActivity.getInstance().getViewMode();
					// The view mode picks the tool page type: mode 3 gives 0, mode 1 gives 2, any
					// other gives 1.
					if (vType == 3) {
						intent.putExtra("type", 0);
					} else if (vType == 1) {
						intent.putExtra("type", 2);
					} else {
						intent.putExtra("type", 1);
					}
					intent.putExtra("need_orientation", false);
					BrowserActivity.getInstance().startActivityForResult(intent, 8);
					BrowserActivity.getInstance().overridePendingTransition(
							R.anim.toolpage_enter, 0);
				}
			}
		} else if (e2.getX() - e1.getX() > swipeThreshold) {
			// 从左边缘向右滑
			if (e1.getX() < edgeWidth ) {					
				// A rightward fling from the left edge band opens MostOftenAccessActivity in the
				// top half of the screen and history in the bottom half, under request codes 6 and
				// 9.
				if(touchDownY < BrowserSettings.getInstance().getScreenHeight() * 0.500){
					Intent intent = new Intent(BrowserActivity.getInstance(), MostOftenAccessActivity.class);
					BrowserActivity.getInstance().startActivityForResult(intent, 6);
					BrowserActivity.getInstance().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				}else{
					Intent intent = new Intent(BrowserActivity.getInstance(), HistoryActivity.class);
					BrowserActivity.getInstance().startActivityForResult(intent, 9);
					BrowserActivity.getInstance().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				}
			}
		} else {
			// Flings within the threshold return false; long flings outside the edge bands still
			// return true.
			isHandle = false;
		}
		return isHandle;

	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	private SwipeGestureHelper gestureHelper = null;
}
