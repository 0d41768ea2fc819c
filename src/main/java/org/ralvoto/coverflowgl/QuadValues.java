/*
 * Holds four mutable floats that the owning Quad's set method writes.
 */
package org.ralvoto.coverflowgl;

final class QuadValues {
    final Quad owner;
    float v0, v1, v2, v3;

    QuadValues(final Quad owner) {
        this.owner = owner;
    }
}
