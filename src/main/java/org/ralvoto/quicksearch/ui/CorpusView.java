/*
 * A grid cell that sets its icon and label on the inflated children source_icon and source_label.
 * Each setter looks the child up on every call, so it only works once the layout is inflated.
 */
package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.browser.R;

/** A cell of the engine grid: the engine's icon over its label. */
public class CorpusView extends LinearLayout {

	public CorpusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIcon(Drawable icon) {
		((ImageView) findViewById(R.id.source_icon)).setImageDrawable(icon);
	}

	public void setLabel(CharSequence label) {
		((TextView) findViewById(R.id.source_label)).setText(label);
	}
}
