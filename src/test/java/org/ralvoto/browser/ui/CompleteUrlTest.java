/*
 * Plain JUnit checks of the static TitleBar.completeUrl, which turns typed text into an address;
 * the expected outputs set out its rules.
 */
package org.ralvoto.browser.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules by which the title bar turns what is typed into an address. */
public class CompleteUrlTest {

    @Test
    public void typedAddressesAreCompleted() {
        assertEquals("http://www.example.com/", TitleBar.completeUrl("example"));
        assertEquals("http://example.org/", TitleBar.completeUrl("example.org."));
        assertEquals("https://user@example.org:8443/a/b?q=1", TitleBar.completeUrl("https://user@example.org:8443/a/b?q=1"));
        assertEquals("http://example.org:8080/", TitleBar.completeUrl("example.org:8080"));
    }

    @Test
    public void emptyAndOwnPagesAndUnparsableInputPassAsTheyAre() {
        assertEquals("", TitleBar.completeUrl(""));
        assertEquals("ralvoto: start", TitleBar.completeUrl("ralvoto: start"));
        assertEquals("ralvoto:start", TitleBar.completeUrl("ralvoto:start"));
        assertEquals("http://two words", TitleBar.completeUrl("two words"));
    }
}
