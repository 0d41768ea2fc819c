/*
 * Declares how implementations report available and total storage, each as a long byte count.
 */
package org.ralvoto.browser;

public interface StorageStats
{
    public abstract long getAvailableBytes();

    public abstract long getTotalBytes();
}
