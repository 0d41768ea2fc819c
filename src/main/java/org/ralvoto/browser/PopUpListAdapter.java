/*
 * Binds the popup's item list to buttons. Each entry of listview.items is a Map whose textId or
 * textString, textColorId, drawableId and listenerType give one button's label, color, background
 * and Integer tag. The first time a row view is bound, the adapter picks a click listener, first
 * by listenerType and then by the launch intent's "type" extra, which overrides it. It stores that
 * listener in listview.clickListener and attaches it; the listener classes read the button's tag
 * to learn which item was clicked.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Map;

public final class PopUpListAdapter extends BaseAdapter {
    final PopUpListview listview;

    private LayoutInflater inflater;

    public PopUpListAdapter(final PopUpListview l, final Context context) {
        super();
        this.listview = l;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.listview.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // getView reads items straight from listview.items, so no item object or stable id is
        // offered.
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        ListItemHolder holder;
        View v = convertView;

        // Row views are recycled: a new view gets a holder stored as its tag, and a reused view
        // brings its holder back.
        if (convertView == null) {
            holder = new ListItemHolder(this.listview);

            v = inflater.inflate(R.layout.popup_listview_item, null);
            holder.button = (Button) v.findViewById(R.id.normal_button);
            holder.listenerAttached = false;

            v.setTag(holder);
        } else {
            holder = (ListItemHolder) v.getTag();
        }

        // Each item map must hold Integer values under textId, textColorId, drawableId and
        // listenerType, since each of them is unboxed to int.
        final int text = (Integer) ((Map) this.listview.items.get(position)).get("textId");
        // A textId of 0 or less means there is no string resource, so textString is used instead.
        if (text > 0) {
            holder.button.setText(text);
        } else {
            final String textString = (String) ((Map) this.listview.items.get(position)).get("textString");
            holder.button.setText(textString);
        }

        final int textColor = (Integer) ((Map) this.listview.items.get(position)).get("textColorId");
        // textColorId names a color state list resource, so the text color can follow the button's
        // state.
        holder.button.setTextColor(listview.getResources().getColorStateList(textColor));

        final int background = (Integer) ((Map) this.listview.items.get(position)).get("drawableId");
        holder.button.setBackgroundResource(background);

        final int listenerId = (Integer) ((Map) this.listview.items.get(position)).get("listenerType");
        holder.button.setTag(listenerId);

        Log.i("===========================", "getView   button   " + holder.button);
        Log.i("===========================", "getView   button  text " + holder.button.getText());
        Log.i("===========================", "getView   button  id " + ((Integer) holder.button.getTag() ).intValue());

        final int type = this.listview.getIntent().getIntExtra("type", 0);
        // For popups of type 5, a "buttontitle" extra replaces the label of every row.
        if (  type == 5) {
            final String title = this.listview.getIntent().getStringExtra("buttontitle");
            if (title != null) {
                holder.button.setText(title);
            }
        }

        // The listener is chosen only on a view's first binding, so a recycled row keeps the
        // listener it got then.
        if (!holder.listenerAttached) {

            final int listenerID = (Integer) ((Map) this.listview.items.get(position)).get("listenerType");
            // Codes 3 to 7 each pick a listener, with 4 and 5 both mapping to
            // ClearHistoryListener; any other code leaves clickListener as it was.
            switch (listenerID) {
            case 3:
                this.listview.clickListener = new DeleteBookmarksListener(this);
                break;
            case 4:
            case 5:
                this.listview.clickListener = new ClearHistoryListener(this);
                break;
            case 6:
                this.listview.clickListener = new DeleteListener(this);
                break;
            case 7:
                this.listview.clickListener = new PreferenceAnswerListener(this);
                break;
            default:
                break;
            }

            // A matching "type" overrides the choice above, e.g. type 9 with listenerType 3 ends
            // with AddBookmarkMenuListener. Types 0, 6 and 7 take their listener from the popup's
            // own getters.
            switch (this.listview.getIntent().getIntExtra("type", 0)) {
            case 0:
                this.listview.clickListener = this.listview.getMenuListener();
                break;
            case 6:
                this.listview.clickListener = this.listview.getItemListener();
                break;
            case 7:
                this.listview.clickListener = this.listview.getContextMenuListener();
                break;
            case 8:
                this.listview.clickListener = new TitleMenuListener(this);
                break;
            case 9:
                this.listview.clickListener = new AddBookmarkMenuListener(this);
                break;
            case 10:
                this.listview.clickListener = new WebViewEditListener(this);
                break;
            case 11:
                this.listview.clickListener = new FindDialogListener(this);
                break;
            default:
                break;
            }

            // listview.clickListener is one field shared by all rows, and each newly bound row
            // overwrites it before attaching.
            holder.button.setOnClickListener(this.listview.clickListener);
            holder.listenerAttached = true;
        }

        return v;
    }
}
