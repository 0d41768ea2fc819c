package org.ralvoto.coverflowgl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.ralvoto.browser.R;

/**
 * Draws up to 8 level markers cut from a pre-drawn 17-cell strip with the highlight in the middle.
 */
public class ScreenLevel extends View {

    /** hilighted level */
    private int hilight = 0;
    /** level count */
    private int levelCount = 0;
    /** scale value: when greater than 0, divide by it */
    private float scale = 0.0f;
    /** source rectangles for drawing the bitmap */
    private Rect srcRect;
    /** destination rectangles for drawing the bitmap */
    private Rect dstRect;
    /** cached paint object */
    private Paint paint;
    /** width and height of level image */
    private int cellWidth, cellHeight;
    /** bitmap */
    private Bitmap levelBitmap;
    /** actual drawing width */
    private int drawWidth = 0;

    public ScreenLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        srcRect = new Rect();
        dstRect = new Rect();
        
        paint = new Paint();

        Resources res = context.getResources();
        
        // load level cell and hilight image resources
        Bitmap levelImage = BitmapFactory.decodeResource(res, R.drawable.ic_screen_level_normal);
        Bitmap hilightImage = BitmapFactory.decodeResource(res, R.drawable.ic_screen_level_focus);

        // create a bitmap for drawing combined image
        cellWidth = levelImage.getWidth() + 4;
        cellHeight = levelImage.getHeight();
        // The strip is 17 cells wide, so any 8-cell window still has the highlight at cell 8
        // within reach.
        levelBitmap = Bitmap.createBitmap(cellWidth * 17, cellHeight, Bitmap.Config.ARGB_8888);
        
        // draw both original bitmap and hilight bitmap
        Canvas canvas = new Canvas(levelBitmap);
        
        // pre-draw full images
        for (int i = 0; i < 17; i++) {
        	// Cell 8 is the centre; a window starting at (8 - hilight) cells puts the highlight at
        	// position hilight.
        	if (i == 8) {
        		canvas.drawBitmap(hilightImage, cellWidth * i, 0, null);
        	} else {
        		canvas.drawBitmap(levelImage, cellWidth * i, 0, null);
        	}
        }
            
        // initialize levels color
        paint.setColor(Color.GREEN);
    }

    /**
     * Above 8 items both values are divided by count/8, e.g. 20 items give a scale of 2, so index 5
     * maps to marker 2 of 10.
     */
    public void setLevel(int index, int count) {
        // A count below 8 resets the scale, so it is not divided by an earlier count's scale.
        if ((count / 8) > 0) {
            scale = (count / 8);
        } else {
            scale = 0;
        }
        if (scale > 0) {
            index = (int)(index / scale);
            count = (int)(count / scale);
        }
        // Repeated calls with unchanged values skip the invalidate.
        if (hilight == index && levelCount == count) {
            return;
        }
        
        hilight = index;
        levelCount = count;

        // The count is clamped to 8 and the highlight to the last marker; a count of 0 gives -1,
        // which onDraw then skips.
        if (levelCount > 8) levelCount = 8;
        if (hilight >= levelCount) hilight = levelCount - 1;

        drawWidth = cellWidth * levelCount;
        // With hilight 0 the window starts at cell 8; with hilight 7 it starts at cell 1.
        int left = cellWidth * (8 - hilight);
        
        srcRect.set(left, 0, left + drawWidth, cellHeight);

        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getMeasuredWidth();
        
        if (hilight < levelCount) {
        	// The markers are centred horizontally and drawn 4 px from the top.
        	int left = (width - drawWidth) / 2;
            dstRect.set(left, 4, left + drawWidth, cellHeight + 4);
            
            canvas.drawBitmap(levelBitmap, srcRect, dstRect, null);
        }
    }
}
