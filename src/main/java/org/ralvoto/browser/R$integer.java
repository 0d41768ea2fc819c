package org.ralvoto.browser;

/**
 * These are IDs of integer resources, not the integers themselves. The actual counts, sizes and
 * delays must be read through the resource lookup using these IDs. Type byte 0x0B: 2131427328 is
 * 0x7F0B0000.
 */
public final class R$integer {
    public static final int config_allAppsBatchLoadDelay = 2131427339;
    public static final int config_allAppsBatchSize = 2131427340;
    public static final int config_allAppsFadeInTime = 2131427337;
    public static final int config_allAppsFadeOutTime = 2131427338;
    public static final int config_iconSize = 2131427341;
    public static final int corpus_selection_dialog_columns = 2131427343;
    public static final int defaultScreen = 2131427335;
    /**
     * desktop_CellX is entry 0. The cell-count entries for desktop, toolbar and folder run 0
     * through 5 in X/Y pairs.
     */
    public static final int desktop_CellX = 2131427328;
    public static final int desktop_CellY = 2131427329;
    public static final int folder_CellX = 2131427332;
    public static final int folder_CellY = 2131427333;
    public static final int icon_numberSize = 2131427336;
    public static final int maxScreen = 2131427334;
    public static final int num_suggestions_above_keyboard = 2131427342;
    public static final int toolbar_CellX = 2131427330;
    public static final int toolbar_CellY = 2131427331;
}
