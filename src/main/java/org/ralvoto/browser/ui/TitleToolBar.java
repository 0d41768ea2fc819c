/*
 * A toolbar that inflates a layout with a title text and left and right buttons. Its setters
 * forward text, color, size, visibility and background to those views. Both constructors call
 * initView, so the views exist before any setter runs. Each button's clicks go to a listener
 * object built around this bar. The listeners given to setOnLeftButtonClickListener and
 * setOnRightButtonClickListener are only kept in package-visible fields.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.browser.R;

public class TitleToolBar extends LinearLayout {
	
	private Context mContext;

	private TextView mTitleView;
	private Button mLeftButton;
	private Button mRightButton;
	
	private final int mStyle = 1;
	
	
	public TitleToolBar(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public TitleToolBar(Context context, AttributeSet attrs){
		super(context,attrs);
		mContext = context;
		initView();
	}
	
	/**
	 * public methods
	 */
	
	/**
	 * title bar 
	 */
	public void setTitle(String title){
		mTitleView.setText(title);
	}
	
	public void setTitle(int resid){
		mTitleView.setText(resid);
	}
	
	public void setTitleTextColor(ColorStateList color){
		mTitleView.setTextColor(color);
	}
	
	public void setTitleTextColor(int color){
		mTitleView.setTextColor(color); 
	}
	
	public void setTitleTextSize(float size){
		mTitleView.setTextSize(size);
	}
	
	/**
	 * Left button
	 */

	public void setLeftButtonText(String text){
		mLeftButton.setText(text);
	}
	
	public void setLeftButtonText(int resid){
		mLeftButton.setText(resid);
	}
	
	public void setLeftButtonTextColor(ColorStateList color){
		mLeftButton.setTextColor(color);
	}
	
	public void setLeftButtonTextColor(int color){
		mLeftButton.setTextColor(color);
	}
	
	public void setLeftButtonTextSize(float size){
		mLeftButton.setTextSize(size);
	}
	
	public void setLeftButtonVisibility(int visibility){
		mLeftButton.setVisibility(visibility);
	}
	
	/**
	 * Enabling also recolors the text white, or light gray when disabled. This overwrites any
	 * color set earlier with setLeftButtonTextColor.
	 */
	public void setLeftButtonEnabled(boolean enable){
		mLeftButton.setEnabled(enable);
		int textColor = enable? Color.WHITE:Color.LTGRAY;
		mLeftButton.setTextColor(textColor);
	}
	
	public boolean isLeftButtonIsEnabled(){
		return mLeftButton.isEnabled();
	}
	
	public void setLeftButtonBackgroundColor(int color){
		mLeftButton.setBackgroundColor(color);
	}
	
	public void setLeftButtonBackgroundDrawable(Drawable d){
		mLeftButton.setBackgroundDrawable(d);
	}
	
	public void setLeftButtonBackgroundResource(int resid){
		mLeftButton.setBackgroundResource(resid);
	}
	
	/**
	 * Only the left padding changes; the current top, right and bottom paddings are read back and
	 * kept.
	 */
	public void setLeftButtonLeftPadding(int left ){
		mLeftButton.setPadding(left, mLeftButton.getPaddingTop(), mLeftButton.getPaddingRight(), mLeftButton.getPaddingBottom()); 
	}
	
	/**
	 * Stored here rather than on the button, which already has its own listener from initView.
	 */
	View.OnClickListener mLeftClickListener;
	
	public void setOnLeftButtonClickListener(View.OnClickListener l){
		mLeftClickListener = l;
	}
	
	/**
	 * Right Button 
	 */
	public void setRightButtonText(String text){
		mRightButton.setText(text);
	}
	
	public void setRightButtonText(int resid){
		mRightButton.setText(resid);
	}
	
	public void setRightButtonTextColor(ColorStateList color){
		mRightButton.setTextColor(color);
	}
	
	public void setRightButtonTextColor(int color){
		mRightButton.setTextColor(color);
	}
	
	public void setRightButtonTextSize(float size){
		mRightButton.setTextSize(size);
	}
	
	public void setRightButtonVisibility(int visibility){
		mRightButton.setVisibility(visibility);
	}
	
	/**
	 * Same recoloring as the left button: white when enabled, light gray when not.
	 */
	public void setRightButtonEnabled(boolean enable){
		mRightButton.setEnabled(enable);
		int textColor = enable? Color.WHITE:Color.LTGRAY;
		mRightButton.setTextColor(textColor);
	}
	
	public boolean isRightButtonEnabled(){
		return mRightButton.isEnabled();
	}
	
	public void setRightButtonBackgroundColor(int color){
		mRightButton.setBackgroundColor(color);
	}
	
	public void setRightButtonBackgroundDrawable(Drawable d){
		mRightButton.setBackgroundDrawable(d);
	}
	
	public void setRightButtonBackgroundResource(int resid){
		mRightButton.setBackgroundResource(resid);
	}

	public void setRightButtonLeftPadding(int left){
		mRightButton.setPadding(left, mRightButton.getPaddingTop(), mRightButton.getPaddingRight(), mRightButton.getPaddingBottom());
	}

	/**
	 * Kept as a field, as with the left button; the right button's own click listener is set in
	 * initView.
	 */
	View.OnClickListener mRightClickListener;
	
	public void setOnRightButtonClickListener(View.OnClickListener l){
		mRightClickListener = l ;
	}
	

	/**
	 * private methods
	 */
	
	private void initView(){
		LayoutInflater factory = LayoutInflater.from(mContext);
		factory.inflate(2130903120, 
				this);
		mTitleView = (TextView)findViewById(R.id.title_tool_bar_title);
		
		mLeftButton = (Button)findViewById(R.id.title_tool_bar_left_button);
		mLeftButton.setOnClickListener(new TitleToolBarLeftClickListener(this));
		
		mRightButton = (Button)findViewById(R.id.title_tool_bar_right_button);
		mRightButton.setOnClickListener(new TitleToolBarRightClickListener(this));
		
	}
}
