package org.ralvoto.browser.bookmark;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.ralvoto.browser.R;

/**
 * Drives the drag of a desktop icon: a long press lifts a floating copy of the icon into the drag
 * layer, each move goes to the layout under it (the open folder, else the workspace's current
 * screen) as onDragMove and canAcceptDrop, a hold at the left or right edge moves the icon to the
 * screen beside, and the release drops it there.
 */
public final class FoldController implements Runnable {
	/**
	 * One controller for the app; setDragLayer must run before any drag, since pendDrag and
	 * startDrag post to the layer.
	 */
	private static final FoldController instance = new FoldController();
	/** How long the icon is held at an edge of the desktop before it goes to the screen beside. */
	private static final int EDGE_DELAY = 600;

	/**
	 * True from startDrag until drop; run and onDragEvent branch on it.
	 */
	boolean isDragging;
	private DragLayer dragLayer;
	private FolderHost host;
	private final DragState dragState = new DragState();
	/** The pressed icon whose drag starts when the press has lasted long enough. */
	private BubbleTextView pendingView;
	/** The dragged icon, hidden in its layout while its copy floats. */
	private BubbleTextView cellView;
	private CellLayout currentLayout;
	/**
	 * The layout that last got a move, so a change of layout first sends it onDragLeave.
	 */
	private CellLayout lastTarget;
	/**
	 * -1 at the left edge, 1 at the right, 0 elsewhere; nonzero while an edge hold is posted.
	 */
	private int edgeStep;
	private ItemInfo pendingItem;
	private Bitmap bitmap;
	private int state;

	private FoldController() {
	}

	public static FoldController getInstance() {
		return instance;
	}

	public void setDragLayer(DragLayer layer) {
		dragLayer = layer;
		// A new layer drops any pending press and floating copy kept for the old one.
		isDragging = false;
		pendingView = null;
		dragState.dragView = null;
	}

	public DragState getDragState() {
		return dragState;
	}

	/** Starts the icon's drag through the host once the press has lasted a long press. */
	void pendDrag(FolderHost folderHost, BubbleTextView view) {
		// Only one press waits at a time; an earlier press's callback is removed.
		cancelPendingDrag();
		host = folderHost;
		pendingView = view;
		// The long press and the edge hold post this same object, so removeCallbacks(this) clears
		// whichever is pending.
		dragLayer.postDelayed(this, ViewConfiguration.getLongPressTimeout());
	}

	public void cancelPendingDrag() {
		if (pendingView != null) {
			dragLayer.removeCallbacks(this);
			pendingView = null;
		}
	}

	/** Both delayed steps: the long press that starts a drag, and the hold at an edge. */
	@Override
	public void run() {
		if (!isDragging) {
			BubbleTextView view = pendingView;
			pendingView = null;
			// If the icon left its layout before the timeout, no drag starts.
			if (view != null && view.getParent() instanceof CellLayout) {
				host.startDrag(view);
			}
		} else if (edgeStep != 0) {
			Workspace workspace = workspace();
			int screen = workspace.getCurrentScreen();
			CellLayout page = workspace.getScreen(screen);
			// The workspace moves only when the current page accepts the drop onto screen +
			// edgeStep.
			if (page instanceof DesktopLayout && ((DesktopLayout) page).acceptDropOnNextScreen(
					(DragSource) cellView.getParent(), cellView, screen + edgeStep)) {
				workspace.snapToScreen(screen + edgeStep);
			}
			// Reset, so the next move still at the edge posts a new hold and steps one more screen
			// after another delay.
			edgeStep = 0;
		}
	}

	/** Lifts a floating copy of the icon at the pressed point and hides the icon. */
	void startDrag(BubbleTextView view) {
		isDragging = true;
		cellView = view;
		lastTarget = null;
		ImageView floating = new ImageView(dragLayer.getContext());
		Bitmap cache = view.getDrawingCache();
		// The cache may be null; the floating copy then shows no image, but the drag goes on.
		if (cache != null) {
			floating.setImageBitmap(cache.copy(Bitmap.Config.ARGB_8888, false));
		}
		dragState.viewWidth = view.getWidth();
		dragState.viewHeight = view.getHeight();
		dragState.dragView = floating;
		dragLayer.addView(floating, new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()));
		// Invisible, not gone, so the icon keeps its cell while its copy floats.
		view.setVisibility(View.INVISIBLE);
		dragLayer.liftView(floating);
	}

	private Workspace workspace() {
		return (Workspace) dragLayer.findViewById(R.id.workspace);
	}

	/**
	 * Takes a touch of the drag. A replayed move (accept false) only tells the layout where the
	 * icon is; the release drops it.
	 */
	boolean onDragEvent(MotionEvent ev, boolean accept) {
		if (!isDragging) {
			return false;
		}
		int[] xy = new int[2];
		dragLayer.getLocationOnScreen(xy);
		// Raw coordinates minus the layer's screen origin give the point in the drag layer.
		int x = (int) ev.getRawX() - xy[0];
		int y = (int) ev.getRawY() - xy[1];
		dragState.setTouchPoint(x, y);
		dragLayer.requestLayout();
		Workspace workspace = workspace();
		CellLayout target = FolderHost.folderOpen && currentLayout != null ? currentLayout
				: workspace.getScreen(workspace.getCurrentScreen());
		// Reset, since mapToDragLayer adds onto what xy already holds.
		xy[0] = 0;
		xy[1] = 0;
		mapToDragLayer(target, xy);
		// Now in the target's coordinates: a touch at 300 over a layout whose left is 40 gives
		// 260.
		x -= xy[0];
		y -= xy[1];
		Point data = new Point((int) ev.getRawX(), (int) ev.getRawY());
		// The icon's current layout is the source.
		DragSource source = (DragSource) cellView.getParent();
		if (lastTarget != null && lastTarget != target) {
			lastTarget.onDragLeave(source, x, y, cellView, data);
		}
		lastTarget = target;
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE) {
			target.onDragMove(source, x, y, cellView, data);
			if (accept) {
				target.canAcceptDrop(source, x, y, cellView, data);
				// On desktop pages the outer tenth of each side is an edge: under 48 or over 432
				// on a 480-wide page.
				int step = target instanceof DesktopLayout ? (x < target.getWidth() / 10 ? -1
						: x > target.getWidth() * 9 / 10 ? 1 : 0) : 0;
				// The hold is reposted only when the edge changes, so small moves within one edge
				// do not restart the delay.
				if (step != edgeStep) {
					dragLayer.removeCallbacks(this);
					edgeStep = step;
					if (step != 0) {
						dragLayer.postDelayed(this, EDGE_DELAY);
					}
				}
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A cancel drops the icon just as a release does.
			drop(target, source, x, y, data);
		}
		return true;
	}

	private void drop(CellLayout target, DragSource source, int x, int y, Point data) {
		// A pending edge hold must not move the screen after the drop.
		dragLayer.removeCallbacks(this);
		edgeStep = 0;
		final View floating = dragState.dragView;
		AnimationSet animation = dragLayer.animateToDropTarget(cellView, source, x, y);
		target.onDrop(source, x, y, cellView, data);
		// From here touches are no longer taken as drag events.
		isDragging = false;
		dragLayer.postDelayed(new Runnable() {
			@Override
			public void run() {
				floating.clearAnimation();
				dragLayer.removeView(floating);
				// A new drag may have started during the animation; its copy is left in place.
				if (dragState.dragView == floating) {
					dragState.dragView = null;
				}
			}
		}, animation.getDuration());
		host.onDragEnd();
	}

	/** Turns a point in the view's coordinates into the drag layer's. */
	public void mapToDragLayer(View view, int[] xy) {
		// Adds each view's offset, less its scroll, up to but not including the drag layer.
		for (View v = view; v != null && v != dragLayer; v = (View) v.getParent()) {
			xy[0] += v.getLeft() - v.getScrollX();
			xy[1] += v.getTop() - v.getScrollY();
		}
	}

	/** The item that a fold in progress takes into the new folder. */
	public void setPendingItem(ItemInfo item) {
		pendingItem = item;
	}

	public void setBitmap(Bitmap preview) {
		bitmap = preview;
	}

	/** 101 ends the fold in progress. */
	public void setState(int newState) {
		state = newState;
		// Only 101 clears pendingItem; any other state is just stored.
		if (newState == 101) {
			pendingItem = null;
		}
	}

	/** The layout that takes the drag while a folder is open. */
	public void setCurrentLayout(CellLayout layout) {
		currentLayout = layout;
	}
}
