/*
 * Packs cover bitmaps into a grid of equal cells inside one OpenGL texture atlas and records each
 * cell's texture coordinates. init must run on a live GL context first so the texture size limit
 * is known. processTextures then sizes the grid, draws and uploads the atlas, and sets ready.
 * uploadTextures later redraws cells into the bound texture. getCoords and getTextureId return
 * results only after that. The grid fields, scale and count are shared by every method, and
 * BrowserLimits.maxTextureIndex carries the cell count from processTextures to uploadTextures.
 */
package org.ralvoto.coverflowgl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.ralvoto.browser.BrowserLimits;

public final class TextureProvider
{
    private float scale = 1.0F;
    private String name;
    private int textureHeight;
    private int textureWidth;
    private int rows;
    private int columns;
    private int cellHeight;
    private int cellWidth;
    private int maxTextureSize;
    private int maxUnits;
    private int count;
    private int bytesPerPixel;
    private boolean ready;
    private Bitmap atlas;
    private float[] coords;
    private int[] textureIds = { -1 };
    private int[] offsets;

    @Override
    public final void finalize()
    {
        if ((this.atlas != null) && (!this.atlas.isRecycled()))
        {
            this.atlas.recycle();
        }
    }

    public final void init(GL10 gl)
    {
        // Eight bytes hold two ints. glGetIntegerv writes at the buffer's current position, so the
        // unit count lands in slot 0 and the size limit in slot 1.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(8);
        byteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.position(0);
        gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_UNITS, intBuffer);
        intBuffer.position(1);
        gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, intBuffer);
        this.maxUnits = intBuffer.get(0);
        this.maxTextureSize = intBuffer.get(1);
        this.bytesPerPixel = 1;
        this.cellWidth = 0;
        this.cellHeight = 0;

        this.coords = null;
        this.atlas = null;

        this.rows = 0;
        this.columns = 0;
        this.textureWidth = 0;
        this.textureHeight = 0;

        this.count = 0;
        this.scale = 1.0F;
        this.ready = false;
        this.name = null;
    }

    public final float getAspectRatio()
    {
        // Height over width of one cell. Before processTextures both are 0, and the float division
        // 0/0 yields NaN rather than throwing.
        return (float) this.cellHeight / this.cellWidth;
    }

    public final boolean uploadTextures(GL10 gl, CoverItem[] covers)
    {
        if ((covers == null) || (covers.length == 0) || (covers[0].getBitmap() == null)) {
        	return false;
        }
        
        // The count comes from the limit published by processTextures, so covers must hold at
        // least that many entries.
        this.count = BrowserLimits.maxTextureIndex + 1; 

        int index;
        if (this.scale == 1){
            for (index = 0; index < this.count; index++) {
                // Full-size covers go straight to their cell origin. For example, with 4 columns
                // and 100x150 cells, index 5 lands at x 100, y 150. texSubImage2D writes into
                // whatever texture is bound to GL_TEXTURE_2D.
                GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, index % this.columns * this.cellWidth, index / this.columns * this.cellHeight, covers[index].getBitmap());
                computeCoords(index);
            }
            CoverFlowRenderer.checkGLError(gl);
            return true;
        }
        
        // One reusable cell bitmap receives each cover scaled down to the cell size before upload.
        Bitmap cellBitmap = Bitmap.createBitmap(this.cellWidth, this.cellHeight, covers[0].getBitmap().getConfig());
        if (cellBitmap == null) {
            return false;
        }
        
        Canvas cellCanvas = new Canvas(cellBitmap);
        RectF cellRect = new RectF(0.0F, 0.0F, this.cellWidth, this.cellHeight);
        for (index = 0; index < this.count; index++){
            cellCanvas.drawBitmap(covers[index].getBitmap(), null, cellRect, null);
            GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, index % this.columns * this.cellWidth, index/  this.columns * this.cellHeight, cellBitmap);
            computeCoords(index);
        }

        cellBitmap.recycle();
        CoverFlowRenderer.checkGLError(gl);
        return true;
    }

    public final boolean processTextures(GL10 gl, CoverItem[] covers, int required)
    {
        if ((covers == null) || (covers.length == 0) || (covers[0].getBitmap() == null)) {
            return false;
        }
        
        Bitmap firstBitmap = covers[0].getBitmap();
        int length = covers.length;

        if ((firstBitmap == null) || (length == 0)) {
            return false;
        }
        
        // Derives bytes per pixel from the row stride. For example, a 100-pixel-wide bitmap with
        // 400 row bytes gives 4. A result of 3 leaves count at 0, so the check below fails.
        this.bytesPerPixel = (firstBitmap.getRowBytes() / firstBitmap.getWidth());
        if (3 == this.bytesPerPixel)
        {
            Log.e("TextureProvide", "don't support 24bit texture");
            this.count = 0;
        }
        else
        {
            this.cellWidth = firstBitmap.getWidth();
            this.cellHeight = firstBitmap.getHeight();
            int cellWidthBytes = this.cellWidth * this.bytesPerPixel;
            int cellHeightBytes = this.cellHeight * this.bytesPerPixel;

            // The grid capacity divides the texture limit by cell size in bytes. For example, with
            // a limit of 2048, 100x150 cells and 4 bytes per pixel, this gives 5 columns and 3
            // rows.
            this.columns = (this.maxTextureSize / cellWidthBytes);
            this.rows = (this.maxTextureSize / cellHeightBytes);

            if (this.columns * this.rows >= length)
            {
                // Trims rows to what the covers need. With 12 covers and 5 columns, rows become 3,
                // and the texture becomes nextPowerOfTwo(500) = 512 wide and nextPowerOfTwo(450) =
                // 512 high.
                this.rows = (length / this.columns);

                if (length % this.columns != 0)
                    ++this.rows;

                this.textureWidth = nextPowerOfTwo(this.columns * this.cellWidth);
                this.textureHeight = nextPowerOfTwo(this.rows * this.cellHeight);
                this.count = length;
                this.scale = 1.0F;
            }
            else
            {
                // When the covers do not fit, the grid becomes 2x2, or one row of ceil(length/2)
                // columns by 2 rows when the limit exceeds 1024. Only the first count covers are
                // kept.
                this.columns = 2;
                this.rows = 2;
                if (this.maxTextureSize > 1024)
                  this.columns = ((length + 1) / 2);
                this.count = Math.min(this.rows * this.columns, length);
                int maxCellWidth = this.maxTextureSize / (this.bytesPerPixel * this.columns);
                int maxCellHeight = this.maxTextureSize / (this.bytesPerPixel * this.rows);
                float widthScale = 1.0F;
                if (this.cellWidth > maxCellWidth)
                    widthScale = (float) maxCellWidth / this.cellWidth;
                float heightScale = 1.0F;
                if (this.cellHeight > maxCellHeight)
                    heightScale = (float) maxCellHeight / this.cellHeight;
                // The smaller scale is used so a cell fits both limits. For example, with a limit
                // of 1024, 256x512 cells and 4 bytes per pixel, both maxima are 128, so scale is
                // 0.25 and cells become 64x128.
                if (!(widthScale < heightScale))
                    widthScale = heightScale;
                this.scale = widthScale;
                this.cellWidth = (int)(this.cellWidth * this.scale);
                this.cellHeight = (int)(this.cellHeight * this.scale);
                this.textureWidth = nextPowerOfTwo(this.columns * this.cellWidth);
                this.textureHeight = nextPowerOfTwo(this.rows * this.cellHeight);
                // Publishes the reduced count so uploadTextures draws the same number of cells.
                BrowserLimits.maxTextureIndex = this.count - 1;
            }
        }

        // Fails when the caller needs more cells than the atlas holds, or when no cells were
        // computed.
        if ((required > this.count) || (this.count <= 0))
        {
            Log.e("TextureProvide", "texture sizes is not match.");
            this.ready = false;
            return false;
        }
        
        if (this.atlas != null && !this.atlas.isRecycled())
            this.atlas.recycle();
        try
        {
        	// Bitmap.createBitmap rejects a zero width or height, which nextPowerOfTwo returns for
        	// sizes it cannot round.
        	this.atlas = Bitmap.createBitmap(this.textureWidth, this.textureHeight, firstBitmap.getConfig());   
        }
        catch (IllegalArgumentException e)
        {
        	Log.e("TextureProvide", e.toString());
      	  	this.ready = false;
      	  	return false;
        }
        
        Canvas canvas = new Canvas(atlas);
        RectF rect = new RectF();
        this.coords = null;
        this.offsets = null;
        System.gc();
        // Twelve floats per cell, and one offset per cell.
        this.coords = new float[count * 12];
        this.offsets = new int[this.count];

        for (int i = 0; i < count; i++)
        {
            Bitmap tmpBitmap = covers[i].getBitmap();
            int row = i / this.columns;
            rect.left = (i % this.columns * this.cellWidth);
            rect.top = (row * this.cellHeight);
            rect.right = (rect.left + this.cellWidth);
            rect.bottom = (rect.top + this.cellHeight);

            // Each cover is scaled into its cell rectangle; the null source rectangle means the
            // whole bitmap.
            canvas.drawBitmap(tmpBitmap, null, rect, null);

            computeCoords(i);
         }

        // -1 is the initial marker for no texture, so any earlier texture name is released before
        // a new one is generated.
        if (this.textureIds[0] != -1)
          gl.glDeleteTextures(1, this.textureIds, 0);

        gl.glGenTextures(1, this.textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);

        // Uploads the atlas as mipmap level 0. The pixels then live in the GL texture, which is
        // why the atlas can be recycled afterwards.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, this.atlas, 0);

        CoverFlowRenderer.checkGLError(gl);
        
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        // Nearest filtering needs no mipmap levels, so only level 0 is uploaded.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        CoverFlowRenderer.checkGLError(gl);
        this.atlas.recycle();
        this.ready = true;
        return true;
    }

    public final float[] getCoords()
    {
        if ((!this.ready) || (this.coords == null))
            return null;
        return this.coords;
    }

    public final int getTextureId(int index)
    {
        int result = -1;
        if ((!this.ready) || (this.offsets == null))
        {
            Log.e("TextureProvide", "please call processTextures first");
        }
        else if (this.count <= 0)
        {           
            Log.e("TextureProvide", "texture is already empty");
        }
        else
        {
            int slot;
            if (this.count != 0)
                slot = index % this.count;
            else
                slot = 0;
            if ((slot < 0) || (slot >= this.count))
                Log.e("TextureProvide", "max texture is: " + this.count+ " but request is: "+ slot);
            else
                result = this.offsets[slot];
        }
        return result;
    }

    public final int deleteTexture(int index)
    {
        int result;
        if (!this.ready)
        {
            Log.e("TextureProvide", "please call processTextures first");
            result = -1;
        }
        else if (this.count <= 0)
        {
            Log.e("TextureProvide", "texture is already empty");
            result = -1;
        }
        else
        {
            if ((index >= 0) && (index < this.count))
            {
                // Shifts later offsets down by one and returns the new count. coords is left as it
                // was, so getTextureId now maps shifted slots to the offsets of later cells.
                for (int i = index; i < this.count - 1; i++)
                    this.offsets[i] = this.offsets[(i + 1)];
            }
            else
            {
                Log.e("TextureProvide", "deleteTexture index over range");
                return -1;
            }
            this.count--;
            result = this.count;
        }
        
        return result;
    }

	// Stores the 12 texture coordinates of cell i in the atlas and its vertex offset.
	private void computeCoords(int i){
		if(i<0||i>count){
			Log.e("TextureProvide", "not have No."+i+" texture");
			return; 
		}
		
		int base = 12*i;
        // maxU and maxV are the used fraction of the texture. For example, 5 columns of 100 in a
        // 512-wide texture give maxU of about 0.977, so each column spans about 0.195.
        float maxU = (float) (this.columns * this.cellWidth) / this.textureWidth;
        float maxV = (float) (this.rows * this.cellHeight) / this.textureHeight;
        int column = i % this.columns;
        int row = i / this.columns;
        float left = column * (maxU / this.columns);
        float right = (column + 1) * (maxU / this.columns);
        float top = row * (maxV / this.rows);
        float bottom = (row + 1) * (maxV / this.rows);     
        // 48 equals 12 floats of 4 bytes, matching the start of cell i's entries in coords.
        this.offsets[i] = (48 * i);
        // Six u,v pairs: right-bottom, left-bottom, left-top, right-top, then right-top and
        // left-top again.
        this.coords[(base + 0)] = right;
        this.coords[(base + 1)] = bottom;
        this.coords[(base + 2)] = left;
        this.coords[(base + 3)] = bottom;
        this.coords[(base + 4)] = left;
        this.coords[(base + 5)] = top;
        this.coords[(base + 6)] = right;
        this.coords[(base + 7)] = top;
        this.coords[(base + 8)] = right;
        this.coords[(base + 9)] = top;
        this.coords[(base + 10)] = left;
        this.coords[(base + 11)] = top;
	}
    private static int nextPowerOfTwo(int value)
    {
        // Rounds up to a power of two no smaller than 64. For example, 500 gives 512 and 10 gives
        // 64. Values above 1 << 30 fall through both remaining shifts and return 0.
        if (value <= 0)
            return 0;
        for (int i = 6; i <= 32; i++){
            if (value <= 1 << i){
                return 1 << i;
            }
        }
        return 0;
    }   
}
