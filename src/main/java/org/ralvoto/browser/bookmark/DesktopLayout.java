/*
 * Keeps bookmark icons on one desktop screen of the workspace and decides what a drag over the
 * screen does: move the icon to another place, move it over from another screen, or fold it into a
 * folder with the icon under it. A layout can hold one icon that does not fit. placeViewAt parks
 * an icon pushed out of a full grid in overflowView. removeCellView puts that icon back once a
 * slot frees up, and onDrop hands it to the screen after the source screen. canAcceptDrop runs on
 * every drag step and can change the order of the children, start a fold, or move the icon across
 * layouts; onDrop then finishes the drag.
 */
package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * CellLayout Target in desktop.
 */
public class DesktopLayout extends CellLayout {
    /**
     * Holds at most one view at a time. Later overflow views are not queued.
     */
    private View overflowView = null; // The view which is overflowed from the layout.
    
    /**
     * Constructor.
     * 
     * @param context Associated activity.
     * @param layout The layout info.
     */
    public DesktopLayout(Context context, LayoutInfo layout) {
        // Capacity is the full grid. With cellCountX 4 and cellCountY 4 the screen holds 16 cells.
        super(context, FolderHost.cellCountX * FolderHost.cellCountY, FolderHost.cellCountX, FolderHost.cellCountY, layout);
    }
    
    @Override
    final void applyLayoutInfo(LayoutInfo layout) {
        // Children are snapped to their slots only after the base class has applied the new layout
        // info.
        super.applyLayoutInfo(layout);
        snapChildrenToSlots();
    }

    /**
     * Place a view at the specified index.
     * 
     * @param view The view to be placed.
     * @param ind  The index.
     * @see org.ralvoto.browser.bookmark.CellLayout#placeViewAt(View, int)
     */
    @Override
    public final void placeViewAt(View view, int ind) {
        View overflow = super.addViewEvictLast(view, ind);
        // A second overflow while one is already parked throws, so callers must clear the first
        // one (by removing a cell or dropping) before placing into a full grid again.
        if (overflow != null) {
            if (overflowView != null) {
                throw new RuntimeException("overflow!! DesktopLayout");
            }
            overflowView = overflow;
        }
    }

    /**
     * Remove a view.
     * 
     * @param view The view to be removed.
     * @see org.ralvoto.browser.bookmark.CellLayout#removeCellView(View)
     */
    @Override
    public final boolean removeCellView(View view) {
        boolean ret = false;
        // The parked overflow view is not among the cells, so dropping it just empties the slot
        // and still counts as a removal.
        if (view == overflowView) {
            overflowView = null;
            ret = true;
        } else {
            ret = super.removeCellView(view);
            // A cell was freed, so the parked overflow view moves back into the grid and the
            // overflow slot is cleared first.
            if (overflowView != null) {
                View overflowView_ = overflowView;
                overflowView = null;
                super.addToNextCell(overflowView_);
            }
        }
        return ret;
    }

    /**
     * Moves the dragged view from its source layout to the end of the next screen,
     * if the workspace allows moving to it.
     */
    public final boolean acceptDropOnNextScreen(DragSource source, View v, int nextN) {
        // While a fold is in progress the icon stays put, so the fold target is not taken away
        // from under the drag.
        if (foldTarget != null && foldTarget.isFolding()) {
            return false;
        }
        Workspace scn = ((Workspace)getParent());
        if (scn.canMoveToNextScreen(nextN)) {
            // The running drag animation is cleared before the view moves, so it does not carry
            // over to the new screen.
            v.clearAnimation();
            ((CellLayout)source).removeCellView(v);
            ((CellLayout)source).relayoutChildren();
            // Looked up only after canMoveToNextScreen has agreed, so -1 here means the workspace
            // gave inconsistent answers.
            int n = scn.getNextScreenIndex();
            if (n == -1) {
                throw new RuntimeException("NextScreen is not exsit!!!");
            }
            CellLayout tg = scn.getScreen(n);
            int ind = tg.getChildCount();
            // The index is capped at the last cell. With capacity 16 and a target that already
            // holds 16 children, the view goes to index 15 and the icon it pushes out becomes the
            // target's overflow.
            tg.placeViewAt(v, (ind >= capacity) ? (capacity - 1) : ind);
            tg.relayoutChildren();
            return true;
        }
        return false;
    }
    
    
    /**
     * Judge whether could accept a dragView or not.
     * 
     * @param source The drag source.
     * @param x      The x coord.
     * @param y      The y coord.
     * @param v      The dragView.
     * @param data   The data.
     * @return A bool.
     * @see org.ralvoto.browser.bookmark.CellLayout#canAcceptDrop(DragSource, int, int, View, Object)
     */
    @Override
    public final boolean canAcceptDrop(DragSource source, int x, int y, View v, Object data) {
        if (null == source) {
            return false;
        }
        // x is clamped to the range 2 to width-2. For example, x = -5 becomes 2, and x = 500 on a
        // 480-wide layout becomes 478, so nearestIndex always gets a point inside the layout.
        x = (x < 0) ? 2 : x;
        x = (x > getWidth()) ? (getWidth() - 2) : x; 
        
        CellLayout l_source = (CellLayout)source;
        final int originalOrder = l_source.indexOfCell(v);
        final int nearestChildOrder = nearestIndex(x, y);
        
        if (-1 == originalOrder) {
            Log.e("lnx", "onDragOver: the dragView is not in CellLayout!");
            return false;
        }
        // Hovering over its own slot in its own layout changes nothing.
        if (originalOrder == nearestChildOrder && this == source) {
            return false;
        }

        Log.d("LAUNCHER", "DragOver append at (" + x + ", " + y + "), dragView width = " + v.getWidth());
        
        if (nearestChildOrder != getCellCount()) {
            BubbleTextView item = (BubbleTextView)childAtIndex(nearestChildOrder);
            if (null != item) {
                targetBounds.set(item.getLeft(), item.getTop(), item.getRight(), item.getBottom());
                // Despite the name, this is a quarter of the height. For an 80 px icon h_3 is 20,
                // so the middle band runs from top+20 to bottom-20.
                int h_3 = targetBounds.height() >> 2;
                int w_3 = targetBounds.width() >> 2;
                
                // if the top & bottom of the dragView beyond the target's area, doing nothing.
                if (!(v.getTag() instanceof FolderInfo)) {
                    if (y > targetBounds.top + h_3 && y < targetBounds.bottom - h_3) {
                        // Inside the middle band, entering the left quarter of the next icon while
                        // bit 2 of dropHint[1] is clear does not count as a crossing. Nothing is
                        // reordered and the drag goes on.
                        if ((dropHint[1] & 2) == 0 
                                && originalOrder + 1 == nearestChildOrder
                                && x > targetBounds.left && x < targetBounds.left + w_3) {
                            Log.i("LAUNCHER", "cross icon, keep go on...");
                            return false;
                        }
                        // The mirror case: the right quarter of the previous icon while bit 1 of
                        // dropHint[1] is clear.
                        if ((dropHint[1] & 1) == 0 
                                && originalOrder - 1 == nearestChildOrder
                                && x < targetBounds.right && x > targetBounds.right - w_3) {
                            Log.i("LAUNCHER", "cross icon, keep go on...");
                            return false;
                        }
                    }
                }
            }
        }
        // A folder being dragged never folds into another icon. Otherwise the hit test uses a
        // margin of a quarter of the drag view's width and half of its height around the target's
        // bounds.
        if (!(v.getTag() instanceof FolderInfo)
                && nearestChildOrder != getCellCount() 
                && HitTest.isWithin(targetBounds, x, y, v.getWidth() >> 2, v.getHeight() >> 1)) {
            // trigger the FoldTarget widget when the top or bottom of dragView is around the target icon
            BubbleTextView target = (BubbleTextView)this.childAtIndex(nearestChildOrder);
            IconTag tag = (IconTag)target.getTag();
            // A folder that already holds MAX_ITEMS cannot take another item, so the drop is
            // refused.
            if (tag.isFolder() && ((FolderInfo)tag).getItemCount() >= FolderInfo.MAX_ITEMS) {
                return false;
            }
            if (!target.isFolding()) {
                if (tag.isFolder()) {
                    target.expandFold();
                } else {
                    target.startFold();
                }
                // The pending item is tied to the current screen so the fold knows where the
                // dragged item came from.
                FoldController.getInstance().setPendingItem(((ItemInfo)v.getTag()).forScreen(((Workspace)getParent()).getCurrentScreen()));
                foldTarget = target;
                int oriX = ((Point)data).x;
                int oriY = ((Point)data).y;
                // A synthetic move event is built at the original point passed in data (which must
                // be a Point) and sent to the workspace so the drag tracking picks up the new fold
                // state. It is recycled right after dispatch.
                MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1.0f, 1.0f, 1);
                ev.setAction(MotionEvent.ACTION_MOVE);
                ev.setLocation(oriX , oriY);
                ((Workspace)getParent()).dispatchDragTouch(ev, false);
                ev.recycle();
                return true;
            } else {
                // The target is already folding, so nothing is done until the folder opens.
                Log.i("xhmao", "waiting for the open-folder message");
                return false;
            }
        } else {
            // If the drag came from another layout, the icon moves to the nearest slot here and
            // true is returned. This can push the last icon into overflowView.
            if (this != source) {
                l_source.removeCellView(v);
                l_source.relayoutChildren();
                placeViewAt(v, nearestChildOrder);
                relayoutChildren();
                Log.d("LAUNCHER", "Icon migrate.");
                return true;
            } else {
                int cnt = getCellCount();
                // A point past the last cell maps to the last child. With 12 cells and
                // nearestChildOrder 12, nChild is 11.
                int nChild = (nearestChildOrder == cnt) ? (nearestChildOrder - 1) : nearestChildOrder;
                Log.i("LAUNCHER", "source=" + originalOrder + ", target=" + nChild + ". flag = " + dropHint[1]);
                // When dropHint[1] is 7 the move always goes straight to nChild. Otherwise a jump
                // of more than one slot may stop one short of nChild. For example, originalOrder 5
                // and nChild 2 with bit 2 set moves the icon to 3.
                if (dropHint[1] != 7) {
                    // swap with the back one.
                    if (nChild - originalOrder < -1
                            && (dropHint[1] & 2) != 0
                            && nChild < cnt) {
                        moveChild(originalOrder, nChild + 1);
                        Log.i("LAUNCHER", "swap with back one.");
                    } 
                    // swap with the front one.
                    else if (nChild - originalOrder > 1
                            && (dropHint[1] & 1) != 0
                            && nChild > 0) {
                        moveChild(originalOrder, nChild - 1);
                        Log.i("LAUNCHER", "swap with front one.");
                    } 
                    // others, simple change the child's position in sequence.
                    else {
                        moveChild(originalOrder, nChild);
                        Log.i("LAUNCHER", "cross over, simple postion swap.");
                    }
                } else {
                    moveChild(originalOrder, nChild);
                    Log.i("LAUNCHER", "simple postion swap.");
                }
                relayoutChildren();
                // Reordering inside one layout returns false, so only a migration or a fold
                // reports acceptance.
                return false;
            }
        }
    }

    
    /**
     * When the primary view is dropped in the layout.
     */
    @Override
    public final void onDrop(DragSource source, int x, int y, View v, Object data) {
        CellLayout l_source = (CellLayout)source;
        int index = nearestIndex(x, y);
        int srcOrder = l_source.indexOfCell(v);
        if (srcOrder == -1) {
            // The drop must come from the layout that holds the dragged view. Anything else is
            // treated as a broken state.
            throw new RuntimeException("CellLayout does not own the dragView");
        }
        BubbleTextView targetView = (BubbleTextView)childAtIndex(index);
        Log.w("LAUNCHER", "target view position = (" + x + ", " + y + ") index = " + index);
        // The icon under the drop point is folding and is not the dragged view, so it becomes a
        // new folder holding both items.
        if (targetView != null && targetView != v && targetView.getTag() instanceof ItemInfo && targetView.isFolding()) {
            l_source.removeCellView(v);
            if (l_source != this) {
                // The source layout is relaid out separately only when it is a different layout.
                l_source.relayoutChildren();
            }
            FolderHost folderHost = ((Workspace)getParent()).getFolderHost();
            FolderInfo nfInfo = createFolder(folderHost.getModel(), (ItemInfo)targetView.getTag(), folderName);
            // The folder starts empty, is marked dirty so it will be saved, and then receives the
            // dragged item.
            nfInfo.resetItems();
            nfInfo.markDirty();
            nfInfo.addItem((ItemInfo)v.getTag());
            targetView.setTag(nfInfo);
            targetView.setText(folderName);
            targetView.repealFold();
            FoldDrawable fDrawable = new FoldDrawable(nfInfo.getContents());
            targetView.setCompoundDrawablesWithIntrinsicBounds(null, fDrawable, null, null);
            // The cached drawing is thrown away so the old single icon does not stay on screen
            // after the drawable changes.
            targetView.destroyDrawingCache();
            openFolder(nfInfo, targetView);
            Log.w("LAUNCHER", "create a new folder");
        } else {
            super.onDrop(source, x, y, v, data);
        }
        Workspace scn = (Workspace)getParent();
        
        // A view pushed out by this drop goes to the screen right after the source screen and is
        // made visible again.
        if (overflowView != null) {
            View overflowView_ = overflowView;
            overflowView = null;
            overflowView_.setVisibility(View.VISIBLE);
            scn.addToScreen(overflowView_, scn.indexOfScreen((CellLayout)source) + 1);
        }  
        scn.refreshScreens();
    }

    /**
     * onDragMove event
     */
    @Override
    public final void onDragMove(DragSource source, int x, int y, View v, Object data) {
        super.onDragMove(source, x, y, v, data);
    }

    /**
     * onDragLeave event
     */
    @Override
    public final void onDragLeave(DragSource source, int x, int y, View v, Object data) {
        super.onDragLeave(source, x, y, v, data);
    }

}
