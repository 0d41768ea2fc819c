package org.ralvoto.browser;

/**
 * Each constant names one view or menu item ID. It is a compile-time constant, so callers hold the
 * number itself rather than a reference to this field, and every class that reads it must be
 * rebuilt together if a value changes. Values follow the 0xPPTTEEEE layout: package byte, type
 * byte, then a 16-bit entry index. For example, 2131361792 is 0x7F0A0000: package 0x7F, type 0x0A,
 * entry 0. Every ID here must be unique, because views and menu items are looked up by this number
 * alone.
 */
public final class R$id {
    /**
     * 2131362035 minus the type base 2131361792 gives entry 243 (0xF3). The fields are not in
     * entry order, so a new ID cannot be derived from the field next to it.
     */
    public static final int ADD_MENU = 2131362035;
    public static final int ANCHOR_MENU = 2131362093;
    public static final int BottomView = 2131362012;
    public static final int CONTEXT_MENU = 2131362036;
    public static final int EMAIL_MENU = 2131362087;
    public static final int GEO_MENU = 2131362090;
    public static final int IMAGE_MENU = 2131362098;
    public static final int LinearLayout = 2131361847;
    /**
     * MAIN_MENU and originalMAIN_MENU are separate IDs with entries 253 and 260. Code that picks
     * one of them gets a different group of items from the other.
     */
    public static final int MAIN_MENU = 2131362045;
    public static final int MAIN_SHORTCUT_MENU = 2131362065;
    public static final int PHONE_MENU = 2131362083;
    public static final int ScrollView = 2131361795;
    public static final int TopView = 2131362011;
    public static final int about_linear_logo = 2131361796;
    public static final int about_linear_userguide = 2131361800;
    public static final int about_linear_version = 2131361798;
    public static final int about_logo_image = 2131361797;
    public static final int aboutcontent = 2131361805;
    public static final int access_history_menu_id = 2131362049;
    public static final int active_tabs_menu_id = 2131362054;
    public static final int add_bookmark_menu_id = 2131362058;
    public static final int add_contact_context_menu_id = 2131362085;
    public static final int addbookmark_edittext = 2131361810;
    public static final int addbookmark_icon = 2131361809;
    public static final int bookmark_linearlayout_bk = 2131361808;
    public static final int addbookmark_textview = 2131361811;
    public static final int addbookmark_titlebar = 2131361807;
    public static final int addhomescreen_edittex = 2131361812;
    public static final int addhomescreen_textview = 2131361813;
    public static final int address = 2131361952;
    public static final int address_header = 2131361951;
    public static final int alertTitle = 2131361867;
    public static final int alert_dlg_prompt_edit = 2131361821;
    public static final int alert_dlg_prompt_text = 2131361820;
    public static final int alert_top_layout = 2131361816;
    public static final int appIcon = 2131361995;
    /**
     * The *_menu_id and *_context_menu_id entries sit roughly in the range 2131362033 to
     * 2131362113, after the view IDs. They are only meaningful in the menu that declares them, but
     * they still share the one ID type with the views.
     */
    public static final int back_menu_id = 2131362078;
    public static final int bookmark_context_menu_id = 2131362095;
    public static final int bookmark_dir_item_checked = 2131361827;
    public static final int bookmark_dir_item_title = 2131361826;
    public static final int bookmark_dir_listview = 2131361824;
    public static final int bookmark_dir_titlebar = 2131361823;
    public static final int bookmark_idr_item_icon = 2131361825;
    public static final int bookmarks_menu_id = 2131362056;
    public static final int browser_root_view = 2131361898;
    public static final int button = 2131362017;
    public static final int button1 = 2131361860;
    public static final int button2 = 2131361942;
    public static final int button4 = 2131362001;
    public static final int button5 = 2131362002;
    public static final int button_layout = 2131361819;
    public static final int buttoncanceldownload = 2131361828;
    public static final int buttonpauseresume = 2131361829;
    public static final int by_common = 2131361982;
    public static final int by_common_header = 2131361981;
    public static final int by_org = 2131361984;
    public static final int by_org_header = 2131361983;
    public static final int by_org_unit = 2131361986;
    public static final int by_org_unit_header = 2131361985;
    public static final int call_icon = 2131361953;
    public static final int cancel_button = 2131361957;
    public static final int cf_main_view = 2131361914;
    public static final int checkBox1 = 2131361945;
    public static final int checkBox2 = 2131361946;
    public static final int checkupdate = 2131361863;
    public static final int checkupdate_title = 2131361862;
    public static final int classic_history_menu_id = 2131362067;
    public static final int clear_history_listview = 2131361869;
    public static final int clear_history_menu_id = 2131362109;
    public static final int clear_history_titlebar = 2131361868;
    public static final int clear_history_toolbar = 2131361870;
    public static final int close = 2131362000;
    public static final int close_menu_id = 2131362080;
    public static final int complete_date = 2131361833;
    public static final int complete_text = 2131361834;
    public static final int contact_container = 2131361871;
    public static final int content_txt_view = 2131361815;
    public static final int copy_geo_context_menu_id = 2131362092;
    public static final int copy_link_context_menu_id = 2131362097;
    public static final int copy_mail_context_menu_id = 2131362089;
    public static final int copy_phone_context_menu_id = 2131362086;
    public static final int copy_url_context_menu_id = 2131362042;
    public static final int corpus_edit_items = 2131361882;
    public static final int corpus_grid = 2131361883;
    public static final int corpus_indicator = 2131361878;
    public static final int corpus_selector_arrow = 2131361880;
    public static final int corpus_selector_frame = 2131361879;
    public static final int corpus_selector_header = 2131361881;
    public static final int coverflow_infobar = 2131361884;
    public static final int coverflow_sl = 2131361887;
    public static final int coverflow_title = 2131361885;
    public static final int coverflow_toolbar = 2131361888;
    public static final int coverflow_toolbar_add = 2131361889;
    public static final int coverflow_toolbar_ok = 2131361890;
    public static final int coverflow_toolbar_test = 2131361891;
    public static final int coverflow_url = 2131361886;
    public static final int custom_alert_btn_0k = 2131361895;
    public static final int custom_alert_icon = 2131361892;
    public static final int custom_alert_title = 2131361893;
    public static final int custom_icon = 2131361814;
    public static final int delete_context_menu_id = 2131362043;
    public static final int description = 2131361804;
    public static final int dial_context_menu_id = 2131362084;
    public static final int divider = 2131361999;
    public static final int domain = 2131361832;
    public static final int done = 2131361846;
    public static final int dont_share_button = 2131361929;
    public static final int download_context_menu_id = 2131362099;
    public static final int download_icon = 2131361830;
    public static final int download_menu_cancel = 2131362106;
    public static final int download_menu_cancel_all = 2131362102;
    public static final int download_menu_clear = 2131362103;
    public static final int download_menu_delete = 2131362105;
    public static final int download_menu_open = 2131362104;
    public static final int download_menu_pause = 2131362108;
    public static final int download_menu_resume = 2131362107;
    public static final int download_progress = 2131361835;
    public static final int download_title = 2131361831;
    public static final int download_toolbar = 2131361838;
    public static final int download_titlebar = 2131361837;
    public static final int dump_counters_menu_id = 2131362064;
    public static final int dump_nav_menu_id = 2131362063;
    public static final int edit = 2131361843;
    public static final int edit_context_menu_id = 2131362039;
    public static final int email_context_menu_id = 2131362088;
    public static final int empty = 2131361839;
    public static final int error_console = 2131361897;
    public static final int error_console_eval_button_id = 2131361924;
    public static final int error_console_eval_text_id = 2131361923;
    public static final int error_console_eval_view_group_id = 2131361922;
    public static final int error_console_header_id = 2131361920;
    public static final int error_console_list_id = 2131361921;
    public static final int error_console_view_group_id = 2131361919;
    public static final int exit_browser_menu_id = 2131362047;
    public static final int expires_on = 2131361991;
    public static final int expires_on_header = 2131361990;
    public static final int favicon = 2131361932;
    public static final int feature_icon = 2131362031;
    public static final int features = 2131362028;
    public static final int findControls = 2131361840;
    public static final int find_menu_id = 2131362059;
    public static final int footer = 2131361967;
    public static final int forward_menu_id = 2131362057;
    public static final int frame_container = 2131361818;
    public static final int fullscreen_custom_content = 2131361896;
    public static final int geolocation_permissions_prompt = 2131361998;
    public static final int goto_menu_id = 2131362079;
    public static final int gridView = 2131362016;
    public static final int history_listview = 2131361930;
    public static final int history_simple_item_title = 2131361936;
    public static final int history_titlebar = 2131361794;
    public static final int history_toolbar = 2131361931;
    public static final int homepage_context_menu_id = 2131362044;
    public static final int homepage_menu_id = 2131362066;
    public static final int horizontal = 2131361793;
    public static final int icon = 2131361866;
    public static final int icon1 = 2131361872;
    public static final int icon2 = 2131361873;
    public static final int imageView = 2131361943;
    public static final int imageView1 = 2131361802;
    public static final int inner = 2131361925;
    public static final int inner_container = 2131361857;
    public static final int iphone_dlg_top_layout = 2131361941;
    public static final int issued_on = 2131361989;
    public static final int issued_on_header = 2131361988;
    public static final int issued_to_header = 2131361974;
    public static final int linear = 2131361959;
    public static final int linearLayout1 = 2131361917;
    public static final int linearLayout2 = 2131361918;
    public static final int linear_about = 2131361855;
    public static final int linear_checkupdate = 2131361854;
    public static final int linear_content = 2131361848;
    public static final int linear_extras = 2131361851;
    public static final int linear_feedback = 2131361853;
    public static final int linear_security = 2131361850;
    public static final int linear_share = 2131361852;
    public static final int list = 2131361806;
    public static final int listView = 2131361956;
    public static final int listarrow_frame = 2131361801;
    public static final int listarrow_frame1 = 2131361799;
    public static final int listview_header = 2131361955;
    public static final int listview_linearlayout = 2131361954;
    public static final int location_icon = 2131362029;
    public static final int map_context_menu_id = 2131362091;
    public static final int matches = 2131361845;
    public static final int matches_view = 2131361844;
    public static final int message = 2131361926;
    public static final int message_content = 2131361894;
    public static final int more_often_listview = 2131361948;
    public static final int more_often_titlebar = 2131361947;
    public static final int more_often_toolbar = 2131361949;
    public static final int most_often_menu_id = 2131362046;
    public static final int name = 2131361803;
    public static final int new_context_menu_id = 2131362033;
    public static final int new_tab_menu_id = 2131362053;
    public static final int new_window_context_menu_id = 2131362038;
    public static final int next = 2131361842;
    public static final int no_download_txtview = 2131361950;
    public static final int normal_button = 2131361960;
    public static final int open_context_menu_id = 2131362037;
    public static final int open_newtab_context_menu_id = 2131362094;
    public static final int originalMAIN_MENU = 2131362052;
    public static final int page_info_menu_id = 2131362061;
    public static final int panel_search_main_view = 2131361916;
    public static final int parentPanel = 2131361864;
    public static final int password_edit = 2131361940;
    public static final int password_view = 2131361939;
    public static final int placeholder = 2131361972;
    public static final int popup_listview_header = 2131361958;
    public static final int preferences_menu_id = 2131362050;
    public static final int previous = 2131361841;
    public static final int progress_bar = 2131361996;
    public static final int progress_indicator = 2131362024;
    public static final int progress_text = 2131361836;
    public static final int relativeLayout1 = 2131361849;
    public static final int reload_menu_id = 2131362082;
    public static final int remember = 2131361927;
    public static final int save_link_context_menu_id = 2131362096;
    public static final int save_to_bookmarks_menu_id = 2131362110;
    public static final int search_activity_view = 2131361964;
    public static final int search_edit_frame = 2131361966;
    public static final int search_main_content = 2131361963;
    public static final int search_main_view = 2131361961;
    public static final int search_plate = 2131361968;
    public static final int search_title_content = 2131361962;
    public static final int search_widget_text = 2131361969;
    public static final int search_widget_voice_btn = 2131361971;
    public static final int select_text_id = 2131362060;
    public static final int set_wallpaper_context_menu_id = 2131362101;
    public static final int share_button = 2131361928;
    public static final int share_link_context_menu_id = 2131362041;
    public static final int share_page_menu_id = 2131362062;
    public static final int shortcut_context_menu_id = 2131362040;
    public static final int source_icon = 2131361876;
    public static final int source_label = 2131361877;
    public static final int star = 2131361935;
    public static final int startpage_content_toolbar = 2131361900;
    public static final int startpage_main_content = 2131361901;
    public static final int startpage_main_view = 2131361899;
    public static final int startpage_title_content = 2131361903;
    public static final int startpage_toolbar_content = 2131361902;
    public static final int stop_menu_id = 2131362081;
    public static final int stop_reload_menu_id = 2131362055;
    public static final int stub_search_main_view = 2131361915;
    public static final int subtitle = 2131362032;
    public static final int subwindow_close = 2131361859;
    public static final int subwindow_container = 2131361856;
    public static final int success = 2131361992;
    public static final int suggestions = 2131361965;
    public static final int switch_mode_menu_id = 2131362034;
    public static final int text = 2131361944;
    public static final int text1 = 2131361875;
    public static final int text2 = 2131361874;
    public static final int title = 2131361933;
    public static final int titlePanel = 2131361865;
    public static final int title_bar_copy_page_url = 2131362112;
    public static final int title_bar_share_page_url = 2131362111;
    public static final int title_cancel = 2131362006;
    public static final int title_edit = 2131362003;
    public static final int title_search = 2131362005;
    public static final int title_separator = 2131361973;
    public static final int title_tool_bar_left_button = 2131362008;
    public static final int title_tool_bar_mainlayout = 2131362007;
    public static final int title_tool_bar_right_button = 2131362010;
    public static final int title_tool_bar_title = 2131362009;
    public static final int title_url = 2131362004;
    public static final int title_view = 2131361817;
    public static final int titleview = 2131361861;
    public static final int to_common = 2131361976;
    public static final int to_common_header = 2131361975;
    public static final int to_org = 2131361978;
    public static final int to_org_header = 2131361977;
    public static final int to_org_unit = 2131361980;
    public static final int to_org_unit_header = 2131361979;
    public static final int toolBack = 2131362013;
    public static final int tool_bottom = 2131362015;
    public static final int tool_top = 2131362014;
    public static final int toolbar_add = 2131362021;
    public static final int toolbar_book = 2131362022;
    public static final int toolbar_coverflow = 2131362023;
    public static final int toolbar_layout = 2131362018;
    public static final int toolbar_next = 2131362020;
    public static final int toolbar_previous = 2131362019;
    public static final int tools_menu_id = 2131362051;
    /**
     * Unlike every other field here, update_info and update_status have package byte 0x01 rather
     * than 0x7F. 16842753 is 0x01010001 and 16842752 is 0x01010000, so they fall outside this
     * package's 0x7F0A range. They cannot be renumbered alongside the other IDs.
     */
    public static final int update_info = 16842753;
    public static final int update_status = 16842752;
    public static final int url = 2131361934;
    public static final int usage_icon = 2131362030;
    public static final int username_edit = 2131361938;
    public static final int username_view = 2131361937;
    public static final int validity_header = 2131361987;
    /**
     * vertical has the lowest entry, 0 (2131361792). horizontal follows at entry 1 (2131361793).
     */
    public static final int vertical = 2131361792;
    public static final int view_downloads_menu_id = 2131362048;
    public static final int view_image_context_menu_id = 2131362100;
    public static final int voice_search_hint = 2131362026;
    public static final int voice_search_hint_close_button = 2131362025;
    public static final int voice_search_hint_container = 2131361970;
    public static final int voice_search_hint_text = 2131362027;
    public static final int warning = 2131361993;
    public static final int warnings_header = 2131361994;
    public static final int web_button_content = 2131361912;
    public static final int web_content_toolbar = 2131361906;
    public static final int web_flipper = 2131361907;
    public static final int web_main_content = 2131361909;
    public static final int web_main_content_before = 2131361910;
    public static final int web_main_content_next = 2131361911;
    public static final int web_main_view = 2131361904;
    public static final int web_show_toolbar = 2131361913;
    public static final int web_title_content = 2131361905;
    public static final int web_toolbar_content = 2131361908;
    public static final int website_settings_menu_clear_all = 2131362113;
    public static final int webview = 2131361858;
    public static final int webview_wrapper = 2131361997;
    /**
     * The window_*_menu_id entries count up from one at 2131362070 to eight at 2131362077. That
     * holds for every member except window_one, which is 2131362070; code that maps a window index
     * to an ID by adding to window_one_menu_id relies on this contiguous run.
     */
    public static final int window_eight_menu_id = 2131362077;
    public static final int window_five_menu_id = 2131362074;
    public static final int window_four_menu_id = 2131362073;
    public static final int window_one_menu_id = 2131362070;
    public static final int window_seven_menu_id = 2131362076;
    public static final int window_six_menu_id = 2131362075;
    public static final int window_three_menu_id = 2131362072;
    public static final int window_two_menu_id = 2131362071;
    /**
     * workspace is entry 30, 2131361822, and falls between the bookmark and alert entries in
     * numeric order.
     */
    public static final int workspace = 2131361822;
    public static final int zoom_in_menu_id = 2131362068;
    public static final int zoom_out_menu_id = 2131362069;
}
