/*
 * A start-page RelativeLayout that passes each touch to a SwipeGestureHelper first, then to its
 * own GestureDetector, whose fling callback opens other screens. onInterceptTouchEvent stores the
 * down position in moveX and moveY, and it intercepts moves that began within swipeEdge pixels of
 * either side. While the title-bar edit view is in WEB_INPUT, a touch outside the popup tab view
 * calls webSwitchTo(3). In onFling, a leftward fling from the right edge opens the options menu or
 * BrowserTool, and a rightward fling from the left edge opens MostOftenAccessActivity or
 * HistoryActivity. setTitleBarEditComView must be called before the first draw or touch, since
 * both read the field without a null check.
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
import android.widget.RelativeLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserTool;
import org.ralvoto.browser.SwipeGestureHelper;

public class StartPageContentView extends RelativeLayout implements
        GestureDetector.OnGestureListener {
	private TitleBarEditComView titleBarEditComView;
    private final Rect hitRect = new Rect();
    private final RectF hitRectF = new RectF();
    private final Paint paint = new Paint();
	public StartPageContentView(Context context) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(this);
		setLongClickable(true);
		initSwipeHelper(context);
	}
	public StartPageContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(this);
		setLongClickable(true);
		initSwipeHelper(context);
	}
	
	Context context;
	GestureDetector gestureDetector;
	/**
	 * edgeThreshold is the least horizontal travel, in pixels, that counts as a fling, and
	 * swipeEdge is the width of the edge band.
	 */
	final int edgeThreshold = 30;
	int downX = 0;
	int downY = 0;
	/**
	 * These hold the down position recorded by onInterceptTouchEvent. onFling reads moveY as the
	 * height where the gesture began.
	 */
	float moveX = 0;
	float moveY = 0;
	final int swipeEdge = 10;
    private SwipeGestureHelper swipeHelper = null;
    private void initSwipeHelper(Context context) {
        this.swipeHelper = new SwipeGestureHelper(context);
        this.swipeHelper.setOnSwipeListener(new StartPageGestureListener(this) );
    }
    public void setTitleBarEditComView(TitleBarEditComView view) {
    	titleBarEditComView = view;
    }
    @Override
    protected void dispatchDraw(final Canvas canvas) {
    	for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // As in ViewGroup: a hidden child is drawn only while an animation runs on it.
            if (c.getVisibility() != VISIBLE && c.getAnimation() == null) {
            	continue;
            }
            // In every branch the child is drawn. In WEB_INPUT with needBack set, the flag is
            // cleared first.
            if(titleBarEditComView.mCurrentSwitchStatus==SwitchStatus.WEB_INPUT){
            	if(titleBarEditComView.isNeedBack()){
            		titleBarEditComView.setNeedBack(false);
            		drawChild(canvas, c, getDrawingTime());
            	}else{
            		
            		drawChild(canvas, c, getDrawingTime());
            	}
            }else{
            	drawChild(canvas, c, getDrawingTime());
            }    	
    	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	boolean result = true;
      // When the swipe helper consumes the event, result stays true, so the event is intercepted
      // and never reaches the gesture detector.
      if(!swipeHelper.handleTouchEvent(event, false)) {
    	boolean checkPopup = false;
	    	// ACTION_MASK strips the pointer-index bits, so multi-touch actions fall to the
	    	// default case.
	    	switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN:
	    		moveX = event.getX();
	    		moveY = event.getY();
	        	break;
	        case MotionEvent.ACTION_UP:
	        	checkPopup = true;
	        	break;
	        case MotionEvent.ACTION_MOVE:
				// moves that started at a screen edge are intercepted
				if (moveX < swipeEdge || moveX > (BrowserSettings.getInstance().getScreenWidth() - swipeEdge)) {
					return result;
				}
				checkPopup = true;
				break;
	    	default:
	            break;
		    }
	    	// Only ups, and moves that did not start at an edge, check the popup.
	    	if(checkPopup && titleBarEditComView.mCurrentSwitchStatus==SwitchStatus.WEB_INPUT){
	    		 View popupTabView=BrowserActivity.getInstance().getPopupTabView();
	    		// The same hit test as the web page's title bar: the popup's place on the screen,
	    		// extended 20 pixels downward, against the raw touch.
	            boolean isInPopupView=WebContentView.isPointInside(popupTabView, (int)event.getRawX(), (int)event.getRawY());
	            if(!isInPopupView){
	    			// Returning true here steals the rest of the gesture from the children.
	    			titleBarEditComView.webSwitchTo(3);
	            	return result;
	    		}
	    	}
	    	// The detector is fed here, and returning false lets the children still receive the
	    	// event. Both callers ignore the detector's return value.
	    	gestureDetector.onTouchEvent(event);
	    	result = false;
      }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once no child takes a touch, its later pointers come here and not through the intercept.
        if (swipeHelper.handleTouchEvent(event, false)) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
            float velocityX, float velocityY) {
		boolean result = false;
		// Example with a width of 720 and a height of 1280: a fling from x 715 to 600 travels 115,
		// which is more than 30. With moveY 300, below 426.6, it opens the options menu. With
		// moveY 900, it starts BrowserTool with request 8, where view mode 3 maps to type 0, mode
		// 1 to type 2, and any other mode to type 1.
		if(event1.getX() - event2.getX() > edgeThreshold) {
			if(event1.getX() > BrowserSettings.getInstance().getScreenWidth() - swipeEdge && moveY < 0.333 * BrowserSettings.getInstance().getScreenHeight()) {
				BrowserActivity.getInstance().openOptionsMenu();
			} else if(event1.getX() > BrowserSettings.getInstance().getScreenWidth() - swipeEdge) {
				Intent intent = new Intent(context, BrowserTool.class);
				int status = BrowserActivity.getInstance().getViewMode();
				if(status == 3) {
					intent.putExtra("type", 0);
				} else if (status == 1) {
					intent.putExtra("type", 2);
				} else {
					intent.putExtra("type", 1);
				}
				intent.putExtra("need_orientation", false);
				BrowserActivity.getInstance().startActivityForResult(intent, 8);
				BrowserActivity.getInstance().overridePendingTransition(2130968599, 0);
			}
			result = true;
		} else if(event2.getX() - event1.getX() > edgeThreshold) {
			if(event1.getX() < swipeEdge) {
				if(moveY < 1.0 * (BrowserSettings.getInstance().getScreenHeight() * 1.0 / 2.0)) {
					Intent intent = new Intent(BrowserActivity.getInstance(), MostOftenAccessActivity.class);
					BrowserActivity.getInstance().startActivityForResult(intent, 6);
					BrowserActivity.getInstance().overridePendingTransition(
	                		android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				} else {
					Intent intent = new Intent(BrowserActivity.getInstance(), HistoryActivity.class);
	        		BrowserActivity.getInstance().startActivityForResult(intent, 9);
	        		BrowserActivity.getInstance().overridePendingTransition(
	                		android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			}
			result = true;
		}
		return result;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    	
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2,
            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    	
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

}
