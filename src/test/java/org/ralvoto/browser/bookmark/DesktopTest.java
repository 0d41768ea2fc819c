/*
 * Drives the start page's desktop inside a full BrowserActivity under Robolectric with native
 * graphics. Before each test, placeBookmarks inserts bookmarks, a folder layout and their
 * layoutdetails rows through the content resolver. Then start builds the activity, and settle runs
 * the launcher-loader thread and the main looper until the loaded icons are on the workspace.
 * Touches and keys are sent through the window as real events, with the main looper's clock moved
 * on after each. Results are checked in the views, via the titles of CellLayout children, and in
 * the database via placeOf and count.
 */
package org.ralvoto.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.PopUpListTest;
import org.ralvoto.browser.PopUpListview;
import org.ralvoto.browser.R;
import org.ralvoto.browser.ui.MostOftenAccessActivity;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start page's desktop over a database with A, B and the folder News (N1, N2) on the first
 * screen and C on the second.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Id of the layout titled root, found through WebAppManager.layoutId. placeOf reports places
     * under it as "root" and places under any other layout by that layout's numeric id.
     */
    private long root;
    /**
     * Id of the News layout that placeBookmarks creates. Tests compare places inside it as news +
     * "/n".
     */
    private long news;

    @Before
    public void placeBookmarks() {
        // The icons wobble for as long as edit mode lasts; frames then come as the clock goes on.
        ShadowChoreographer.setPaused(true);
        // Type 1 rows place a bookmark and type 2 rows place a folder layout, with main_id naming
        // the placed row. A, B and News fill positions 0 to 2. The tests expect C at position 16
        // to show on the second screen, and B dropped after it to get 17.
        root = WebAppManager.layoutId(resolver, "root");
        news = layout("News");
        place(1, bookmark("A"), root, 0);
        place(1, bookmark("B"), root, 1);
        place(2, news, root, 2);
        place(1, bookmark("C"), root, 16);
        place(1, bookmark("N1"), news, 0);
        place(1, bookmark("N2"), news, 1);
    }

    /**
     * Inserts a layout row through LAYOUT_URI and returns the id that ContentUris parses from the
     * URI the insert returns.
     */
    private long layout(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        return ContentUris.parseId(resolver.insert(WebAppManager.LAYOUT_URI, values));
    }

    private long bookmark(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", "http://" + title.toLowerCase() + ".example/");
        values.put("bookmark", 1);
        values.put("visits", 0);
        return ContentUris.parseId(resolver.insert(BookmarkTable.CONTENT_URI, values));
    }

    /**
     * Adds one layoutdetails row. The type tells whether main_id is a bookmark id (1) or a layout
     * id (2).
     */
    private void place(int type, long mainId, long layoutId, int position) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("main_id", mainId);
        values.put("layout_id", layoutId);
        values.put("position", position);
        resolver.insert(WebAppManager.LAYOUT_DETAILS_URI, values);
    }

    /** The layout and position the title's bookmark is placed at, or null when it has no place. */
    private String placeOf(String title) {
        // Finds the bookmark by title through a subquery and reads only the first matching detail
        // row. The result looks like "root/2" or "7/1", where 7 would be a layout id read as text.
        Cursor cursor = resolver.query(WebAppManager.LAYOUT_DETAILS_URI, new String[] { "layout_id", "position" },
                "type = 1 AND main_id IN (SELECT _id FROM bookmarks WHERE title = ?)", new String[] { title }, null);
        try {
            return cursor.moveToFirst() ? (cursor.getLong(0) == root ? "root" : cursor.getString(0)) + "/" + cursor.getInt(1) : null;
        } finally {
            cursor.close();
        }
    }

    private int count(android.net.Uri uri, String where, String... args) {
        // A null projection asks for every column, though only the row count is used. where may be
        // null to count a whole table.
        Cursor cursor = resolver.query(uri, null, where, args, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** Runs the loader thread's and the UI thread's work until both are idle. */
    private static void settle() {
        // Finds the loader thread by name among all live threads; if there is none, nothing is
        // run. Three rounds of idling the loader and then the main looper for 50 ms let work
        // handed back and forth between the two threads up to three times finish.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("launcher-loader".equals(thread.getName()) && thread instanceof HandlerThread) {
                for (int i = 0; i < 3; i++) {
                    shadowOf(((HandlerThread) thread).getLooper()).idle();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
            }
        }
    }

    private static BrowserActivity start() {
        // setup takes the activity through create, start and resume and makes it visible. settle
        // then lets the first load fill the workspace.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        settle();
        return activity;
    }

    private static Workspace workspace(BrowserActivity activity) {
        return (Workspace) activity.findViewById(R.id.workspace);
    }

    private static List<String> titles(CellLayout layout) {
        List<String> titles = new ArrayList<String>();
        // Walks children by cell index through getCellCount and childAtIndex. The cast expects
        // every child, folder icons included, to be a BubbleTextView.
        for (int i = 0; i < layout.getCellCount(); i++) {
            titles.add(((BubbleTextView) layout.childAtIndex(i)).getText().toString());
        }
        return titles;
    }

    private static BubbleTextView icon(CellLayout layout, String title) {
        // indexOf gives -1 for a title that is not shown, and that -1 is passed on to
        // childAtIndex.
        return (BubbleTextView) layout.childAtIndex(titles(layout).indexOf(title));
    }

    /** A touch at the point of the view (its own coordinates), through the window. */
    private static void touch(BrowserActivity activity, View view, int action, int x, int y) {
        // Adds the view's window position to the local point, so the event enters at the decor
        // view and the whole view tree handles it as on a device. After each event the main looper
        // runs 50 ms, so handlers the touch posts get to run.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(now, now, action, xy[0] + x, xy[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void tap(BrowserActivity activity, View view, int x, int y) {
        touch(activity, view, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, view, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    private static void tap(BrowserActivity activity, View view) {
        tap(activity, view, view.getWidth() / 2, view.getHeight() / 2);
    }

    /** A tap on the middle of the icon's delete mark, as it was last drawn. */
    private static void tapMark(BrowserActivity activity, BubbleTextView icon) {
        // The bounds are copied into a new Rect before use. Subtracting the icon's scroll turns
        // drawing coordinates into view coordinates. The point lies one tenth of the bubble's
        // width and height in from the top-left of the icon bounds.
        Rect bounds = new Rect(icon.getIconBounds());
        tap(activity, icon, bounds.left - icon.getScrollX() + BubbleTextView.getBubbleWidth() / 10,
                bounds.top - icon.getScrollY() + BubbleTextView.getBubbleHeight() / 10);
    }

    /** Presses the icon until its drag starts, then moves it by the offset and lets it go. */
    private static void drag(BrowserActivity activity, View icon, int dx, int dy) {
        int x = icon.getWidth() / 2;
        int y = icon.getHeight() / 2;
        touch(activity, icon, MotionEvent.ACTION_DOWN, x, y);
        // Holding past the long-press timeout by 50 ms fires the long press, and the assertion
        // checks that it entered edit mode before any move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        assertTrue(FolderHost.isEditMode());
        // The icon moves halfway first, then to the full offset, and that last position is sent
        // twice before the release.
        touch(activity, icon, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(activity, icon, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(activity, icon, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(activity, icon, MotionEvent.ACTION_UP, x + dx, y + dy);
        settle();
    }

    private static void back(BrowserActivity activity) {
        // Sends both the down and the up event of the back key through dispatchKeyEvent, as a
        // hardware key would arrive.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Draws two frames of the window, as a device does, so that the folder's opening or closing ends. */
    private static void drawFrames(BrowserActivity activity) {
        // Each frame sets mDrawingTime in the decor view's attach info to the current uptime by
        // reflection, then draws the whole window into a bitmap of its size. Between the two
        // frames the looper runs 400 ms.
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            decor.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    private static FolderLayout folder(BrowserActivity activity) {
        // An open folder is added as a FolderLayout child of the workspace's parent. Null means no
        // such child exists.
        android.view.ViewGroup dragLayer = (android.view.ViewGroup) workspace(activity).getParent();
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            if (dragLayer.getChildAt(i) instanceof FolderLayout) {
                return (FolderLayout) dragLayer.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void desktopShowsPlacedBookmarksAndBackReturnsToThePage() {
        BrowserActivity activity = start();
        Workspace workspace = workspace(activity);
        // The first screen holds positions 0 to 2, and C's position 16 puts it on the second
        // screen.
        assertEquals("[A, B, News]", titles(workspace.getScreen(0)).toString());
        assertEquals("[C]", titles(workspace.getScreen(1)).toString());
        FolderInfo folder = (FolderInfo) icon(workspace.getScreen(0), "News").getTag();
        assertEquals(2, folder.getItemCount());
        // Checks that the test's own thread still runs at priority 0 once the desktop has loaded.
        assertEquals(0, android.os.Process.getThreadPriority(android.os.Process.myTid()));

        activity.openUrl("http://page.example/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After a page is opened, the toolbar's bookmark button shows the desktop, and back leaves
        // it with the activity in view mode 3.
        activity.findViewById(R.id.toolbar_book).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isBookmarksVisible());
        back(activity);
        assertEquals(3, activity.getViewMode());
    }

    @Test
    public void tapOpensTheBookmarkAndTheFolderWhichAnOutsideTapCloses() {
        BrowserActivity activity = start();
        CellLayout screen = workspace(activity).getScreen(0);
        tap(activity, icon(screen, "News"));
        assertTrue(FolderHost.folderOpen);
        FolderLayout folder = folder(activity);
        assertEquals("[N1, N2]", titles(folder).toString());
        // Checks that the folder's first icon is actually on screen, not just added.
        assertTrue(folder.childAtIndex(0).isShown());
        drawFrames(activity);
        // The tap point is 10 px right of and 300 px below the top of A's icon. The test expects
        // this point to fall outside the open folder, which closes it.
        tap(activity, icon(screen, "A"), 10, 300);
        assertFalse(FolderHost.folderOpen);
        drawFrames(activity);
        // The folder's view is only gone once further frames have been drawn after the close.
        assertEquals(View.GONE, folder.getVisibility());

        // With no folder open, a tap on A loads its URL in the current tab.
        tap(activity, icon(screen, "A"));
        assertEquals("http://a.example/", activity.getCurrentTab().getWebView().getUrl());
        assertEquals(3, activity.getViewMode());
    }

    @Test
    public void draggedIconTakesTheFreeCellAndKeepsItAfterTheNextLoad() {
        BrowserActivity activity = start();
        CellLayout screen = workspace(activity).getScreen(0);
        View a = icon(screen, "A");
        View news = icon(screen, "News");
        ((IconTag) a.getTag()).badgeCount = 3;
        // The offset is the distance from A to News plus one more column (News minus B), one cell
        // past News. Worked through: with cells w apart, A=0, B=w, News=2w, so dx=3w. The items
        // then close up, leaving A third at position 2.
        drag(activity, a, news.getLeft() - a.getLeft() + (news.getLeft() - icon(screen, "B").getLeft()), 0);
        assertEquals("[B, News, A]", titles(screen).toString());
        assertEquals("root/2", placeOf("A"));
        back(activity);
        assertFalse(FolderHost.isEditMode());

        // A new activity reloads from the database and shows the same order, which shows that the
        // move was stored.
        assertEquals("[B, News, A]", titles(workspace(start()).getScreen(0)).toString());
    }

    @Test
    public void iconHeldAtTheRightEdgeGoesToTheNextScreen() {
        BrowserActivity activity = start();
        Workspace workspace = workspace(activity);
        View b = icon(workspace.getScreen(0), "B");
        touch(activity, b, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        // The edge is in B's own coordinates, hence B's left is taken off: 5 px inside the
        // workspace's right edge. Holding there 700 ms scrolls to screen 1, and the drop places B
        // after C.
        int edge = workspace.getWidth() - 5 - b.getLeft();
        touch(activity, b, MotionEvent.ACTION_MOVE, edge, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(1, workspace.getCurrentScreen());
        touch(activity, b, MotionEvent.ACTION_UP, edge, 10);
        settle();
        assertEquals("[A, News]", titles(workspace.getScreen(0)).toString());
        assertEquals("[C, B]", titles(workspace.getScreen(1)).toString());
        assertEquals("root/17", placeOf("B"));
    }

    @Test
    public void iconDroppedOnAnotherMakesAFolderWhoseNameIsEditedAndKept() {
        BrowserActivity activity = start();
        CellLayout screen = workspace(activity).getScreen(0);
        View a = icon(screen, "A");
        View b = icon(screen, "B");
        // Dropping A onto B's cell makes a new folder titled Folder there, and it opens at once
        // with B first and A second.
        drag(activity, a, b.getLeft() - a.getLeft(), 0);
        assertEquals("[Folder, News]", titles(screen).toString());
        assertTrue(FolderHost.folderOpen);
        FolderLayout folder = folder(activity);
        assertEquals("[B, A]", titles(folder).toString());
        // The new folder's id is read from the tag of the view that showed B, which after the drop
        // holds a FolderInfo.
        String made = String.valueOf(((FolderInfo) b.getTag()).id);
        assertEquals(made + "/0", placeOf("B"));
        assertEquals(made + "/1", placeOf("A"));

        drawFrames(activity);
        Rect edit = ReflectionHelpers.getField(folder, "editIconRect");
        // editIconRect is read by reflection, and its y is moved by the folder's scroll to hit the
        // edit icon in view coordinates.
        tap(activity, folder, edit.centerX(), edit.centerY() - folder.getScrollY());
        assertTrue(folder.nameEdit.isFocused());
        folder.nameEdit.setText("Reading");
        // It takes three back presses before the folder is closed and edit mode has ended.
        // Reloading then shows the folder as "Reading" with two items, so the name was saved.
        back(activity);
        back(activity);
        back(activity);
        assertFalse(FolderHost.folderOpen);
        assertFalse(FolderHost.isEditMode());

        BubbleTextView reloaded = icon(workspace(start()).getScreen(0), "Reading");
        assertEquals(2, ((FolderInfo) reloaded.getTag()).getItemCount());
    }

    @Test
    public void backClosesTheFolderMadeByADropThenLeavesEditModeThenReturnsToThePage() {
        BrowserActivity activity = start();
        activity.openUrl("http://page.example/");
        activity.findViewById(R.id.toolbar_book).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CellLayout screen = workspace(activity).getScreen(0);
        View a = icon(screen, "A");
        drag(activity, a, icon(screen, "B").getLeft() - a.getLeft(), 0);
        assertTrue(FolderHost.folderOpen);
        drawFrames(activity);

        // Back undoes one step at a time: first the folder closes, then edit mode ends with the
        // bookmarks still shown, then the page returns without the activity finishing.
        back(activity);
        assertFalse(FolderHost.folderOpen);
        assertTrue(FolderHost.isEditMode());
        back(activity);
        assertFalse(FolderHost.isEditMode());
        assertTrue(activity.isBookmarksVisible());
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(3, activity.getViewMode());
    }

    @Test
    public void iconDroppedOnAFolderJoinsItAndOneDraggedOutOfTheOpenFolderGoesBack() {
        BrowserActivity activity = start();
        CellLayout screen = workspace(activity).getScreen(0);
        View a = icon(screen, "A");
        View newsIcon = icon(screen, "News");
        // Dropping A on the News icon adds it to that folder at position 2, and the desktop keeps
        // only B and News.
        drag(activity, a, newsIcon.getLeft() - a.getLeft(), 0);
        assertEquals("[B, News]", titles(screen).toString());
        assertEquals(news + "/2", placeOf("A"));

        tap(activity, newsIcon);
        drawFrames(activity);
        FolderLayout folder = folder(activity);
        assertEquals("[N1, N2, A]", titles(folder).toString());
        // Dragging N1 260 px down takes it out of the open folder onto the desktop at root/2. N2
        // moves up to position 0 in News.
        drag(activity, icon(folder, "N1"), 0, 260);
        assertEquals("[B, News, N1]", titles(screen).toString());
        assertEquals("root/2", placeOf("N1"));
        assertEquals(news + "/0", placeOf("N2"));
    }

    @Test
    public void deleteMarkRemovesTheBookmarkAndTheFolderLeftEmptyGoes() {
        BrowserActivity activity = start();
        CellLayout screen = workspace(activity).getScreen(0);
        // A drag with no offset only enters edit mode and moves nothing.
        drag(activity, icon(screen, "A"), 0, 0);
        drawFrames(activity);
        BubbleTextView b = icon(screen, "B");
        // A tap near B's top-right corner misses the delete mark and removes nothing. tapMark,
        // aimed near the top-left of the icon bounds, then deletes B from both the desktop and the
        // bookmarks table.
        tap(activity, b, b.getWidth() - 2, 2);
        assertEquals("[A, B, News]", titles(screen).toString());
        tapMark(activity, b);
        assertEquals("[A, News]", titles(screen).toString());
        assertEquals(0, count(BookmarkTable.CONTENT_URI, "title = 'B'"));
        assertEquals(null, placeOf("B"));

        tap(activity, icon(screen, "News"));
        drawFrames(activity);
        FolderLayout folder = folder(activity);
        // Deleting both of News's items closes the folder and also removes its layout row.
        tapMark(activity, icon(folder, "N1"));
        tapMark(activity, icon(folder, "N2"));
        assertFalse(FolderHost.folderOpen);
        assertEquals("[A]", titles(screen).toString());
        assertEquals(0, count(WebAppManager.LAYOUT_URI, "title = 'News'"));
    }

    @Test
    public void mostVisitedClearTakesTheBookmarksAndTheirPlacesOffTheDesktop() throws Exception {
        BrowserActivity activity = start();
        // Opens the most visited screen through the side popup list, then presses the first button
        // of that screen's popup. After returning to the desktop, no icons and no layoutdetails
        // rows are left.
        PopUpListTest.swipeFromLeftEdge(activity, 20);
        MostOftenAccessActivity mostVisited = PopUpListTest.follow(activity, MostOftenAccessActivity.class, 6);
        android.widget.ListView list = (android.widget.ListView) mostVisited.findViewById(R.id.more_often_listview);
        PopUpListTest.waitFor(() -> list.getAdapter() != null);
        PopUpListTest.pressLeft(mostVisited, R.id.more_often_toolbar);
        PopUpListview popup = PopUpListTest.follow(mostVisited, PopUpListview.class, 1);
        PopUpListTest.popupButton(popup, 0).performClick();
        PopUpListTest.returnResult(popup, mostVisited);
        mostVisited.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("[]", titles(workspace(activity).getScreen(0)).toString());
        assertEquals(0, count(WebAppManager.LAYOUT_DETAILS_URI, null));

        // D is added through addWithToast. After the message sent next and a settle, D shows on
        // the first screen. Deleting D by its mark leaves no row with bookmark = 1.
        WebAppManager.addWithToast(activity, "http://d.example/", "D", null, null, null, false, true);
        activity.sendMessageDelayed(86116, 0, null, 0);
        settle();
        CellLayout screen = workspace(activity).getScreen(0);
        drag(activity, icon(screen, "D"), 0, 0);
        drawFrames(activity);
        tapMark(activity, icon(screen, "D"));
        assertEquals("[]", titles(screen).toString());
        assertEquals(0, count(BookmarkTable.CONTENT_URI, "bookmark = 1"));
    }

    @Test
    public void loaderDropsEmptyFoldersAndUnbookmarksWhatNoFolderHolds() {
        // Old is a folder placed at root/3 that holds nothing. D is placed in layout id 999, for
        // which the test creates no layout. Loading must delete Old's layout and detail rows and
        // D's bookmark row, and show only the first three items.
        long old = layout("Old");
        place(2, old, root, 3);
        place(1, bookmark("D"), 999, 0);
        CellLayout screen = workspace(start()).getScreen(0);
        assertEquals("[A, B, News]", titles(screen).toString());
        assertEquals(0, count(WebAppManager.LAYOUT_URI, "title = 'Old'"));
        assertEquals(0, count(WebAppManager.LAYOUT_DETAILS_URI, "type = 2 AND main_id = ?", String.valueOf(old)));
        assertEquals(0, count(BookmarkTable.CONTENT_URI, "title = 'D'"));
    }
}
