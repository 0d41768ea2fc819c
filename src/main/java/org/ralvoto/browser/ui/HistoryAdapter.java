/*
 * Backs the history screen's list of date groups. reload queries visited history rows newest first
 * and keeps a label for each DateSorter period that has at least one row. It also records in the
 * activity's groupCounts which period each list position stands for. The constructor loads at
 * once, so building the adapter runs the query on the calling thread. HistoryHandler later
 * installs the finished adapter on the list.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DateSorter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.ralvoto.browser.R;
import org.ralvoto.provider.BookmarkTable;

/**
 * 历史记录列表适配器
 */
final class HistoryAdapter extends BaseAdapter {
    /** “昨天”，“更早些”，等等时段信息 */
    private ArrayList items;
    
    /**
     * Used only to inflate row views.
     */
    private Context context;
    
    /**
     * Supplies the content resolver, the shared dateSorter and the groupCounts array that reload
     * fills.
     */
    final HistoryActivity activity;

    HistoryAdapter(HistoryActivity history, Context context) {
    	activity = history;
        this.context = context;
        items = new ArrayList();
        reload();
    }

    public final int getCount() {
        return items.size();
    }

    public final String getLabel(int position) {
        return (String) items.get(position);
    }

    public final Object getItem(int position) {
        return getLabel(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row when one is given; each row shows only its period label.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_simple_item, null);
        }
        ((TextView) convertView.findViewById(R.id.history_simple_item_title)).setText((CharSequence) items
                .get(position));
		return convertView;
    }

    /**
     * 加载历史数据
     */
    public final void reload() {
        Cursor cursor = activity.getContentResolver().query(BookmarkTable.CONTENT_URI,
                BookmarkTable.HISTORY_PROJECTION, "visits > 0 AND date > 0", null,
                "date DESC");

        /*
         * 初始化每个时段的数据存在的标记，也即每个时段是否有数据
         */
        boolean[] dateFolderArr = new boolean[DateSorter.DAY_COUNT];

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column 3 of the history projection is read as the visit time and mapped to its
                // DateSorter period.
                long date = cursor.getLong(3);
                int index = activity.dateSorter.getIndex(date);
                dateFolderArr[index] = true;// 该时段存在
                cursor.moveToNext();
            }
            cursor.close();
        }

        // Labels are rebuilt in period order, so groupCounts[i] is the period index of list row i.
        // For example, rows only in periods 0 and 2 give two items, with groupCounts[0] = 0 and
        // groupCounts[1] = 2. groupCounts must hold DateSorter.DAY_COUNT entries, because every
        // period may have data.
        items.clear();
        int i = 0;
        /* 处理存在数据的时间段为items集合 */
        for (int j = 0; j < DateSorter.DAY_COUNT; j++) {
            if (dateFolderArr[j]) {
                items.add(activity.dateSorter.getLabel(j));
                activity.groupCounts[(i++)] = j;// i记录了已有数据的时段个数
            }
        }

        // Tells the attached list to redraw with the new labels.
        notifyDataSetChanged();
    }
}
