package org.ralvoto.browser;

/**
 * Plural resources have type byte 0x0D: 2131558400 is 0x7F0D0000.
 */
public final class R$plurals {
    /**
     * This is a plural resource, so the text is chosen by a count supplied at lookup time rather
     * than being fixed.
     */
    public static final int matches_found = 2131558400;
}
