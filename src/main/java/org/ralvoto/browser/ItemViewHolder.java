/*
 * Holds a grid item's icon and label views, kept as the view tag so reuse skips lookups.
 */
package org.ralvoto.browser;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {

  public ItemViewHolder(GridItemAdapter ownerClass) {
    this.owner = ownerClass;
  }

  public ImageView icon;
  public TextView label;
  final GridItemAdapter owner;

}
