/*
 * Reports the cache size as the byte length of ApplicationCache.db in the given directory;
 * File.length gives 0 when that file does not exist.
 */
package org.ralvoto.browser;

import java.io.File;

public final class FileCacheSize
    implements CacheSizeProvider
{

    public FileCacheSize(String cacheDir)
    {
        this.cacheDir = cacheDir;
    }

    public final long getCacheSize()
    {
        return new File(cacheDir + File.separator + "ApplicationCache.db").length();
    }

    private String cacheDir;
}
