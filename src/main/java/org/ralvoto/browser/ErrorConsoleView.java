package org.ralvoto.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The JavaScript console over the page (R's error_console): a header that shows and hides the
 * page's console messages, and a field whose script runs in the page.
 */
final class ErrorConsoleView extends LinearLayout {

	/** The page that the typed script runs in. */
	WebView webView;
	EditText evalInput;
	/** 0 shows only the header, 1 the messages and the script field too. */
	int shownState;
	private final ConsoleMessageAdapter messages;
	private final TextView header;

	ErrorConsoleView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflating with this view as root attaches the layout's children here, which the lookups
		// below rely on.
		LayoutInflater.from(context).inflate(R.layout.error_console, this);
		header = (TextView) findViewById(R.id.error_console_header_id);
		header.setOnClickListener(new ConsoleToggleClickListener(this));
		messages = new ConsoleMessageAdapter(context);
		((ListView) findViewById(R.id.error_console_list_id)).setAdapter(messages);
		evalInput = (EditText) findViewById(R.id.error_console_eval_text_id);
		findViewById(R.id.error_console_eval_button_id).setOnClickListener(new ConsoleSendClickListener(this));
		// The console starts showing only its header.
		setShownState(0);
	}

	void addErrorMessage(ConsoleMessage message) {
		messages.addMessage(message);
	}

	void setShownState(int state) {
		shownState = state;
		// Any state but 1 hides the list and the script field, as 0 does.
		int shown = state == 1 ? View.VISIBLE : View.GONE;
		findViewById(R.id.error_console_list_id).setVisibility(shown);
		findViewById(R.id.error_console_eval_view_group_id).setVisibility(shown);
		header.setText(state == 1 ? R.string.error_console_header_text_maximized
				: R.string.error_console_header_text_minimized);
	}
}
