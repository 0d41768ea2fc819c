/*
 * Builds once per GL context the three buffer objects of a background drawn over the whole
 * viewport: byte indices, vertex positions, and RGBA colours whose alpha is 0. draw binds them and
 * issues one indexed triangle draw, and CoverFlowRenderer calls it under identity matrices before
 * setting its perspective.
 */
package org.ralvoto.coverflowgl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL11;

/**
 * Encapsulates the vertex/color/index buffers of the gradient
 * background that is drawn over the whole viewport behind the covers.
 */
public final class CoverQuadBuffers {
    private int[] bufferIds;
    private int indexCount;

    /**
     * Uploads the index, vertex and color buffers of the background.
     */
    public CoverQuadBuffers(final GL11 gl) {
        // Two triangles per band and two bands, using vertices 0 to 7.
        byte[] indices = {
            0, 2, 1, 1, 2, 3,
            4, 6, 5, 5, 6, 7,
        };

        // bufferIds holds the index, vertex and colour buffers in that order, which draw relies
        // on.
        bufferIds = new int[3];
        gl.glGenBuffers(3, bufferIds, 0);
        int indexBuffer = bufferIds[0];
        // Byte indices need no byte order.
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length);
        ibb.put(indices);
        ibb.position(0);
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, ibb.capacity(),
                ibb, GL11.GL_STATIC_DRAW);

        int vertexBuffer = bufferIds[1];
        float[] vertices = {
            -1.0f,  1.0f, 1.0f,   1.0f,
            -1.0f,  0.0f, 1.0f,   0.0f,
            -1.0f,  0.0f, 1.0f,   0.0f,
            -1.0f, -1.0f, 1.0f,  -1.0f,
        };
        uploadFloats(gl, vertexBuffer, vertices);

        int colorBuffer = bufferIds[2];
        float[] colors = {
            0.062745f, 0.066667f, 0.105882f, 0.0f,
            0.062745f, 0.066667f, 0.105882f, 0.0f,
            0.133333f, 0.137255f, 0.20000f , 0.0f,
            0.133333f, 0.137255f, 0.20000f , 0.0f,
            0.094118f, 0.098039f, 0.156863f, 0.0f,
            0.094118f, 0.098039f, 0.156863f, 0.0f,
            0.054902f, 0.058824f, 0.094118f, 0.0f,
            0.054902f, 0.058824f, 0.094118f, 0.0f,
        };

        uploadFloats(gl, colorBuffer, colors);
        indexCount = indices.length;
    }

    private static void uploadFloats(final GL11 gl, int bufferId, 
            float[] floatArray) {
        // Each float takes 4 bytes and is written in native order; the float view writes without
        // moving vbb's own position.
        ByteBuffer vbb = ByteBuffer.allocateDirect(floatArray.length * 4);
        vbb.order(ByteOrder.nativeOrder()).asFloatBuffer().put(floatArray);
        vbb.position(0);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferId);
        gl.glBufferData(GL11.GL_ARRAY_BUFFER, vbb.capacity(), vbb,
            GL11.GL_STATIC_DRAW);   
    }

    public final void draw(final GL11 gl) {
        gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, bufferIds[0]);

        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[1]);
        // Two floats per vertex, so the 16 floats give 8 (x, y) vertices, matching the 8 colour
        // rows.
        gl.glVertexPointer(2, GL11.GL_FLOAT, 0, 0);

        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferIds[2]);
        gl.glColorPointer(4, GL11.GL_FLOAT, 0, 0);

        // The colour array is enabled only for this draw, so the covers' textured draws do not
        // read it.
        gl.glEnableClientState(GL11.GL_COLOR_ARRAY);
        gl.glDrawElements(GL11.GL_TRIANGLES, indexCount,
                          GL11.GL_UNSIGNED_BYTE, 0);
        gl.glDisableClientState(GL11.GL_COLOR_ARRAY);
    }
}
