/*
 * Declares one method through which an implementation reports a cache size as a long.
 */
package org.ralvoto.browser;

public interface CacheSizeProvider
{
    public abstract long getCacheSize();
}
