package org.ralvoto.browser;

/**
 * Layout IDs have type byte 0x03: 2130903040 is 0x7F030000, so about_preference is entry 0.
 * Entries run contiguously to 87 (2130903127) in alphabetical field order, with no gaps. Inflating
 * any of them uses only the number, and callers inline it at compile time.
 */
public final class R$layout {
    public static final int about_preference = 2130903040;
    public static final int about_us = 2130903041;
    public static final int aboutwindowlayout = 2130903042;
    public static final int active_tabs = 2130903043;
    public static final int addbookmarkview = 2130903044;
    public static final int addhomescreenview = 2130903045;
    public static final int alert_dlg_middle_view = 2130903046;
    public static final int alertex_dlg_layout = 2130903047;
    public static final int alertex_dlg_middle_noicon_view = 2130903048;
    public static final int alertex_dlg_prompt_view = 2130903049;
    public static final int bm_view = 2130903050;
    public static final int bookmark_dir = 2130903051;
    public static final int bookmark_dir_item = 2130903052;
    public static final int browser_download_item = 2130903053;
    public static final int browser_downloads_page = 2130903054;
    public static final int browser_find = 2130903055;
    public static final int browser_setting_main = 2130903056;
    public static final int browser_subwindow = 2130903057;
    /**
     * This is a separate layout from browser_subwindow, entry 18 rather than 17. Each must be
     * requested by its own ID.
     */
    public static final int browser_subwindow_height_version = 2130903058;
    public static final int browserguideoncoverflow = 2130903059;
    public static final int browsersettingtitlebar = 2130903060;
    public static final int checkupdate = 2130903061;
    public static final int choice_activity = 2130903062;
    public static final int clear_history = 2130903063;
    public static final int contact_suggestion = 2130903064;
    public static final int corpus_grid_item = 2130903065;
    public static final int corpus_indicator = 2130903066;
    public static final int corpus_list_item = 2130903067;
    public static final int corpus_selection_dialog = 2130903068;
    public static final int coverflow_infobar = 2130903069;
    public static final int coverflow_toolbar = 2130903070;
    public static final int custom_alert_dialog = 2130903071;
    public static final int custom_screen = 2130903072;
    public static final int customcategory = 2130903073;
    public static final int custompreference_checkbox = 2130903074;
    public static final int custompreferencecommon = 2130903075;
    public static final int custompreferencelist = 2130903076;
    public static final int custompreferencescreen = 2130903077;
    public static final int error_console = 2130903078;
    public static final int geolocation_permissions_prompt = 2130903079;
    public static final int history = 2130903080;
    public static final int history_header = 2130903081;
    public static final int history_item = 2130903082;
    public static final int history_simple_item = 2130903083;
    public static final int http_authentication = 2130903084;
    public static final int iphone_dlg = 2130903085;
    public static final int iphone_dlg_ex = 2130903086;
    public static final int iphone_dlg_message = 2130903087;
    public static final int iphone_dlg_middle_noicon_view = 2130903088;
    public static final int iphone_dlg_middle_view = 2130903089;
    /**
     * main is entry 50, 2130903090.
     */
    public static final int main = 2130903090;
    public static final int menu_item = 2130903091;
    public static final int messagebox_checkbox = 2130903092;
    public static final int messagebox_nocion = 2130903093;
    public static final int more_often_access = 2130903094;
    public static final int no_downloads = 2130903095;
    public static final int orientation_popwindow = 2130903096;
    public static final int page_info = 2130903097;
    public static final int pop_call_icon = 2130903098;
    public static final int popup_listview = 2130903099;
    public static final int popup_listview_header = 2130903100;
    public static final int popup_listview_item = 2130903101;
    public static final int preference_advanced_category = 2130903102;
    public static final int search_engine_selection_dialog = 2130903103;
    public static final int search_main_view = 2130903104;
    public static final int search_text_overlay = 2130903105;
    public static final int search_view = 2130903106;
    public static final int search_widget = 2130903107;
    public static final int searchable_item_preference = 2130903108;
    public static final int ssl_certificate = 2130903109;
    public static final int ssl_success = 2130903110;
    public static final int ssl_warning = 2130903111;
    public static final int ssl_warnings = 2130903112;
    public static final int status_bar_ongoing_event_progress_bar = 2130903113;
    public static final int suggestion = 2130903114;
    public static final int tab = 2130903115;
    public static final int tab_view = 2130903116;
    public static final int tab_view_add_tab = 2130903117;
    public static final int test_main = 2130903118;
    public static final int title_bar = 2130903119;
    public static final int title_tool_bar = 2130903120;
    public static final int title_tool_bar_wide_nobutton = 2130903121;
    public static final int tool_gridview = 2130903122;
    public static final int tool_gridview_item = 2130903123;
    public static final int toolbar = 2130903124;
    public static final int video_loading_progress = 2130903125;
    public static final int voice_search_hint = 2130903126;
    public static final int website_settings_row = 2130903127;
}
