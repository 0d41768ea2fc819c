package org.ralvoto.coverflowgl;

/*
 * Holds a float value and a set of four float values.
 */
public final class Quad {

    /**
     * first comes from the constructor; second and third are always 0.
     */
    final QuadValues values;
    final float first, second, third;

    public Quad(final float position) {
    	first = position;
    	second = 0;
    	third = 0;
    	// The values object keeps a back-reference to this Quad.
    	values = new QuadValues(this);
    }

    /**
     * @param v0 The first value in the {@code Quad} to write.
     * @param v1 The second value in the {@code Quad} to write.
     * @param v2 The third value in the {@code Quad} to write.
     * @param v3 The fourth value in the {@code Quad} to write.
     */
    public final void set(final float v0, final float v1, final float v2, final float v3) {
        // Writes go into the shared values object, not into the final fields.
        values.v0 = v0;
        values.v1 = v1;
        values.v2 = v2;
        values.v3 = v3;
    }
}
