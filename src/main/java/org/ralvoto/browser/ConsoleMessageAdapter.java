/*
 * Feeds a list view with WebView console messages added through addMessage, drawing each one in a
 * two-line row with the source and line number above the message text, colored by message level.
 * Rows are shown but can't be selected or clicked, and item ids are simply list positions.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Vector;

final class ConsoleMessageAdapter extends BaseAdapter implements ListAdapter {
    public ConsoleMessageAdapter(Context context) {
    	messages = new Vector<Object>();
        inflater = (LayoutInflater)context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends at the end and tells the list to redraw, so existing positions and their ids keep
     * pointing at the same messages until clearMessages runs.
     */
    public final void addMessage(ConsoleMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public final void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    public final boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row reports itself disabled, matching areAllItemsEnabled, so taps on messages do
     * nothing.
     */
    public final boolean isEnabled(int i) {
        return false;
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    public final Object getItem(int i) {
        return messages.get(i);
    }

    public final int getCount() {
        return messages.size();
    }

    public final boolean hasStableIds() {
        return true;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        ConsoleMessage msg = (ConsoleMessage)messages.get(position);
		if (msg == null) {
            return null;
		}
		// A recycled row from the list is reused; a new two_line_list_item is inflated only when
		// none is given.
		if (view == null) {
            view = inflater.inflate(
                android.R.layout.two_line_list_item,
                parent,
                false);
		}
        TextView sourceView = (TextView)view.findViewById(
            android.R.id.text1);
        TextView messageView =
            (TextView)view.findViewById(
            android.R.id.text2);
        sourceView.setText(msg.sourceId()
            + ":" + msg.lineNumber());
        sourceView.setTextColor(0xffffffff);

        messageView.setText(msg.message());
        // Each known level gets its own fixed ARGB color; LOG and any other level fall through to
        // the shared default color.
        switch (msg.messageLevel()) {
        case ERROR:
            messageView.setTextColor(0xffff0000);
            break;
        case WARNING:
            messageView.setTextColor(0xffffc000);
            break;
        case TIP:
            messageView.setTextColor(0xff0000ff);
            break;
        case LOG:
        default:
            messageView.setTextColor(0xffcccccc);
            break;
		}
		return view;
    }
    
    private Vector<Object> messages;
    private LayoutInflater inflater;
};
