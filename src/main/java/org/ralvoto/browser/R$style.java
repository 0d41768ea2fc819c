package org.ralvoto.browser;

/**
 * Style IDs have type byte 0x07: 2131165184 is 0x7F070000, so AppTheme is entry 0. The fields are
 * not in entry order; Animation_SelectSearchSource, for example, is entry 16.
 */
public final class R$style {
    public static final int AppTheme = 2131165184;
    public static final int Animation_SelectSearchSource = 2131165200;
    public static final int BookmarkTheme = 2131165191;
    public static final int BrowserSettingTitleStyle = 2131165189;
    public static final int BrowserTheme = 2131165190;
    public static final int CustomAlertDialog = 2131165206;
    public static final int CustomWindowTitleBackground = 2131165188;
    public static final int HotseatButton = 2131165194;
    /**
     * HotseatButton_Left and HotseatButton_Right are separate entries, 11 and 12. HotseatButton
     * itself is entry 10.
     */
    public static final int HotseatButton_Left = 2131165195;
    public static final int HotseatButton_Right = 2131165196;
    public static final int IPhoneDialog = 2131165187;
    public static final int PopupAnimation = 2131165205;
    public static final int SearchButton = 2131165193;
    public static final int SuggestionQueryTextAppearance = 2131165201;
    public static final int SuggestionSuggestedTextAppearance = 2131165202;
    public static final int Theme_QuickSearchBox = 2131165197;
    public static final int Theme_SearchWidgetConfig = 2131165198;
    public static final int Theme_SelectSearchSource = 2131165199;
    public static final int TitleBar = 2131165192;
    public static final int alert_custom_dialog = 2131165186;
    public static final int bookmarkTranslucent = 2131165203;
    public static final int bookmarkTranslucent2 = 2131165204;
    public static final int custom_dialog = 2131165185;
}
