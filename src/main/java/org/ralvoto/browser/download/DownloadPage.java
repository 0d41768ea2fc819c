/*
 * Shows the download provider's rows, newest first by lastmod, in an expandable list backed by
 * DownloadAdapter, and lets the user pause, resume, delete, hide or open them. A single cursor,
 * mDownloadCursor, is shared by the adapter and every scan, tap and action here, and each of them
 * moves it, so a column read is only meaningful right after a move in the same call. Row actions
 * go through a PopUpListview activity started for result: onCreateContextMenu stores the row's
 * packed position, and onActivityResult passes the chosen id to handleContextAction, which edits
 * or deletes that row through the content resolver. The menu key opens another popup whose clear
 * or delete result is posted to DownloadPageHandler as a message.
 */
package org.ralvoto.browser.download;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import java.io.File;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.OrientationPopup;
import org.ralvoto.browser.PopUpListview;
import org.ralvoto.browser.R;
import org.ralvoto.browser.ui.DialogBuilder;
import org.ralvoto.browser.ui.MessageDialog;
import org.ralvoto.browser.ui.TitleToolBar;

/**
 * Activity to display active and completed downloads.
 */
public class DownloadPage extends ExpandableListActivity {

	// Context Menu
	private static final int MENU_ITEM_PAUSE = 2131362107;
	/**
	 * Each id is matched against the id a popup returns in onActivityResult and against native
	 * MenuItem ids; MENU_ITEM_HIDE_COMPLETED is also the fallback when a popup result carries no
	 * id.
	 */
	private static final int MENU_ITEM_RESUME = 2131362108;
	private static final int MENU_ITEM_DELETE = 2131362103;
	private static final int MENU_ITEM_CANCEL = 2131362106;
	private static final int MENU_ITEM_HIDE_COMPLETED = 2131362104;
	private static final int MENU_ITEM_OPEN_INFO = 2131362105;

	/**
	 * Message codes for DownloadPageHandler, sent from onActivityResult once a popup reports
	 * delete or clear and a recount still finds matching rows.
	 */
	final static int FINISH_DOWNLOAD = 0x00;
	final static int CLEAR = 0x01;

	// Request codes
	private static final int REQUEST_MENU = 1;
	/**
	 * Together with REQUEST_MENU above, these tell onActivityResult which popup returned;
	 * REQUEST_MENU is started from onKeyUp and REQUEST_CONTEXT_MENU from onCreateContextMenu.
	 */
	private static final int REQUEST_DELETE = 2;
	private static final int REQUEST_CONTEXT_MENU = 3;

	/**
	 * Shared by the adapter and every method below; any method that reads a column first moves
	 * this cursor itself instead of trusting its current position.
	 */
	private Cursor mDownloadCursor;

	/**
	 * Column indexes are resolved once in onCreate and keep their default of 0 if the query
	 * returns null.
	 */
	private int statusColumn;
	private int idColumn;
	private int titleColumn;

	private final int modeNone = 0;
	private final int modeSingle = 1;

	/**
	 * True while the context popup is open, so onChildClick ignores taps; it is reset whenever
	 * that popup returns, whatever its result.
	 */
	private boolean contextMenuShowing = false;

	DownloadAdapter mDownloadAdapter;

	/**
	 * Holds the list-wide DownloadListObserver from onCreate, or a DownloadItemObserver for one
	 * row after a context menu opens on an unfinished download; onPause, onDestroy and finishPage
	 * unregister whichever one it currently holds.
	 */
	ContentObserver observer;

	private TitleToolBar mTitleBar;
	TitleToolBar mBottomToolBar;
	/**
	 * Row view that last opened a context menu on an unfinished download, stored together with the
	 * new item observer.
	 */
	View mContextView;

	ExpandableListView mListView;

	/**
	 * Packed group and child position of the row whose popup is open; handleContextAction moves
	 * the cursor back here because scans in between may have moved it.
	 */
	private long selectedPackedPosition;

	private int controlColumn;

	/**
	 * Created at the end of onCreate and used by onActivityResult to post CLEAR and
	 * FINISH_DOWNLOAD.
	 */
	private Handler handler = null;

	/* Used for orientation */
	private OrientationPopup downloadHelper = null;

	/** Asks whether all completed downloads should be deleted. */
	static void showDeleteCompletedDialog(DownloadPage page) {
		// The positive button is wired to DeleteCompletedListener, which is given this page; the
		// negative button has no listener.
		new DialogBuilder(page)
		.setTitle(2131099931)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage(2131099935)
		.setNegativeButton(2131099724, null)
		.setPositiveButton(2131099725, new DeleteCompletedListener(page))
		.show();
	}

	/** Clears unfinished downloads, asking first when there is more than one. */
	static void showClearUnfinishedDialog(DownloadPage page) {
		// Zero unfinished downloads does nothing, exactly one is deleted without asking, and two
		// or more show a confirmation whose message is formatted with the count, e.g. 3.
		int count = page.countUnfinishedDownloads();
		if (count != 0) {
			if (count == 1) {
				page.deleteUnfinishedDownloads();
			} else {
				String message = page.getString(2131099929, Integer.valueOf(count));
				new DialogBuilder(page)
				.setTitle(2131099928)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(message)
				.setPositiveButton(2131099725, new ClearUnfinishedListener(page))
				.setNegativeButton(2131099724, null)
				.show();
			}
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		/* Tick for orientation */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above has to come before setContentView below; the framework
		// rejects feature requests once content is set.
		super.onCreate(icicle);
		if(BrowserActivity.isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
     					   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.browser_downloads_page);

		/* Tick for orientation */
		downloadHelper = new OrientationPopup(this);
		downloadHelper.saveOrientation();

		setTitle(getText(R.string.download_title));

		/* Layout for TitleBar */
		mTitleBar = (TitleToolBar)findViewById(R.id.download_titlebar);
		mTitleBar.setBackgroundResource(R.drawable.title_tool_bar_title);
		mTitleBar.setTitle(R.string.download_title);
		mTitleBar.setLeftButtonVisibility(View.INVISIBLE);
		mTitleBar.setRightButtonText(R.string.coverflow_toolbar_ok);
		// Only the right button is shown on the title bar, and it closes the page through
		// CloseButtonListener.
		mTitleBar.setOnRightButtonClickListener(new CloseButtonListener(this));

		mBottomToolBar = (TitleToolBar)findViewById(R.id.download_toolbar);
		mBottomToolBar.setBackgroundResource(R.drawable.toolbar_bk);
		mBottomToolBar.setRightButtonVisibility(View.INVISIBLE);
		mBottomToolBar.setLeftButtonText(R.string.clear);
		// Clear starts disabled; refreshClearButton enables it once at least one completed
		// download exists.
		mBottomToolBar.setLeftButtonEnabled(false);
		mBottomToolBar.setOnLeftButtonClickListener(new ClearButtonListener(this));

		mListView = (ExpandableListView) findViewById(android.R.id.list);
		mListView.setEmptyView(findViewById(R.id.empty));

		// Every column later read by name (visibility, _data, notificationpackage, control) has to
		// be in this projection, since getColumnIndexOrThrow throws for a missing column.
		mDownloadCursor = getContentResolver().query(
				DownloadConstants.CONTENT_URI,
				new String[]{ "_id",
						"title",
						"status",
						"total_bytes",
						"current_bytes",
						"description",
						"notificationpackage",
						"lastmod",
						"visibility",
						"_data",
						"control",
						"mimetype"},null, null,
				"lastmod DESC");

		observer = new DownloadListObserver(this);
		mDownloadCursor.registerContentObserver(observer);

		if (mDownloadCursor != null) {
			statusColumn =
					mDownloadCursor.getColumnIndexOrThrow("status");
			idColumn = mDownloadCursor.getColumnIndexOrThrow("_id");
			titleColumn = mDownloadCursor.getColumnIndexOrThrow("title");
			controlColumn =
					mDownloadCursor.getColumnIndexOrThrow("control");
			// refreshClearButton scans the cursor by statusColumn, so it has to run after the
			// indexes above are set.
			refreshClearButton();
			mDownloadAdapter = new DownloadAdapter(this, mDownloadCursor, 
					mDownloadCursor.getColumnIndexOrThrow("lastmod"));

			setListAdapter(mDownloadAdapter);

			mListView.setOnCreateContextMenuListener(this);
			
	        int position = 0;
	        Intent intent = getIntent();
	        // A download URI in the intent selects the row to show: a URI ending in /42 parses to
	        // id 42, and checkDownloadItem maps it to a list position, or 0 if no such row exists,
	        // showing an error dialog for a failed download.
	        if (intent != null && intent.getData() != null) {
	            long id = ContentUris.parseId(intent.getData());
	            // Find the list position of the item with this ID.
	            position = checkDownloadItem(id);
	        }
	        // The scroll is posted only when the position is below the group count, so an empty
	        // list posts nothing; posting lets it run after the list has laid out.
	        if (mDownloadAdapter.getGroupCount() > position) {
	            mListView.post(new ShowPositionRunnable(this, position));
	        }
		}
		// The handler is created last, so it exists before any popup result can reach
		// onActivityResult.
		handler = new DownloadPageHandler(this);
	}

	@Override
	protected void onDestroy() {
		// Performs the same release as finishPage; both null their fields, so whichever runs
		// second skips the work.
		super.onDestroy();
		if (observer != null) {
			getContentResolver().unregisterContentObserver(observer);
			observer =  null;
		}

		if (mDownloadCursor != null) {
			mDownloadCursor.close();
			mDownloadCursor =  null;
		}
	}

	/**
	 * Back-key exit: releases the observer and cursor, finishes, then replaces the default exit
	 * transition with a fade-out.
	 */
	final void finishPage() {
		if (observer != null) {
			getContentResolver().unregisterContentObserver(observer);
			observer =  null;
		}

		if (mDownloadCursor != null) {
			mDownloadCursor.close();
			mDownloadCursor =  null;
		}
		finish();
		overridePendingTransition(R.anim.hold,R.anim.fade_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back leaves through finishPage, and a long menu press is consumed so that it does nothing.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	    finishPage();
	    return true;
	  } else if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
	    return true;
	  }
	  return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		/* Tick for orientation */
		if (BrowserSettings.getInstance().isOrientationSensorEnabled(this)) {
			downloadHelper.startSensor();
		}
		// The open menu's item observer, unregistered by onPause, follows its download again.
		if (observer instanceof DownloadItemObserver) {
			getContentResolver().registerContentObserver(((DownloadItemObserver) observer).uri, false, observer);
		}

		// Removes completed rows whose file at _data no longer exists; rows with a null _data are
		// kept, and the scan leaves the cursor past the last row.
		if(mDownloadCursor!=null){
			mDownloadCursor.moveToFirst();

			// Matching ids are OR-ed into one selection and removed with a single delete, e.g. ids
			// 5 and 9 give _id = '5' OR _id = '9'.
			String selection = null;
			while (!mDownloadCursor.isAfterLast()) {
				int status = mDownloadCursor.getInt(statusColumn);

				// Drop completed entries whose file no longer exists
				if (DownloadConstants.isStatusCompleted(status)) {
					int pathIndex = mDownloadCursor.getColumnIndexOrThrow("_data");
					String path = mDownloadCursor.getString(pathIndex);

					if (path != null) {
						File file = new File(path);
						if (!file.exists()) {
							long id = mDownloadCursor.getLong(idColumn);
							if (selection == null) {
								selection = "_id" + " = '" + id + "'";
							}
							else {
								selection += " OR " + "_id" + " = '" + id + "'";
							}
						}
					}
				}
				mDownloadCursor.moveToNext();
			}

			if (selection != null) {
				getContentResolver().delete(DownloadConstants.CONTENT_URI, selection, null);
			}
		}

		// Runs even when the cursor is null, in which case the count is 0 and the button is
		// disabled.
		refreshClearButton();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; menu key handling lives in onKeyUp.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Picks from a native menu go through the same handler as popup results.
		return handleContextAction(item.getItemId());
	}

	/**
	 * Does nothing and returns false when the stored packed position no longer maps to a child
	 * row; otherwise every id case acts on that row's _id.
	 */
	private boolean handleContextAction(int id) {
		boolean handled = false;
		if (mDownloadAdapter.moveCursorToPackedChildPosition(selectedPackedPosition)) {
			Uri uri;
			long idLong;
			ContentValues delta;
			switch(id) {
			// Pause writes control 0 and resume writes control 1 to the row's URI; the provider is
			// left to act on the change.
			case MENU_ITEM_PAUSE:
				//Pause
				idLong = mDownloadCursor.getLong(idColumn);
				delta = new ContentValues();
				delta.put("control", 0);
				getContentResolver().update(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, idLong), delta, null, null);

				handled = true;
				break;

			case MENU_ITEM_RESUME:
				//Resume
				idLong = mDownloadCursor.getLong(idColumn);
				delta = new ContentValues();
				delta.put("control", 1);
				getContentResolver().update(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, idLong), delta, null, null);

				handled = true;
				break;

			// Delete and cancel both remove the row from the provider.
			case MENU_ITEM_DELETE:
			case MENU_ITEM_CANCEL:
				//Delete
				idLong = mDownloadCursor.getLong(idColumn);
				uri = ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, idLong);
				getContentResolver().delete(uri, null, null);

				handled = true;
				break;

			// hideCompletedItem changes visibility only for a completed row, and then
			// DownloadReceiver.OPEN is broadcast for the same row.
			case MENU_ITEM_HIDE_COMPLETED:
				hideCompletedItem();
				sendActionBroadcast(false);

				handled = true;
				break;
			// The info action broadcasts with infoAction true, which sends
			// android.intent.action.DELETE for this row.
			case MENU_ITEM_OPEN_INFO:
				//Info
				sendActionBroadcast(true);
				handled = true;
				break;
			}

		}
		return handled;
	}

	@Override
	protected void onPause() {
		// The observer is unregistered but the field is kept, and onResume registers it again only
		// when it is a DownloadItemObserver.
		super.onPause();

		/* Tick for orientation */
		downloadHelper.hide();
		downloadHelper.stopSensor();

		if (observer != null) {
			getContentResolver().unregisterContentObserver(observer);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu,  View v, 
			ContextMenu.ContextMenuInfo menuInfo) {
		// No native items are added; instead PopUpListview (type 7) is opened with the row title
		// and a menu resource chosen by status: finished for success, failed for error, otherwise
		// paused when control is 1 and running for any other value.
		if (mDownloadCursor != null) {
			long packedPosition = ((ExpandableListView.ExpandableListContextMenuInfo) menuInfo).packedPosition;
			// A packed position that is not a child row leaves early, skipping the popup and the
			// super call.
			if (!mDownloadAdapter.moveCursorToPackedChildPosition(packedPosition)) {
				return;
			}
			contextMenuShowing = true;
			Intent intent = new Intent(this, PopUpListview.class);
			intent.putExtra("type", 7);

			String title = mDownloadCursor.getString(titleColumn);
			intent.putExtra("context_menu_extra", title);
			// Saved so the result in onActivityResult acts on this row even if the cursor moves
			// before then.
			selectedPackedPosition = packedPosition;

			int status = mDownloadCursor.getInt(statusColumn);
			if (DownloadConstants.isStatusSuccess(status)) {
				intent.putExtra("context_menu_type",
						R.menu.downloadhistorycontextfinished);
			}
			else if (DownloadConstants.isStatusError(status)) {
				intent.putExtra("context_menu_type",
						R.menu.downloadhistorycontextfailed);
			}
			else {
				int action = mDownloadCursor.getInt(controlColumn);
				Uri uri;

				if (action == 1) {
					uri = ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, 
							mDownloadCursor.getLong(idColumn));
					// Whichever observer was active, including the list observer, is replaced by
					// one that watches only this row's URI, with descendants excluded.
					if (observer != null) {
						getContentResolver().unregisterContentObserver(observer);
					}
					observer = new DownloadItemObserver(this, uri);
					
					mContextView = v;
					
					getContentResolver().registerContentObserver(uri, false, observer);

					intent.putExtra("context_menu_type", R.menu.downloadhistorycontextpaused);
				}
				else {
					uri = ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, 
							mDownloadCursor.getLong(idColumn));
					if (observer != null) {
						getContentResolver().unregisterContentObserver(observer);
					}
					observer = new DownloadItemObserver(this, uri);
					
					mContextView = v;
					
					getContentResolver().registerContentObserver(uri, false, observer);

					intent.putExtra("context_menu_type", R.menu.downloadhistorycontextrunning);
				}
			}
			startActivityForResult(intent, REQUEST_CONTEXT_MENU);
			
			overridePendingTransition(R.anim.popup_enter,0);
		}
		// Runs after the popup has started, with the native menu left empty.
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Finds the list position of a download and shows an error dialog
	 * if that download failed.
	 * @param id The id of the download.
	 * @return int The list position of the download, or 0 if it does not exist.
	 */
	private int checkDownloadItem(long id) {
		// The status check below reads the cursor at whatever row the lookup leaves it on.
		int position = mDownloadAdapter.getPositionFromId(id);
		if (-1 != position) {
			int status = mDownloadCursor.getInt(statusColumn);
			if (DownloadConstants.isStatusError(status)) {
				// file error status
				if (status == 492) {
					String title = mDownloadCursor.getString(titleColumn);
					if (title == null || title.length() == 0) {
						title = getString(R.string.download_unknown_filename);
					}
					String msg = getString(R.string.download_error_disk_full, title);
					new DialogBuilder(this)
					.setTitle(R.string.out_of_storage_title)
					.setIcon(android.R.drawable.ic_popup_disk_full)
					.setMessage(msg)
					.setPositiveButton(2131099725, null)
					.setNegativeButton(R.string.download_delete_all, new DiskFullDialogListener(this, id))
					.show();
				} else {
					// Any other error status gets its message text from
					// DownloadAdapter.getErrorMessage.
					new DialogBuilder(this)
					.setTitle(R.string.download_error)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(DownloadAdapter.getErrorMessage(status))
					.setPositiveButton(2131099725, null)
					.show();
				}
			}
		} else {
			// -1 means no such row; 0 makes onCreate scroll to the first group instead.
			position =  0;
		}
		return position;
	}

	/**
	 * Gets the number of unfinished downloads.
	 * @return int The number of unfinished downloads.
	 */
	final int countUnfinishedDownloads() {
		// Counts every row that is not completed; a null cursor gives 0, and the scan leaves the
		// cursor past the last row.
		int numDownloading = 0;
		if (mDownloadCursor != null) {
			mDownloadCursor.moveToFirst();
			while (!mDownloadCursor.isAfterLast()) {
				int status = mDownloadCursor.getInt(statusColumn);
				if (!DownloadConstants.isStatusCompleted(status)) {
					++numDownloading;
				}
				mDownloadCursor.moveToNext();
			}
		}
		return numDownloading;
	}

	/**
	 * The cursor is used without a null check here. Builds one OR-ed clause from non-completed
	 * ids, e.g. ids 3 and 7 give ( _id = '3' ) OR ( _id = '7' ); firstTime stays true when nothing
	 * matches, and then no delete is sent.
	 */
	final void deleteUnfinishedDownloads()   {
		if (mDownloadCursor.moveToFirst()) {
			StringBuilder where = new StringBuilder();
			boolean firstTime = true;
			while (!mDownloadCursor.isAfterLast()) {
				int status = mDownloadCursor.getInt(statusColumn);
				if (!DownloadConstants.isStatusCompleted(status)) {
					if (firstTime) {
						firstTime = false;
					}
					else {
						where.append(" OR ");
					}
					where.append("( ");
					where.append("_id");
					where.append(" = '");
					where.append(mDownloadCursor.getLong(idColumn));
					where.append("' )");
				}
				mDownloadCursor.moveToNext();
			}
			if (!firstTime) {
				getContentResolver().delete(DownloadConstants.CONTENT_URI, where.toString(), null);
			}
		}
	}

	/** Delete all completed downloads. */
	public final void deleteCompletedDownloads() {
		Log.d("DownloadPage", "deleteAllDownloads In");
		if (mDownloadCursor.moveToFirst()) {
			StringBuilder where = new StringBuilder();
			boolean firstTime = true;
			while (!mDownloadCursor.isAfterLast()) {
				int status = mDownloadCursor.getInt(statusColumn);
				Log.d("DownloadPage", "status:" + status);
				if (DownloadConstants.isStatusCompleted(status)) {
					if (firstTime) {
						firstTime = false;
					}
					else {
						where.append(" OR ");
					}
					where.append("( ");
					where.append("_id");
					where.append(" = '");
					where.append(mDownloadCursor.getLong(idColumn));
					where.append("' )");
				}
				mDownloadCursor.moveToNext();
			}
			if (!firstTime) {
				getContentResolver().delete(DownloadConstants.CONTENT_URI, where.toString(), null);
			}
		}
	}

	/** Get the number of completed downloads. */
	private int countCompletedDownloads() {
		int numCurrentDownloads = 0;
		if (mDownloadCursor != null) {
			mDownloadCursor.moveToFirst();
			while (!mDownloadCursor.isAfterLast()) {
				int status = mDownloadCursor.getInt(statusColumn);
				if (DownloadConstants.isStatusCompleted(status)) {
					++numCurrentDownloads;
				}
				mDownloadCursor.moveToNext();
			}
		} 
		return numCurrentDownloads;
	}

	/** Refresh the clear button based on if there are downloads to clear or not. */
	public final void refreshClearButton() {

		// The log line and the check each scan the whole cursor, so every refresh walks it twice
		// and leaves it past the last row.
		Log.d("DownloadPage", "getDownloadedCount:" + countCompletedDownloads());

		if (countCompletedDownloads() > 0) {
			mBottomToolBar.setLeftButtonEnabled(true);
		}
		else {
			mBottomToolBar.setLeftButtonEnabled(false);
		}
	}

	/**
	 * Acts on the cursor's current row: the intent is limited to the package from
	 * notificationpackage and carries the row's URI as data.
	 */
	private void sendActionBroadcast(boolean infoAction) {
		int pkgColumn = mDownloadCursor.getColumnIndexOrThrow("notificationpackage");
		String pkg = mDownloadCursor.getString(pkgColumn);

		String intentAction;
		if (infoAction) {
			intentAction = "android.intent.action.DELETE";
		}
		else {
			intentAction = DownloadReceiver.OPEN;
		}
		Intent intent = new Intent(intentAction);
		Uri contentUri = ContentUris.withAppendedId(DownloadConstants.CONTENT_URI,
				mDownloadCursor.getLong(idColumn));
		intent.setData(contentUri);
		intent.setPackage(pkg);
		sendBroadcast(intent);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, 
			int groupPosition, int childPosition, long id) {
		// Taps are ignored while the popup is open. Otherwise a successful download is opened by
		// broadcast, and any other status goes through checkDownloadItem; rows without an error
		// status then open the context popup.
		if (!contextMenuShowing) {
			mDownloadAdapter.moveCursorToChildPosition(groupPosition, childPosition);

			hideCompletedItem();

			if (mDownloadCursor != null) {
				int status = mDownloadCursor.getInt(statusColumn);
				if (DownloadConstants.isStatusSuccess(status)) {
					// Open cache file if status is success.
					sendActionBroadcast(false);
				}
				else {
					checkDownloadItem(id);
					if (!DownloadConstants.isStatusError(status)) {
						v.showContextMenu();
					}
				}
			}
		}
		// Always reports the click as handled, even when it was ignored.
		return true;
	}

	/**
	 * hide completed download item
	 */
	private void hideCompletedItem() {
		Log.v("DownloadPage", "hideCompletedDownload  --------- mDownloadCursor ==== " + mDownloadCursor);
		if (mDownloadCursor != null) {
			int status = mDownloadCursor.getInt(statusColumn);
			int column = mDownloadCursor.getColumnIndexOrThrow("visibility");
			int value = mDownloadCursor.getInt(column);
			if (DownloadConstants.isStatusCompleted(status)
					&& value == 1) {
				ContentValues delta = new ContentValues();
				delta.put("visibility", 
						0);
				getContentResolver().update(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI,
						mDownloadCursor.getLong(idColumn)), delta, null, null);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Each count is checked again here because rows may have changed while the popup was open;
		// a message is posted only when something is still left to clear or delete.
		switch(requestCode) {
		case REQUEST_MENU :
			if (resultCode == Activity.RESULT_OK && data != null) {
				if (data.getBooleanExtra("clear", false)
						&& countUnfinishedDownloads() > 0) {
					//clear tasks
					Message msg;
					msg = handler.obtainMessage(CLEAR);
					handler.sendMessage(msg);
				}
			}
			break;
		case REQUEST_DELETE :
			if (resultCode == Activity.RESULT_OK && data != null) {
				if (data.getBooleanExtra("delete", false)
						&& countCompletedDownloads() > 0) {
					//delete tasks
					Message msg;
					msg = handler.obtainMessage(FINISH_DOWNLOAD);
					handler.sendMessage(msg);
				}
			}
			break;
		case REQUEST_CONTEXT_MENU:
			contextMenuShowing = false;
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A result with no id falls back to MENU_ITEM_HIDE_COMPLETED.
				handleContextAction(data.getIntExtra("id", MENU_ITEM_HIDE_COMPLETED));
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Only the first release of the menu key opens the PopUpListview menu (type 4), and only
		// while unfinished downloads exist.
		if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0
				&& countUnfinishedDownloads() > 0) {
			Intent intent = new Intent(this, PopUpListview.class);
			intent.putExtra("type", 4);
			startActivityForResult(intent, REQUEST_MENU);
			
			overridePendingTransition(R.anim.popup_enter,0);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override  
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);  

		// The dialog currently tracked by DialogBuilder is cast to MessageDialog and asked to
		// update its layout for the new configuration.
		MessageDialog dialog = (MessageDialog) DialogBuilder.getCurrentDialog();
		if (dialog != null) {
			dialog.updateLayout();
		}
	}
}
