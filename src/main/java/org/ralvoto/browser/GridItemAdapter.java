/*
 * Grid adapter over three parallel arrays of icons, labels and ids, filled by setItems. getView
 * inflates the item layout once per recycled view, caches the icon and label views in an
 * ItemViewHolder tag, and then fills them for the position.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemAdapter extends BaseAdapter {

  private LayoutInflater inflater;

  public GridItemAdapter(Context context) {
    this.inflater = LayoutInflater.from(context);
  }
  
  private Drawable[] drawables;
  private CharSequence[] labels;
  private int[] ids;
  
  /**
   * Copies the arrays, so later changes by the caller don't show. The length comes from drawables,
   * so labels and ids must be at least as long or an ArrayIndexOutOfBoundsException follows.
   */
  public final void setItems(Drawable[] drawables, CharSequence[] labels, int[] ids) {
    this.drawables = new Drawable[drawables.length];
    this.labels = new CharSequence[drawables.length];
    this.ids = new int[drawables.length];
    for (int i = 0; i < drawables.length; i++) {
      this.drawables[i] = drawables[i];
      this.labels[i] = labels[i];
      this.ids[i] = ids[i];
    }
    
  }
  
  @Override
  public final int getCount() {
    // setItems must have run first, since this reads drawables.
    return drawables.length;
  }

  @Override
  public final Object getItem(int position) {
    return position;
  }

  @Override
  public final long getItemId(int position) {
    // This id reaches the OnItemClickListener as its id argument.
    return ids[position];
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ItemViewHolder viewHolder;
    if (convertView == null) {
      viewHolder = new ItemViewHolder(this);
      
      convertView = inflater.inflate(R.layout.tool_gridview_item, null);
      viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageView);
      viewHolder.label = (TextView) convertView.findViewById(R.id.title);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ItemViewHolder) convertView.getTag();
    }
    
    viewHolder.icon.setBackgroundDrawable(drawables[position]);
    viewHolder.label.setText(labels[position]);
    
    return convertView;
  }
  
}
