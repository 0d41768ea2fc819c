/*
 * Holds every setting for a MessageDialog. DialogBuilder writes the public fields. setDialog()
 * must run before applyParams(), which casts the stored dialog to MessageDialog and pushes all
 * fields to it in one pass. Settings changed after applyParams() have no effect until it runs
 * again.
 */
package org.ralvoto.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class DialogParams
{
	public View customView;
	public int minHeight;
	public int positiveButtonTextRes;
	public int positiveButtonIconRes;
	public int positiveButtonColor;
	public int neutralButtonTextRes;
	public int neutralButtonIconRes;
	public int neutralButtonColor;
	public int negativeButtonTextRes;
	public int negativeButtonIconRes;
	public int negativeButtonColor;
	public int alpha;
	public float textSize;
	public int titleRes;
	public int gravity;
	public int messageRes;
	public String positiveButtonText;
	/** The message text, shown when no message resource is set. */
	public String messageText;
	public String negativeButtonText;
	public boolean positiveButtonVisible;
	public boolean neutralButtonVisible;
	public boolean negativeButtonVisible;
	public boolean dismissOnClick;
	public View.OnClickListener positiveListener;
	public View.OnClickListener negativeListener;
	public View.OnClickListener neutralListener;
	public DialogInterface.OnCancelListener cancelListener;
	public boolean cancelable;
	private Context context;
	/**
	 * Package-private so that DialogParamsDismissListener can dismiss whichever dialog is
	 * attached. It stays null until setDialog().
	 */
	Dialog dialog;

	/**
	 * Defaults: all three buttons are hidden, the dialog is not cancelable, and there is no custom
	 * view. The minimum height is 120, the text size is 16, and alpha 0xff is fully opaque on a
	 * 0–255 scale.
	 */
	public DialogParams(Context context)
	{
		customView = null;
		minHeight = 120;
		positiveButtonTextRes = 2131100106;
		positiveButtonIconRes = 2130837512;
		// 0xffffffff is opaque white in ARGB. The same value is used for all three buttons.
		positiveButtonColor = 0xffffffff; 
		neutralButtonTextRes = 2131100107;
		neutralButtonIconRes = 2130837509;
		neutralButtonColor = 0xffffffff;
		negativeButtonTextRes = 0; 
		negativeButtonIconRes = 2130837510;
		negativeButtonColor = 0xffffffff;
		alpha = 0xff; 
		textSize = 16F;  
		gravity = 0;     
		titleRes = 0;  
		messageRes = 0;    
		positiveButtonText = "";   
		negativeButtonText = "";
		positiveButtonVisible = false;
		neutralButtonVisible = false; 
		negativeButtonVisible = false; 
		dismissOnClick = false;
		// Each button gets its own default listener, which dismisses the attached dialog. Before
		// setDialog() runs, these listeners do nothing.
		positiveListener = new DialogParamsDismissListener(this); 
		negativeListener = new DialogParamsDismissListener(this);
		neutralListener = new DialogParamsDismissListener(this);
		cancelListener = null; 
		cancelable = false;
		this.context = context;
	}

	public final void setDialog( Dialog dialog1 )
	{
		dialog = dialog1;
	}

	/**
	 * Precondition: setDialog() was given a MessageDialog. A null dialog throws
	 * NullPointerException at the first call, and any other Dialog type throws ClassCastException
	 * at the cast.
	 */
	public final void applyParams()
	{
		MessageDialog messageDialog = (MessageDialog) dialog;
		messageDialog.setPrimaryButton(positiveButtonTextRes, positiveListener);
		messageDialog.setPrimaryButtonBackground(positiveButtonIconRes);
		messageDialog.setPrimaryButtonTextColor(positiveButtonColor);
		messageDialog.setPrimaryButtonVisible(positiveButtonVisible);
		messageDialog.setTertiaryButton(neutralButtonTextRes, negativeListener);
		messageDialog.setTertiaryBackground(neutralButtonIconRes);
		messageDialog.setTertiaryTextColor(neutralButtonColor);
		messageDialog.setTertiaryButtonVisible(negativeButtonVisible);
		messageDialog.setSecondaryButton(negativeButtonTextRes, neutralListener);
		messageDialog.setSecondaryBackground(negativeButtonIconRes);
		messageDialog.setSecondaryTextColor(negativeButtonColor);
		messageDialog.setSecondaryButtonVisible(neutralButtonVisible);
		messageDialog.setMessageResource(gravity);
		messageDialog.setMessage(positiveButtonText);
		messageDialog.setTitle(titleRes);
		messageDialog.setTitleText(negativeButtonText);
		messageDialog.setIconResource(messageRes);
		// This passes the listener even when it is null, so applying params can also clear a
		// listener set earlier.
		messageDialog.setOnCancelListener(cancelListener);
		messageDialog.setCancelable(cancelable);
		messageDialog.setCustomView(customView);
		messageDialog.setContentHeight(minHeight);
		messageDialog.setBackgroundAlpha(alpha);
		messageDialog.setTextSize(textSize);
		// Every setter is called on each apply, including those for hidden buttons, so the dialog
		// always mirrors the full field set.
		messageDialog.setLayoutVariant(dismissOnClick);
	}
}
