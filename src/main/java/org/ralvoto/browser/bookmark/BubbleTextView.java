/*
 * A TextView that paints a launcher-style icon cell: the top compound drawable is the icon, with a
 * foldBitmap beneath it, an optional count bubble, a badge, and a corner bubble while animating.
 * Rendering is steered by bits in state: 1 means the cached snapshot is already dimmed, 2 forces a
 * full pass through super.draw, 4 requests the overlay once after refreshIcon, 8 shows the badge,
 * 16 marks folding, 64 marks repealing, and 128 and 256 track a folder preview opening or closing.
 * getDrawingCache keeps a soft-referenced snapshot of the view. draw either paints fully when bit
 * 2 is set or blits pieces of that snapshot. Decoration bitmaps and scratch rects are static,
 * decoded by the first instance and shared by all.
 */
package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Random;

public class BubbleTextView
  extends TextView
{
  /**
   * Passed to ItemInfo.getIcon when a non-folder item is drawn in the folding state.
   */
  private static IconResolver iconResolver;
  /**
   * Backgrounds for the count bubble: the small one for counts 0 to 9, the large one for 10 to 99.
   */
  private static Bitmap smallDigitBackground;
  private static Bitmap largeDigitBackground;
  /**
   * Drawn by drawOverlay and measured by getBubbleWidth and getBubbleHeight, so at least one
   * instance must have been constructed before those static getters are called.
   */
  private static Bitmap bubbleBitmap;
  private static Bitmap deleteBitmap;
  private static Bitmap closeBitmap;
  private static Bitmap foldBitmap;
  private static Bitmap badgeBitmap;
  private static Bitmap foldIconBitmap;
  private static final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  int state = 0;
  /**
   * Scratch rects shared by every instance, so values read from them change on the next draw or
   * getIconBounds call of any BubbleTextView.
   */
  private static Rect sourceRect = new Rect();
  private static Rect destRect = new Rect();
  /**
   * Step of the folder preview, from 0 (closed) to 6 (fully open).
   */
  private int foldFrame = 0;
  /**
   * Alpha of the overlay bubble; reset to 255 when a refresh is consumed in draw.
   */
  private int iconAlpha = 255;
  /**
   * Zero means not yet loaded from resources; it is scaled against a 256-pixel-high background
   * when drawing counts.
   */
  private static int digitTextSize = 0;
  private static boolean reduceMotion = false;
  private boolean animating;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Icon bounds in canvas coordinates, recomputed in draw only while a top compound drawable
   * exists.
   */
  private int top;
  private int left;
  private int right;
  private int bottom;
  private static Random random = new Random();
  /**
   * Endless back-and-forth pulses; playAnimation picks one at random so neighbouring icons are
   * less likely to wiggle in step.
   */
  private static final Animation[] idleAnimations = {
    createIdleAnimation(-2.0F, 2.0F, 110L), 
    createIdleAnimation(2.0F, -2.0F, 120L), 
    createIdleAnimation(2.25F, -2.0F, 100L) };
  /**
   * A soft reference lets the collector drop the snapshot; getDrawingCache then captures a new
   * one.
   */
  private SoftReference<Bitmap> cachedDrawing;
  private final int dimAlpha = 128;
  private AlphaAnimation zoomAnimation;
  /**
   * Keeps the last zoom value after the animation ends, so a folded icon stays at 1.3 until zoomed
   * back.
   */
  private float zoomScale = 1.0F;
  private AlphaAnimation pressAnimation;
  private float pressScale = 1.0F;
  private AlphaAnimation blinkAnimation;
  private int blinkAlpha = 255;
  private Transformation transformation = new Transformation();
  private int iconOffsetX;
  
  public BubbleTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Needed so super.getDrawingCache returns a bitmap for the soft-referenced snapshot.
    setDrawingCacheEnabled(true);
    // Each shared bitmap is decoded only while still null, so only the first instance pays the
    // decoding cost.
    if (foldBitmap == null) {
      foldBitmap = BitmapFactory.decodeResource(getResources(), 2130837679);
    }
    if (deleteBitmap == null)
    {
      deleteBitmap = BitmapFactory.decodeResource(getResources(), 2130837668);
      // Chooses the bitmap used by drawOverlay and the bubble size getters; with DELETE it is
      // deleteBitmap.
      IconType iconType = IconType.DELETE;
      if (iconType == IconType.CLOSE) {
        bubbleBitmap = closeBitmap;
      }else if (iconType == IconType.DELETE)
        bubbleBitmap = deleteBitmap;
      Log.d("Bubble", "setBitmapLT to " + iconType);
    }
    if (closeBitmap == null) {
      closeBitmap = BitmapFactory.decodeResource(getResources(), 2130837667);
    }
    if (badgeBitmap == null) {
      badgeBitmap = BitmapFactory.decodeResource(getResources(), 2130837671);
    }
    if (smallDigitBackground == null) {
      smallDigitBackground = BitmapFactory.decodeResource(getResources(), org.ralvoto.browser.R.drawable.icon_shuzi1);
    }
    if (largeDigitBackground == null) {
      largeDigitBackground = BitmapFactory.decodeResource(getResources(), org.ralvoto.browser.R.drawable.icon_shuzi2);
    }
    if (foldIconBitmap == null) {
      foldIconBitmap = BitmapFactory.decodeResource(getResources(), 2130837669);
    }
    if (digitTextSize == 0) {
      digitTextSize = getResources().getInteger(org.ralvoto.browser.R.integer.icon_numberSize);
    }
  }
  
  public BubbleTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }
  
  public static final boolean isReduceMotion() {
    return reduceMotion;
  }
  
  public boolean isEnabled() {
    // A null tag, or any tag that is not an ItemInfo, counts as enabled.
    return ((!(getTag() instanceof ItemInfo)) || !((ItemInfo)getTag()).disabled);
  }
  
  /**
   * The tag must be an IconTag or null. The result is captured again when the tag asks for it,
   * when no reference exists, or when the collector cleared it. Each capture sets bit 2 so the
   * next draw takes the full path.
   */
  public Bitmap getDrawingCache() {
    IconTag tag = (IconTag)getTag();
    if ((tag != null) && ((tag.flags & 1) != 0))
    {
      // The tag's flag is cleared so the forced rebuild happens only once per request.
      tag.flags &= ~1;
      destroyDrawingCache();
    }
    
    if (this.cachedDrawing == null) {
      state |= 2;
    	this.cachedDrawing = new SoftReference<Bitmap>(super.getDrawingCache());
    }
    if (this.cachedDrawing.get() == null) {
    	state |= 2;
    	cachedDrawing = new SoftReference<Bitmap>(super.getDrawingCache());
    }
    
    // Bit 1 keeps the disabled effect from being applied twice to the same bitmap.
    if ((!isEnabled()) && ((this.state & 0x1) != 1)) {
      BitmapUtil.applyDisabledEffect(this.cachedDrawing.get());
      this.state |= 1;
    }
    
    return this.cachedDrawing.get();
  }
  
  public void buildDrawingCache() {
    // Routes through getDrawingCache so the soft reference is filled and the state bits are set.
    getDrawingCache();
  }
  
  public void destroyDrawingCache() {
    // Dropping the reference first makes the next getDrawingCache capture a new snapshot.
    this.cachedDrawing = null;
    super.destroyDrawingCache();
  }
  
  /**
   * A folder with nine or more items gets a FoldDrawable as its top drawable and starts with the
   * preview fully open (frame 6, bit 128). The cache is then rebuilt, and bit 4 makes the next
   * full draw paint the overlay at full alpha.
   */
  public final void refreshIcon() {
    if ((getTag() instanceof FolderInfo))
    {
      if (((FolderInfo)getTag()).getItemCount() >= 9) {
        setCompoundDrawablesWithIntrinsicBounds(null, new FoldDrawable(((FolderInfo)getTag()).getContents()), null, null);
        this.state |= 128;
        if (((FolderInfo)getTag()).getItemCount() >= 9) {
          this.foldFrame = 6;
        }
      }
    }
    destroyDrawingCache();
    state |= 4;
    buildDrawingCache();
  }
  
  public final Rect getIconBounds()
  {
    // Returns the shared sourceRect itself, so callers that keep it should copy it.
    Rect bounds = sourceRect;
    bounds.set(this.left, this.top, this.right, this.bottom);
    return bounds;
  }
  
  public final void showBadge() {
    // Bit 8 makes draw paint badgeBitmap centred over the icon on top of everything else.
    this.state |= 8;
    invalidate();
  }
  
  public final void hideBadge() {
    this.state &= ~8;
    invalidate();
  }
  
  private static Animation createIdleAnimation(float from, float to, long duration)
  {
    PulseAnimation animation = new PulseAnimation(from, to);
    animation.setDuration(duration);
    // A repeat count of -1 with REVERSE mode swings from "from" to "to" and back without end.
    animation.setRepeatCount(-1);
    animation.setRepeatMode(Animation.REVERSE);
    return animation;
  }
  
  public void setTag(Object tag)
  {
    super.setTag(tag);
  }
  public final void startIdle()
  {
    playAnimation(null);
  }
  
  public final void stopAnimation() {
    clearAnimation();
    this.animating = false;
  }
  
  /**
   * Any running animation is replaced. animating becomes true even when reduceMotion leaves the
   * set empty and no animation is given, so drawOverlay still shows the bubble.
   */
  public final void playAnimation(Animation animation)
  {
    clearAnimation();
    AnimationSet set = new AnimationSet(true);
    if (!reduceMotion) {
      set.addAnimation(idleAnimations[random.nextInt(idleAnimations.length)]);
    }
    
    if (animation != null) {
      set.addAnimation(animation);
    }
    
    if (set.getAnimations() != null) {
      startAnimation(set);
    }
    
    this.animating = true;
  }
  
  public static int getBubbleWidth() {
    return bubbleBitmap.getWidth();
  }
  
  public static int getBubbleHeight() {
    return bubbleBitmap.getHeight();
  }
  
  public final void setIconAlpha(int alpha) {
    this.iconAlpha = alpha;
  }
  
  private void drawOverlay(Canvas canvas)
  {
    // The bubble appears only while animating and only for ItemInfo tags not marked undeletable.
    if ((this.animating) && ((getTag() instanceof ItemInfo)) && (!((ItemInfo)getTag()).undeletable))
    {
      this.paint.setAlpha(this.iconAlpha);
      // The bubble straddles the icon's top-left corner by two fifths of its size; a 50-pixel
      // bubble with left 70 and top 10 lands at (50, -10).
      canvas.drawBitmap(bubbleBitmap, this.left - bubbleBitmap.getWidth() * 2 / 5.0F, this.top - bubbleBitmap.getHeight() * 2 / 5.0F, this.paint);
    }
  }
  
  /**
   * The AlphaAnimation serves only as a timer: its alpha value is read back as a scale or blink
   * level and is never applied to the view.
   */
  private static AlphaAnimation createFadeAnimation(float from, float to, long duration, Animation.AnimationListener listener)
  {
    AlphaAnimation animation = new AlphaAnimation(from, to);
    // Minus one is START_ON_FIRST_FRAME, so timing begins at the first getTransformation call in
    // draw.
    animation.setStartTime(-1L);
    animation.setDuration(duration);
    if (listener != null) {
      animation.setAnimationListener(listener);
    }
    
    return animation;
  }
  
  private void startZoom(float from, float to, Animation.AnimationListener listener)
  {
    if (this.zoomAnimation != null) {
      this.zoomAnimation.cancel();
    }
    
    this.zoomAnimation = createFadeAnimation(from, to, 300L, listener);
    // Invalidating starts the draw loop that steps the zoom.
    invalidate();
  }
  
  public final void startPress(float from, float to)
  {
    if (this.pressAnimation != null) {
      this.pressAnimation.cancel();
    }
    
    this.pressAnimation = createFadeAnimation(from, to, 300L, null);
    invalidate();
  }
  
  public final void startBlink() {
    if (this.blinkAnimation != null) {
      this.blinkAnimation.cancel();
    }
    
    this.blinkAnimation = createFadeAnimation(0.0F, 1.0F, 200L, null);
    // Two repeats give three 200 ms runs from 0 to 1, so three blinks.
    this.blinkAnimation.setRepeatCount(2);
    invalidate();
  }
  
  /**
   * Scales the bitmap about the icon centre by the zoom value and fades it during a blink. It
   * invalidates itself while either animation still runs, so each frame advances them.
   */
  private void drawIcon(Canvas canvas, Bitmap bitmap) {
    float centerX = (this.left + this.right) / 2.0F;
    float centerY = (this.top + this.bottom) / 2.0F;
    long now = SystemClock.uptimeMillis();
    boolean zooming = false;
    if (this.zoomAnimation != null)
    {
      zooming = this.zoomAnimation.getTransformation(now, this.transformation);
      if (zooming) {
        this.zoomScale = this.transformation.getAlpha();
      }
    }
    boolean blinking = false;
    if (this.blinkAnimation != null) {
      blinking = this.blinkAnimation.getTransformation(now, this.transformation);
      if (blinking) {
        // Blinks are two-level: an alpha of 0.3 gives 128, and 0.5 or more gives 255.
        if (this.transformation.getAlpha() < 0.5D)
          this.blinkAlpha = 128;
        else {
          this.blinkAlpha = 255;
        }
      }
    }
    this.paint.setAlpha(this.blinkAlpha);
    canvas.save();
    canvas.scale(this.zoomScale, this.zoomScale, centerX, centerY);
    float halfWidth = bitmap.getWidth() / 2.0F;
    canvas.drawBitmap(bitmap, centerX - halfWidth, centerY - bitmap.getHeight() / 2.0F, this.paint);
    canvas.restore();
    // Reset because the same paint also draws the fold and overlay bitmaps.
    this.paint.setAlpha(255);
    if ((zooming) || (blinking))
      invalidate();
  }

  public void draw(Canvas canvas)
  {
      IconTag tag;
      Drawable[] drawables = getCompoundDrawables();
      if(drawables[1] != null)
      {
      	int iconWidth = drawables[1].getIntrinsicWidth();
      	int iconHeight = drawables[1].getIntrinsicHeight();
          int paddingLeft = getCompoundPaddingLeft();
          // Centers the top compound drawable inside the text area. For example, a width of 200,
          // paddings of 10 and 10, and an icon 60 wide give offset = (200-10-10-60)/2 = 60, so the icon
          // starts at x = 70.
          int offset = (getRight() - getLeft() - getCompoundPaddingRight() - paddingLeft - iconWidth) / 2;
          top = getScrollY() + getPaddingTop();
          // bottom is top plus the icon height, and both include the vertical scroll.
          bottom = getPaddingTop() + (iconHeight + getScrollY());
          iconOffsetX = offset + paddingLeft;
          left = iconOffsetX + getScrollX();
          right = left + iconWidth;
      }
      canvas.setDrawFilter(drawFilter);
      // Full pass after a new snapshot: decorations are painted around super.draw.
      if((state & 2) == 2)
      {
      if(!(getTag() instanceof FolderInfo))
       {
           // Centres the fold bitmap under the icon; with left 70, right 130 and a fold 80 wide, x
           // = (200 - 80) / 2 = 60.
           float foldX = (left + right - foldBitmap.getWidth()) / (float)2;
           float foldY = bottom - foldBitmap.getHeight() * 2 / 3.0F;
           canvas.drawBitmap(foldBitmap, foldX, foldY, paint);
       }
      super.draw(canvas);
      // Bit 4 is set only by refreshIcon and is consumed once here.
      if((state & 4) == 4)
          {
            state = state & ~4;
            iconAlpha = 255;
            drawOverlay(canvas);
          }
      tag = (IconTag)getTag();
      if(tag != null && tag.badgeCount > 0)
          {
            int count = tag.badgeCount;
            // Counts above 99 show as 99; 7 uses the small background and 42 the large one.
            if(count > 99)
            {
            	count = 99;
            }
            
            Bitmap background;
            if(count < 10)
            	background = smallDigitBackground;
            else
            	background = largeDigitBackground;
            
            String digits = String.valueOf(count);
            
            int backgroundHeight = background.getHeight();
            Paint paint = new Paint();
            // With digitTextSize 120 and a background 64 high, the text size is 120 * 64 / 256 =
            // 30.
            paint.setTextSize(digitTextSize * backgroundHeight / 256.0F);
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            // Pins the count bubble to the icon's top-right corner, overhanging by a third of its
            // height: right 130 with a 30 by 30 background gives x = 130 + 10 - 30 = 110, and y =
            // top - 10.
            float badgeX = right + background.getHeight() * 2 / 6.0F - background.getWidth();
            float badgeY = top - background.getHeight() * 2 / 6.0F;
            canvas.drawBitmap(background, badgeX, badgeY, paint);
            Rect rect = sourceRect;
            paint.getTextBounds(digits, 0, digits.length(), rect);
            float textX = background.getWidth() / 2 + badgeX;
            paint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // Centres the text vertically. rect.top is negative (the ascent), so text bounds from
            // -14 to 0 in a 30-high background put the baseline at badgeY + 8 + 14.
            canvas.drawText(digits, textX, badgeY + (backgroundHeight - (rect.bottom - rect.top)) / 2 - rect.top, paint);
          }
      
          // Clears bits 1 and 2, so later draws blit the snapshot until a new one is captured.
          state = state & ~3;
   }
   else if((getTag() instanceof FolderInfo))
   {
      if(getText().length() != 0)
       {
            float foldX = (left + right - foldBitmap.getWidth()) / (float)2;
            float foldY = bottom - foldBitmap.getHeight() * 2 / 3.0F;
            canvas.drawBitmap(foldBitmap, foldX, foldY, paint);
       }
            int iconWidth = foldIconBitmap.getWidth();
            int iconHeight = foldIconBitmap.getHeight();
            
            if((state & 0x10) == 16){
            	drawIcon(canvas, foldIconBitmap);
          }
            else {
            	float iconX = (left + right - iconWidth) / 2.0F;
            	float iconY = (top + bottom - iconHeight) / 2.0F;
            	canvas.drawBitmap(foldIconBitmap, iconX, iconY, null);
          }
            // The same centring as above, in whole pixels.
            int iconLeft = (left + right - iconWidth) >> 1;
            int iconTop = (top + bottom - iconHeight) >> 1;
            // The full-size frame fixes the size of the preview's source and destination areas.
            Rect fullFrame = BubbleRects.frameAt(1.0F);
            Rect source = sourceRect;
            source.set(0, 0, fullFrame.width(), fullFrame.height());
            // Step the folder preview frame towards its open or closed state
            if(((FolderInfo)getTag()).getItemCount() >= 9)
          {
              float fraction;
              // While open, the first draw after a switch restarts at frame 0; each later draw
              // advances one step until frame 6.
              if(FolderHost.folderOpen)
              {
                if((state & 0x80) != 128)
                {
              state |= 0x80;
              state &= ~0x100;
              foldFrame = 0;
                }
              if(foldFrame >= 6)
              {
            source.set(fullFrame);
              }
              else
              {
            foldFrame++;
            // Frame 3, for example, gives fraction 0.5.
            fraction = (float)foldFrame / 6F;
            source.set(BubbleRects.frameAt(fraction));
              }
            }
              else
            {
                // Closing restarts from frame 6 and requests another frame itself at each step
                // until it reaches 0.
                if((state & 0x80) == 128)
                {
          state &= ~0x80;
          state |= 0x100;
          foldFrame = 6;
                }
          
                if(foldFrame <= 0)
                {
            source.set(0, 0, fullFrame.width(), fullFrame.height());
                }
          else
          {
            foldFrame--;
            fraction = (float)foldFrame / 6F;
            source.set(BubbleRects.frameAt(fraction));
            invalidate();
          }
           }
          }
      Rect dest = destRect;
      // The preview is centred vertically on the folder icon and stretched to its width.
      int frameTop = iconTop + (iconHeight - fullFrame.height()) / 2;
      dest.set(iconLeft, frameTop, iconLeft + iconWidth, frameTop + fullFrame.height());
      canvas.drawBitmap(((FolderInfo)getTag()).getPreviewBitmap(), source, dest, null);
      // Outside folding, the label strip under the icon is copied from the snapshot, starting
      // below the padding and icon height.
      if((state & 0x10) != 16 && getText().length() != 0)
      {
          source.set(0, getPaddingTop() + (bottom - top), getWidth(), getHeight());
          dest.set(getScrollX(), iconTop + iconHeight, getScrollX() + getWidth(), iconHeight + iconTop + (getHeight() - (getPaddingTop() + (bottom - top))));
          canvas.drawBitmap(getDrawingCache(), source, dest, null);
      }
   }
   else if ((state & 0x10) == 0x10) {
     Bitmap iconBitmap;
     // A disabled item gets a dimmed copy of its icon; a null copy falls back to the plain icon.
     if (!isEnabled())
       iconBitmap = BitmapUtil.createDisabledCopy(((ItemInfo)getTag()).getIcon(iconResolver));
     else
       iconBitmap = null;
     if (iconBitmap == null)
       iconBitmap = ((ItemInfo)getTag()).getIcon(iconResolver);
     // foldIconBitmap is zoomed behind the item's icon, which is then scaled by the press value
     // about its top-left corner.
     drawIcon(canvas, foldIconBitmap);
     float iconX = (left + right - iconBitmap.getWidth()) / 2.0F;
     float iconY = (top + bottom - iconBitmap.getHeight()) / 2.0F;
     long now = SystemClock.uptimeMillis();
     boolean pressing = false;
     if(pressAnimation != null)
     {
     	pressing = pressAnimation.getTransformation(now, transformation);
     	if(pressing)
             pressScale = transformation.getAlpha();
     }
     canvas.save();
     canvas.scale(pressScale, pressScale, iconX, iconY);
     canvas.drawBitmap(iconBitmap, iconX, iconY, null);
     canvas.restore();
     if(pressing)
       invalidate();
   }
   else {
     // Drawn at the scroll offset so the snapshot lines up with the scrolled canvas.
     canvas.drawBitmap(getDrawingCache(), getScrollX(), getScrollY(), null);
     drawOverlay(canvas);
   }
   if ((state & 8) == 8) {
     Bitmap badge = badgeBitmap;
     float badgeX = (left + right - badge.getWidth()) / 2.0F;
     float badgeY = (top + bottom - badge.getHeight()) / 2.0F;
     canvas.drawBitmap(badge, badgeX, badgeY, null);
     drawOverlay(canvas);
   }
  }

  
  public final void startFold() {
    // startFold and expandFold do the same work; either is ignored while already folding.
    if (!isFolding()) {
      this.state |= 16;
      stopAnimation();
      startZoom(1.0F, 1.3F, null);
      Log.w("LAUNCHER", "will fold...");
    }
  }
  
  public final void expandFold() {
    if (!isFolding()) {
      this.state |= 16;
      stopAnimation();
      startZoom(1.0F, 1.3F, null);
      Log.w("LAUNCHER", "expand fold...");
    }
  }
  
  public final void repealFold() {
    // Only a folding icon can be repealed; the zoom returns from 1.3 to 1 and reports to
    // FoldRepealListener.
    if (isFolding()) {
      this.state |= 64;
      startZoom(1.3F, 1.0F, new FoldRepealListener(this));
      Log.w("LAUNCHER", "repeal fold...");
    }
  }
  
  public final boolean isFolding() {
    return (this.state & 0x10) == 16;
  }
  
  public final boolean isFoldRepealing() {
    return (this.state & 0x40) == 64;
  }
  
  public final void markCacheStale() {
    // getDrawingCache treats bit 1 as the dim effect already applied, so the snapshot is not
    // dimmed until a full draw clears the bit.
    this.state |= 1;
  }
}
