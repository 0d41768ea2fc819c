/*
 * Lays an expandable list over one cursor of downloads without copying rows. group() walks the
 * cursor once and records, for each run of rows on the same DateSorter day, that day, the position
 * of its first row and its length. Child lookups turn a group and child into an absolute cursor
 * position and move the shared cursor there, so every getter that reads columns moves it first.
 * refresh() requeries and rebuilds the runs before telling the list. A day that comes back after a
 * different day starts another group.
 */
package org.ralvoto.browser.download;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DateSorter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ralvoto.browser.R;

/**
 * The downloads by date: a group for each DateSorter day that holds some, newest first, each row
 * with its title and its progress or result. It shares the page's cursor, sorted by lastmod, and
 * moves it to the row that the page asks for.
 */
final class DownloadAdapter extends BaseExpandableListAdapter {

	private final DownloadPage page;
	private final Cursor cursor;
	private final int dateColumn;
	private final DateSorter sorter;
	/** For each shown group: its DateSorter day, the cursor position of its first row, its size. */
	private int[] days;
	private int[] starts;
	private int[] counts;

	DownloadAdapter(DownloadPage page, Cursor cursor, int dateColumn) {
		this.page = page;
		this.cursor = cursor;
		this.dateColumn = dateColumn;
		sorter = new DateSorter(page);
		// The groups are built here so they exist before the list first asks for counts.
		group();
	}

	/** Reads the store again after it changed. */
	void refresh() {
		// requery returns false when the cursor cannot be read again; the old groups then stay as
		// they were.
		if (cursor.requery()) {
			group();
			notifyDataSetChanged();
		}
	}

	private void group() {
		// Fresh arrays on each call, so every count starts at zero; the size is the number of
		// DateSorter days.
		days = new int[DateSorter.DAY_COUNT];
		starts = new int[DateSorter.DAY_COUNT];
		counts = new int[DateSorter.DAY_COUNT];
		int groups = 0;
		// moveToPosition returns false past the last row, which ends the loop; an empty cursor
		// gives zero groups.
		for (int position = 0; cursor.moveToPosition(position); position++) {
			int day = sorter.getIndex(cursor.getLong(dateColumn));
			// A group opens when the day differs from the previous row's, e.g. days 0, 0, 1 give
			// groups starting at 0 and 2 with counts 2 and 1.
			if (groups == 0 || days[groups - 1] != day) {
				days[groups] = day;
				starts[groups] = position;
				groups++;
			}
			counts[groups - 1]++;
		}
		// Only days is trimmed; its length is the group count that the other methods take as the
		// bound.
		days = java.util.Arrays.copyOf(days, groups);
	}

	/**
	 * Maps the status of a finished download to its text; any status not listed, including other
	 * errors, gets the generic message.
	 */
	static int getErrorMessage(int status) {
		switch (status) {
		case 406:
			return R.string.download_not_acceptable;
		case 411:
			return R.string.download_length_required;
		case 412:
			return R.string.download_precondition_failed;
		case 490:
			return R.string.download_canceled;
		case DownloadConstants.STATUS_FILE_ERROR:
			return R.string.download_file_error;
		default:
			return R.string.download_error;
		}
	}

	boolean moveCursorToChildPosition(int groupPosition, int childPosition) {
		// A group or child past the bounds returns false without moving; otherwise the row is the
		// group's start plus the child index, e.g. start 2 and child 1 give position 3.
		return groupPosition < days.length && childPosition < counts[groupPosition]
				&& cursor.moveToPosition(starts[groupPosition] + childPosition);
	}

	boolean moveCursorToPackedChildPosition(long packedPosition) {
		// Only a packed child position moves the cursor; a packed group position returns false.
		return ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD
				&& moveCursorToChildPosition(ExpandableListView.getPackedPositionGroup(packedPosition),
						ExpandableListView.getPackedPositionChild(packedPosition));
	}

	/** The group of the download, with the cursor left on its row; -1 when it is not listed. */
	int getPositionFromId(long id) {
		// Scans every row group by group, one cursor move per row, until the _id matches.
		int idColumn = cursor.getColumnIndexOrThrow("_id");
		for (int group = 0; group < days.length; group++) {
			for (int child = 0; child < counts[group]; child++) {
				if (moveCursorToChildPosition(group, child) && cursor.getLong(idColumn) == id) {
					return group;
				}
			}
		}
		return -1;
	}

	public int getGroupCount() {
		return days.length;
	}

	public int getChildrenCount(int groupPosition) {
		return counts[groupPosition];
	}

	public Object getGroup(int groupPosition) {
		return sorter.getLabel(days[groupPosition]);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getGroupId(int groupPosition) {
		return days[groupPosition];
	}

	public long getChildId(int groupPosition, int childPosition) {
		// The id is read from the row just moved to; -1 when the position is out of range.
		return moveCursorToChildPosition(groupPosition, childPosition)
				? cursor.getLong(cursor.getColumnIndexOrThrow("_id")) : -1;
	}

	/** A row's list id is its download's _id, which the page's clicks take for the download. */
	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return childId;
	}

	public boolean hasStableIds() {
		// True because each id is the download's _id, which stays the same across requery.
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(page).inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false));
		view.setText(sorter.getLabel(days[groupPosition]));
		return view;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(page).inflate(R.layout.browser_download_item, parent, false);
		// Every column read below comes from the row this move selects.
		moveCursorToChildPosition(groupPosition, childPosition);
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		((TextView) view.findViewById(R.id.download_title)).setText(
				title == null ? page.getString(R.string.download_unknown_title) : title);
		int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
		long total = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
		long current = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
		boolean completed = DownloadConstants.isStatusCompleted(status);
		ProgressBar progress = (ProgressBar) view.findViewById(R.id.download_progress);
		progress.setVisibility(completed ? View.GONE : View.VISIBLE);
		// An unknown size (0 or less, as insert sets -1) gives an indeterminate bar; otherwise
		// progress is a percentage, e.g. 512 of 2048 bytes gives 25.
		progress.setIndeterminate(total <= 0);
		progress.setMax(total > 0 ? 100 : 1);
		progress.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
		TextView progressText = (TextView) view.findViewById(R.id.progress_text);
		progressText.setVisibility(completed ? View.GONE : View.VISIBLE);
		// Pending and paused get their own words; any other unfinished status reads as running.
		int state = status == DownloadConstants.STATUS_PENDING ? R.string.download_pending
				: status == DownloadConstants.STATUS_PAUSED ? R.string.download_running_paused : R.string.download_running;
		// Sizes are whole KB by integer division, e.g. 1536 bytes shows as 1 KB; the total is left
		// off when unknown.
		progressText.setText(page.getString(state) + " " + current / 1024 + " KB"
				+ (total > 0 ? " / " + total / 1024 + " KB" : ""));
		TextView result = (TextView) view.findViewById(R.id.complete_text);
		// A finished row swaps the bar and progress text for its result: success, or the status's
		// error text.
		result.setVisibility(completed ? View.VISIBLE : View.GONE);
		result.setText(DownloadConstants.isStatusSuccess(status) ? R.string.download_success : getErrorMessage(status));
		return view;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
