package org.ralvoto.browser;

/**
 * Each int[] holds attribute ids for one styleable, and each Name_attr constant is an index into
 * that array, so the array order and the index values must change together.
 */
public final class R$styleable {
    public static final int[] ClippedImageView;
    public static final int[] DeleteZone;
    public static final int[] Favorite;
    public static final int[] HandleView;
    public static final int[] Workspace;
    public static final int[] application;
    public static final int ClippedImageView_ignoreZone = 0;
    public static final int DeleteZone_direction = 0;
    public static final int Favorite_className = 0;
    /**
     * Favorite indices run 0 to 9, matching the ten entries of the Favorite array.
     */
    public static final int Favorite_icon = 7;
    public static final int Favorite_packageName = 1;
    public static final int Favorite_screen = 2;
    public static final int Favorite_spanX = 5;
    public static final int Favorite_spanY = 6;
    public static final int Favorite_title = 8;
    public static final int Favorite_uri = 9;
    public static final int Favorite_x = 3;
    public static final int Favorite_y = 4;
    public static final int HandleView_direction = 0;
    public static final int Workspace_defaultScreen = 0;
    public static final int Workspace_desktopPaddingH = 6;
    public static final int Workspace_desktopPaddingV = 5;
    public static final int Workspace_itemHeight = 3;
    public static final int Workspace_itemPaddingTop = 4;
    public static final int Workspace_itemWidth = 2;
    public static final int Workspace_maxScreen = 1;
    public static final int application_appClassName = 0;
    public static final int application_appPackageName = 1;
    public static final int application_score = 2;

    static {
        // HandleView and DeleteZone share one attribute id, which is why both direction indices
        // are 0.
        HandleView = new int[] { 2130771968 };
        Favorite = new int[] { 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
                2130771983, 2130771984, 2130771985 };
        DeleteZone = new int[] { 2130771968 };
        // Workspace has seven entries, covering indices 0 to 6.
        Workspace = new int[] { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975 };
        application = new int[] { 2130771986, 2130771987, 2130771988 };
        ClippedImageView = new int[] { 2130771989 };
    }
}
