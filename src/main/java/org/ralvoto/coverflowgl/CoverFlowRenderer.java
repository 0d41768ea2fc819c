/*
 * Drives an OpenGL ES cover-flow row as a state machine: the `state` field decides, on each
 * onDrawFrame call, which covers are drawn around the highlighted index and which animation moves
 * forward. Public methods called from the UI side, such as dragBy, fling, startFling and
 * scrollToEnd, set up the shared Scroller and a state, then request a render. Each frame copies
 * the scroller's current offset into one of several eye arrays and requests another frame, and
 * when the scroller finishes it moves to the next state. Results go back as Handler messages
 * carrying the highlighted cover and the item count, and as direct calls on the browser activity.
 * setSurface, setHandler and setModel must run before the state becomes nonzero, because drawing
 * uses the model, handler and surface directly.
 */
package org.ralvoto.coverflowgl;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Scroller;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.ralvoto.browser.BrowserActivity;

/**
 * The renderer of cover flow component.
 */
public final class CoverFlowRenderer implements GLSurfaceView.Renderer {

    /**
     * Supplies covers, slot geometry, index lookup from an eye position, and the visible range; it
     * is null until setModel succeeds.
     */
    private CoverFlowItems model;
    /**
     * Animation states read by onDrawFrame; the initial value 0 is none of these, and in that
     * state nothing is drawn.
     */
    private final static int MODE_IDLE = 1;
    private final static int MODE_SNAPPED = 2;
    private final static int MODE_SCROLLING = 3;
    private final static int MODE_DRAGGING = 5;
    private final static int MODE_VIEW = 4;
    private final static int MODE_FLING = 6;
    private final static int MODE_ROTATING = 7;
    private final static int MODE_UNROTATING = 8;
    private final static int MODE_RESET = 9;
    private final static int MODE_REMOVING = 12;
    private final static int MODE_DELETING = 10;
    private final static int MODE_FALLING = 11;
    private final static int MODE_INIT = 13;

    /* Horizontal distance between neighbouring covers. */
    private final static int SPACE_W = 25;

    /* Message codes sent to the handler. */
    private final static int OBSERVED_HILIGHT = CoverFlowView.ITEM_CHANGED_MSG;
    /**
     * Sent with model.getRealCount() as its payload.
     */
    private final static int OBSERVED_SIZE = CoverFlowView.STATUS_UPDATE;
    /**
     * Sent by startFling with 0 as its payload.
     */
    private final static int OBSERVED_DELETE_HEIGHT = CoverFlowView.TEMP_DISABLE_ADDBTN;

    private int state = 0;
    /**
     * Both flags are consumed by applyPendingUpdates on the next surface creation or frame.
     */
    public boolean redrawPending = true;
    public boolean rebuildPending = true;
    private CoverQuadBuffers quadBuffers;
    private ReflectionRenderer reflectionRenderer;
    private Scroller scroller;
    private GLSurface surface;
    private BrowserActivity browser;
    /**
     * Set by onSurfaceChanged to half the viewport width and height, and used for the projection
     * aspect, model range and animation bounds.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;
    private RectF viewRect;
    /**
     * Written only by setModel; getFocusIndex derives its value from eyePosition instead.
     */
    private int focusIndex;

    /**
     * Each array is {x, y, z}, and x advances SPACE_W per item, so an x of 50 centres item 2;
     * onDrawFrame translates the world by the negated eyePosition.
     */
    private int[] eyePosition = {0, 0, 239};// Where the Eye point locate.
    private int[] scrollStart = {0, 0, 239}; // Start position of scrolling.
    private int[] flingStart = {0, 0, 239}; // Start position of fling.
    private int[] fallingEye = {0, 0, 239}; // The position of the falling cover.
    private int[] rotateEye = {0, 0, 239}; // The eye point position for rotating.
    private int[] rightEye = {0, 0, 239}; // The eye point position of the right side of the View.
    private Handler handler;
    /**
     * Starts at -1 so the first drawn frame always reports the highlighted cover.
     */
    private int lastIndex = -1;
    /**
     * Set when a fling-delete finishes with two items, and cleared by the next drag or removal
     * completion, which then calls settleHere.
     */
    private boolean deferredStop = false;
    /**
     * True from the end of a drag or removal scroll until the frame that removes the item, so
     * isScrollFinished reports false in that window.
     */
    private boolean snapPending;
    private boolean debugLog = false;

    /**
     * @param context The context of this component.
     */
    public CoverFlowRenderer(final Context context) {
        super();
        scroller = new Scroller(context);
        reflectionRenderer = new ReflectionRenderer();
        // The context must be a BrowserActivity; any other context makes this cast throw
        // ClassCastException.
        browser = (BrowserActivity)context;
    }

    /**
     * @param surface Active GLSurface instance.
     */
    public final void setSurface(final GLSurface surface) {
        // Only the first surface is kept; later calls are ignored.
        if (this.surface == null) {
            this.surface = surface;
        }
    }

    /**
     * @param data The data of CoverFlow
     * @param pos The index of focus item
     * @param added Whether the shared buffers have to be rebuilt
     * */
    public final void setModel(final CoverFlowItems data, final int pos,
            final boolean added) {
        // Null data or a negative position leaves every field unchanged.
        if ((data != null) && (pos >= 0)) {
            this.model = data;
            // Centres the eye on the focused item; for example, pos 3 gives x = 75.
            eyePosition[0] = pos * SPACE_W;
            focusIndex = pos;
            this.state = MODE_INIT;
            // When true, the next update rebuilds the shared buffers and recomputes the range;
            // when false, only the textures are uploaded.
            rebuildPending = added;
            redrawPending = true;
            // Needs setSurface to have run first.
            this.surface.requestRender();
        }
    }

    /**
     * Set the status of CoverFlow as idle status.
     */
    public final void showIdle() {
        state = MODE_IDLE;
        surface.requestRender();
    }

    /**
     * Upload textures and/or rebuild shared vertex/index buffers.
     */
    private final void applyPendingUpdates(final GL10 gl) {
        // If the model is null the flags stay set, so a later frame retries the update; otherwise
        // both flags are cleared whichever path runs.
        if ((model != null) && (redrawPending || rebuildPending)) {
            if (!rebuildPending) {
                reflectionRenderer.loadCovers((GL11)gl, model.getCovers());
            } else {
                reflectionRenderer.rebuild((GL11)gl, model.getCovers(),
                        model.getRealCount());
                // When this runs from onSurfaceCreated, viewWidth can still be -1, but
                // onSurfaceChanged calls setRange again with the real width.
                model.setRange(viewWidth);
            }
            rebuildPending = false;
            redrawPending = false;
        }
    }

    /** 
     * Called when the surface is created or recreated.
     */
    @Override
    public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        checkGLError(gl);
        // Runs before the background buffers are created, so textures and cover buffers exist in
        // the new context.
        applyPendingUpdates(gl);

        // New background buffers are generated on every surface creation.
        quadBuffers = new CoverQuadBuffers((GL11)gl);

        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Together with the reflection colours, this discards fragments whose interpolated alpha
        // is zero or less.
        gl.glAlphaFunc(GL10.GL_GREATER, 0);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        checkGLError(gl);
    }

    /*
     * Handle change of size or orientation.
     */
    @Override
    public final void onSurfaceChanged(final GL10 gl, final int width,
            int height) {
        checkGLError(gl);

        // Outside full screen, the viewport starts above the title bar; for example, height 800
        // with a 50-pixel bar gives a 750-high viewport starting at y 50.
        if (BrowserActivity.isFullScreen()) {
            gl.glViewport(0, 0, width, height);
        } else {
            int y = browser.getTitleBarHeight();
            height -= y;
            gl.glViewport(0, y, width, height);
        }
        // Halves of the viewport; for 480x750 this gives 240 and 375, and viewRect becomes (120,
        // 187, 360, 656).
        viewWidth = width / 2;
        viewHeight = height / 2;
        viewRect = new RectF(viewWidth / 2 , viewHeight / 2, viewWidth + viewWidth / 2,
                viewHeight + 3 * viewHeight / 4);

        if (model != null) {
            model.setRange(viewWidth);
        }
    }

    /**
     * Draws the items in OpenGL ES mode.
     */
    @Override
    public final void onDrawFrame(final GL10 gl) {
        // In state 0 the frame is not even cleared.
        if (state == 0) {
            return;
        }

        // The highlight is derived from the eye position, and a message goes out only when it
        // changes.
        final int hilight = model.getIndex(eyePosition);
        if (hilight != lastIndex) {
            Message msg = handler.obtainMessage(OBSERVED_HILIGHT,
                                                model.getCover(hilight));
            handler.sendMessage(msg);
            lastIndex = hilight;
        }

        final int size = model.getRealCount();
        final int range = model.getRange();

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // The background is drawn with identity matrices, so its vertices map straight to clip
        // space before the perspective is applied.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        quadBuffers.draw((GL11)gl);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Half sizes keep the same ratio as the viewport.
        GLU.gluPerspective(gl, 45.0f, (float)viewWidth / viewHeight,
                           0.1f, 500.0f); 
        gl.glMatrixMode(GL10.GL_MODELVIEW);

        // Moves the world opposite to the eye, which acts as the camera.
        gl.glTranslatef(-eyePosition[0], -eyePosition[1], -eyePosition[2]);

        // Applied after the matrices are set but before binding, because a rebuild replaces the
        // buffers that bindBuffers binds.
        if (redrawPending || rebuildPending) {
            applyPendingUpdates(gl);
        }

        // Bound once per frame; every drawReflection call below relies on these bindings.
        reflectionRenderer.bindBuffers((GL11)gl);
        gl.glEnable(GL10.GL_DEPTH_TEST);

        switch(state){
        case MODE_IDLE:
            // Idle lasts one frame: the focused cover is drawn, then the slide-in animation starts
            // at once.
            drawCoverIn(gl, hilight, eyePosition, size, 0);
            startReturnSlide();
            break;
        case MODE_SNAPPED:
        case MODE_RESET:
        case MODE_DELETING:
            // The walk alternates right and left with growing distance; for hilight 5 and range 5
            // it draws 6, 4, 7 and 3, and indices outside the model are skipped by drawCover.
            int index = hilight;
            for (int i = 1; i < range; i++) {
                index += (i % 2 == 0) ? -i : i;
                drawCoverIn(gl, index, eyePosition, size, 0);
            }
            // The focused cover is drawn last so it sits over its neighbours.
            drawCoverIn(gl, hilight, eyePosition, size, 0);

            // When the scroller finishes, RESET opens the item, DELETING starts the fall, and
            // SNAPPED snaps; snapToNearest may start another scroll that is handled by this same
            // case.
            if (scroller.computeScrollOffset()) {
                scrollEyeTo(scroller.getCurrX(), eyePosition);
                if (scroller.isFinished()) {
                    if (state == MODE_RESET) {
                        settleHere();
                    } else if (state == MODE_DELETING) {
                        startFallAnimation();
                    } else { // Snap to the index last focused.
                        snapToNearest();
                    }
                }
            }
            break;
        case MODE_SCROLLING:
            if (size > 1) {
                // dx shrinks to zero as the scroller moves scrollStart[0] toward the eye, so the
                // neighbours converge from offset positions.
                int dx = scrollStart[0] - eyePosition[0];
                index = hilight;
                for (int i = 1; i < range; i++) {
                    if (i % 2 == 0) {
                        index -= i;
                        drawCover(gl, index, scrollStart[0] - 2 * dx,
                                scrollStart[1], dx, size, 0);
                    } else {
                        index += i;
                        drawCoverAt(gl, index, scrollStart, -dx, size, 0);
                    }
                }
                drawCoverIn(gl, hilight, eyePosition, size, 0);

                // The scroller drives scrollStart here, not eyePosition.
                if (scroller.computeScrollOffset()) {
                    scrollEyeTo(scroller.getCurrX(), scrollStart);
                    if (scroller.isFinished()) {
                        // The count is reported once when the slide ends; the state stays
                        // SCROLLING.
                        Message msg = handler.obtainMessage(OBSERVED_SIZE, model.getRealCount());
                        handler.sendMessage(msg);
                    }
                }
            } else {
                // With one item or none there is nothing to slide, so the count is reported and
                // the scroller is stopped.
                drawCoverIn(gl, hilight, eyePosition, size, 0);
                Message msg = handler.obtainMessage(OBSERVED_SIZE, 
                        model.getRealCount());
                handler.sendMessage(msg);
                scroller.forceFinished(true);
            }
            break;
        case MODE_VIEW:
            drawCoverIn(gl, hilight, eyePosition, size, 0);
            if (state == MODE_VIEW) {
                // Opens the item and sets state to 0, so frames after this draw nothing.
                browser.openItem(model.getCover(hilight).getData());
                state = 0;
            }
            break;
        case MODE_DRAGGING:
            // Even offsets stay at the eye, while odd offsets are drawn from scrollStart shifted
            // by -dx as the scroller carries them one slot over.
            int dx = scrollStart[0] - eyePosition[0];
            index = hilight;
            for (int i = 1; i < range; i++) {
              if (i % 2 == 0) {
                index -= i;
                drawCoverIn(gl, index, eyePosition, size, 0);
              } else {
                index += i;
                drawCoverAt(gl, index, scrollStart, -dx, size, 0);
              }
            }

            // The frame after the scroller finishes finds computeScrollOffset false and takes the
            // removal branch.
            if (scroller.computeScrollOffset()) {
                scrollEyeTo(scroller.getCurrX(), scrollStart);
                if (scroller.isFinished()) {
                    snapPending = true;
                    Message msg = handler.obtainMessage(OBSERVED_SIZE, model.getRealCount());
                    handler.sendMessage(msg);
                }
            } else {
                // Deletes the highlighted item's texture and model entry, reports the new
                // highlight and count, and returns to SNAPPED.
                reflectionRenderer.deleteTexture(hilight);
                model.removeItem(hilight);
                Message msg = handler.obtainMessage(OBSERVED_HILIGHT, model.getCover(hilight));
                handler.sendMessage(msg);
                msg = handler.obtainMessage(OBSERVED_SIZE, model.getRealCount());
                handler.sendMessage(msg);
                state = MODE_SNAPPED;
                snapPending = false;
                if (deferredStop) {
                    deferredStop = false;
                    settleHere(); 
                }
            }
            break;

        case MODE_FLING:
            // Neighbours stay at the eye while the focused cover follows flingStart, whose y comes
            // from the scroller.
            drawRow(gl, hilight, size, range);
            if (scroller.computeScrollOffset()) {
                float y = scroller.getCurrY();
                flingStart[1] = (int)y;
                if (debugLog)
                    Log.d("xhm", "MODE_REMOVING Y:" + flingStart[1]);
                // Stops the fling once the cover passes viewHeight.
                if (y > viewHeight) {
                    scroller.abortAnimation();
                }
                surface.requestRender();

                if (scroller.isFinished()) {
                    // The browser is asked to delete the item first; the model's count then
                    // decides how the row closes up.
                    browser.deleteItem(model.getCover(hilight).getData());
                    boolean needScroll = true;
                    // With 1 item the cover is removed here and the fall animation starts; with 2
                    // items settleHere is deferred until the row has closed up.
                    switch (model.getRealCount()) { // Dynamic adjustment
                    case 1:
                        reflectionRenderer.deleteTexture(hilight);
                        model.removeItem(hilight);
                        snapPending = false;
                        needScroll = false;
                        startFallAnimation();
                        break;
                    case 2:
                        deferredStop = true;
                        break;
                    }
                    if (needScroll) {
                        // If the removed cover is not last, the following covers drag left by one
                        // slot, for example scrollStart 50 to 75 for hilight 2 of 5; otherwise the
                        // eye moves back one slot, for example 100 to 75.
                        if (hilight < size - 1) { // Start another round of scrolling, i.e. dragging.
			                  scrollStart[0] = eyePosition[0];
                            if (debugLog) {
			                    Log.d("xhm", "mCockeye[x]=" + scrollStart[0] + " dx="
                                      + SPACE_W);
                            }
              			    scroller.startScroll(scrollStart[0], 0, SPACE_W, 0, 1000);
            			    state = MODE_DRAGGING;
                            surface.requestRender();
                        } else {
			                  rightEye[0] = eyePosition[0];
                            if (debugLog) {
                                Log.d("xhm", "mRightCockeye[x]=" + rightEye[0] + " dx="
                                      + (-SPACE_W));
                            }
			                  scroller.startScroll(rightEye[0], 0, -SPACE_W, 0, 1000);
                            state = MODE_REMOVING;
                            surface.requestRender();
                        }
                    }
                }
            }
            break;
        case MODE_ROTATING:
        case MODE_UNROTATING:
            // Only the highlighted cover is drawn, at rotateEye, whose z follows the scroller's x.
            reflectionRenderer.drawReflection((GL11)gl, hilight, 0.0f, rotateEye[0],
                              rotateEye[1], rotateEye[2]);
            if (scroller.computeScrollOffset()) {
                float rx = scroller.getCurrX();
                rotateEye[2] = (int)rx;
                surface.requestRender();
                if (scroller.isFinished()) {
                      // When the rotation ends the cover slides in; when the unrotation ends the
                      // item is opened.
                      if (state == MODE_ROTATING) {
                        startReturnSlide();
                    } else {
                        browser.openItem(model.getCover(hilight).getData());
                    }
                }
            }
            break;
        case MODE_REMOVING:
            // The walk starts from the last index; for size 5 and range 5 it visits 3, 5, 2 and 6,
            // and drawCover skips 5 and 6.
            index = size - 1;
            dx = rightEye[0] - eyePosition[0];
            for (int i = 1; i < range; i++) {
              if (i % 2 != 0) {
                index -= i;
                drawCoverAt(gl, index, rightEye,  -dx, size, 0);
              } else {
                index += i;
                drawCoverIn(gl, index, eyePosition, size, 0);
              }
            }

            if (scroller.computeScrollOffset()) {
                scrollEyeTo(scroller.getCurrX(), rightEye);
                if (scroller.isFinished()) {
                    // When the scroll ends, the eye adopts rightEye's x so the highlight moves
                    // onto the cover before the removed one.
                    eyePosition[0] = rightEye[0];
                    snapPending = true;
                    Message msg = handler.obtainMessage(OBSERVED_SIZE, model.getRealCount());
                    handler.sendMessage(msg);
                }
            } else {
                // Runs on the frame after the scroll finishes and removes the item after the
                // highlighted one, then returns to SNAPPED.
                reflectionRenderer.deleteTexture(hilight + 1);
                model.removeItem(hilight + 1);
                Message msg = handler.obtainMessage(OBSERVED_HILIGHT, model.getCover(hilight));
                handler.sendMessage(msg);
                msg = handler.obtainMessage(OBSERVED_SIZE, model.getRealCount());
                handler.sendMessage(msg);
                state = MODE_SNAPPED;
                snapPending = false;
                if (deferredStop) {
                  deferredStop = false;
                  settleHere(); 
                }
            }
            break;
        case MODE_FALLING:
            if (debugLog)
                Log.d("xhm", "fallingDraw==>hilight:"+hilight + " size:"+size + " visibleSize:"+range);
            index = hilight;
            for (int i = 1; i < range; i++) { // Drawing other items except focused item.
              index += (i % 2 == 0) ? -i : i;
              drawCoverIn(gl, index, eyePosition, size, 0);
            }
            // Passes rise 1 to the slot update for the falling cover, which is drawn at
            // fallingEye.
            drawCoverIn(gl, hilight, fallingEye, size, 1);

            if (scroller.computeScrollOffset()) {
                float y = scroller.getCurrY();
                if (debugLog)
                Log.d("xhm", "fallingTo y:"+Float.toString(y)+" mWorldHeight:"+viewHeight);
                fallingEye[1] = (int)y;
                // Aborts once y has effectively reached 0, so the finish branch below runs in this
                // frame.
                if (y <= 1e-5) {
                    scroller.abortAnimation();
                }
                surface.requestRender();
                if (scroller.isFinished()) { // Scroll finished, set the mode and message to
                    // notify the main thread.
                    Message msg = handler.obtainMessage(OBSERVED_SIZE, model.getRealCount());
                    handler.sendMessage(msg);
                    // After the fall the count is reported, the state becomes INIT, and the
                    // browser is notified.
                    state = MODE_INIT;
                    browser.onFallFinished(); 
                }
            }
            break;
        case MODE_INIT:
            drawCoverIn(gl, hilight, eyePosition, size, 0);
            break;
        }

        // Disabled so the next frame's background pass runs without depth testing, as it did on
        // the first frame.
        gl.glDisable(GL10.GL_DEPTH_TEST);

        checkGLError(gl);
    }

    /**
     * Positions the slot of an item and draws it with its reflection.
     *
     * @param visualIndex The index of the item.
     * @param ex The x position of the visual reference point.
     * @param ey The y position of the visual reference point.
     * @param dy Offset added to the second value of the slot.
     * @param size The number of items.
     * @param rise Passed on to the slot update.
     */
    private void drawCover(final GL10 gl, final int visualIndex, 
                           final int ex, final int ey, final int dy, final int size,
                           final int rise) {
        // Out-of-range indices are skipped silently, which lets the neighbour walks run past
        // either end of the row.
        if (visualIndex < 0 || visualIndex >= size) {
            return;
        }
        // The slot is recomputed from the reference point; v0 becomes the rotation angle, v1 plus
        // dy the x translation, and v2 and v3 the y and z.
        model.updateSlot(visualIndex, ex, ey, rise);
        final Quad slot = model.getSlot(visualIndex);

        reflectionRenderer.drawReflection((GL11)gl, visualIndex, slot.values.v0, 
                                          slot.values.v1 + dy,
                                          slot.values.v2, slot.values.v3);
    }

    private void drawCoverAt(final GL10 gl, final int itemIndex,
                             final int[] eye, final int dy, final int size, final int rise) {
        drawCover(gl, itemIndex, eye[0], eye[1], dy, size, rise);
    }

    /**
     * Draws with no extra x offset.
     */
    private void drawCoverIn(final GL10 gl, final int itemIndex,
                             final int[] eye, final int size, final int rise) {
        drawCoverAt(gl, itemIndex, eye, 0, size, rise);
    }

    /**
     * Uses the same alternating neighbour walk as the snapped state, but draws the focused cover
     * at flingStart.
     */
    private void drawRow(final GL10 gl, final int hilight, final int size,
                         final int range) { 
        int index = hilight;
        for (int i = 1; i < range; i++) {
          index += (i % 2 == 0) ? -i : i;
          drawCoverIn(gl, index, eyePosition, size, 0);
        }
        drawCoverIn(gl, hilight, flingStart, size, 0);
    }

    private void scrollEyeTo(final float x, final int[] eye) {
        // Truncates to whole units and requests a frame so the animation keeps advancing.
        eye[0] = (int)x;
        if (debugLog) {
            Log.d("xhm", "####scrollTo eye[0]:"+eye[0]);
        }
        surface.requestRender();
    }

    /**
     * @param messageHandler The handler of MainView to communicate with UI thread.
     */
    public final void setHandler(final Handler messageHandler) {
        handler = messageHandler;
    }

    /**
     * Moves the eye immediately without the scroller; positive dx moves it toward higher indices,
     * and snapToNearest aligns it afterward.
     */
    public final void dragBy(final float dx) {
        if (state != MODE_SNAPPED) {
            state = MODE_SNAPPED;
        }
        scrollEyeTo(eyePosition[0] + dx, eyePosition);
    }

    public final void scrollToStart() {
        int cx = eyePosition[0];
        int start = model.getEndPosition();

        if (debugLog)
            Log.d("xhm", "scrollAllToLeftSide==>mEye[0]"+eyePosition[0]+" len:"+start);
        // Scrolls only when the end position is at or beyond the current x; when it finishes,
        // DELETING starts the fall animation.
        if (start >= cx) {
            scroller.startScroll(cx, 0, start - cx, 0, 1000);
            state = MODE_DELETING;
            surface.requestRender();
        }
    }

    public final void fling(final float dx) {
        final int last = model.getLastPosition();
        // Uses velocity -dx with x bounds from -10 to last + 10, so it can overshoot by up to 10
        // units, which snapToNearest pulls back when it finishes.
        scroller.fling(eyePosition[0], 0, (int)-dx, 0, -10,
                       last + 10, 0, 0);
        state = MODE_SNAPPED;
        surface.requestRender();
    }

    private void scrollToPosition(final int position) {
        // Ignored unless an animation state is active and no scroll or snap is pending; when
        // already in position, the item opens directly.
        if (isAnimating() && isScrollFinished()) {
            if (position != eyePosition[0]) {
                final int cx = eyePosition[0];
                scroller.startScroll(cx, 0, position - cx, 0, 500);
                state = MODE_RESET;
                surface.requestRender();
            } else {
                settleHere();
            }
        }
    }

    public final void scrollToLastIndex() {
        // For example, a lastIndex of 4 targets x = 100.
        scrollToPosition(lastIndex * SPACE_W);
    }

    public final void scrollToEnd() {
        scrollToPosition(model.getLastPosition());
    }

    public final boolean isOutOfRange() {
        final float x = eyePosition[0];
        final int last = model.getLastPosition();
        return x < 0 || x > last;
    }

    public final boolean snapToNearest() {
        boolean restore = false;
        if (state == MODE_SNAPPED) {
            final int cx = eyePosition[0];
            final int max = model.getLastPosition();
            // The assignment inside the condition sets restore only when x is out of range; the
            // eye then scrolls back to 0 or to the last position over 500 ms.
            if ((cx < 0 || cx > max) && (restore = true)) {           
                if (cx < 0) {
                    scroller.startScroll(cx, 0, 0 - cx, 0, 500);
                } else {
                    scroller.startScroll(cx, 0, max - cx, 0, 500);
                }
                state = MODE_SNAPPED;
                surface.requestRender();
            }

            if (!restore) {
                int x = eyePosition[0];
                // dx is the signed distance to the nearest slot; x = 60 gives (72 % 25) - 12 = 10,
                // so the eye moves to 50, and x = 63 gives -12, so it moves to 75.
                int dx = (eyePosition[0] + SPACE_W/2)%SPACE_W - SPACE_W/2;
                if (debugLog)
                    Log.d("xhm", "============revise remainder:"+dx);
                if (dx != 0) {
                    scroller.startScroll(x, 0, -dx, 0, 500);
                    state = MODE_SNAPPED;
                    surface.requestRender();
                    return true;
                }
            }
        }

        return restore;
    }

    public final void settleHere() {
        scrollStart[0] = eyePosition[0];
        // The next frame opens the highlighted item and sets state to 0.
        state = MODE_VIEW;
        surface.requestRender();
    }

    private void startReturnSlide() {
        // The start sits viewWidth - SPACE_W left of the eye; for viewWidth 240 and eye 50 it is
        // -165, so the covers slide 215 units in from the left.
        scrollStart[0] = SPACE_W - (viewWidth - eyePosition[0]);
        if (debugLog) {
            Log.d("xhm", "Wordwidth="+viewWidth
                      + "mCockeye[x="+scrollStart[0]
                      + " , y="+scrollStart[1]
                      + " , z="+scrollStart[2]+"]");
         }
        int dx = eyePosition[0] - scrollStart[0];
        scroller.startScroll(scrollStart[0], 0, dx, 0, 1000);
        state = MODE_SCROLLING;
        surface.requestRender();
    }

    public final void startFling(final float dx) {
        int last = model.getLastPosition();
        // Returns when dx is positive or the eye is past the last position.
        if ((dx > 0) || (eyePosition[0] > last)) {
            return; // Wrong direction.
        }
        
        flingStart[0] = eyePosition[0];	
        flingStart[1] = eyePosition[1];
        flingStart[2] = eyePosition[2];
        
        final int flingDirectionY = (dx > 0)? 600:-600;
        // A vertical fling with y velocity 600, clamped between 0 and viewHeight; the FLING case
        // aborts it once y passes viewHeight.
        scroller.fling(eyePosition[0], 0, 0, -flingDirectionY, 0, 0, 0,
                       viewHeight);
        state = MODE_FLING;
        surface.requestRender();

        Message msg = handler.obtainMessage(OBSERVED_DELETE_HEIGHT, 0);
        handler.sendMessage(msg);
    }

    private void startFallAnimation() {
        fallingEye[0] = eyePosition[0];
        // The fall starts at viewHeight, and the scroller brings y down to 0 over 1000 ms.
        fallingEye[1] = viewHeight;
        fallingEye[2] = eyePosition[2];
        if (debugLog)
            Log.d("xhm", "falling mFallingEye[0]:"+fallingEye[0]+" mEye[0]:"+eyePosition[0]);
        scroller.startScroll(eyePosition[0], viewHeight, 0,
                             -viewHeight, 1000);
        state = MODE_FALLING;
        model.increaseCount();
        surface.requestRender();
    }

    public final boolean isAnimating() {
        // Counts INIT and a resting SNAPPED as animating, so only state 0 and IDLE report false.
        return state != 0 && state != MODE_IDLE;
    }

    public final boolean isIdleSnapped() {
        return state == MODE_SNAPPED;
    }

    public final boolean isScrollFinished() {
        return !snapPending && scroller.isFinished();
    }

    public final int getFocusIndex() {
        // Derived from the eye position, so it follows drags and animations; the focusIndex field
        // is not used here.
        return model.getIndex(eyePosition);
    }

    public final RectF getViewRect() {
        return viewRect;
    }

    static void checkGLError(final GL10 gl) {
      int error = gl.glGetError();
      if (error != GL10.GL_NO_ERROR) {
          Log.v("GLRenderer", "checkGLError ================= error = " + error);
          // Every error is logged, but only errors other than invalid-operation and out-of-memory
          // throw.
          if (error != GL10.GL_INVALID_OPERATION 
              && error != GL10.GL_OUT_OF_MEMORY) {
              throw new RuntimeException("GLError 0x" + Integer.toHexString(error));
          }
        }
    }
}
