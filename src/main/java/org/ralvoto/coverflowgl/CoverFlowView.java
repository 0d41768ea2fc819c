package org.ralvoto.coverflowgl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ralvoto.browser.BrowserLimits;
import org.ralvoto.browser.R;

/**
 * Stacks the GL cover flow under a layout of buttons, labels and level markers; GL events come
 * back through the handler.
 */
public class CoverFlowView extends FrameLayout {

    /** Handler for messages from the GL view. */
    private Handler handler = new CoverFlowHandler(this);

    /** GLSurface object for rendering the OpenGLES based CoverFlow view. */
    GLSurface glSurface;

    /** Title and sub-title labels. */
    TextView titleView, subtitleView;

    /** ScreenLevel object for rendering the level markers. */
    ScreenLevel screenLevel;

    /** Button that slides out all items. */
    Button slideOutButton;

    /** Layout holding the buttons and labels, and the inner layout holding the buttons. */
    private RelativeLayout controlLayout, buttonLayout;

    /** Animation object for fading in the buttons. */
    private AlphaAnimation fadeAnimation;

    /*
     * Handler messages.
     * ITEM_CHANGED_MSG updates the labels and the level markers;
     * ITEM_OPENED_MSG is sent when the current item is opened by a single-tap;
     * STATUS_UPDATE carries the item count for updating the slide out button.
     */
    public static final int ITEM_CHANGED_MSG = 0x100;
    public static final int ITEM_OPENED_MSG  = 0x101;
    public static final int STATUS_UPDATE    = 0x102;
    
    /** Disables the {@link #slideOutButton}. */
    public static final int TEMP_DISABLE_ADDBTN = 0x103;
    
    /**
     * Constructor. Creates the {@link GLSurface}, loads the buttons and
     * labels layout and initializes the fade-in animation.
     * 
     * @param context Application context.
     */
    public CoverFlowView(Context context) {
        // The GL surface is added before the control layout, so the controls are drawn over it.
        super(context);
        
        // create GL objects for the main CoverFlow view
        glSurface = new GLSurface(context);
        // The handler must be set before any refresh so that the renderer and single-tap messages
        // have a target.
        glSurface.setHandler(handler);
        addView(glSurface);

        // load buttons and labels layout
        controlLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.coverflow, null);
        buttonLayout = (RelativeLayout)controlLayout.findViewById(R.id.button_layout);

        // initialize buttons fade-in animation
        fadeAnimation = new AlphaAnimation(0f, 1.0f);
        // Fade-in lasts 400 ms; fill-after is false, so the buttons return to normal alpha
        // afterwards.
        fadeAnimation.setDuration(400);
        fadeAnimation.setFillAfter(false);

        // assign listener for "Previous Page" button
        Button prevButton = (Button)buttonLayout.findViewById(R.id.coverflow_toolbar_ok);
        prevButton.setOnClickListener(new PrevPageClickListener(this));
        
        // assign listener for "Slide Out All" button
        slideOutButton = (Button)buttonLayout.findViewById(R.id.coverflow_toolbar_add);
        slideOutButton.setOnClickListener(new SlideOutClickListener(this));
        
        // add layout to the view group
        addView(controlLayout);

        // get objects of ScreenLevel and labels to update later
        screenLevel  = (ScreenLevel)controlLayout.findViewById(R.id.coverflow_sl);
        titleView    = (TextView)controlLayout.findViewById(R.id.coverflow_title);
        subtitleView = (TextView)controlLayout.findViewById(R.id.coverflow_url);
    }

    /**
     * Transits to the previous page.
     */
    public void toPrevPage() {
        glSurface.toPrevPage();
    }
    
    /**
     * Refreshes the CoverFlow view with given array of data, then updates all status.
     * 
     * @param items Array of CoverItem objects to load the view with.
     * @param index Index of the item shown in the labels.
     * @param realCount Real count of items.
     * @param textured Whether to load with textures.
     */
    public void refreshData(CoverItem[] items, int index, int realCount, boolean textured) {
        // sanity check
        if (items != null && index >= 0) {
            // Only a count at or above the limit posts STATUS_UPDATE, which disables the slide-out
            // button; lower counts post nothing here.
            if (realCount >= BrowserLimits.maxItems && handler != null) {
                Message message = handler.obtainMessage(STATUS_UPDATE, realCount);
                handler.sendMessage(message);
            }
            // GLSurface ignores the call unless index is below realCount, so the model may keep its
            // old data.
            glSurface.refreshData(items, index, realCount, textured);

            // update level marks
            int hilight = glSurface.getHilight();
            // The focus index is read after the refresh so that the markers match the new model.
            screenLevel.setLevel(hilight, realCount);

            // update labels
            if (index < realCount && index < items.length) {
                CoverItem item = items[index];
                titleView.setText(item.getLabel());
                subtitleView.setText(item.getTitle());
            }

            // resume rendering
            onResume();
        }
    }

    /**
     * Requests textures loading.
     */
    public void showTextures() {
        glSurface.showTextures();
    }

    /**
     * Returns actual size of the items model (0 if there is no model yet).
     *
     * @return int, actual item count of the item model.
     */
    public int getRealCount() {
        return glSurface.getItemRealCount();
    }

    /**
     * Link to {@link GLSurface#onResume()}.
     */
    public void onResume() {
        glSurface.onResume();
    }

    /**
     * Link to {@link GLSurface#onPause()}.
     */
    public void onPause() {
        glSurface.onPause();
    }

    /*
     * Dispatched from View.measure();
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view skips measuring entirely and keeps its last measured size.
        if (getVisibility() != View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setVisibility(int v) {
        // Repeating the current visibility does nothing, so the fade does not restart.
        if (v != getVisibility()) {
            if (v == View.VISIBLE) {
                // Only the button layout fades in; the GL surface and labels appear at once.
                buttonLayout.startAnimation(fadeAnimation);
            }
            super.setVisibility(v);
            // The GL surface visibility is kept in step with this view.
            glSurface.setVisibility(v);
        }
    }

    /**
     * This only detaches the GL surface; later calls still reach the detached surface.
     */
    public void requestExitAndWait() {
        removeView(glSurface);
    }

}
