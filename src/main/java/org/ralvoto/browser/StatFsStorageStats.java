/*
 * Reports the available and total bytes of the filesystem holding a path by multiplying StatFs
 * block counts by the block size.
 */
package org.ralvoto.browser;

import android.os.StatFs;

public final class StatFsStorageStats
    implements StorageStats
{

    public StatFsStorageStats(String path)
    {
        statFs = new StatFs(path);
    }

    public final long getAvailableBytes()
    {
        // Casting to long before multiplying keeps large block counts from overflowing int.
        return (long)statFs.getAvailableBlocks() * statFs.getBlockSize();
    }

    public final long getTotalBytes()
    {
        return (long)statFs.getBlockCount() * statFs.getBlockSize();
    }

    private StatFs statFs;
}
