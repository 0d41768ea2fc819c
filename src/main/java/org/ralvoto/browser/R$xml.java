package org.ralvoto.browser;

/**
 * Resource ids for XML files, in the 0x7f05 block and numbered in name order from 0x7f050000 to
 * 0x7f05000c.
 */
public final class R$xml {
    public static final int baidu_preferences = 0x7f050000;
    public static final int baidu_searchable = 0x7f050001;
    public static final int bookmarks_searchable = 0x7f050002;
    public static final int browser_preferences = 0x7f050003;
    public static final int browser_preferences_content = 0x7f050004;
    public static final int browser_preferences_extras = 0x7f050005;
    public static final int browser_preferences_security = 0x7f050006;
    public static final int debug_preferences = 0x7f050007;
    public static final int google_preferences = 0x7f050008;
    public static final int google_searchable = 0x7f050009;
    public static final int preferences = 0x7f05000a;
    public static final int preferences_searchable_items = 0x7f05000b;
    public static final int searchable = 0x7f05000c;
}
