/*
 * Base screen for list choices. onCreate shows a title-less layout, saves the orientation through
 * OrientationPopup and finds the title and list views. Subclasses call setTitleText, setAdapter
 * and setItemClickListener after super.onCreate, since the views are null before that. onResume
 * and onPause pair the orientation sensor with the theme helper.
 */
package org.ralvoto.quicksearch;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserThemeHelper;
import org.ralvoto.browser.OrientationPopup;
import org.ralvoto.browser.R;

public abstract class ChoiceActivity extends Activity
{
	private OrientationPopup helper = null;

	protected TextView titleView;
	protected ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, or it throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quicksearch_choice_container);

		// 设置屏幕旋转helper
		helper = new OrientationPopup(this);
		helper.saveOrientation();

		// 加载控件
		this.titleView = (TextView) findViewById(R.id.title);
		this.listView = (ListView) findViewById(R.id.choice);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The sensor is stopped on every pause, though onResume starts it only when the setting
		// allows.
		helper.stopSensor();
		BrowserThemeHelper.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Settings are initialized before the sensor setting is read.
		BrowserSettings.ensureInitialized();
		if (BrowserSettings.isSensorEnabled(this))
		{
			helper.startSensor();
		}
		BrowserThemeHelper.resume();
	}

	public final void setTitleText()
	{
		this.titleView.setText(R.string.add_searchengine_headline);
	}

	public void setAdapter(ListAdapter adapter)
	{
		this.listView.setAdapter(adapter);
	}

	public final void setItemClickListener(
			AdapterView.OnItemClickListener listener)
	{
		this.listView.setOnItemClickListener(listener);
		this.listView.setFocusable(true);
	}
}
