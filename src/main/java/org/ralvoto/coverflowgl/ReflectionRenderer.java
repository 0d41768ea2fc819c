/*
 * Keeps four buffer objects (indices, vertices, colours and texture coordinates) that every cover
 * shares, plus a TextureProvider that holds the per-cover textures. rebuild must run before
 * bindBuffers, because bufferIds stays null until then. Each frame calls bindBuffers once and then
 * drawReflection for each cover, which passes getTextureId for that cover as the offset into the
 * coordinate buffer, places the cover with a translate and rotate, and draws it together with its
 * blended reflection.
 */
package org.ralvoto.coverflowgl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Draws covers and their reflections from shared buffers.
 */
public final class ReflectionRenderer {
    private int[] bufferIds;
    private TextureProvider textures = null;
    private boolean reflectionReady;
    /**
     * Stays at 35 until rebuild sets it to aspectRatio * 25.
     */
    private float reflectionHeight = 35.0f;
    
    /**
     * Creates the texture provider; the buffers are built by rebuild.
     */
    public ReflectionRenderer() {
        textures = new TextureProvider();
    } 

    /**
     * Pre-uploads textures for the current cover set.
     */
    public final void loadCovers(final GL11 gl, final CoverItem[] covers) {
        textures.uploadTextures(gl, covers);
    }

    /** 
     * Rebuilds shared vertex buffers with updated texture size-based
     * geometry.
     */
    public final void rebuild(final GL11 gl, final CoverItem[] covers,
            final int size) {
        // The first call allocates the id array; later calls delete the old four buffers before
        // generating new ones.
        if (bufferIds == null) {
            bufferIds = new int[4];
        } else {
            gl.glDeleteBuffers(4, bufferIds, 0);
        }
        gl.glGenBuffers(4, bufferIds, 0);
        int indexBuffer = bufferIds[0];
        // Vertices 0, 4, 5 and 1 form the cover quad as a triangle fan.
        byte[] indices = {
            0, 4, 5, 1,
        };
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length);
        ibb.put(indices);
        ibb.position(0);
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, ibb.capacity(),
                ibb, GL11.GL_STATIC_DRAW);

        int colorBuffer = bufferIds[2];
        // Alpha falls from 0.3 to -0.1 across the reflection, and the renderer's alpha test
        // discards fragments at zero or below, so the reflection fades out before its far edge.
        float[] colors = {
            1.0f,  1.0f, 1.0f, 0.3f,
            1.0f,  1.0f, 1.0f, 0.3f,
            1.0f, 1.0f, 1.0f, -0.1f,
            1.0f, 1.0f, 1.0f, -0.1f,
        };
        uploadFloats(gl, colorBuffer, colors);

        int coordBuffer = bufferIds[3];
        // Textures are processed before getCoords so the coordinates match them.
        textures.init(gl);
        textures.processTextures(gl, covers, size);
        float[] coords = textures.getCoords();
        uploadFloats(gl, coordBuffer, coords);

        int vertexBuffer = bufferIds[1];
        final float aspectRatio = textures.getAspectRatio();
        // For example, an aspect ratio of 1.4 gives 35.
        reflectionHeight = aspectRatio * 25.0f;
        // Read as six (x, y) pairs; with h as reflectionHeight these are (25,-h), (-25,-h),
        // (-25,-3h), (25,-3h), (25,h) and (-25,h), so the cover spans -h to h and the reflection
        // spans -h to -3h.
        float vertices[] = {
            25.0f, -reflectionHeight,   -25.0f,
            -reflectionHeight, -25.0f, -reflectionHeight * 3,
            25.0f, -reflectionHeight * 3,   25.0f,
            reflectionHeight, -25.0f, reflectionHeight,
        };
        uploadFloats(gl, vertexBuffer, vertices);
    }

    private static void uploadFloats(final GL11 gl, int bufferId, 
                                     float[] floatArray) {
        ByteBuffer vbb = ByteBuffer.allocateDirect(floatArray.length * 4);
        vbb.order(ByteOrder.nativeOrder()).asFloatBuffer().put(floatArray);
        vbb.position(0);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferId);
        gl.glBufferData(GL11.GL_ARRAY_BUFFER, vbb.capacity(), vbb,
                        GL11.GL_STATIC_DRAW);   
    }

    public final void deleteTexture(final int index) {
        textures.deleteTexture(index);
    }

    /**
     * Binds the shared index, vertex, color and texture coordinate
     * buffers.
     */
    public final void bindBuffers(final GL11 gl) {
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, bufferIds[0]);

        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[1]);
        gl.glVertexPointer(2, GL11.GL_FLOAT, 0, 0);

        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[2]);
        gl.glColorPointer(4, GL11.GL_FLOAT, 0, 0);

        // The coordinate buffer is left bound so glTexCoordPointer in drawReflection reads from
        // it.
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[3]);
    }

    /**
     * Draws a single textured cover and its reflection. Expects the
     * buffers bound by bindBuffers.
     */
    public final void drawReflection(final GL11 gl, int visualIndex,
            float angle, float x, float y, float z) {
        // With a buffer bound, the last argument is a byte offset into the coordinate buffer.
        gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0,
                             textures.getTextureId(visualIndex));
        // Pushing and popping the matrix keeps each cover's transform from affecting the next
        // cover.
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);
        gl.glRotatef(angle, 0.0f, -1.0f, 0.0f);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        gl.glDrawElements(GL10.GL_TRIANGLE_FAN, 4, 
                          GL10.GL_UNSIGNED_BYTE, 0);

        if (!reflectionReady) {
            gl.glEnable(GL10.GL_ALPHA_TEST);
            gl.glEnable(GL10.GL_BLEND);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

            // Draws the first four vertices, which form the reflection below the cover, using
            // per-vertex colours and blending.
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);

            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            gl.glDisable(GL10.GL_BLEND);
            gl.glDisable(GL10.GL_ALPHA_TEST);

            reflectionReady = false;
        }
        gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glPopMatrix();
    }
}
