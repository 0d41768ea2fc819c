/*
 * Custom dialog with a title, a message or custom content view and up to three buttons. The
 * setters only store values in a DialogParams config; onCreate reads that config once to build the
 * views, so settings must be made before the dialog is first shown. updateLayout then sizes the
 * window to the display and spreads the buttons across it with RelativeLayout rules. It needs
 * laid-out views, because it skips button sizing while the button layout's height is still 0. Back
 * and the third button share one listener.
 */
package org.ralvoto.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ralvoto.browser.R;

public final class MessageDialog extends Dialog {

    private Context context;// 上下文对象

    private LinearLayout backgroundLayout;// 背景窗口布局

    private TextView titleView;// 标题栏文本view

    private TextView messageView;// 内容窗口文本view

    private ImageView iconView;// 内容窗口图标view

    private FrameLayout contentLayout;// 内容窗口布局

    private RelativeLayout buttonLayout;// 按钮布局

    private Button primaryButton;// 第一个按钮,visibility为positiveButtonVisible属性

    private Button tertiaryButton;// 第三个按钮,visibility为negativeButtonVisible属性

    private Button secondaryButton;// 第二个按钮,visibility为neutralButtonVisible属性
    /**
     * Fixed view ids given to the buttons so the RelativeLayout rules in updateLayout can refer to
     * them.
     */
    private int primaryButtonId = 0x1001;// 第一个按钮的ID
    private int secondaryButtonId = 0x1002;// 第二个按钮的ID
    private int tertiaryButtonId = 0x1003;// 第三个按钮的ID
    private WindowManager.LayoutParams windowParams;// 窗口布局属性
    private int theme;// 主题属性
    /**
     * buttonCount is rebuilt in onCreate and divides the width in updateLayout.
     */
    private int buttonCount = 0;// 按钮个数
    /**
     * dialogWidth is the window width set by updateLayout and dialogHeight the button layout's
     * height; both must be positive, with at least one button, for the buttons to be resized.
     */
    private int dialogWidth = 0;// 窗口宽度
    private int dialogHeight = 0;// 按钮布局高度
    private int buttonSpacing = 10;// 按钮间默认间隔
    private int paddingLeft = 0;// 左内边距
    private int paddingRight = 0;// 右内边距
    /**
     * config holds every value the setters store and onCreate and updateLayout read; see each
     * setter for the config field it fills.
     */
    DialogParams config;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        config = new DialogParams(context);
        this.context = context;
        this.theme = theme;
    }
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertex_dlg_layout);
        // Starts at zero because each button added below increments it.
        buttonCount = 0;
        // 设置显示监听器
        this.setOnShowListener(new DialogShowListener(this));
        // 设置消失监听器
        this.setOnDismissListener(new DialogDismissListener(this));
        titleView = (TextView) findViewById(R.id.title_view);
        backgroundLayout = (LinearLayout) findViewById(R.id.alert_top_layout);
        // The panel background takes config.alpha, which setBackgroundAlpha keeps within 0 to 255.
        backgroundLayout.getBackground().setAlpha(config.alpha);
        if (titleView != null) {
        // A title resource id above zero wins; otherwise the text from setTitleText, held in
        // config.negativeButtonText, is shown.
        if (config.titleRes > 0) {
        	titleView.setText(config.titleRes);
        } else {
            titleView.setText(config.negativeButtonText);
        }
        //将标题文字加粗显示
        titleView.getPaint().setFakeBoldText(true);
        }
        contentLayout = (FrameLayout) findViewById(R.id.frame_container);
     // 如果设置自定义布局，则忽略默认的message布局
        if (contentLayout != null) {
        // Content is cleared first, then either the custom view or the default message layout is
        // added, never both.
        contentLayout.removeAllViews();
        if (config.customView != null) {
        	Display mDisplay=this.getWindow().getWindowManager().getDefaultDisplay();
			// The custom view height is in dp: 120 is used as is, anything below 100 becomes 100,
			// and anything from half the display height in pixels up is capped at that half; e.g.
			// on a 1280 px high display 80 becomes 100 and 700 becomes 640.
			if (config.minHeight != 120) {// 默认120不调整
				if (config.minHeight < 100) {
					config.minHeight = 100; // 小于100以100显示
				} else if (config.minHeight >= (int) (mDisplay.getHeight() * 0.5f)) {
					config.minHeight = (int) (mDisplay.getHeight() * 0.5f); // 大于0.5屏高以0.5屏高显示
				}
			}
			// The width fills the frame; the height is minHeight converted from dp to px.
			ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, dpToPx(context,config.minHeight));
        	contentLayout.addView(config.customView, params);
        } else {// 默认的message布局
        	LinearLayout child;// message布局子view
            // The flag set by setLayoutVariant picks which message layout is inflated and, further
            // on, drops the second button and reorders the others.
            if (config.dismissOnClick) {
            	child = (LinearLayout) View.inflate(getContext(), R.layout.alertex_dlg_middle_noicon_view, null);
            } else {
            	child = (LinearLayout) View.inflate(getContext(), R.layout.alert_dlg_middle_view, null);
            }
            messageView = (TextView) child.findViewById(R.id.content_txt_view);
            if (messageView != null) {
            // A message resource id from setMessageResource, held in config.gravity, wins over the
            // text from setMessage.
            if (config.gravity > 0) {// 设置内容文本
            	messageView.setText(config.gravity);
            } else {
            	messageView.setText(config.messageText);
            }
            }
            // The icon is set only when the layout has a custom_icon view and setIconResource gave
            // an id above zero.
            iconView = (ImageView) child.findViewById(R.id.custom_icon);
            if(iconView != null ) {	
            	if (config.messageRes > 0) {// 设置图片
            		iconView.setImageResource(config.messageRes);
            	}
            }        
            contentLayout.addView(child);
        }
        }
        buttonLayout = ((RelativeLayout) findViewById(R.id.button_layout));
        // Each visible button is built in code with its fixed id, text resource, color, size, a 1
        // px black text shadow and a background whose alpha matches the panel.
        if (config.positiveButtonVisible) {
        primaryButton = new Button(getContext());
        if (primaryButton != null) {
        primaryButton.setId(primaryButtonId);
        // setText with an int treats it as a string resource id, so setPrimaryButton must have
        // supplied a valid one before the dialog is shown.
        primaryButton.setText(config.positiveButtonTextRes);
        primaryButton.setTextColor(config.positiveButtonColor);
        primaryButton.setTextSize(config.textSize);
        primaryButton.setShadowLayer(1, 1, 1, Color.BLACK);
        primaryButton
        .setBackgroundResource(config.positiveButtonIconRes);
        primaryButton.getBackground().setAlpha(config.alpha);
        primaryButton.setOnClickListener(new DialogFirstButtonListener(this));
        buttonLayout.addView(primaryButton);
        buttonCount++;
        }
        }
        // The second button is never added when dismissOnClick is set, even if it was made
        // visible.
        if (!config.dismissOnClick) {
        if (config.neutralButtonVisible) {
        	secondaryButton = new Button(getContext());
        if (secondaryButton != null) {
        	secondaryButton.setId(secondaryButtonId);
        	// The second button takes its text from setSecondaryButton and its color and
        	// background from setSecondaryTextColor and setSecondaryBackground.
        	secondaryButton.setText(config.negativeButtonTextRes);
        	secondaryButton.setTextColor(config.negativeButtonColor);
        	secondaryButton.setTextSize(config.textSize);
        	secondaryButton.setBackgroundResource(config.negativeButtonIconRes);
        	secondaryButton.setShadowLayer(1, 1, 1, Color.BLACK);
        	secondaryButton.getBackground().setAlpha(config.alpha);
        	secondaryButton.setOnClickListener(new DialogSecondButtonListener(this));        
        	buttonLayout.addView(secondaryButton);
        	buttonCount++;
        }
        }
        }
        // The third button reads the neutral fields filled by setTertiaryButton,
        // setTertiaryTextColor and setTertiaryBackground, and is shown when
        // setTertiaryButtonVisible set negativeButtonVisible.
        if (config.negativeButtonVisible) {
        	tertiaryButton = new Button(getContext());
        if (tertiaryButton != null) {
        	tertiaryButton.setId(tertiaryButtonId);
        	tertiaryButton.setText(config.neutralButtonTextRes);
        	tertiaryButton.setTextColor(config.neutralButtonColor);
        	tertiaryButton.setTextSize(config.textSize);
        	tertiaryButton.setShadowLayer(1, 1, 1, Color.BLACK);
        	tertiaryButton
        .setBackgroundResource(config.neutralButtonIconRes);
        	tertiaryButton.getBackground().setAlpha(config.alpha);
        	tertiaryButton.setOnClickListener(new DialogThirdButtonListener(this));        
        	buttonLayout.addView(tertiaryButton);
        	buttonCount++;
        }
        }
    }
    
	/**
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 * 
	 * @param i
	 *            上下文对象，用于获取屏幕密度
	 * @param dpValue
	 * @return
	 */
	private static int dpToPx(Context i, int dpValue) {
		// Adds 0.5 before truncating, so the result rounds to the nearest pixel; e.g. 10 dp at
		// density 1.5 gives 15.5, which becomes 15.
		final float scale = i.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}	
    
    /**
     * 动态计算对话框宽度并调整按钮布局
     */
    public final void updateLayout() {
    //计算对话框宽度并更新
	Display disDisplay=this.getWindow().getWindowManager().getDefaultDisplay();
	int width =disDisplay.getWidth();
	int height=disDisplay.getHeight();
	// Landscape displays give the window 90% of their width, portrait ones 95%; e.g. a 720 px wide
	// portrait display gives 684 px.
	if (width>height) {
	windowParams = this.getWindow().getAttributes();
	windowParams.width = (int) (disDisplay.getWidth()*0.9f);
	}else {
	windowParams = this.getWindow().getAttributes();
	windowParams.width = (int) (disDisplay.getWidth()*0.95f);
    }    
	this.getWindow().setAttributes(windowParams);
	dialogWidth = this.getWindow().getAttributes().width;
    
    // getHeight is 0 until the button layout has been laid out, and in that case the button sizing
    // below is skipped.
    dialogHeight = buttonLayout.getHeight();
    paddingLeft = buttonLayout.getPaddingLeft();
    paddingRight = buttonLayout.getPaddingRight();
    // addWidth takes four 10 dp margins, converted to px, out of the width the buttons share.
    int addWidth=dpToPx(context, 10)*4;
    // 以下代码可以动态调整各个按钮的高宽、间隔属性
    if(dialogWidth>0 && dialogHeight>0 && buttonCount > 0) {
        // Buttons are 10 px apart when there are several, and there is no gap when there is only
        // one.
        if (buttonCount > 1) {
        	buttonSpacing = 10;
        }else {
        	buttonSpacing = 0;
        }
        // Each button gets an equal share of what is left; e.g. width 684, density 1.5 so addWidth
        // 60, three buttons, spacing 10 and padding 0 gives (684 - 60 - 20 - 0) / 3 = 201 px.
        int buttonWidth = (dialogWidth-addWidth - buttonSpacing * (buttonCount - 1) - (paddingLeft + paddingRight))/ buttonCount; 
        // The button with the longest label becomes the reference whose top and bottom the others
        // align to, so they share its height; on a tie the earlier button keeps the role.
        int maxTextLengthButtonId = 0;
        int maxTextLength = 0;        
        if (primaryButton != null) {
        maxTextLengthButtonId = primaryButton.getId();
        maxTextLength = primaryButton.getText().length();
        }
        if (secondaryButton != null) {
        if (secondaryButton.getText().length() > maxTextLength) {
            maxTextLengthButtonId = secondaryButton.getId();
            maxTextLength = secondaryButton.getText().length();
        }
        }
        if (tertiaryButton != null) {
        if (tertiaryButton.getText().length() > maxTextLength) {
            maxTextLengthButtonId = tertiaryButton.getId();
        }
        }
        // FIXME:暂时无法处理当三个按钮总宽度大于对话框宽度的情况
        if (config.dismissOnClick) {
        // In the dismissOnClick variant the first button is placed RIGHT_OF the third, and
        // onCreate has not created the second button.
        if (config.negativeButtonVisible) {// change position between third and first
            RelativeLayout.LayoutParams lpT = new RelativeLayout.LayoutParams(buttonWidth,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpT.rightMargin = buttonSpacing;
            // The > 0 check skips alignment when no reference button was found.
            if (tertiaryButton.getId() != maxTextLengthButtonId && maxTextLengthButtonId > 0) {
            lpT.addRule(RelativeLayout.ALIGN_TOP,maxTextLengthButtonId);
            lpT.addRule(RelativeLayout.ALIGN_BOTTOM,maxTextLengthButtonId);
            }
            tertiaryButton.setLayoutParams(lpT);
        }
        if (config.positiveButtonVisible) {
            RelativeLayout.LayoutParams lpP = new RelativeLayout.LayoutParams(buttonWidth,RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (tertiaryButton != null) {
            lpP.addRule(RelativeLayout.RIGHT_OF,tertiaryButton.getId());
            }
            if (primaryButton.getId() != maxTextLengthButtonId && maxTextLengthButtonId > 0) {
            lpP.addRule(RelativeLayout.ALIGN_TOP,maxTextLengthButtonId);
            lpP.addRule(RelativeLayout.ALIGN_BOTTOM,maxTextLengthButtonId);
            }
            primaryButton.setLayoutParams(lpP);
            }
        } else {// normal
            // The normal variant orders first, second and third from left to right, each placed
            // RIGHT_OF the nearest present button before it.
            if (config.positiveButtonVisible) {
            RelativeLayout.LayoutParams lpPrimary = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpPrimary.rightMargin = buttonSpacing;
            if (primaryButton.getId() != maxTextLengthButtonId && maxTextLengthButtonId > 0) {
            lpPrimary.addRule(RelativeLayout.ALIGN_TOP,maxTextLengthButtonId);
            lpPrimary.addRule(RelativeLayout.ALIGN_BOTTOM,maxTextLengthButtonId);
            }
            primaryButton.setLayoutParams(lpPrimary);
            }
            if (config.neutralButtonVisible) {
            	RelativeLayout.LayoutParams lpSecondary = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (primaryButton != null){
            	lpSecondary.addRule(RelativeLayout.RIGHT_OF,primaryButton.getId());
            }
            lpSecondary.rightMargin = buttonSpacing;
            if (secondaryButton.getId() != maxTextLengthButtonId && maxTextLengthButtonId > 0) {
            	lpSecondary.addRule(RelativeLayout.ALIGN_TOP, maxTextLengthButtonId);
            	lpSecondary.addRule(RelativeLayout.ALIGN_BOTTOM,maxTextLengthButtonId);
            }
            	secondaryButton.setLayoutParams(lpSecondary);
            }
            if (config.negativeButtonVisible) {
            RelativeLayout.LayoutParams lpTertiary = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (primaryButton != null && secondaryButton == null) {
            lpTertiary.addRule(RelativeLayout.RIGHT_OF, primaryButton.getId());
            } else if (secondaryButton != null) {
            lpTertiary.addRule(RelativeLayout.RIGHT_OF, secondaryButton.getId());
            }
            if (tertiaryButton.getId() != maxTextLengthButtonId && maxTextLengthButtonId > 0) {
            lpTertiary.addRule(RelativeLayout.ALIGN_TOP,maxTextLengthButtonId);
            lpTertiary.addRule(RelativeLayout.ALIGN_BOTTOM,maxTextLengthButtonId);
            }
            tertiaryButton.setLayoutParams(lpTertiary);
            }
           }
    }
    
    }
    /**
     * Must be set before the dialog is first shown, because only onCreate adds it.
     */
    public final void setCustomView(View customView) {
	config.customView = customView;
    }
    
    /**
     * Height in dp, used only together with a custom view.
     */
    public final void setContentHeight(int height) {
    	config.minHeight = height;
    }
    // 返回键：触发第三个按钮的监听器并关闭对话框
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
	// Back fires the third button's listener before dismissing, unless the dialog is cancelable.
	// It needs a listener set through setTertiaryButton, because config itself is never null here.
	if (keyCode == KeyEvent.KEYCODE_BACK
	&& event.getRepeatCount() == 0) {
		// A dialog with a cancel listener is cancelable: Back cancels it instead.
		if (config.cancelable) {
			// cancel() runs any cancel listener and dismisses; returning true stops Dialog's own
			// handling of the key.
			cancel();
			return true;
		}
		if (config != null) {
			// The listener gets a null view, so it must not rely on its argument.
			config.negativeListener.onClick(null);
		}
		this.dismiss();
	}
	// Other keys, and Back after the listener and dismiss, fall through to Dialog's handling.
	return super.onKeyUp(keyCode, event);
    }

    /**
     * 设置第一个按钮
     * 
     * @param buttonRes
     *            按钮文本
     * @param listener
     *            按钮监听器
     */
    public final void setPrimaryButton(int buttonRes,View.OnClickListener listener) {
        config.positiveButtonTextRes = buttonRes;
        config.positiveListener = listener;
        this.setPrimaryButtonVisible(true);
    }

    /**
     * 设置第一个按钮可见性
     * 
     * @param visible
     */
    public final void setPrimaryButtonVisible(boolean visible) {
        config.positiveButtonVisible = visible;
    }
    
    /**
     * Unlike the other background setters, this one also makes the first button visible.
     */
    public final void setPrimaryButtonBackground(int bgRes)
    {
    	config.positiveButtonIconRes = bgRes;
    	config.positiveButtonVisible = true;
    }

    /**
     * 设置primaryButton按钮文本颜色
     * 
     * @param color
     */
    public final void setPrimaryButtonTextColor(int color) {
        config.positiveButtonColor = color;
    }

    /**
     * 设置第三个按钮
     * 
     * @param buttonRes
     * @param listener
     */

    public final void setTertiaryButton(int buttonRes,View.OnClickListener listener) {
        config.neutralButtonTextRes = buttonRes;
        config.negativeListener = listener;
        this.setTertiaryButtonVisible(true);
    }

    /**
     * 设置第三个按钮可见性
     * 
     * @param visible
     */
    public final void setTertiaryButtonVisible(boolean visible) {
        config.negativeButtonVisible = visible;
    }

    /**
     * 设置tertiaryButton按钮文本颜色
     * 
     * @param color
     */
    public final void setTertiaryTextColor(int color) {
        config.neutralButtonColor = color;
    }
    public final void setTertiaryBackground(int bgRes) {
        config.neutralButtonIconRes = bgRes;
    }

    /**
     * The text goes into config.negativeButtonTextRes, the listener into neutralListener and the
     * visibility into neutralButtonVisible.
     */
    public final void setSecondaryButton(int buttonRes,View.OnClickListener listener) {
        config.neutralListener = listener;
    	config.negativeButtonTextRes = buttonRes;
        this.setSecondaryButtonVisible(true);
    }
    
    public final void setSecondaryBackground(int bgRes) {
        config.negativeButtonIconRes = bgRes;
    }

    /**
     * 设置第二个按钮可见性
     * 
     * @param visible
     */
    public final void setSecondaryButtonVisible(boolean visible) {
        config.neutralButtonVisible = visible;
    }

    /**
     * 设置secondaryButton按钮文本颜色
     * 
     * @param color
     */
    public final void setSecondaryTextColor(int color) {
        config.negativeButtonColor = color;
    }

    /**
     * Stored in config.gravity; onCreate shows it instead of the setMessage text when it is above
     * zero.
     */
    public final void setMessageResource(int messageRes) {
        config.gravity = messageRes;
    }

    public final void setMessage(String message) {
        config.messageText = message;
    }

    /**
     * Only stores the id instead of setting the title directly, so it takes effect when onCreate
     * builds the title, not after the dialog is shown.
     */
    @Override
    public final void setTitle(int titleRes) {
        config.titleRes = titleRes;
    }

    /**
     * Stored in config.negativeButtonText and shown only when no title resource id is set.
     */
    public final void setTitleText(String text) {
        config.negativeButtonText = text;
    }

    public final void setIconResource(int res) {
        config.messageRes = res;
    }

    /**
     * Clamps to 0..255; e.g. 300 becomes 255 and -5 becomes 0.
     */
    public final void setBackgroundAlpha(int i) {
    if (i > 255){
        i = 255;
    }else if (i < 0){
        i = 0;
    }
    config.alpha = i;
    }

    /**
     * Also records the flag so onKeyUp can choose between cancel and the third button's listener.
     */
    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        config.cancelable = cancelable;
    }

    /**
     * Passed to each button's setTextSize, which reads it as scaled pixels.
     */
    public final void setTextSize(float size) {
        config.textSize = size;
    }
    
    // set dialog's layout here
    public final void setLayoutVariant(boolean hasButton) {
        // true selects the variant with no second button and the third button placed left of the
        // first; it also changes the inflated message layout.
        config.dismissOnClick = hasButton;
    }
}
