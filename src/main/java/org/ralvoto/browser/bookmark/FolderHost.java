package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;

/**
 * The desktop's host: it makes and binds the icon views, takes their touches (a tap opens the
 * bookmark or the folder, a long press starts a drag and edit mode, a tap on the delete mark in
 * edit mode removes the bookmark), opens and closes the folder, and saves the icons' places.
 */
public class FolderHost implements View.OnTouchListener, Callbacks {
	/** The desktop's grid, and the open folder's, as the loader reads them from the resources. */
	static int cellCountX;
	static int cellCountY;
	static int columns;
	static int rows;
	/**
	 * Static, so FoldController reads it without a host.
	 */
	static boolean folderOpen;
	private static boolean editMode;

	LauncherModel model;
	DragLayer dragLayer;
	Workspace workspace;
	private boolean dragEnabled = true;
	private FolderLayout folderLayout;
	/** The desktop icon of the open folder. */
	private BubbleTextView openIcon;
	private float downX;
	private float downY;
	/**
	 * Passed to the folder's close; it resets the folder and hides it.
	 */
	private final Runnable closer = new Runnable() {
		@Override
		public void run() {
			folderLayout.reset();
			folderLayout.setVisibility(View.GONE);
		}
	};

	public FolderHost() {
		// These flags are static, so each new host starts with no folder open and out of edit
		// mode.
		folderOpen = false;
		editMode = false;
	}

	public static boolean isEditMode() {
		return editMode;
	}

	/** A folder's icon view goes back to the folder's spare views. */
	public static void recycleView(BubbleTextView view) {
		view.stopAnimation();
		view.setVisibility(View.GONE);
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public LauncherModel getModel() {
		return model;
	}

	public boolean isFolderOpen() {
		return folderOpen;
	}

	private Context getContext() {
		return dragLayer.getContext();
	}

	public BubbleTextView createIconView() {
		Resources res = getContext().getResources();
		BubbleTextView view = new BubbleTextView(getContext(), null);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setTextColor(Color.WHITE);
		view.setShadowLayer(2, 0, 1, Color.BLACK);
		view.setSingleLine();
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.icon_textSize_bubble));
		view.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.icon_drawablePadding));
		view.setPadding(0, res.getDimensionPixelSize(R.dimen.icon_paddingTop), 0, 0);
		view.setOnTouchListener(this);
		return view;
	}

	public void bindItem(BubbleTextView view, ItemInfo item) {
		view.setTag(item);
		view.setText(item.title);
		view.setCompoundDrawablesWithIntrinsicBounds(null, new FoldDrawable(item.getIcon()), null, null);
		// Otherwise a later drag copy could show the old icon or title.
		view.destroyDrawingCache();
	}

	public void bindFolder(BubbleTextView view, FolderInfo folder) {
		view.setTag(folder);
		view.setText(folder.title);
		view.setCompoundDrawablesWithIntrinsicBounds(null, new FoldDrawable(folder.getIcon()), null, null);
		view.refreshIcon();
	}

	/** Puts the loaded desktop on the screens, in the order of its places. */
	@Override
	public void bindItems(ArrayList items) {
		// Leaving edit mode also closes any open folder before the screens are cleared.
		exitEditMode();
		workspace.removeAllScreens();
		workspace.getScreen(0);
		for (Object item : items) {
			IconTag tag = (IconTag) item;
			BubbleTextView view = createIconView();
			if (tag.isFolder()) {
				bindFolder(view, (FolderInfo) tag);
			} else {
				bindItem(view, (ItemInfo) tag);
			}
			workspace.addToScreen(view, tag.screen);
		}
		workspace.snapToScreen(workspace.getCurrentScreen());
		// Cells follow the order icons were added in, so tags whose stored cell differs are
		// written back.
		savePositions();
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		FoldController controller = FoldController.getInstance();
		if (!(v instanceof BubbleTextView)) {
			// The drag layer's and the folder's own touches count only during a drag.
			return controller.isDragging && controller.onDragEvent(ev, true);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			// A folder icon shown inside the open folder never starts a drag.
			if (dragEnabled && !(v.getTag() instanceof FolderInfo && v.getParent() == folderLayout)) {
				controller.pendDrag(this, (BubbleTextView) v);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (controller.isDragging) {
				return controller.onDragEvent(ev, true);
			}
			// Under 20 pixels of travel on each axis counts as a tap.
			if (Math.abs(ev.getRawX() - downX) < 20 && Math.abs(ev.getRawY() - downY) < 20) {
				onTap((BubbleTextView) v, ev.getX(), ev.getY());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (controller.isDragging) {
				return controller.onDragEvent(ev, true);
			}
			break;
		default:
			// A drag goes on when its icon is taken from under the touch.
			break;
		}
		// Every touch on an icon is consumed, so its move and release come back here.
		return true;
	}

	private void onTap(BubbleTextView view, float x, float y) {
		Object tag = view.getTag();
		boolean inFolder = view.getParent() == folderLayout;
		if (tag instanceof FolderInfo) {
			if (inFolder) {
				closeFolder();
			} else if (!folderOpen) {
				((CellLayout) view.getParent()).openFolder((FolderInfo) tag, view);
			}
			return;
		}
		ItemInfo item = (ItemInfo) tag;
		if (editMode) {
			Rect icon = view.getIconBounds();
			// The delete mark covers the bubble's top-left three-fifths: with a 60-pixel-wide
			// bubble, x must be under left plus 36.
			if (!item.undeletable && x + view.getScrollX() < icon.left + BubbleTextView.getBubbleWidth() * 3 / 5
					&& y + view.getScrollY() < icon.top + BubbleTextView.getBubbleHeight() * 3 / 5) {
				removeItem(view, item, inFolder ? folderLayout.getInfo() : null);
			}
			// In edit mode a tap elsewhere on a bookmark does nothing.
			return;
		}
		// An open folder is closed, and its changes saved, before the bookmark opens.
		closeFolder();
		BrowserActivity.getInstance().openUrl(item.url);
	}

	/** Takes the bookmark off the desktop or out of its folder, and out of the bookmarks. */
	private void removeItem(BubbleTextView view, ItemInfo item, FolderInfo folder) {
		CellLayout layout = (CellLayout) view.getParent();
		layout.removeCellView(view);
		layout.relayoutChildren();
		LauncherModel.removeFromBookmarks(getContext(), item);
		// The model's lists change only under its lock, as in the loader.
		synchronized (model.lock) {
			model.allItems.remove(item);
			model.workspaceItems.remove(item);
		}
		if (folder != null) {
			folder.remove(item);
			// When the last item goes, the folder closes, and closing removes an empty folder.
			if (folder.isEmpty()) {
				closeFolder();
			} else {
				folder.save();
			}
		}
		savePositions();
	}

	/** Starts the drag of a long-pressed icon, and edit mode with it. */
	void startDrag(BubbleTextView view) {
		// While dragging is off there is no drag and no edit mode.
		if (!dragEnabled) {
			return;
		}
		FoldController.getInstance().startDrag(view);
		// Edit mode starts with the first drag only; later drags just lift the icon.
		if (!editMode) {
			editMode = true;
			for (int i = 0; i < workspace.getChildCount(); i++) {
				workspace.getScreen(i).beginDrag();
			}
			if (folderOpen) {
				folderLayout.beginDrag();
			}
		}
	}

	/** After a drop: the icons' places and the open folder's items are saved. */
	void onDragEnd() {
		// A closed folder was already saved when it closed.
		FolderInfo info = folderOpen ? folderLayout.getInfo() : null;
		if (info != null && info.isDirty()) {
			info.save();
		}
		savePositions();
	}

	public void exitEditMode() {
		// Any open folder closes, even outside edit mode.
		closeFolder();
		if (editMode) {
			editMode = false;
			for (int i = 0; i < workspace.getChildCount(); i++) {
				workspace.getScreen(i).endDrag();
			}
			savePositions();
		}
	}

	/** Opens the folder over a picture of the desktop, under the folder's icon. */
	public void openFolder(FolderInfo info, View icon) {
		int width = dragLayer.getWidth();
		int height = dragLayer.getHeight();
		if (folderLayout == null) {
			folderLayout = new FolderLayout(getContext(), workspace.layoutInfo);
			folderLayout.setLauncher(this);
			folderLayout.setWorkspace(workspace);
			folderLayout.setOnTouchListener(this);
			folderLayout.setClickable(true);
			dragLayer.addView(folderLayout);
		}
		// At least 1 by 1, since createBitmap rejects a zero size before the layer is laid out.
		Bitmap content = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(content);
		// Shifting by the workspace's scroll draws the current screen at the bitmap's origin.
		canvas.translate(-workspace.getScrollX(), 0);
		workspace.draw(canvas);
		int[] xy = { icon.getLeft(), icon.getTop() };
		// Maps the icon's corner from its layout into the drag layer.
		FoldController.getInstance().mapToDragLayer((View) icon.getParent(), xy);
		folderLayout.setVisibility(View.VISIBLE);
		// Measured and laid out now, so open works with the folder's final size.
		folderLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		folderLayout.layout(0, 0, width, height);
		folderLayout.open(info, null, content, xy[0], xy[1]);
		folderOpen = true;
		openIcon = (BubbleTextView) icon;
		FoldController.getInstance().setCurrentLayout(folderLayout);
	}

	/**
	 * Closes the open folder: an empty one leaves the desktop, another keeps its name and items
	 * and its icon shows them.
	 */
	public void closeFolder() {
		if (!folderOpen) {
			return;
		}
		// Cleared first, so a second call made during the close returns at once.
		folderOpen = false;
		FolderInfo info = folderLayout.getInfo();
		folderLayout.close(closer);
		if (model.removeFolderIfEmpty(getContext(), info)) {
			CellLayout layout = (CellLayout) openIcon.getParent();
			layout.removeCellView(openIcon);
			layout.relayoutChildren();
		} else {
			if (info.isDirty()) {
				info.save();
			}
			// Rebinding shows the folder's new name and items on its desktop icon.
			bindFolder(openIcon, info);
		}
		savePositions();
	}

	/** Saves the place of each icon that the desktop now shows elsewhere than its tag says. */
	void savePositions() {
		for (int s = 0; s < workspace.getChildCount(); s++) {
			CellLayout screen = workspace.getScreen(s);
			for (int i = 0; i < screen.getCellCount(); i++) {
				IconTag tag = (IconTag) screen.childAtIndex(i).getTag();
				// Cell from order: with 4 columns, index 5 sits at x 1, y 1.
				int x = i % cellCountX;
				int y = i / cellCountX;
				if (tag.container != -100 || tag.screen != s || tag.cellX != x || tag.cellY != y) {
					// An icon on a screen always gets the desktop as its container.
					tag.container = -100;
					tag.screen = s;
					tag.cellX = x;
					tag.cellY = y;
					model.updateItemAsync(getContext(), tag, -100);
				}
			}
		}
	}
}
