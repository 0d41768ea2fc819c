package org.ralvoto.browser;

/**
 * Menu IDs have type byte 0x0E: 2131623936 is 0x7F0E0000. Entries run 0 to 12 with no gaps.
 */
public final class R$menu {
    public static final int bookmarks = 2131623936;
    public static final int bookmarkscontext = 2131623937;
    public static final int browser = 2131623938;
    public static final int browsercontext = 2131623939;
    public static final int downloadhistory = 2131623940;
    /**
     * Each download state (failed, finished, paused, running) has its own context menu, entries 5
     * to 8.
     */
    public static final int downloadhistorycontextfailed = 2131623941;
    public static final int downloadhistorycontextfinished = 2131623942;
    public static final int downloadhistorycontextpaused = 2131623943;
    public static final int downloadhistorycontextrunning = 2131623944;
    public static final int history = 2131623945;
    public static final int historycontext = 2131623946;
    public static final int title_context = 2131623947;
    public static final int websitesettings = 2131623948;
}
