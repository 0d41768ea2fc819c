/*
 * Arranges icon views in a fixed grid of countX by countY cells, where each child's grid slot is
 * its index in the cellViews list rather than its ViewGroup child order. Slot positions come from
 * getCellRect and are stored as pixel origins in LayoutParams; onLayout then applies them and
 * onMeasure forces every child to childWidth by childHeight. During a drag, onInterceptTouchEvent
 * records the touched child in a shared DragInfo tag. onDragMove then fills dropHint with the
 * nearest slot and left, right or middle region flags. onDrop either merges the dragged icon into
 * a folder icon that is in fold state or sends it back to its old slot. beginDrag and endDrag
 * switch the icons' idle animation and the dragging flag, which also affects how
 * animateChildrenToSlots starts its moves.
 */
package org.ralvoto.browser.bookmark;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import java.util.LinkedList;

import org.ralvoto.browser.R;

public class CellLayout extends ViewGroup implements DropTarget, DragSource {	
    /**
     * Number of columns; every index-to-position conversion divides or takes the remainder by it,
     * and the XML constructor defaults it to 4.
     */
    protected int countX;    
    private int countY;    
    /**
     * Maximum number of cells: isFull compares the list size against it, and addViewEvictLast
     * drops the trailing view once it is exceeded. The XML constructor leaves it at 0, so isFull
     * is then always true.
     */
    protected int capacity;
    /**
     * Defaults only; applyLayoutInfo overwrites them, and onMeasure forces every child to exactly
     * this size whatever its own layout params say.
     */
    protected int childWidth = 64;
    protected int childHeight = 64;
    protected int childSpacing = 10;
    protected int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private final WallpaperManager wallpaperManager;
    /**
     * Shared scratch rectangle: getCellRect, getDropTargetRect and onInterceptTouchEvent all write
     * into and return this same instance, so a caller must copy its values before the next such
     * call.
     */
    private final Rect cellRect = new Rect();
    private final DragInfo dragInfo = new DragInfo();
    protected String folderName;
    /**
     * Scratch array returned by getCellPosition and also overwritten by getLocationOnScreen in
     * onLayout.
     */
    private int[] nowLocation = new int[2];
    private int[] lastLocation = new int[2];
    private boolean childHit = false;                            
    /**
     * True between beginDrag and endDrag; animateChildrenToSlots uses it to choose the icon's
     * playAnimation over the standard startAnimation.
     */
    private boolean animating = false;    
    protected boolean dragging = false;    
    private RectF dragBounds = new RectF();    
    private Matrix tmpMatrix = new Matrix();   
    /**
     * Index 0 holds the slot nearest the pointer; index 1 holds bit flags set by onDragMove (0x01
     * left quarter, 0x02 right quarter, 0x04 middle). The flags reset only when the slot changes.
     */
    protected int[] dropHint = new int[2];
    protected Rect targetBounds = new Rect();	
    private int cellWidth;
    protected int cellHeight;
    private boolean mTouchedOutside;
    /**
     * Children in slot order, so list index equals grid slot; it is kept in step with the
     * ViewGroup children by addCellView, removeCellView and removeAllCells.
     */
    protected LinkedList cellViews;
    /**
     * Icon currently in fold state under the drag; revertFold clears its fold and nulls this
     * field.
     */
    protected BubbleTextView foldTarget;
    /**
     * When non-null, onDrop takes the temporary-folder path instead of repositioning the dragged
     * view, and then clears this field.
     */
    private FolderInfo pendingFolder;
    
    /**
     * Used only by the capacity constructor; it runs the XML constructor's defaults, which that
     * constructor then overwrites.
     */
    private CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, int capacity,
            int countX, int countY, LayoutInfo layoutInfo) {
        this(context);
        
        this.capacity = capacity;
        this.countX = countX;
        this.countY = countY;
        applyLayoutInfo(layoutInfo);
    }
    
    /**
     * Must run before pointToCell or nearestIndex, which divide by cellWidth and cellHeight. Those
     * fields are set only here. The cell size is the slot stride, while the child size is the icon
     * rectangle drawn from each slot's origin.
     */
    void applyLayoutInfo(LayoutInfo layoutInfo) {
        cellWidth = layoutInfo.cellWidth;
        cellHeight = layoutInfo.cellHeight;
        childWidth = layoutInfo.childWidth;
        childHeight = layoutInfo.childHeight;
        childSpacing = layoutInfo.childSpacing;
        paddingRight = layoutInfo.paddingRight;
        paddingBottom = layoutInfo.paddingBottom;
        paddingLeft = layoutInfo.paddingLeft;
        paddingTop = layoutInfo.paddingTop;
    }
    
    /**
     * Sets a 4 by 4 grid with capacity 0. Padding and cell sizes keep their zero defaults until
     * applyLayoutInfo runs, and the default folder name is read from resources.
     */
    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        countX = 4;
        countY = 4;
        capacity = 0;
        paddingRight = 0;
        paddingBottom = 0;
        cellViews = new LinkedList();
        
        setAlwaysDrawnWithCacheEnabled(false);
        wallpaperManager = WallpaperManager.getInstance(getContext());
        
        folderName = getResources().getString(R.string.string_folder);
        
    }
	
	/**
	 * Slots fill row by row: with countX 4, index 6 gives col 2, row 1. With cellWidth 80,
	 * cellHeight 90, paddingLeft 10 and paddingTop 5, that yields left 170 and top 95, and the
	 * rectangle extends childWidth by childHeight from there.
	 */
	final Rect getCellRect(int index) {                
        Rect r = cellRect;
        int col = index % countX;
        int row = index / countX;
        int left = col * cellWidth + paddingLeft;
        int top = row * cellHeight + paddingTop;
        r.set(left, top, left + childWidth, top + childHeight);        
        return r;
    }
	
	/**
	 * Returns -1 outside the grid area. Otherwise it inverts getCellRect: with the same numbers,
	 * (175, 100) gives x 165 / 80 = 2 and y 95 / 90 = 1, so slot 1 * 4 + 2 = 6.
	 */
	final int pointToCell(int x, int y) {
        x -= paddingLeft;
        y -= paddingTop;
        if (x < 0 || y < 0 || x >= countX * cellWidth || y >= countY * cellHeight) {
            return -1;
        }
        return (y / cellHeight) * countX + (x / cellWidth);
    }
    
    /**
     * Only the flattened index is bounded against countX * countY; column and row are not checked
     * separately, so (5, 0) on a 4-column grid yields 5.
     */
    final int gridToIndex(int col, int row) {        
        int index = row  * countX + col;        
        if (index < 0 || index >= countX * countY) {
            return -1;
        }        
        return index;
    }
    
    /**
     * The result is clamped to 0..cellViews.size(), where size means "after the last icon". Rows
     * count only when the raw y is non-negative, and division truncates toward zero. Example:
     * (175, 100) gives 6 in the grid above, but 4 when only four icons exist.
     */
    final int nearestIndex(int x, int y) {        
        int col = (x - paddingLeft) / cellWidth;
        int row = (y - paddingTop) / cellHeight;        
        int index = col;        
        if (y >= 0) {
            index += row * countX;
        }        
        if (index < 0) {            
            return 0;            
        } else if (index > cellViews.size()) {
            return cellViews.size();
        }        
        return index;
    }
    
	final int indexOfCell(View child) {
        return cellViews.indexOf(child);        
    }

    /**
     * Returns null rather than throwing for any index outside the list, which the drag code relies
     * on when the nearest index is the after-last slot.
     */
    final View childAtIndex(int index) {
        if (index < 0 || index >= cellViews.size()) {
            return null;
        }
        return (View) cellViews.get(index);
    }
    
    /**
     * Stores the pixel origin that onLayout applies, then requests layout so the move takes
     * effect.
     */
    static void setCellPosition(View cell, int x, int y) {
        LayoutParams lp = (LayoutParams) cell.getLayoutParams();
        if (lp == null || !(lp instanceof LayoutParams)) {
            lp = new LayoutParams(0, 0);
        }
        lp.pixelX = x;
        lp.pixelY = y;
        cell.requestLayout();
    }
    
    /**
     * Returns the shared nowLocation array, so its contents must be read before the next call or
     * the next layout pass.
     */
    final int[] getCellPosition(View child) {
        int[] position = nowLocation;        
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        position[0] = lp.pixelX;
        position[1] = lp.pixelY;
        return position;
    }
    
    /**
     * A negative pos counts from the end, so with 3 cells -1 becomes 3 (append) and -2 becomes 2.
     * Anything still out of range appends. The view is always appended to the ViewGroup, so only
     * cellViews carries slot order.
     */
    private void addCellView(View v, int pos, boolean reposition) {
        int count = cellViews.size();        
        if (pos < 0) {
            pos = count + 1 + pos;
        }        
        if (pos < 0 || pos > count) {
            pos = count;
        }
        cellViews.add(pos, v);
        super.addView(v);        
        if (reposition) {
            Rect cellRect = getCellRect(pos);
            setCellPosition(v, cellRect.left, cellRect.top);
        }
    }
    
    /**
     * Appends the view without snapping it to its slot and parks it just right of cell capacity -
     * 1. A later animateChildrenToSlots therefore slides it in from that edge.
     */
    protected final void addToNextCell(View v) {
        addCellView(v, -1, false);
        Rect cellRect = getCellRect(capacity - 1);        
        setCellPosition(v, cellRect.right, cellRect.top);
    }
    
    void placeViewAt(View v, int index) {
        addCellView(v, index, true);
    }
    
    /**
     * Inserts at index; if that pushes the count past capacity, the last view in slot order is
     * detached and returned so the caller can rehome it. For example, capacity 8 with 8 icons and
     * an insert at 2 evicts the ninth. Returns null when nothing is evicted.
     */
    final View addViewEvictLast(View v, int index) {
        addCellView(v, index, true);
        View evicted = null;        
        if (cellViews.size() > capacity) {
            evicted = (View)cellViews.removeLast();
            evicted.clearAnimation();
            removeView(evicted);
        }        
        return evicted;
    }
    
    /**
     * Relies on the view keeping its LayoutParams after removeView; it flags them for relayout and
     * always returns true.
     */
    boolean removeCellView(View v) {
        cellViews.remove(v);
        v.clearAnimation();
        removeView(v);
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.needsRelayout = true;        
        return true;
    }    
    
    final void removeAllCells() {
        removeAllViews();
        cellViews.clear();
    }
    
    final boolean isFull() {
        return cellViews.size() >= capacity;
    }
    
    final int getCellCount() {
        return cellViews.size();
    }

    /**
     * Moves each icon whose stored position differs from its slot. When animating, it plays a 200
     * ms translate from the old offset back to zero, so the icon appears to travel from its old
     * spot. Starts are staggered by 40 ms, so the third moved icon starts at 80 ms. Only animated
     * moves are counted, so the result is 0 when animate is false.
     */
    final int animateChildrenToSlots(boolean animate) {
        final int count = cellViews.size();
        int delay = 0;	
        int changeCount = 0;
        for (int i = 0; i < count; i++) {
            if(childAtIndex(i) instanceof BubbleTextView){
                BubbleTextView child = (BubbleTextView) childAtIndex(i);
                // The old position is read from the shared array before setCellPosition, and
                // setCellPosition does not touch that array, so the comparison stays valid.
                int[] oldLocation = getCellPosition(child);
                Rect cellRect = getCellRect(i);
                if (oldLocation[0] != cellRect.left || oldLocation[1] != cellRect.top) {
                    int newLeft = cellRect.left;
                    int newTop = cellRect.top;	
                    setCellPosition(child, newLeft, newTop);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lp.needsRelayout = true;
                    if (animate && child.getVisibility() != GONE) {                                                
                        TranslateAnimation anim = new TranslateAnimation(oldLocation[0] - newLeft, 0.0F,
                                oldLocation[1] - newTop, 0.0F);                        
                        anim.setDuration(200L);
                        anim.setStartOffset(delay);
                        
                        if (animating) {
                            child.playAnimation(anim);
                        } else {
                            child.startAnimation(anim);	
                        }
                        
                        delay += 40;
                        changeCount++;
                    }
                }
            }
        }
        return changeCount;
    }    
        
    final int relayoutChildren() {
        return animateChildrenToSlots(true);
    }
    
    /**
     * Same slot assignment as animateChildrenToSlots, but without animation and without setting
     * needsRelayout.
     */
    final void snapChildrenToSlots() {
        int count = cellViews.size();        
        for (int i = 0; i < count; i++) {
            View child = childAtIndex(i);
            if(child instanceof BubbleTextView){
                Rect cellRect = getCellRect(i);
                setCellPosition(child, cellRect.left, cellRect.top);
            }
        }
    }
    
    /**
     * Only reorders the list; views keep their pixel positions until relayoutChildren or
     * snapChildrenToSlots runs. Example: from 1 to 3 in five items removes first (leaving four)
     * and inserts at 3. A target at or past the shrunken size appends.
     */
    final void moveChild(int from, int to) {
        View child = (View) cellViews.get(from);
        cellViews.remove(child);        
        if (to >= cellViews.size()) {
            cellViews.addLast(child);
        } else {
            cellViews.add(to, child);
        }
    }
	
	/**
	 * Puts visible icons into idle animation; hidden ones, such as the icon being dragged, are
	 * left alone.
	 */
	void beginDrag() {        
        if (!animating) {
            animating = true;
        }
        int count = cellViews.size();        
        for (int i = 0; i < count; i++) {            
            View child = childAtIndex(i);            
            if (child != null && child instanceof BubbleTextView && child.getVisibility() == VISIBLE) {
                BubbleTextView c = (BubbleTextView) child;
                c.startIdle();                
            }
        }        
        dragging = true;
    }

    /**
     * Stops animation on every icon regardless of visibility and logs any child that is not a
     * BubbleTextView.
     */
    void endDrag() {        
        if (animating) {            
            animating = false;            
        }        
        int count = cellViews.size();
        for (int i = 0; i < count; i++) {           	    
            View child = childAtIndex(i); 
            if (child != null && child instanceof BubbleTextView) {                
                BubbleTextView c = (BubbleTextView) child;                
                c.stopAnimation();
            }else{
                Log.d("LAUNCHER", "========stillAllChildViews error "+ "==i=" + i
                		+ "=====count==" + count);
                
            }
        }        
        dragging = false;
    }	
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        
        // Cancel long press for all children
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.cancelLongPress();
        }
    }
    
    /**
     * After the normal focus handling, asks for the focused child's drawing rectangle to be
     * brought onscreen.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        
        if (child != null) {
            Rect r = new Rect();
            child.getDrawingRect(r);
            requestRectangleOnScreen(r);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    /**
     * Never steals the gesture (always returns false); it only records what was touched. Children
     * are scanned last to first so the topmost wins, and an invisible child still counts while it
     * has an animation. The scroll offset is added so the touch point matches the parent-relative
     * hit rectangles.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Rect cellRect = this.cellRect;
        DragInfo dragInfo = this.dragInfo;
        final int action = event.getAction();
        boolean handledHere = false;
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() + getScrollX();
            int y = (int) event.getY() + getScrollY();        
            int count = getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if(child.getVisibility()==View.VISIBLE ||
                   child.getAnimation() !=null){
                    child.getHitRect(cellRect);
                    if (cellRect.contains(x, y)) {
                        LayoutParams lp = (LayoutParams) child.getLayoutParams();
                        dragInfo.view = child;
                        dragInfo.cellX = lp.cellX;
                        dragInfo.cellY = lp.cellY;
                        dragInfo.active = true;
                        handledHere = true;
                        mTouchedOutside = false;
                        break;
                    }
                }
            }
            childHit = handledHere;
            if (!handledHere) {
                dragInfo.view = null;
                mTouchedOutside = true;
                dragInfo.active = false;
            }
                
            // Publishing the record as the tag lets getTag and the DragSource logic read the
            // touched cell later.
            setTag(dragInfo);
        } else if (action == MotionEvent.ACTION_UP) {            
            dragInfo.view = null;
            dragInfo.cellX = -1;
            dragInfo.cellY = -1;
            dragInfo.active = false;
            mTouchedOutside = false;
            setTag(dragInfo);
        }
        return false;
    }
    
    public final DragInfo getDragInfo() {
        return dragInfo;
    }    
    
    /**
     * Returns the touch info recorded in onInterceptTouchEvent, clearing the
     * outside-touch flag when the info is active.
     */
    @Override
    public final DragInfo getTag() {
        DragInfo info = (DragInfo) super.getTag();
        if (mTouchedOutside && info.active) {
            mTouchedOutside = false;
        }        
        return info;
    }
    
    /**
     * Throws for UNSPECIFIED specs, so this layout needs a parent that gives a bounded size; it
     * then claims the whole offered size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);        
        if (widthMode == MeasureSpec.UNSPECIFIED ||
            heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("CellLayout cannot have UNSPECIFIED dimensions");
        }        
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.width = childWidth;
            lp.height = childHeight;
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }
    
    /**
     * The layout bounds passed in are ignored; each visible child goes to its stored pixel origin
     * at the size set in onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();        
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);            
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int x = lp.pixelX;
                int y = lp.pixelY;
                child.layout(x, y, x + lp.width, y + lp.height);
                
                // One-shot: the flag is cleared first, then a wallpaper drop command is sent at
                // the child's centre in screen coordinates.
                if (lp.needsWallpaperDrop) {
                    lp.needsWallpaperDrop = false;
                    int[] location = nowLocation;
                    getLocationOnScreen(location);
                    wallpaperManager.sendWallpaperCommand(getWindowToken(), "android.home.drop",
                            x + location[0] + lp.width / 2, y + location[1] + lp.height / 2,
                            0, null);
                }                
            }
        }
    }
    
    /**
     * Rebuilds each child's cache even when disabling.
     */
    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            // Update the drawing caches
            view.buildDrawingCache(true);
        }
    }
    
    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
    
    @Override
    protected boolean checkLayoutParams (ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
    
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
    
    /**
     * cellX and cellY are copied into DragInfo on touch; pixelX and pixelY are the laid-out
     * origin; needsRelayout marks views moved since the last pass.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;        
        public int cellY;
        public boolean pinned;
        int pixelX;
        int pixelY;
        boolean needsWallpaperDrop;
        boolean needsRelayout = false;
        
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
        
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
        
        /**
         * The FILL_PARENT size is a placeholder; onMeasure overwrites width and height with the
         * child size.
         */
        public LayoutParams(int cellX, int cellY) {
            super(FILL_PARENT, FILL_PARENT);            
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }

	public final boolean isChildHit() {
		return childHit;
	}
	
	@Override
	public final void getDragCenter(View view, int[] xy) {
		xy[0] = view.getLeft() + view.getWidth() / 2;
		xy[1] = view.getTop() + view.getHeight() / 2;
	}	
	
    /**
     * Chooses where the dragged view should settle. Dropping outside a source folder gives null. A
     * folding target with room gives a point inside its icon, offset per item count, with right
     * and bottom set to -1. Otherwise it returns the dragged view's slot in the source, or an
     * empty rectangle.
     */
    @Override
    public final Rect getDropTargetRect(DragSource source, View dragView, int x, int y) {        
        Rect r = cellRect;
        CellLayout sourceCellLayout = (CellLayout) source;
        int idx = sourceCellLayout.nearestIndex(x, y);
        // The index is computed with the source's geometry but looked up among this layout's
        // children.
        BubbleTextView foldTarget = (BubbleTextView) this.childAtIndex(idx);
        if (sourceCellLayout instanceof FolderLayout && ((FolderLayout) sourceCellLayout).isOutside(y)) {
            r = null;
        }
        else if (foldTarget != null && foldTarget.isFolding() && !foldTarget.isFoldRepealing()) {
            // A plain icon in fold state counts as one item, so it would become a two-item folder.
            int qty = 1;
            // add to exist fold
            if (foldTarget.getTag() instanceof FolderInfo) {
                qty = ((FolderInfo) foldTarget.getTag()).getItemCount(); 
            }
            if (qty < FolderInfo.MAX_ITEMS) {
                int[] offset = BubbleRects.getOffsets(qty);
                Rect fiRect = foldTarget.getIconBounds();
                CellLayout targetCell = (CellLayout) foldTarget.getParent();
                int left = foldTarget.getLeft() + fiRect.left - foldTarget.getScrollX() + offset[0];
                int top = foldTarget.getTop() + fiRect.top - foldTarget.getScrollY();
                r.set(left, targetCell.getTop() + top + offset[1], -1, -1);
                foldTarget.startPress(1.0f, 0.2f);
            } else {
                int ix = sourceCellLayout.indexOfCell(dragView);
                if (ix == -1) {
                    r.set(0, 0, 0, 0);
                } else {
                    r = sourceCellLayout.getCellRect(ix);
                }
            }
    	} else {
    		int ix = sourceCellLayout.indexOfCell(dragView);
    		if (ix == -1) {
    			r.set(0, 0, 0, 0);
                if (sourceCellLayout instanceof FolderLayout) {
                  FolderLayout folder = (FolderLayout) sourceCellLayout;
                  ix = folder.getInfo().getItemCount();
                } else {
                  return r;
                }
    		}
    		// For a source folder that no longer lists the dragged view, the slot after its last
    		// item is used. The returned rectangle is the shared cellRect.
    		r = sourceCellLayout.getCellRect(ix);		            		
    	}    
        return r;
    }   
    
    /**
     * With a pending folder dropped back into this layout, a folder holding exactly one item is
     * dissolved. The item takes the folder's screen and cell, the folder is deleted from the model
     * and the item is re-added. In the other branch, a view that the source does not own throws.
     */
    @Override
    public void onDrop(DragSource source, int x, int y, View dragView, Object dragInfo) {
        if (pendingFolder != null) {
            // Requires the parent to be a Workspace.
            LauncherModel model = ((Workspace) this.getParent()).getFolderHost().getModel();
            if (this == source) {
                if (pendingFolder.getItemCount() == 1) {
                    // extract the item
                    ItemInfo item = (ItemInfo) pendingFolder.getContents().get(0);
                    item.screen = pendingFolder.screen;
                    item.cellX  = pendingFolder.cellX;
                    item.cellY  = pendingFolder.cellY;
                    pendingFolder.remove(item);
                    model.removeFolder(getContext(), pendingFolder);
                    model.addItem(getContext(), item, item.screen);
                } else {
                    Log.e("LAUNCHER", "CellLayout.onDrop: temp folder has more than one item!");
                }
            }
            pendingFolder = null;
        } else {
            CellLayout sourceCellLayout = (CellLayout) source;
            Log.i("LAUNCHER", 
                "CellLayout.onDrop source = " + sourceCellLayout + ", target = " + this);
            int oldPosition = sourceCellLayout.indexOfCell(dragView);
            int idx = this.nearestIndex(x, y);
            if (oldPosition == -1) {
                throw new RuntimeException("CellLayout does not own the dragView");
            }
            BubbleTextView foldTarget = (BubbleTextView) childAtIndex(idx);
            // Merges only into a different slot or layout, and only when the target is a folder
            // icon in fold state that is not full.
            if (foldTarget != null && (oldPosition != idx || this != source)
                    && foldTarget.getTag() instanceof FolderInfo &&
                    foldTarget.isFolding() && !((FolderInfo) foldTarget.getTag()).isFull()) {
                FolderInfo folderInfo = (FolderInfo) foldTarget.getTag();
                folderInfo.addItem((ItemInfo) dragView.getTag());
                foldTarget.repealFold();
                foldTarget.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FoldDrawable(folderInfo.getIcon()), null, null);
                foldTarget.destroyDrawingCache();
                // save changes
                folderInfo.save();
                sourceCellLayout.removeCellView(dragView);
                sourceCellLayout.relayoutChildren();
                Log.i("LAUNCHER", "put icon to exist folder");
            } else {
                // Otherwise the view returns, visible, to its original slot in the source, and
                // resumes idling if a drag session is still on.
                Rect r = sourceCellLayout.getCellRect(oldPosition);
                dragView.setVisibility(View.VISIBLE);
                setCellPosition(dragView, r.left, r.top);
                if (dragView instanceof BubbleTextView && dragging) {
                    ((BubbleTextView) dragView).startIdle();
                }
                LayoutParams lp = (LayoutParams) dragView.getLayoutParams();
                lp.needsRelayout = true;
            }
            // Any fold left on the target is cleared in both branches.
            if (foldTarget != null && foldTarget.isFolding()) {
                foldTarget.repealFold();
                Log.w("LAUNCHER", "old logic...");
            }
        }
    }

    /**
     * Works out which part of the target icon the pointer is over. Regions count only in the
     * vertical middle half, and only when the dragged item is not a folder. For a 64-pixel-wide
     * target at left 0, x in (0, 16) is left and x in (48, 64) is right.
     */
    @Override
    public void onDragMove(DragSource source, int x, int y, View dragView, Object dragInfo) {
        Log.d("LAUNCHER", "CellLayout.onDragMove at ("+x+", "+y+"), dragView = " + dragView.toString());
        int oldPosition = ((CellLayout) source).indexOfCell(dragView);
        int idx = this.nearestIndex(x, y);
        if (dropHint[0] != idx) {
            dropHint[0] = idx;
            dropHint[1] = 0;
        }
        
        // The after-last index has no icon under it, and hovering over the dragged icon's own slot
        // is ignored.
        if (oldPosition != idx && idx != cellViews.size()) {
            BubbleTextView target = (BubbleTextView) childAtIndex(idx);
            if (target != null) {
                targetBounds.set(target.getLeft(), target.getTop(), 
                        target.getRight(), target.getBottom());
                int qarry = this.targetBounds.height() >> 2;
                int qarrx = this.targetBounds.width() >> 2;
                if (!(dragView.getTag() instanceof FolderInfo) // no folder in folder
                        && y > this.targetBounds.top + qarry && 
                        y < this.targetBounds.bottom - qarry) {
                    if (x > this.targetBounds.left && 
                            x < this.targetBounds.left + qarrx) {
                        // Flags are OR-ed, so sweeping across one target can accumulate several
                        // bits until the slot index changes.
                        this.dropHint[1] |= 0x01;
                        Log.i("LAUNCHER", "left reached");
                    } else if (x < this.targetBounds.right && 
                            x > this.targetBounds.right - qarrx) {
                        this.dropHint[1] |= 0x02;
                        Log.i("LAUNCHER", "right reached");
                    } else if (HitTest.isWithin(targetBounds, x, y, 
                            qarrx, this.targetBounds.height() / 2)) {
                        this.dropHint[1] |= 0x04;
                        Log.i("LAUNCHER", "middle reached");
                    }
                }
            }
        }
        // The fold is dropped once HitTest.isWithinF, given a quarter-width and half-height
        // margin, no longer places the pointer on the fold target; the other branch only logs.
        if (foldTarget != null) {
            dragBounds.set(foldTarget.getLeft(), foldTarget.getTop(), 
                foldTarget.getRight(), foldTarget.getBottom());
            if (foldTarget.isFolding() && !HitTest.isWithinF(dragBounds, x, y,
                dragBounds.width() / 4.0f, dragBounds.height() / 2.0f)) {
                revertFold();
            } else {
                Log.d("LAUNCHER", "ToolbarLayout.onDragMove failed because:");
                if (!foldTarget.isFolding()) {
                    Log.e("LAUNCHER", "^target (" + foldTarget.toString() + ") was not fold state!");
                }
                if (HitTest.isWithinF(dragBounds, x, y,
                    dragBounds.width() / 4.0f, dragBounds.height() / 2.0f)) {
                    Log.d("LAUNCHER", "^collision was not happend!");
                }
            }
        }
    }
    
    /**
     * Does nothing without a fold target; otherwise it clears the icon's fold and the
     * FoldController's bitmap and state.
     */
    protected final void revertFold() {
        if (foldTarget != null) {
            final FoldController ctr = FoldController.getInstance();
            foldTarget.repealFold();
            Log.i("LAUNCHER", "repeal fold(" + foldTarget.toString() + ")");
            foldTarget = null;
            ctr.setBitmap((Bitmap) null);
            ctr.setState(101);
        }
    }
    
    @Override
    public void onDragLeave(DragSource source, int x, int y, View dragView, Object dragInfo) {
        revertFold();
    }
    
    /**
     * Always refuses drops.
     */
    @Override
    public boolean canAcceptDrop(DragSource source, int x, int y, View dragView, Object dragInfo) {
        return false;
    }
    
    /**
     * Creates the folder in the model at the item's screen and cell, then puts the item inside it.
     */
    public final FolderInfo createFolder(LauncherModel model, ItemInfo item, String name) {
        DragInfo pos = new DragInfo();
        pos.screen = item.screen;
        pos.cellX = item.cellX;
        pos.cellY = item.cellY;
        getContext();
        FolderInfo fi = model.addFolder(name, pos);
        // put the item that is being dragged.
        fi.addItem(item);
        return fi;
    }

    /**
     * Requires a Workspace parent. A folder tag opens directly. A plain item is wrapped in a new
     * folder named folderName, which is opened, and the tapped icon is converted to show it.
     * pendingFolder is reset to null before this returns.
     */
    public final void openFolder(IconTag tag, View view) {
        final FolderHost folderHost = ((Workspace) this.getParent()).getFolderHost();
        if (folderHost != null) {
            Log.w("LAUNCHER", "Open Folder");
            FolderInfo folderInfo;
            if (tag instanceof FolderInfo) {
                folderHost.openFolder((FolderInfo) tag, view);
            } else {
                pendingFolder = createFolder(folderHost.getModel(), (ItemInfo) tag, folderName);
                pendingFolder.markNew();
                folderHost.openFolder(pendingFolder, view);
                // convert icon
                folderInfo = pendingFolder;
                final BubbleTextView icon = (BubbleTextView) view;
                pendingFolder = null;
                icon.setTag(folderInfo);
                icon.setText(folderInfo.title);
                icon.repealFold();
                icon.setCompoundDrawablesWithIntrinsicBounds(null, new FoldDrawable(folderInfo.getIcon()), null, null);
                icon.destroyDrawingCache();
            }
        }
    }
}
