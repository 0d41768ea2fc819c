package org.ralvoto.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The bar over the page that asks whether a site may know the location (R's
 * geolocation_permissions_prompt): share or don't share, and whether to remember the choice.
 */
public class GeolocationPermissionsPrompt extends LinearLayout {

	private String origin;
	private GeolocationPermissions.Callback callback;

	public GeolocationPermissionsPrompt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The buttons exist only after inflation, so their listeners are set here and not in the
		// constructor.
		findViewById(R.id.share_button).setOnClickListener(new GeolocationAllowListener(this, this));
		findViewById(R.id.dont_share_button).setOnClickListener(new GeolocationDenyListener(this, this));
	}

	/** Asks for that origin; the answer goes to the engine's callback. */
	public void show(String origin, GeolocationPermissions.Callback callback) {
		// A later show replaces the origin and callback, so only the latest request gets an
		// answer.
		this.origin = origin;
		this.callback = callback;
		((TextView) findViewById(R.id.message)).setText(
				getContext().getString(R.string.geolocation_permissions_prompt_message, origin));
		((CheckBox) findViewById(R.id.remember)).setChecked(true);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/** Answers the site; a remembered answer is told in a toast. */
	void EnableOrDisable(boolean allow) {
		// The checkbox keeps its state while the bar is gone, so it can still be read after
		// hiding.
		hide();
		boolean remember = ((CheckBox) findViewById(R.id.remember)).isChecked();
		callback.invoke(origin, allow, remember);
		if (remember) {
			// A choice that is not remembered answers this request only, so it gets no toast.
			Toast.makeText(getContext(), allow ? R.string.geolocation_permissions_prompt_toast_allowed
					: R.string.geolocation_permissions_prompt_toast_disallowed, Toast.LENGTH_LONG).show();
		}
	}
}
