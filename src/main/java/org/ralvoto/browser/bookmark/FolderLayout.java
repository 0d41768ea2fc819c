/*
 * Shows a folder as a panel that opens out of a snapshot of the screen. open() binds the folder's
 * items into pooled icon views, works out whether the panel sits above or below the tapped icon,
 * and prebuilds two small arrow bitmaps. dispatchDraw() splits the snapshot at the arrow edge and
 * slides the halves apart to reveal the panel, and runs the same animation backwards after
 * close(). State goes from CLOSED to OPEN in open() and from OPEN to CLOSING in close(); reset()
 * returns it to CLOSED and frees the bitmaps. Touches on the header switch title editing, a touch
 * outside the panel closes it, and the drag callbacks move icons between this panel and the
 * workspace's current screen.
 */
package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.LinkedList;

import org.ralvoto.browser.R;

public class FolderLayout extends CellLayout {
	
	/**
	 * Only STATE_OPEN lets getInfo, touches and drops act; dispatchDraw draws nothing while
	 * CLOSED.
	 */
	private int state = STATE_CLOSED;
	public static final int STATE_CLOSED = 0;
	public static final int STATE_CLOSING = 1;
	public static final int STATE_OPEN = 2;

	/**
	 * Set by an ACTION_DOWN outside minY..maxY; onTouchEvent then swallows the rest of that
	 * gesture, closes the folder on up or cancel, and clears the flag.
	 */
	private boolean ignoreTouches = false;
	
	/**
	 * Tiled panel texture. open() gives it bounds from the arrow tip to the far panel edge, and
	 * dispatchDraw fades its alpha in over the first headerHeight pixels of the animation.
	 */
	private final BitmapDrawable background;
	private final Bitmap editIcon;
	
	private int animDuration = 300;
	
	private final Rect editIconRect = new Rect();
	
	/**
	 * Pool of icon views that are not bound to an item. They stay children of this layout and are
	 * only hidden, so open() can rebind them without adding views again.
	 */
	private LinkedList recycledViews = new LinkedList();
	
	private Paint paint = new Paint();

	/**
	 * Arrow-sized bitmaps, created on the first open and kept until reset. Their size depends only
	 * on arrowWidth, so reusing them on later opens keeps the size right.
	 */
	private Bitmap backgroundBitmap;
	private Bitmap foregroundBitmap;
	
	private FolderHost folderHost;
	
	private Workspace workspace;
	
	private BubbleTextView titleView;
	
	private FolderInfo info;
	
	/**
	 * Screen snapshot handed to open(); dispatchDraw draws it split at bottomEdge and dims it.
	 * backdropBitmap is an optional layer drawn under it.
	 */
	private Bitmap contentBitmap;
	private Bitmap backdropBitmap;
	
	private CellLayout layoutA;
	private CellLayout layoutB;
	
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();
	
	private Interpolator interpolator;
	private long animStartTime;
	
	/**
	 * Static, so every construction overwrites them from resources for all instances.
	 */
	private static int titleTextSize;
	private static int headerHeight;
	private static int editOffset;
	private static int titleOffset;
	private static int arrowWidth;
	private static int arrowGap;
	private static int sideMargin;
	private static int previewPadding;
	private static int bottomPadding;
	
	/**
	 * itemCount is the number of bound items, capped at capacity. animOffset runs from 0 to
	 * headerHeight + contentHeight as the panel opens. scrollOffset is how far the panel
	 * overshoots the view's bottom.
	 */
	private int itemCount;
	private int contentHeight;
	private int rowCount;
	private boolean openAbove;
	private int bottomSpace;
	private int animOffset;
	private int scrollOffset;
	private int anchorX;
	private int anchorY;
	
	/**
	 * The grid holds FolderHost.columns * FolderHost.rows cells. Both interpolators are created
	 * here because open() and close() pick between them.
	 */
	public FolderLayout(Context context, LayoutInfo layoutInfo) {
		super(context, FolderHost.columns * FolderHost.rows,
					   FolderHost.columns,
					   FolderHost.rows, layoutInfo);
		
		state = STATE_CLOSED;
		
		accelerator = new AccelerateInterpolator(1.5f);
        decelerator = new DecelerateInterpolator(1.5f);
		
        Resources res = context.getResources();
		paint.setAntiAlias(true);
		titleTextSize = res.getDimensionPixelSize(R.dimen.folder_title_text_size);
		headerHeight = res.getDimensionPixelSize(R.dimen.folder_header_height);
		editOffset = res.getDimensionPixelSize(R.dimen.folder_edit_offset);
		titleOffset = res.getDimensionPixelSize(R.dimen.folder_title_offset);
		arrowWidth = res.getDimensionPixelSize(R.dimen.folder_arrow_width);
		arrowGap = res.getDimensionPixelSize(R.dimen.folder_arrow_gap);
		sideMargin = res.getDimensionPixelSize(R.dimen.folder_side_margin);
		previewPadding = res.getDimensionPixelSize(R.dimen.folder_content_padding_horizontal);
		bottomPadding = res.getDimensionPixelSize(R.dimen.folder_content_padding_vertical);
		
		Bitmap wallpaper = BitmapFactory.decodeResource(res, R.drawable.bg_folder);
		background = new BitmapDrawable(res, wallpaper);
		background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		editIcon = BitmapFactory.decodeResource(res, R.drawable.ic_folder_edit);
	}
	
	public final void setWorkspace(Workspace launcherModel) {
		workspace = launcherModel;
	}
	
	public final void setLauncher(FolderHost launcher) {
		folderHost = launcher;
	}
	
	/**
	 * Returns to CLOSED: bound icons go back to the pool, and the arrow and snapshot bitmaps are
	 * recycled. The two arrow bitmaps are created together, so one null check covers both.
	 */
	public final void reset() {
		recycleChildren();
		
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
			
			foregroundBitmap.recycle();
			foregroundBitmap = null;
		}
		
		background.setAlpha(255);
		
		info = null;
		state = STATE_CLOSED;
		
		if (contentBitmap != null) {
			contentBitmap.recycle();
			contentBitmap = null;
		}
		
		if (backdropBitmap != null) {
			backdropBitmap.recycle();
			backdropBitmap = null;
		}
		
		onCloseAction = null;
		scrollTo(0, 0);
		
		if (layoutA != null) {
			layoutA.relayoutChildren();
			layoutA = null;
		}
		if (layoutB != null) {
			layoutB.relayoutChildren();
			layoutB = null;
		}
		// The layout a dragged icon came from gets its children laid out again before the
		// reference is dropped.
		if (lastLayout != null) {
			lastLayout.relayoutChildren();
			lastLayout = null;
		}
	}
	
	private Runnable onCloseAction;
	
	/**
	 * Returns false unless the panel is OPEN, so the callback runs only when a close animation
	 * really starts. Setting animStartTime to 0 makes dispatchDraw rebase the clock from the
	 * current animOffset. The callback is posted to the workspace when the animation ends.
	 */
	public final boolean close(Runnable callback) {
		if (state == STATE_OPEN) {
			if (FolderHost.isEditMode()) {
				// Ending the drag first commits any edited title.
				endDrag();
			}
			
			onCloseAction = callback;
			state = STATE_CLOSING;
			animStartTime = 0;
			interpolator = decelerator;
			invalidate();
			return true;
		}
		return false;
	}
	
	/**
	 * Taking views from the end and putting each at the front keeps them in their old cell order
	 * ahead of older pool entries.
	 */
	private void recycleChildren() {
		while (cellViews.size() > 0) {
			final View v = (View) cellViews.removeLast();
			FolderHost.recycleView((BubbleTextView) v);
			recycledViews.addFirst(v);
		}
	}
	
	/**
	 * Gives null during the closing animation as well as when the folder is closed.
	 */
	public final FolderInfo getInfo() {
		if (state != STATE_OPEN) {
			return null;
		}
		return info;
	}
	
	private int sourceIndex;
	
	private CellLayout lastLayout;
	
	private boolean dragInProgress;
	
	/**
	 * Needs the view to be measured, setWorkspace/setLauncher to have been called, and a non-null
	 * bitmap. x and y are where titleView is placed, and the panel is positioned against them.
	 */
	public final void open(FolderInfo folder, Bitmap backdrop, Bitmap bitmap, int x, int y) {
		if (FolderHost.isEditMode()) {
			// If an edit-mode drag is already running, this panel becomes the current layout so
			// the dragged icon can land here.
			dragInProgress = FoldController.getInstance().isDragging;
			
			if (dragInProgress) {
				FoldController.getInstance().setCurrentLayout(this);
			}
		}
		else {
			dragInProgress = false;
		}
		
		sourceIndex = -1;
		lastLayout = null;
		dropDirection = 0;
		
		anchorY = y;
		anchorX = x;
		
		info = folder;
		contentBitmap = bitmap;
		backdropBitmap = backdrop;
		bottomSpace = ScreenMetrics.getVerticalInset();

		// The panel opens above the icon only when the icon's bottom (y + childHeight) reaches the
		// bottom of the view.
		openAbove = anchorY + childHeight >= getMeasuredHeight();
		
		animOffset = 0;
		animStartTime = -1;
		interpolator = accelerator;
		
		if (titleView == null) {
			titleView = folderHost.createIconView();
			addView(titleView);
		}
		titleView.setFocusable(true);
		
		if (nameEdit == null) {
			nameEdit = (SingleEdit) LayoutInflater.from(getContext()).inflate(R.layout.single_edit, this, false);
			nameEdit.addTextChangedListener(new FolderNameWatcher(this));
			nameEdit.setOnKeyListener(new FolderKeyListener(this));
			nameEdit.setOnEditorActionListener(new FolderEditorListener(this));
			addView(nameEdit);
		}
		
		final SingleEdit nameEdit = this.nameEdit;
		
		nameEdit.clearFocus();
		nameEdit.setFocusable(false);
		nameEdit.setFocusableInTouchMode(false);
		nameEdit.setEnabled(false);
		nameEdit.setVisibility(View.GONE);
		focusFlags = FLAG_EDIT_MODE_NONE;
		requestFocus();
		
		// After recycling, the pool is topped up to capacity, and each new view becomes a child at
		// once.
		recycleChildren();
		int capacity = this.capacity;
		int n = recycledViews.size();
		while (n < capacity) {
			final BubbleTextView v = folderHost.createIconView();
			recycledViews.add(v);
			addView(v);
			n++;
		}
		
		final ArrayList children = folder.getContents();
		// Items past capacity are not shown.
		n = itemCount = children.size();
		if (n > capacity) {
			n = itemCount = capacity;
		}
		for (int i = 0; i < n; i++) {
			final ItemInfo item = (ItemInfo) children.get(i);
			
			final BubbleTextView v = (BubbleTextView) recycledViews.removeFirst();
			
			folderHost.bindItem(v, item);
			
			cellViews.addLast(v);
			
			v.setVisibility(View.VISIBLE);
		}
		// Hides the pooled views left unbound.
		n = recycledViews.size();
		while (n > 0) {
			((View) recycledViews.get(--n)).setVisibility(View.GONE);
		}
		
		folderHost.bindFolder(titleView, this.info);
		titleView.setVisibility(View.VISIBLE);
		
		setCellPosition(titleView, x, y);
		
		nameEdit.setText(info.title);
		
		if (FolderHost.isEditMode()) {
			setFocusState(FLAG_EDIT_MODE_CANCEL);
		}
		else {
			setFocusState(FLAG_EDIT_MODE_NONE);
		}
		
		animStartTime = 0;
		
		// 拖动中且未满时多留出一个空位
		if (dragInProgress && itemCount < capacity) {
			// For example, with countX 4 and 4 items: a running drag gives (4+1+3)/4 = 2 rows, and
			// otherwise 7/4 = 1 row. With 0 items and no drag, there are 0 rows.
			rowCount = (itemCount + 1 + countX - 1) / countX;
		}
		else {
			rowCount = (itemCount + 0 + countX - 1) / countX;
		}
		// Every row takes cellHeight except the last, which takes childHeight, plus
		// previewPadding.
		contentHeight = (cellHeight * rowCount) + childHeight - cellHeight + previewPadding;
		// paddingTop is the top of the icon grid. When opening above, the grid ends arrowGap +
		// arrowWidth above y + childSpacing. When opening below, the header's top sits bottomSpace
		// + arrowGap + arrowWidth below that point.
		if (openAbove) {
			paddingTop = y + childSpacing - arrowGap - arrowWidth - contentHeight;
		}
		else {
			paddingTop = y + childSpacing + bottomSpace + arrowGap + arrowWidth + headerHeight;
		}
		
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();
		
		// For example, paddingTop 700, contentHeight 400, bottomPadding 20 and height 1000 give a
		// scrollOffset of 120.
		if (paddingTop + contentHeight + bottomPadding > height) {
			scrollOffset = paddingTop + contentHeight + bottomPadding - height;
		}
		else {
			scrollOffset = 0;
		}
		
		centerX = x + childWidth / 2;
		arrowLeft = centerX - ((arrowWidth * 5) / 5);
		arrowRight = centerX + ((arrowWidth * 5) / 5);
		
		// bottomEdge is the panel edge that carries the arrow, which is also where the snapshot
		// splits. tipY is arrowWidth beyond it, toward the icon. topEdge is the opposite edge, 1
		// px inside the panel.
		if (openAbove) {
			bottomEdge = paddingTop + contentHeight;
			tipY = bottomEdge + arrowWidth;
		}
		else {
			bottomEdge = paddingTop - headerHeight;
			tipY = bottomEdge - arrowWidth;
		}
		if (openAbove) {
			topEdge = paddingTop - headerHeight + 1;
		}
		else {
			topEdge = paddingTop + contentHeight - 1;
		}
		// minY and maxY are the sorted panel bounds used for hit tests and drop decisions.
		if (bottomEdge < topEdge) {
			minY = bottomEdge;
			maxY = topEdge;
		}
		else {
			minY = topEdge;
			maxY = bottomEdge;
		}
		
		// If a drag arrives with the finger still outside the panel, the side it came from is
		// recorded. That way, being out there does not at once count as a drop outside; onDragMove
		// clears it once the finger crosses in.
		if (dragInProgress) {
			if (y + scrollOffset < minY) {
				dropDirection = -1;
			}
			else if (y + scrollOffset > maxY) {
				dropDirection = 1;
			}
		}
		
		// The texture covers the arrow, the header and the content.
		if (tipY < topEdge) {
			background.setBounds(0, tipY, width, topEdge);
		}
		else {
			background.setBounds(0, topEdge, width, tipY);
		}
		
		titleX = sideMargin + titleOffset;
		// The title baseline sits (headerHeight - titleTextSize)/2 above paddingTop; for example,
		// header 60 and text 20 put it 20 px above.
		titleY = paddingTop - (headerHeight - titleTextSize) / 2;
		
		setCellPosition(nameEdit, sideMargin, (paddingTop - headerHeight + editOffset));
		
		// The edit icon is right-aligned 2 * sideMargin from the right edge and centred vertically
		// in the header.
		editIconRect.right = width - sideMargin - sideMargin;
		editIconRect.bottom = paddingTop - (headerHeight - editIcon.getHeight()) / 2;
		editIconRect.left = editIconRect.right - editIcon.getWidth();
		editIconRect.top = editIconRect.bottom - editIcon.getHeight();
		
		// arrowLeft and arrowRight are centerX ∓ arrowWidth, so the box is 2 * arrowWidth wide and
		// arrowWidth tall.
		bitmapWidth = arrowRight - arrowLeft;
		bitmapX = arrowLeft;
		if (tipY < bottomEdge) {
			bitmapY = tipY;
			bitmapHeight = bottomEdge - tipY;
		}
		else {
			bitmapY = bottomEdge;
			bitmapHeight = tipY - bottomEdge;
		}
		animLength = contentHeight;
		if (backgroundBitmap == null) {
			backgroundBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			foregroundBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		}
		
		backgroundBitmap.eraseColor(0);
		foregroundBitmap.eraseColor(0);
		
		// The triangle runs from the tip to the two base corners on bottomEdge. The translate maps
		// view coordinates into the small bitmap.
		final Path clip = new Path();
		clip.setFillType(Path.FillType.EVEN_ODD);
		clip.moveTo(centerX, tipY);
		clip.lineTo(arrowRight, bottomEdge);
		clip.lineTo(arrowLeft, bottomEdge);
		clip.close();
		Canvas canvas = new Canvas(backgroundBitmap);
		canvas.translate(-bitmapX, -bitmapY);
		canvas.clipPath(clip);
		// Opaque black goes down first so the triangle is solid beneath the texture.
		canvas.drawColor(0xFF000000);
		background.draw(canvas);
		canvas.setBitmap(foregroundBitmap);
		canvas.clipPath(clip);
		if (backdropBitmap != null) {
			canvas.drawBitmap(backdropBitmap, 0.0f, 0.0f, null);
		}
		canvas.drawBitmap(contentBitmap, 0.0f, 0.0f, null);
		
		animateChildrenToSlots(false);
		
		invalidate();
		state = STATE_OPEN;
	}
	
	/**
	 * Bits 0xc of focusFlags hold the edit mode. NONE draws the title text, CANCEL shows the name
	 * field disabled, and PENDING enables it with the keyboard.
	 */
	private static final int FLAG_EDIT_MODE_NONE = 0;
    private static final int FLAG_EDIT_MODE_CANCEL = 4;
    private static final int FLAG_EDIT_MODE_PENDING = 8;
	
	private int focusFlags;
	
	SingleEdit nameEdit;
	
	/**
	 * Acts only when the mode bits change. Entering NONE hides the field, and leaving NONE shows
	 * it, because the old focusFlags is tested before it is updated. Any mode but PENDING also
	 * hides the keyboard, hands focus to the parent, and puts the title back if the field is
	 * empty.
	 */
	private void setFocusState(int mode) {
		final SingleEdit editor = nameEdit;
		
		if ((mode & 0xc) != (focusFlags & 0xc)) {
			if (mode == FLAG_EDIT_MODE_NONE) {
				editor.setVisibility(View.GONE);
			}
			if (focusFlags == FLAG_EDIT_MODE_NONE) {
				editor.setVisibility(View.VISIBLE);
			}
			focusFlags &= ~0xc;
			focusFlags |= mode;
			if (mode == FLAG_EDIT_MODE_PENDING) {
				editor.setEnabled(true);
				editor.setFocusable(true);
				editor.setFocusableInTouchMode(true);
				editor.requestFocus();
				editor.showIme();
			}
			else {
				editor.hideIme();
				((View) getParent()).requestFocus();
				editor.setFocusable(false);
				editor.setFocusableInTouchMode(false);
				editor.setEnabled(false);
				if (editor.length() == 0) {
					editor.setText(info.title);
				}
			}
		}
	}
	
	private int centerX;
	private int arrowLeft;
	private int arrowRight;
	private int bottomEdge;
	private int topEdge;
	private int tipY;
	private int minY;
	private int maxY;
	private int bitmapX;
	private int bitmapY;
	private int bitmapWidth;
	private int bitmapHeight;
	private int animLength;
	private int titleX;
	private int titleY;
	
	/**
	 * accelerator drives opening and decelerator drives closing.
	 */
	private AccelerateInterpolator accelerator;
	private DecelerateInterpolator decelerator;
	
	/**
	 * 获取触摸拦截后的手势
	 */
	int touchState;
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		final int widthMode = MeasureSpec.getMode(widthSpec);
		final int widthSize = MeasureSpec.getSize(widthSpec);
		final int heightMode = MeasureSpec.getMode(heightSpec);
		final int heightSize = MeasureSpec.getSize(heightSpec);
		
		if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException("CellLayout cannot have UNSPECIFIED dimensions");
		}
		
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);

			LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
			
			if (v instanceof BubbleTextView) {				
				lp.width = childWidth;
				lp.height = childHeight;
			}
			else {
				lp.width = widthSize - sideMargin - sideMargin;
				lp.height = headerHeight - editOffset - editOffset;
			}
			
			v.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
					  MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
		}

		setMeasuredDimension(widthSize, heightSize);
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		if (state == STATE_CLOSED) {
			return;
		}
		
		long drawingTime;
		
		// 检查如果是在播放动画
		final int save = canvas.save();
		if (animStartTime != -1) {
			if (animStartTime == 0) {
				drawingTime = getDrawingTime();
				animStartTime = drawingTime;
				
				// When closing, the clock is backdated by the share of time for the distance not
				// yet opened, so the reverse starts from where the panel is. For example, at full
				// open (400 of 400) nothing is skipped, while at 100 of 400, 225 of 300 ms is
				// skipped.
				if (state == STATE_CLOSING) {
					animStartTime = drawingTime - animDuration * (headerHeight + contentHeight - animOffset) / (headerHeight + contentHeight);
				}
			}
			else {
				drawingTime = getDrawingTime();
			}
			
			float value = (float) (drawingTime - animStartTime) / animDuration;
			if (value < 1.0f) {
				animOffset = (int) (interpolator.getInterpolation(value) * (headerHeight + contentHeight));
				invalidate();
			}
			else {
				animOffset = headerHeight + contentHeight;
				animStartTime = -1;
				
				// In edit mode, dragging starts once the opening completes.
				if (FolderHost.isEditMode() && state == STATE_OPEN) {
					beginDrag();
				}
			}
			
			// Closing mirrors the offset, and the close callback is posted once, on the frame that
			// finishes the animation.
			if (state == STATE_CLOSING) {
				animOffset = headerHeight + contentHeight - animOffset;
				if (animStartTime == -1) {
					workspace.post(onCloseAction);
				}
			}
			// For example, animOffset 30 with headerHeight 60 gives alpha 127.
			if (animOffset < headerHeight) {
				background.setAlpha((255 * animOffset) / headerHeight);
			}
			else {
				background.setAlpha(255);
			}
		}
		
		final int l = getMeasuredWidth();
		final int t = getMeasuredHeight();
		
		int offset = animOffset;
		int y0;
		
		// When opening above, the upper half slides up by offset and the lower half stays put.
		// When opening below, the lower half slides down by y0. If the panel overflows, the view
		// also scrolls in proportion: scrollOffset 120 at y0 200 of 400 gives 60. The canvas is
		// shifted by the change so this frame already uses the new scroll.
		if (openAbove) {
			y0 = 0;
		}
		else {
			y0 = offset;
			offset = 0;
			
			if (scrollOffset > 0) {
				int y = scrollOffset * y0 / (headerHeight + contentHeight);
				
				if (y != getScrollY()) {
					canvas.translate(0, (float)(getScrollY() - y));
					scrollTo(0, y);
				}
			}
		}
		
		// Without a backdrop, a translucent grey wash is drawn first.
		if (backdropBitmap == null) {
			canvas.drawARGB(66, 33, 33, 33);
		}
		
		final Rect src = srcRect;
		final Rect dst = dstRect;
		
		// The upper strip is drawn shifted up by offset, and the snapshot dims to alpha 95 when
		// fully open (255 - 160).
		src.set(0, 0, l, bottomEdge);
		dst.set(0, -offset, l, bottomEdge - offset);
		
		if (backdropBitmap != null) {
			canvas.drawBitmap(backdropBitmap, src, dst, paint);
		}
		
		paint.setAlpha(255 - (160 * animOffset) / (headerHeight + contentHeight));
		canvas.drawBitmap(contentBitmap, src, dst, paint);
		
		// The lower strip is drawn shifted by y0, with the backdrop at full alpha and only the
		// snapshot dimmed.
		src.set(0, bottomEdge, l, t);
		dst.set(0, bottomEdge + y0, l, t + y0);
		
		if (backdropBitmap != null) {
			paint.setAlpha(255);
			canvas.drawBitmap(backdropBitmap, src, dst, paint);
			paint.setAlpha(255 - (160 * animOffset) / (headerHeight + contentHeight));
		}
		
		canvas.drawBitmap(contentBitmap, src, dst, paint);
		
		paint.setAlpha(255);
		canvas.drawBitmap(backgroundBitmap, bitmapX, bitmapY, paint);
		
		final Rect band = srcRect;
		
		// The band is the gap opened between the two halves. It is filled with the texture and
		// given a 10 px black fade at each edge.
		if (openAbove) {
			band.set(0, bottomEdge - offset, l, bottomEdge);
		}
		else {
			band.set(0, bottomEdge, l, bottomEdge + y0);
		}
		
		canvas.clipRect(band);
		background.draw(canvas);
		LinearGradient gradient = new LinearGradient(band.left, band.top, band.left, band.top + 10,
				new int[] { 0xFF000000, 0 },  new float[] { 0, 1 }, Shader.TileMode.MIRROR);
		paint.setShader(gradient);
		canvas.drawRect(band.left, band.top, band.right, band.top + 10, paint);
		gradient = new LinearGradient(band.left, band.bottom - 10, band.left, band.bottom,
				new int[] { 0, 0xFF000000 },  new float[] { 0, 1 }, Shader.TileMode.MIRROR);
		paint.setShader(gradient);
		canvas.drawRect(band.left, band.bottom - 10, band.right, band.bottom, paint);
		paint.setShader(null);
		
		// The clip is widened past the band to the screen edge on the panel side, so the arrow,
		// icons and outline are drawn there too.
		if (openAbove) {
			band.bottom = t;
		}
		else {
			band.top = 0;
		}
		canvas.clipRect(band, Region.Op.UNION);
		// Until animOffset reaches animLength, the snapshot triangle shrinks as it moves with the
		// halves. For example, bitmapWidth 40 and bitmapHeight 20 at half way give 10 px off each
		// side and 10 px off the height.
		if (animOffset < animLength) {
			final Rect dstRect = this.srcRect;
			final int centerX = (bitmapWidth * animOffset / animLength) / 2;
			final int h = (bitmapHeight * animOffset / animLength);
			dstRect.left = bitmapX + centerX;
			dstRect.right = bitmapX + bitmapWidth - centerX;
			dstRect.bottom = bitmapY - offset + y0 + bitmapHeight;
			dstRect.top = dstRect.bottom - bitmapHeight + h;
			canvas.drawBitmap(foregroundBitmap, null, dstRect, paint);
		}
		
		super.dispatchDraw(canvas);
		
		if (focusFlags == FLAG_EDIT_MODE_NONE) {
			paint.setTextSize(titleTextSize);
			paint.setColor(0xFFFFFFFF);
			canvas.drawText(info.title.toString(), titleX, titleY, paint);
		}
		else {
			// When the edit icon is pressed (touchState 1), it is drawn a second time at the same
			// spot.
			if (touchState >= 0) {
				paint.setAlpha(200);
				canvas.drawBitmap(editIcon, editIconRect.left, editIconRect.top, paint);
				
				if (touchState == 1) {
					canvas.drawBitmap(editIcon, editIconRect.left, editIconRect.top, paint);
				}
				paint.setAlpha(255);
			}
		}
		
		// The outline is drawn along the far edge and along the arrow edge, with the notch for the
		// arrow.
		paint.setColor(0xFFFFFFFF);
		canvas.drawLine(0, topEdge, l, topEdge, paint);
		canvas.drawLine(0, bottomEdge, arrowLeft, bottomEdge, paint);
		canvas.drawLine(arrowLeft, bottomEdge, centerX, tipY, paint);
		canvas.drawLine(centerX, tipY, arrowRight, bottomEdge, paint);
		canvas.drawLine(arrowRight, bottomEdge, l, bottomEdge, paint);
		
		canvas.restoreToCount(save);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (state != FolderLayout.STATE_OPEN) {
			return false;
		}
		
		boolean b;
		int y;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 补上滚动偏移
			y = (int) ev.getY() + getScrollY();
			
			if (focusFlags != 0) {
				if (touchState >= 0 && editIconRect.contains((int) (ev.getX() + getScrollX()), y)) {
					touchState = 1;
					return true;
				}
				else if (minY < y && y < (minY + headerHeight)) {
					setFocusState(FLAG_EDIT_MODE_PENDING);
				}
				else {
					setFocusState(FLAG_EDIT_MODE_CANCEL);
				}
			}
			
			// A down outside the panel takes the whole gesture, so the folder closes on release.
			if (y < minY || y > maxY) {
				ignoreTouches = true;
				b = true;
			}
			else {
				b = super.onInterceptTouchEvent(ev);
			}
		}
		else if (ignoreTouches) {
			b = false;
		}
		else if (touchState > 0) {
			b = true;
		}
		else {
			b = super.onInterceptTouchEvent(ev);
		}
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b;
		if (event.getPointerCount() >= 2) {
			b = false;
		}
		else if (ignoreTouches) {
			final int action = event.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				ignoreTouches = false;
				folderHost.closeFolder();
			}
			b = true;
		}
		else {
			if (touchState > 0) {
				final int action = event.getAction();
				final int x = (int) (event.getX() + getScrollX());
				final int y = (int) (event.getY() + getScrollY());
				final int newTouchState;
				if (editIconRect.contains(x, y)) {
					newTouchState = 1;
				}
				else {
					newTouchState = 2;
				}
				if ((action == MotionEvent.ACTION_MOVE) && newTouchState != touchState) {
					touchState = newTouchState;
					invalidate();
				}
				if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
					touchState = 0;
					if (newTouchState == 1) {
						final SingleEdit nameEdit = this.nameEdit;
						nameEdit.setText("");
						setFocusState(FLAG_EDIT_MODE_PENDING);
					}
				}
			}
			b = super.onTouchEvent(event);
		}
		return b;
	}
	
	/**
	 * Moves the view into the workspace's current screen. If that is the layout the drag came
	 * from, the view goes back to its old index; otherwise it goes to the end, or to the last slot
	 * when the screen is full. The item leaves the folder's info only if it was in the folder
	 * before this drag.
	 */
	private void moveItemToLayout(final View view) {
		final CellLayout layout = workspace.getScreen(workspace.getCurrentScreen());
		final CellLayout parent = (CellLayout) view.getParent();
		
		if (parent != layout) {
			int index;
			
			if (layout == lastLayout && sourceIndex != -1) {
				index = sourceIndex;
			}
			else {
				index = layout.getCellCount();
				
				if (layout.isFull()) {
					index--;
				}
			}
			
			if (parent == this && !dragInProgress) {
				info.remove((ItemInfo) view.getTag());
			}
			
			parent.removeCellView(view);
			parent.animateChildrenToSlots(false);
			
			layout.placeViewAt(view, index);
			layout.animateChildrenToSlots(false);
		}
		
		FoldController.getInstance().setCurrentLayout(layout);
	}
	
	@Override
	final void beginDrag() {
		if (state != FolderLayout.STATE_CLOSED) {
			info.markDirty();
			setFocusState(FLAG_EDIT_MODE_CANCEL);
			super.beginDrag();
		}
	}

	@Override
	final void endDrag() {
		if (state != FolderLayout.STATE_CLOSED) {
			setFocusState(FLAG_EDIT_MODE_NONE);
			
			if (dragging && info != null) {
				Editable name = nameEdit.getText();
				if (name != null && name.length() > 0 && !name.equals(info.title)) {
					info.title = name;
				}
			}
			
			super.endDrag();
			
			int count = getCellCount();
			for (int i = 0; i < count; i++) {
				final IconTag tag = (IconTag) childAtIndex(i).getTag();
				tag.cellX = i % countX;
				tag.cellY = i / countX;
			}
		}
	}

	private int dropDirection;

	/**
	 * A y beyond an edge counts as outside only if that is not the side the drag came in from.
	 */
	public final boolean isOutside(int y) {	
		return ((y < minY) && dropDirection != -1) || (y > maxY && dropDirection != 1);
	}
	
	@Override
	public final void onDrop(DragSource source, int x, int y, View view, Object object) {
		if ((y < minY && dropDirection != -1) || (y > maxY && dropDirection != 1)) {
			moveItemToLayout(view);
			folderHost.closeFolder();
		}
		
		if (state != STATE_OPEN) {
			CellLayout v = (CellLayout) view.getParent();
			
			if (v != this) {
				int[] location = v.getCellPosition(view);
				v.onDrop(v, location[0], location[1], view, object);
				return;
			}
		}
		else if (dragInProgress) {
			// A view dragged in that canAcceptDrop never pulled over is taken now at index -1,
			// with its origin recorded for moveItemToLayout.
			if (sourceIndex == -1) {
				CellLayout v = (CellLayout) view.getParent();
				
				sourceIndex = v.indexOfCell(view);
				lastLayout = v;
				
				v.removeCellView(view);
				placeViewAt(view, -1);
			}
			
			info.addItem((ItemInfo) view.getTag());
			dragInProgress = false;
			dropDirection = 0;
		}

		// The view snaps to its cell rectangle and is flagged for relayout.
		final Rect r = getCellRect(indexOfCell(view));
		
		view.setVisibility(View.VISIBLE);
		setCellPosition(view, r.left, r.top);
		
		((CellLayout.LayoutParams)view.getLayoutParams()).needsRelayout = true;
		
		if (view instanceof BubbleTextView && dragging) {
			((BubbleTextView)view).startIdle();
		}

		titleView.invalidate();
	}

	@Override
	public final void onDragMove(DragSource source, int x, int y, View view, Object object) {
		if (dropDirection != 0) {
			if (dropDirection == -1) {
				if (y > minY) {
					dropDirection = 0;
				}
			}
			else {
				if (y < maxY) {
					dropDirection = 0;
				}
			}
		}
	}
	
	@Override
	public final boolean canAcceptDrop(DragSource source, int x, int y, View view, Object object) {
		boolean b = false;
		
		if (state == FolderLayout.STATE_OPEN && animStartTime == -1) {
			if (y >= minY && y <= maxY) {
				final int index = nearestIndex(x, y);
				
				if (dragInProgress && sourceIndex == -1) {
					CellLayout v = (CellLayout) view.getParent();
					sourceIndex = v.indexOfCell(view);
					lastLayout = v;
					
					v.removeCellView(view);
					placeViewAt(view, index);
					
					relayoutChildren();
					b = true;
				}
				else {
					final int current = indexOfCell(view);
					if (current != index) {
						moveChild(current, index);
						relayoutChildren();
					}
				}
			}
			else {
				if (dropDirection != 0) {
					int dir = (y < minY ? -1 : 1);
					if (dir == dropDirection) {
						return false;
					}
					dropDirection = 0;
				}
				moveItemToLayout(view);
				folderHost.closeFolder();
			}
		}
		
		return b;
	}
}
