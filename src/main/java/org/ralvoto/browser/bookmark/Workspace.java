package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.ralvoto.browser.R;

/**
 * The desktop's screens (DesktopLayouts) side by side, one shown at a time; a horizontal swipe
 * goes to the screen beside. During an icon's drag every touch goes to the FoldController.
 */
public class Workspace extends ViewGroup {
	FolderHost folderHost;
	/**
	 * One LayoutInfo is shared by every screen. measureCells writes the cell sizes into it.
	 */
	final LayoutInfo layoutInfo = new LayoutInfo();
	private final int defaultScreen;
	private final int maxScreen;
	private int currentScreen;
	/**
	 * -1 means no target screen; only canMoveToNextScreen sets it.
	 */
	private int nextScreen = -1;
	private final int touchSlop;
	private float downX;
	private boolean swiping;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Workspace);
		defaultScreen = a.getInt(R.styleable.Workspace_defaultScreen, 0);
		maxScreen = a.getInt(R.styleable.Workspace_maxScreen, 9);
		layoutInfo.childWidth = a.getDimensionPixelSize(R.styleable.Workspace_itemWidth, 64);
		layoutInfo.childHeight = a.getDimensionPixelSize(R.styleable.Workspace_itemHeight, 80);
		layoutInfo.childSpacing = a.getDimensionPixelSize(R.styleable.Workspace_itemPaddingTop, 0);
		layoutInfo.paddingLeft = a.getDimensionPixelSize(R.styleable.Workspace_desktopPaddingH, 0);
		layoutInfo.paddingRight = layoutInfo.paddingLeft;
		layoutInfo.paddingTop = a.getDimensionPixelSize(R.styleable.Workspace_desktopPaddingV, 0);
		layoutInfo.paddingBottom = layoutInfo.paddingTop;
		a.recycle();
		// This may name a screen that does not exist yet; snapToScreen clamps it later.
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public FolderHost getFolderHost() {
		return folderHost;
	}

	/** The screen at the index; screens up to it are added when it is the next after the last. */
	public CellLayout getScreen(int index) {
		// Screens are added until the index exists or maxScreen is reached. With 2 screens and a
		// maximum of 9, index 2 adds one. The cells are measured before each add so the new screen
		// gets the current cell size.
		while (index >= getChildCount() && getChildCount() < maxScreen) {
			measureCells(getWidth(), getHeight());
			addView(new DesktopLayout(getContext(), layoutInfo));
		}
		// Past maxScreen, the last screen is returned.
		return (CellLayout) getChildAt(Math.min(index, getChildCount() - 1));
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public int indexOfScreen(CellLayout screen) {
		return indexOfChild(screen);
	}

	/** Whether an icon may go to the screen at that index: one that is there, or a new last one. */
	public boolean canMoveToNextScreen(int index) {
		// An index equal to the child count is allowed: it names a new last screen, which
		// getNextScreenIndex makes.
		nextScreen = index >= 0 && index <= getChildCount() && index < maxScreen ? index : -1;
		return nextScreen != -1;
	}

	public int getNextScreenIndex() {
		if (nextScreen != -1) {
			getScreen(nextScreen);
		}
		return nextScreen;
	}

	/** Puts the icon last on the first screen from that index with room. */
	public void addToScreen(View view, int index) {
		CellLayout screen = getScreen(index);
		// This moves on while a screen is full, but stops at the last screen maxScreen allows.
		while (screen.isFull() && indexOfScreen(screen) + 1 < maxScreen) {
			screen = getScreen(indexOfScreen(screen) + 1);
		}
		screen.placeViewAt(view, -1);
		screen.relayoutChildren();
	}

	/** Moves every icon to its cell and drops empty screens after the shown one. */
	public void refreshScreens() {
		// The loop runs backwards so that removeViewAt does not shift screens not yet visited.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			CellLayout screen = (CellLayout) getChildAt(i);
			// Screen 0 and every screen up to the shown one are kept, so currentScreen stays
			// valid.
			if (screen.getCellCount() == 0 && i > currentScreen && i > 0) {
				removeViewAt(i);
			} else {
				screen.relayoutChildren();
			}
		}
	}

	void removeAllScreens() {
		removeAllViews();
		// The shown screen may only move back, toward defaultScreen, never forward.
		currentScreen = Math.min(currentScreen, Math.max(defaultScreen, 0));
	}

	public void snapToScreen(int index) {
		// This clamps to the existing screens. With none, min gives -1 and max turns it into 0.
		currentScreen = Math.max(0, Math.min(index, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
	}

	/** Hands a touch of a drag to the FoldController; a replayed move (fromUser false) only tracks it. */
	public void dispatchDragTouch(MotionEvent ev, boolean fromUser) {
		FoldController.getInstance().onDragEvent(ev, fromUser);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While an icon is dragged, touches are taken from the children and handed to the
		// FoldController.
		if (FoldController.getInstance().isDragging) {
			dispatchDragTouch(ev, true);
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			swiping = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			swiping = true;
		}
		return swiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (FoldController.getInstance().isDragging) {
			dispatchDragTouch(ev, true);
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The screen follows the finger from the shown screen's offset.
			scrollTo(currentScreen * getWidth() + (int) (downX - ev.getX()), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			// Moving more than a quarter of the width changes screen. At width 480, dx -150 passes
			// the threshold of 120 and goes to the next screen.
			snapToScreen(currentScreen + (dx < -getWidth() / 4 ? 1 : dx > getWidth() / 4 ? -1 : 0));
			swiping = false;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		measureCells(w, h);
		for (int i = 0; i < getChildCount(); i++) {
			((CellLayout) getChildAt(i)).applyLayoutInfo(layoutInfo);
		}
		// This keeps the shown screen in view after a resize.
		scrollTo(currentScreen * w, 0);
	}

	/** The cells share the screen's size less its padding; the grid is known once the loader has run. */
	private void measureCells(int w, int h) {
		// The grid size is zero before the loader has run, and this check avoids a division by
		// zero. At width 480 with 16 px padding on each side and 4 columns, a cell is 112 px.
		if (FolderHost.cellCountX > 0) {
			layoutInfo.cellWidth = (w - layoutInfo.paddingLeft - layoutInfo.paddingRight) / FolderHost.cellCountX;
			layoutInfo.cellHeight = (h - layoutInfo.paddingTop - layoutInfo.paddingBottom) / FolderHost.cellCountY;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each screen takes the Workspace's full size.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Screen i sits i widths to the right; scrolling picks which one is seen.
			getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
	}
}
