/*
 * Click handler that calls EnableOrDisable(true) on the prompt it was built with; the deny
 * listener does the same with false.
 */
package org.ralvoto.browser;

import android.view.View;

final class GeolocationAllowListener implements
	View.OnClickListener {
	
	final GeolocationPermissionsPrompt promptAlias;
	final GeolocationPermissionsPrompt prompt;
	
	GeolocationAllowListener(GeolocationPermissionsPrompt promptAlias, GeolocationPermissionsPrompt prompt) {
		this.promptAlias = promptAlias;
		this.prompt = prompt;
	}
	
	@Override
	public final void onClick(View view) {
		prompt.EnableOrDisable(true);
	}
}
