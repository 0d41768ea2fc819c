/*
 * Provides an in-page find bar on top of SearchBar. Text typed into findInput runs the WebView's
 * findAll, and the Next and Previous buttons or the Enter key step through the hits with findNext.
 * The match count and a local 1-based match index are kept here to build the count label. show
 * attaches this object as a TextWatcher span on the input, so every edit calls updateMatches.
 * findActive records whether a findAll has run since the last show, which decides whether a step
 * moves through hits or starts a search. Back closes the bar through the activity, and the edit
 * context menu saves and restores the input's selection.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

final class FindDialog extends SearchBar implements TextWatcher {
    FindDialog(BrowserActivity browserActivity) {
        super(browserActivity);
        matchIndex = 0;
        // If a search is active this steps forward; otherwise it first runs findAll on the current
        // text and puts the cursor at its end. The previous listener below mirrors it backward.
        nextListener = new OnClickListener() {
            public final void onClick(View view) {
                if (findActive) {
                    findNext(true);
                } else {
                    updateMatches();
                    Spannable spannable = findInput.getText();
                    Selection.setSelection(
                        spannable, spannable.length());
                }
            }
        };
        previousListener = new OnClickListener() {
            public final void onClick(View view) {
                if (findActive) {
                    findNext(false);
                } else {
                    updateMatches();
                    Spannable spannable = findInput.getText();
                    Selection.setSelection(
                        spannable, spannable.length());
                }
            }
        };
        context = browserActivity;
        // Inflating into this view must happen before the findViewById lookups below, which would
        // otherwise return null.
        LayoutInflater.from(browserActivity).inflate(R.layout.browser_find, this);
        bindCloseButton();
        findInput = (EditText)findViewById(R.id.edit);
        findInput.setOnCreateContextMenuListener(activity);
        selectionSaver = new SelectionSaver();
        findViewById(R.id.next).setOnClickListener(nextListener);
        findViewById(R.id.previous).setOnClickListener(previousListener);
        countLabel = (TextView)findViewById(R.id.matches);
        matchBar = findViewById(R.id.matches_view);
    }

    @Override
    public final void hide() {
        super.hide();
        // Removes the page highlights left by findAll and hides the keyboard along with the bar.
        webView.clearMatches();
        hideKeyboard();
    }

    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back is handled before the IME sees it. The first down press starts tracking, and only a
        // matching, uncanceled up closes the bar, so key repeats and presses begun elsewhere do
        // not close it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                }
                if (action == KeyEvent.ACTION_UP
                    && !event.isCanceled()
                    && state.isTracking(event)) {
                    activity.closeFind();
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Enter is acted on at key up while the input has focus, and behaves like Next; key down
        // and other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP
            && keyCode == KeyEvent.KEYCODE_ENTER
            && findInput.hasFocus()) {
            if (findActive) {
                findNext(true);
            } else {
                updateMatches();
                Spannable spannable = findInput.getText();
                Selection.setSelection(
                    spannable, spannable.length());
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * When forward is true the search moves forward. matchIndex is 1-based and wraps: with 3 matches,
     * forward from 3 gives 1 and backward from 1 gives 3. With no matches it stays unchanged.
     */
    private void findNext(boolean forward) {
        // A missing WebView is treated as a programming error and ends in an AssertionError.
        if (webView == null) {
            throw new AssertionError(
                "No WebView for FindDialog::findNext");
        }
        // The WebView moves its own highlight; the local index only mirrors it for the label.
        webView.findNext(forward);
        if (forward) {
            if (matchCount > 0) {
                if (matchIndex >= matchCount) {
                    matchIndex = 1;
                } else {
                    matchIndex++;
                }
            }
        } else if (matchCount > 0) {
            if (matchIndex <= 1) {
                matchIndex = matchCount;
            } else {
                matchIndex--;
            }
        }
        updateCountLabel();
        hideKeyboard();
    }

    @Override
    public final void show() {
        super.show();
        // findActive is reset so the first Next starts a new search.
        matchBar.setVisibility(View.INVISIBLE);
        findActive = false;
        countLabel.setText("0");
        // The focus and keyboard work waits 500 ms and runs on the looper of the thread that
        // called show.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                InputMethodManager imm =
                    (InputMethodManager)
                    context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    findInput.clearFocus();
                    findInput.requestFocus();
                    Spannable spannable = findInput.getText();
                    int i = spannable.length();
                    // Selecting the whole query means typing replaces the previous search text.
                    Selection.setSelection(spannable, 0, i);
                    // As a TextWatcher span covering the whole
                    // text, this object receives edits, including text typed at either end.
                    spannable.setSpan(
                        FindDialog.this, 0, i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    imm.showSoftInput(
                        findInput,
                        InputMethodManager.SHOW_FORCED);
                }
            }
        },
        500L);
    }

    public final void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after) {
    }

    public final void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count) {
        // Each edit re-runs the search over the entire input text.
        updateMatches();
    }

    final void updateMatches() {
        if (webView == null) {
            throw new AssertionError(
                "No WebView for FindDialog::findAll");
        }
        CharSequence text = findInput.getText();
        // An empty query clears the highlights and hides the bar, but leaves findActive and the
        // counters as they were.
        if (text.length() == 0) {
            webView.clearMatches();
            matchBar.setVisibility(View.INVISIBLE);
            return;
        } else {
            matchBar.setVisibility(View.VISIBLE);
            // findAll returns the hit count: 4 hits set index 1 and show 1/ with the plural text,
            // while 0 hits set index 0 and show 0/.
            int i = webView.findAll(text.toString());
            findActive = true;
            matchCount = i;
            if (i > 0) {
                matchIndex = 1;
            } else {
                matchIndex = 0;
            }
            updateCountLabel();
            return;
        }
    }

    /**
     * Builds the label "index/hits" from the local counter, as the WebView no longer tells its
     * index. For example, the 2nd of 5 matches shows "2/" followed by the plural text.
     */
    private void updateCountLabel() {
        // matchCount selects the plural form and also fills both format arguments.
        String hitsString =
            activity.getResources().getQuantityString(
            R.plurals.matches_found,
            matchCount,
            new Object[] {
                Integer.valueOf(matchCount),
                Integer.valueOf(matchCount)
            });
		StringBuilder builder = new StringBuilder();
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD)
        {
			if (matchCount == 0) {
				builder.append("0/");
			} else {
				builder.append((matchIndex) + "/");
			}
			builder.append(hitsString);
		}
		else
		{
			if(matchCount == 0)
				builder.append("0/");
			else
				builder.append(matchIndex + "/");
			builder.append(hitsString);
		}       
		countLabel.setText(builder.toString());
    }

    public final void afterTextChanged(Editable editable) {
    }

    /**
     * Before the menu takes focus, the keyboard is hidden and the input's selection is saved;
     * other views return false and are left to the caller.
     */
    public final boolean onEditContextMenu(View view) {
        if (view == findInput) {
            hideKeyboard();
            if (selectionSaver != null && findInput != null) {
                selectionSaver.saveSelection(findInput);
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onEditMenuItemSelected(int id) {
        if (findInput != null) {
            if (selectionSaver != null) {
                // The saved range is restored first, so the menu action works on what was selected
                // when the menu opened; then focus and the keyboard return.
                selectionSaver.restoreSelection(findInput);
            }
            boolean handled = findInput.onTextContextMenuItem(id);
            findInput.requestFocus();
            InputMethodManager imm =
                (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(findInput, InputMethodManager.SHOW_FORCED);
            return handled;
        } else {
            return false;
        }
    }

    Context context;
    /**
     * False after show; set true by the first non-empty updateMatches.
     */
    boolean findActive;
    EditText findInput;
    private int matchCount;
    private int matchIndex;
    private TextView countLabel;
    private android.view.View.OnClickListener nextListener, previousListener;
    private View matchBar;
    private SelectionSaver selectionSaver;
}
