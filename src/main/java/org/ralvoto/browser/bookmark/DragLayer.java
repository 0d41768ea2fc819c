/*
 * Hosts the bookmark workspace and ties it to a shared LauncherModel and a FolderHost. It also
 * places and animates the icon being dragged. The constructor builds the model once for the whole
 * process, makes the FolderHost both the touch listener and the model's callback target, and
 * starts loading. onFinishInflate then hands the workspace to the FolderHost, so the workspace
 * child must exist by that point. While a drag is running, onLayout centres the drag view on the
 * drag position. The touch handler passes every event through, but it cancels a pending drag when
 * the finger lifts or moves too far. The lift, drop and return animations all work on one set of
 * animation objects built in the constructor, each with its duration set at the time it is used.
 */
package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;

/**
 * The coorperator of the FolderHost.
 */
public class DragLayer extends FrameLayout {
    Runnable callback;
    /**
     * Scratch buffer that mapToDragLayer converts into drag layer coordinates in place. It is
     * reused on every call.
     */
    private final int tmpLocation[] = new int[2];
    
    FoldController dragController = FoldController.getInstance();
    public  Context context;
    // Animations.
    private AnimationSet currentAnimation;
    private ScaleAnimation scaleUp;
    private AlphaAnimation fadeOut, fadeIn;
    private ScaleAnimation scaleOver, scaleDownSmall, scaleToCorner;
    
    private FolderHost touchListener;
    /**
     * Static, so every DragLayer in the process shares one model. Each new layer points the
     * model's callbacks at its own FolderHost.
     */
    private static LauncherModel model;
    
    private int downX;
    private int downY = 0;
    
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layer registers itself with the shared controller before anything else, so the
        // controller can look up the drag layer.
        dragController.setDragLayer(this);
        this.context = context;

        // Animation initialization.
        scaleUp = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeOut = new AlphaAnimation(1.0f, 0.8f);
        scaleUp.setInterpolator(new AccelerateInterpolator());
        fadeOut.setInterpolator(new AccelerateInterpolator());

        fadeIn = new AlphaAnimation(0.8f, 1.0f);
        scaleOver = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownSmall = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleToCorner = new ScaleAnimation(1.0f, 0.25f, 1.0f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Doing initializing job.
        // Create a bookmarks LauncherModel object.
        if (null == model) {
            model = new LauncherModel(getContext());
        }

        touchListener = new FolderHost();
        touchListener.model = model;
        touchListener.dragLayer = this;

        // OnTouchListener for Drag's start.
        this.setOnTouchListener(touchListener);
        // Register touchListener with the model.
        model.setCallbacks(touchListener);
        // Load the workspace icons.

        model.startLoader(this.context, true);
    }

    /** The workspace is looked up once inflation has attached it. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        touchListener.workspace = (Workspace)findViewById(R.id.workspace);
        // The reference goes both ways, so the workspace can reach the folder host that owns it.
        touchListener.workspace.folderHost = touchListener;
    }

    public final void setCallback(Runnable l) {
        callback = l;
    }
    
    public final void loadWorkspace() {
        model.startLoader(getContext(), false);
    }
    
    public final void setDragEnabled(boolean enabled) {
        touchListener.setDragEnabled(enabled);
    }

    /**
     * Take over the onFocusLost event of the  DragLayer object.
     * Got called when the BookmarksPanel lost it's focus. Call the inner editing
     * state trigger to normal condition.
     * @see android.view.View#onWindowFocusChanged(boolean)
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus ends edit mode, so the panel never comes back still in editing
        // state.
        if (!hasWindowFocus && FolderHost.isEditMode()) {
            touchListener.exitEditMode();
        }
    }
    



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back first closes an open folder, then leaves edit mode, then closes visible
            // bookmarks; only when none applies does the default handling run.
            if (touchListener.isFolderOpen()) {
                touchListener.closeFolder();
                return true;
            } else if (FolderHost.isEditMode()) {
                touchListener.exitEditMode();
                return true;
            } else if (BrowserActivity.getInstance().isBookmarksVisible()
                    && BrowserActivity.getInstance().closeBookmarks()) {
                return true;                
            }
            break;

        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Location the dragView while it has been grabbed.
     * 
     * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cnt = getChildCount();

        DragState state = dragController.getDragState();

        for (int i = 0; i < cnt; i++) {
            View child = getChildAt(i);
            // if child is not a field of state, use default layout mechanism
            if (state.dragView == child) {
                // The drag view is centred on the drag position with the size stored in the drag
                // state. For example, position (200,300) with a size of 80x100 gives the bounds
                // (160,250)-(240,350).
                Point pt = state.getPosition();
                int wd = state.getViewWidth();
                int ht = state.getViewHeight();
                int left = pt.x - wd / 2;
                int top = pt.y - ht / 2;
                child.layout(left, top, pt.x + wd / 2, pt.y + ht / 2);
            } else {
                super.onLayout(changed, l, t, r, b);
            }
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            DragState state = dragController.getDragState();
        // The touch point is recorded only when no drag is active, so a new touch-down does not
        // move a view that is being dragged.
        if (state.dragView == null) {
            state.setTouchPoint((int) ev.getX(), (int) ev.getY());
            Log.d("DragLayer", "=====draglayout onInterceptTouchEvent x:::"+ev.getX()+":::y::::"+ev.getY());
            
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
            break;
        case MotionEvent.ACTION_UP:
            dragController.cancelPendingDrag();
            break;
        case MotionEvent.ACTION_MOVE:
            // Gestures with two or more fingers are left alone and never cancel the pending drag.
            if (ev.getPointerCount() >= 2) {
                break;
            }
            // Moving 20 px or more on either axis from the touch-down point cancels the pending
            // drag. For example, going from (100,100) to (100,121) cancels it.
            if (Math.abs(ev.getX() - downX) >= 20.0f || Math.abs(ev.getY() - downY) >= 20.0f) {
                dragController.cancelPendingDrag();
            }
            break;
        }
        
        // Always returns false, so children still get every event. This layer only watches the
        // events.
        return false;
    }
    
    /**
     * Those are the methods come from the FolderHost's coorperation.
     * For DragLayer only keep a reference to the View object of DragView. But would not
     * operate it excepting OnDrop animation.
     */
    
    /**
     * Start scale-up, alpha-down animation.
     * This handler is the start point for View drag process.
     * DragLayer only keep a reference to the dragView. But would not
     * operate it excepting OnDrop animation.
     * 
     * @param v The DragView
     */
    public final void liftView(View v) {
        // Lasts 100 ms. fillAfter keeps the raised, slightly faded look after the animation ends,
        // and bringToFront draws the view above its siblings.
        currentAnimation = new AnimationSet(false);
        currentAnimation.setDuration(100);
        currentAnimation.setFillAfter(true);
        
        fadeOut.setDuration(100);
        fadeOut.setFillAfter(true);
        currentAnimation.addAnimation(fadeOut);
        
        scaleUp.setDuration(100);
        scaleUp.setFillAfter(true);
        currentAnimation.addAnimation(scaleUp);
        
        v.startAnimation(currentAnimation);
        v.bringToFront();
    }
    
    /**
     * OnDrop handler for DragView.
     * Doing animation work.
     * @param v The DragView.
     * @param success Flag, if the view is successfully dropped or not.
     */
    public final void animateDrop(View v, boolean success) {
        // A successful drop plays the same grow-and-fade effect in 40 ms. A failed drop shrinks
        // from 100% to 90% instead.
        if (success) {
            currentAnimation = new AnimationSet(false);
            currentAnimation.setDuration(40);
            currentAnimation.setFillAfter(true);
            
            fadeOut.setDuration(40);
            fadeOut.setFillAfter(true);
            currentAnimation.addAnimation(fadeOut);
            
            scaleUp.setDuration(40);
            scaleUp.setFillAfter(true);
            currentAnimation.addAnimation(scaleUp);
            
            v.startAnimation(currentAnimation);
        } else {
            currentAnimation = new AnimationSet(false);
            currentAnimation.setDuration(40);
            currentAnimation.setFillAfter(true);
            
            fadeOut.setDuration(40);
            fadeOut.setFillAfter(true);
            currentAnimation.addAnimation(fadeOut);
            
            scaleDownSmall.setDuration(40);
            scaleDownSmall.setFillAfter(true);
            currentAnimation.addAnimation(scaleDownSmall);
            
            v.startAnimation(currentAnimation);
        }
    }
    
    public final AnimationSet animateToDropTarget(View droppedView, DragSource source, int x, int y) {
        DragState state = dragController.getDragState();
        View v = state.dragView;
        this.currentAnimation = new AnimationSet(false);
        this.currentAnimation.setDuration(300);
        this.currentAnimation.setFillAfter(true);

        Point dest = state.getPosition();
        Rect finalRect = source.getDropTargetRect(source, droppedView, x, y);
        // With no target rect, an empty set with zero duration is started so the view settles at
        // once.
        if (finalRect == null) {
            this.currentAnimation.setDuration(0);
            v.startAnimation(this.currentAnimation);
            return this.currentAnimation;
        }
    
        // right == 0 means a rect is built at the drag position and shifted back by half the
        // dropped view's size.
        if (finalRect.right == 0) {
            finalRect.set(dest.x, dest.y, dest.x + v.getWidth(), dest.y + v.getHeight());
            finalRect.offset(-droppedView.getWidth()/2, -droppedView.getHeight()/2);
        } else if (finalRect.right == -1) {
           finalRect.set(dest.x - droppedView.getWidth()/2 - (dest.x - finalRect.left),
                   dest.y - droppedView.getHeight()/2 - (dest.y - finalRect.top), -1, -1);
        } else {
            // Otherwise only the top-left corner is mapped from the source's coordinates into this
            // layer. right and bottom are left as the source gave them.
            tmpLocation[0] = finalRect.left;
            tmpLocation[1] = finalRect.top;
            dragController.mapToDragLayer((View)source, tmpLocation);
            finalRect.left = tmpLocation[0];
            finalRect.top = tmpLocation[1];
        }
            
        if (finalRect.right != -1) {
            scaleOver.setDuration(300);
            scaleOver.setFillAfter(true);
            this.currentAnimation.addAnimation(scaleOver);
        } else {
            scaleToCorner.setDuration(300);
            scaleToCorner.setFillAfter(true);
            this.currentAnimation.addAnimation(scaleToCorner);
        }
        
        fadeIn.setDuration(300);
        fadeIn.setFillAfter(true);
        this.currentAnimation.addAnimation(fadeIn);
        
        // The offset is the drag position minus half the dropped view's size minus the target
        // corner. For example, dest (300,400), a view of 80x100 and corner (100,200) give 160 and
        // 150.
        DropMoveAnimation m = new DropMoveAnimation(this, v, 
                dest.x - droppedView.getWidth()/2 - finalRect.left, 
                dest.y - droppedView.getHeight()/2 - finalRect.top);
        m.setDuration(300);
        m.setFillAfter(true);
        this.currentAnimation.addAnimation(m);
        
        v.startAnimation(this.currentAnimation);
        // The set is returned so the caller can follow the running animation.
        return this.currentAnimation;
    }
}
