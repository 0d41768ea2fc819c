/*
 * Click handler that calls EnableOrDisable(false) on the prompt it was built with; the allow
 * listener does the same with true.
 */
package org.ralvoto.browser;

import android.view.View;

final class GeolocationDenyListener implements View.OnClickListener{
	
	final GeolocationPermissionsPrompt promptAlias;
	final GeolocationPermissionsPrompt prompt;
	
	GeolocationDenyListener(GeolocationPermissionsPrompt promptAlias, GeolocationPermissionsPrompt prompt) {
		this.promptAlias = promptAlias;
		this.prompt = prompt;
	}
	
	@Override
	public final void onClick(View view) {
		prompt.EnableOrDisable(false);
		
	}
	
}
