package org.ralvoto.coverflowgl;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hosts the {@link CoverFlowRenderer} and intercept input events for user
 * interaction such as scrolling, fling etc.
 */
public final class GLSurface extends GLSurfaceView implements GestureDetector.OnGestureListener {

    /** renderer for rendering the GL view */
    private CoverFlowRenderer renderer;

    /** gesture detector for screen interaction */
    private GestureDetector gestureDetector;

    /** Handler for messages to the owner. */
    private Handler handler;

    /** Main item model shared between GL objects. */
    private CoverFlowItems model;

    /** Whether the first scroll event has been processed. */
    private boolean firstScroll = true;

    /** Whether screen was pressed at hilighted cover. */
    private boolean pressedOnHilight;

    /** vertical scroll mode (switched by swiping on the hilighted cover). */
    private boolean verticalDrag = false;
    
    /** 
     * Constructor. Creates the CoverFlowRenderer object and sets it as the
     * renderer for the GL view.
     * @param context Application context.
     */
    public GLSurface(Context context) {
        super(context);
        
        // create the renderer and set it
        renderer = new CoverFlowRenderer(context);
        setRenderer(renderer);
        // Frames are drawn only on request, so the renderer must request a render after state
        // changes.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        // set the surface back to the renderer
        renderer.setSurface(this);
        
        /// create the gesture detector and set the listener
		gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Called by the owner when views are being created/updated.
     * 
     * @param list Array of CoverItem objects.
     * @param index Index of the current item; must be below realCount.
     * @param realCount Real item count.
     * @param textured Whether to load textures after data model is ready.
     */
    
    public final void refreshData(CoverItem[] list, int index, int realCount, boolean textured) {
        // Calls with a null list, a negative index, or an index not below realCount are ignored.
        if (list != null && index >= 0 && index < realCount) {
            // create the model
        	if (model == null) {
        		model = new CoverFlowItems(list, realCount);
        	} else {
        		model.reset(list, realCount);
        	}

            renderer.setModel(model, index, textured);
        }
    }

    /** 
     * Called by owner to request texture loading and rendering.
     */
    public final void showTextures() {
        renderer.showIdle();
    }

    /** 
     * @return Slot count of the item model.
     */
    public final int getItemCount() {
        // This throws if called before the first valid refreshData, unlike getItemRealCount.
        return model.getSlotCount();
    }

    /**
     * @return Size of the item model, or 0 if there is no model yet.
     */
    public final int getItemRealCount() {
        return model == null ? 0 : model.getRealCount();
    }

    /**
     * @return Number of the "hilighted" cover.
     */
    public final int getHilight() {
        return renderer.getFocusIndex();
    }

    /**
     * Sets the handler to allow sending messages to the owner.
     * 
     * @param h Handler object supplied by the owner.
     */
    public final void setHandler(Handler h) {
        handler = h;
        renderer.setHandler(h);
    }

    /**
     * Scrolls to the start page.
     */
    public final void toStartPage() {
    	renderer.scrollToEnd();
    }
    
    /**
     * Scrolls to the previous page.
     */
    public final void toPrevPage() {
    		renderer.scrollToLastIndex();
    }
    
    /**
     * Slides out all items.
     */
    public final void toSlideOutAll() {
    	renderer.scrollToStart();    	
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
	public final boolean onTouchEvent(MotionEvent event) {
    	// Touches are consumed without effect whenever the renderer reports it is not animating.
    	if (!renderer.isAnimating()) {
    		return true;
    	}
    	
    	// Events the gesture detector consumes never reach the ACTION_UP handling below.
    	if (gestureDetector.onTouchEvent(event)) return true;

    	switch (event.getAction()) {
    	case MotionEvent.ACTION_UP:
    		// Ending a vertical drag skips the horizontal snap.
    		if (verticalDrag) {
    			verticalDrag = false;
    		} else {
        		renderer.snapToNearest();
    		}
    		break;
    	}
    	
        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public final boolean onDown(MotionEvent e) {
    	// Each press resets the per-gesture state read by onScroll and onSingleTapUp.
    	firstScroll = true;
    	pressedOnHilight = false;
    	
    	// A press during a scroll snaps only when the renderer reports an idle snap;
    	// pressedOnHilight stays false.
    	if (!renderer.isScrollFinished()) {
    		if (renderer.isIdleSnapped()) {
    			renderer.snapToNearest();
    		}
    	} else {
    		// remember where the pressing event came from - on the hilighted cover or not
    		RectF rect = renderer.getViewRect();
    		if (rect.contains(e.getX(), e.getY())) {
    			pressedOnHilight = true;
    		}
    	}

    	return true;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	// Flings are ignored while a non-idle scroll is still running.
    	if (!renderer.isScrollFinished() && !renderer.isIdleSnapped()) return false;
    	
		if (verticalDrag) {
			renderer.startFling(velocityY);
			verticalDrag = false;
		} else {
			if (renderer.isOutOfRange()) {
				renderer.snapToNearest();
			} else {
				// scale down the horizontal velocity
				velocityX = (int)velocityX;
				// Horizontal speed is cut to a third, e.g. 900 px/s becomes a fling of 300.
				velocityX /= 3;
				renderer.fling((int)velocityX);
			}
		}
    	
        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
     */
	@Override
    public final void onLongPress(MotionEvent e) {
    	// do nothing
    }
	
	/*
	 * (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// scroll offsets in horizontal/vertical directions
		// must use absolute values to detect scrolling dir.
		float offsetX = Math.abs(distanceX);
		// The scroll direction is chosen by comparing magnitudes only.
		float offsetY = Math.abs(distanceY);
		
		if (renderer.isScrollFinished() || renderer.isIdleSnapped()) {
			// Only the first scroll of a gesture can switch into vertical mode.
			if (firstScroll) {
				firstScroll = false;

				// vertical swipe on the hilighted cover ?
				if (pressedOnHilight && offsetX < offsetY) {
					verticalDrag = true;
				}
			}

			if (!verticalDrag && offsetX > offsetY) {
	    		// Steps of 3 px or less are dropped as jitter; larger ones drag at a third, e.g.
	    		// 12 px moves 4.
	    		if (offsetX > 3 || offsetX < -3) {
	    			renderer.dragBy(distanceX / 3);
	    		}
			}
		}

		// Returning false leaves the event unconsumed, so onTouchEvent's ACTION_UP handling still
		// runs.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
	 */
	@Override
    public final void onShowPress(MotionEvent e) {		
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
	 */
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
		// monitor single-tap event on the hilighted cover
		if (pressedOnHilight) {
            // The handler must have been set, or this throws.
            Message message = handler.obtainMessage(CoverFlowView.ITEM_OPENED_MSG);
            handler.sendMessage(message);
    		renderer.settleHere();
		}
		
		return true;
	}

    /*
     * @see android.opengl.GLSurfaceView#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /*
     * @see android.opengl.GLSurfaceView#onPause()
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Both flags are set so the scene is rebuilt and redrawn after the GL context returns.
        renderer.redrawPending = true;
        renderer.rebuildPending = true;
    }
}
