package org.ralvoto.browser;

/**
 * Each constant is an Android resource identifier packed as 0xPPTTEEEE: PP is the package byte
 * (0x7f here), TT is the resource type byte (0x02 for every entry in this class) and EEEE is the
 * entry index within that type. For example, blank=0x7f020010 means package 0x7f, type 0x02, entry
 * 0x0010, which is 16. The 383 constants use every entry index from 0x0000 through 0x017e exactly
 * once, so no two names share an id and no index in that range is skipped. Java inlines static
 * final int constants into every class that reads them at compile time, so changing any value here
 * only affects code that is recompiled against the new value.
 */
public final class R$drawable {
    /**
     * From here on the ids mostly climb by one per name in alphabetical order, starting at entry
     * index 0. That pattern is only a property of the current values, not a rule, as the
     * out-of-order entries show.
     */
    public static final int add_bookmark_background=0x7f020000;
    public static final int addbookmark_switch_directory=0x7f020001;
    public static final int addbookmark_title_cancel=0x7f020002;
    public static final int alertex_dlg_bk=0x7f020003;
    public static final int alertex_dlg_bk_custom=0x7f020004;
    /**
     * The alertex_dlg_btn_* ids run 0x7f020005 to 0x7f020008 and the iphone_dlg_btn_* ids run
     * 0x7f0200b5 to 0x7f0200b8. The negative, neutral, normal and positive variants appear in the
     * same order in both sets, but the two sets have different numbers.
     */
    public static final int alertex_dlg_btn_negative=0x7f020005;
    public static final int alertex_dlg_btn_neutral=0x7f020006;
    public static final int alertex_dlg_btn_normal=0x7f020007;
    public static final int alertex_dlg_btn_positive=0x7f020008;
    public static final int alertex_dlg_btn_press=0x7f020009;
    public static final int app_web_browser_sm=0x7f02000a;
    public static final int appwidget_bg=0x7f02000b;
    public static final int arcs=0x7f02000c;
    public static final int baidu=0x7f02000d;
    public static final int baidu_icon=0x7f02000e;
    public static final int bing=0x7f02000f;
    public static final int blank=0x7f020010;
    public static final int bm_background=0x7f020011;
    public static final int bottom_bar=0x7f020012;
    /**
     * This value is 0x7f02017c, which is above the index of yahoo_tw, the last name in
     * alphabetical order. So the entry indexes do not follow the alphabetical order of the names.
     * Code must never derive one id from another by adding or subtracting an offset.
     */
    public static final int browserSettingBackground=0x7f02017c;
    public static final int browser_bookmark_tab=0x7f020013;
    public static final int browser_history_tab=0x7f020014;
    public static final int browser_preference_listview=0x7f020015;
    public static final int browser_thumbnail=0x7f020016;
    public static final int browser_visited_tab=0x7f020017;
    public static final int browsersettingbg=0x7f020018;
    public static final int btn_alarm_hover=0x7f020019;
    public static final int btn_alarm_ok_se=0x7f02001a;
    public static final int btn_alarm_yes_normal=0x7f02001b;
    public static final int btn_bookmark=0x7f02001c;
    public static final int btn_close_window=0x7f02001d;
    public static final int btn_search_dialog=0x7f02001e;
    public static final int btn_search_dialog_default=0x7f02001f;
    public static final int btn_search_dialog_pressed=0x7f020020;
    public static final int btn_search_dialog_selected=0x7f020021;
    public static final int btn_search_dialog_voice=0x7f020022;
    public static final int btn_search_dialog_voice_default=0x7f020023;
    public static final int btn_search_dialog_voice_pressed=0x7f020024;
    public static final int btn_search_dialog_voice_selected=0x7f020025;
    public static final int buttom_background_press=0x7f020026;
    public static final int call=0x7f020027;
    public static final int checkoff=0x7f020028;
    public static final int checkon=0x7f020029;
    public static final int close_background=0x7f02002a;
    public static final int corpus_edit_icon=0x7f02002b;
    public static final int corpus_edit_items_bg=0x7f02002c;
    public static final int corpus_edit_items_bg_focused=0x7f02002d;
    public static final int corpus_edit_items_bg_normal=0x7f02002e;
    public static final int corpus_edit_items_bg_pressed=0x7f02002f;
    public static final int corpus_grid_item_bg=0x7f020030;
    public static final int corpus_grid_item_bg_focused=0x7f020031;
    public static final int corpus_grid_item_bg_pressed=0x7f020032;
    public static final int corpus_icon_apps=0x7f020033;
    public static final int corpus_icon_default=0x7f020034;
    public static final int corpus_icon_web=0x7f020035;
    public static final int corpus_indicator_bg=0x7f020036;
    public static final int corpus_indicator_bg_focused=0x7f020037;
    public static final int corpus_indicator_bg_normal=0x7f020038;
    public static final int corpus_indicator_bg_pressed=0x7f020039;
    public static final int corpus_selector_arrow_up=0x7f02003a;
    public static final int corpus_selector_bg=0x7f02003b;
    public static final int default_video_poster=0x7f02003c;
    public static final int dialog_divider_horizontal_light=0x7f02003d;
    public static final int divider_horizontal_bright=0x7f02003e;
    public static final int downcancel=0x7f02003f;
    public static final int downpause=0x7f020040;
    public static final int downresume=0x7f020041;
    public static final int edit_query=0x7f020042;
    public static final int edit_query_background=0x7f020043;
    public static final int edit_query_background_normal=0x7f020044;
    public static final int edit_query_background_pressed=0x7f020045;
    public static final int edit_query_background_selected=0x7f020046;
    public static final int empty_selector=0x7f020047;
    public static final int enter_fullscreen_disabled=0x7f020048;
    public static final int enter_fullscreen_normal=0x7f020049;
    public static final int enter_fullscreen_pressed=0x7f02004a;
    public static final int ralvoto_addbookmark_cancel_normal=0x7f02004b;
    public static final int ralvoto_addbookmark_directory=0x7f02004c;
    public static final int ralvoto_addbookmark_directory_background=0x7f02004d;
    public static final int ralvoto_addbookmark_divider_line=0x7f02004e;
    public static final int ralvoto_addbookmark_downbk=0x7f02004f;
    public static final int ralvoto_addbookmark_pressbk=0x7f020050;
    public static final int ralvoto_addbookmark_upbk=0x7f020051;
    public static final int ralvoto_addhomescreen=0x7f020052;
    public static final int ralvoto_preference_mpress=0x7f020053;
    public static final int ralvoto_rightarrow=0x7f020054;
    public static final int espiermobi=0x7f020055;
    public static final int espiersettingbk=0x7f020056;
    public static final int fav_icn_background=0x7f020057;
    public static final int finddialog_close=0x7f020058;
    public static final int finddialog_input_background=0x7f020059;
    public static final int finddialog_next=0x7f02005a;
    public static final int finddialog_next_normal=0x7f02005b;
    public static final int finddialog_next_press=0x7f02005c;
    public static final int finddialog_prev=0x7f02005d;
    public static final int finddialog_prev_normal=0x7f02005e;
    public static final int finddialog_prev_press=0x7f02005f;
    public static final int float_fullscreen_exit=0x7f020060;
    public static final int floder_big=0x7f020061;
    public static final int floder_small=0x7f020062;
    public static final int gl_buttom_press=0x7f020063;
    public static final int gl_coverflow_right_button=0x7f020064;
    public static final int globe=0x7f020065;
    public static final int google=0x7f020066;
    public static final int google_icon=0x7f020067;
    public static final int hint_google=0x7f020068;
    public static final int history_divider=0x7f020069;
    public static final int hotseat_bg_center=0x7f02006a;
    public static final int hotseat_bg_left=0x7f02006b;
    public static final int hotseat_bg_right=0x7f02006c;
    public static final int ic_btn_bookmarks=0x7f02006d;
    public static final int ic_btn_close_panel=0x7f02006e;
    public static final int ic_btn_copy=0x7f02006f;
    public static final int ic_btn_find=0x7f020070;
    public static final int ic_btn_find_next=0x7f020071;
    public static final int ic_btn_find_prev=0x7f020072;
    public static final int ic_btn_search=0x7f020073;
    public static final int ic_btn_select_all=0x7f020074;
    public static final int ic_btn_share=0x7f020075;
    public static final int ic_btn_speak_now=0x7f020076;
    public static final int ic_btn_stop_v2=0x7f020077;
    /**
     * Each of these four certificate and security icon ids is a separate resource. The
     * partially_secure, secure, bad and good states are told apart only by which id is passed, not
     * by any arithmetic on the values.
     */
    public static final int ic_dialog_browser_certificate_partially_secure=0x7f020078;
    public static final int ic_dialog_browser_certificate_secure=0x7f020079;
    public static final int ic_dialog_browser_security_bad=0x7f02007a;
    public static final int ic_dialog_browser_security_good=0x7f02007b;
    public static final int ic_dialog_menu_generic=0x7f02007c;
    public static final int ic_edit_delete_for_url_edit=0x7f02007d;
    public static final int ic_launcher=0x7f02007e;
    public static final int ic_launcher_browser=0x7f02007f;
    public static final int ic_launcher_drm_file=0x7f020080;
    public static final int ic_launcher_shortcut_browser_bookmark=0x7f020081;
    public static final int ic_launcher_shortcut_browser_bookmark_icon=0x7f020082;
    public static final int ic_list_bookmark=0x7f020083;
    public static final int ic_list_data_large=0x7f020084;
    public static final int ic_list_data_off=0x7f020085;
    public static final int ic_list_data_small=0x7f020086;
    public static final int ic_list_gps_denied=0x7f020087;
    public static final int ic_list_gps_on=0x7f020088;
    public static final int ic_list_new_window=0x7f020089;
    public static final int ic_menu_add_bookmark=0x7f02008a;
    public static final int ic_menu_bookmarks=0x7f02008b;
    public static final int ic_menu_list=0x7f02008c;
    public static final int ic_menu_new_window=0x7f02008d;
    public static final int ic_menu_preferences=0x7f02008e;
    public static final int ic_menu_thumbnail=0x7f02008f;
    public static final int ic_menu_windows=0x7f020090;
    public static final int ic_none_for_url_edit=0x7f020091;
    public static final int ic_preference_last_normal=0x7f020092;
    public static final int ic_preference_last_pressed=0x7f020093;
    public static final int ic_preference_normal=0x7f020094;
    public static final int ic_preference_pressed=0x7f020095;
    public static final int ic_preference_top_normal=0x7f020096;
    public static final int ic_preference_top_pressed=0x7f020097;
    public static final int ic_refresh_for_url_edit=0x7f020098;
    public static final int ic_screen_level_focus=0x7f020099;
    public static final int ic_screen_level_normal=0x7f02009a;
    public static final int ic_search_category_bookmark=0x7f02009b;
    public static final int ic_search_category_browser=0x7f02009c;
    public static final int ic_search_category_history=0x7f02009d;
    public static final int ic_search_category_suggest=0x7f02009e;
    public static final int ic_search_select=0x7f02009f;
    public static final int ic_stop_for_url_edit=0x7f0200a0;
    public static final int ic_tab_bookmarks_selected=0x7f0200a1;
    public static final int ic_tab_bookmarks_unselected=0x7f0200a2;
    public static final int ic_tab_history_selected=0x7f0200a3;
    public static final int ic_tab_history_unselected=0x7f0200a4;
    public static final int ic_tab_most_visited_selected=0x7f0200a5;
    public static final int ic_tab_most_visited_unselected=0x7f0200a6;
    public static final int icon=0x7f0200a7;
    public static final int icon_01=0x7f0200a8;
    public static final int icon_clear=0x7f0200a9;
    public static final int icon_close=0x7f0200aa;
    public static final int icon_folder=0x7f0200ab;
    public static final int icon_folder_background=0x7f0200ac;
    public static final int icon_mask=0x7f0200ad;
    public static final int icon_placeholder=0x7f0200ae;
    public static final int icon_screen_level_search_focus=0x7f0200af;
    public static final int icon_screen_level_search_normal=0x7f0200b0;
    public static final int icon_shuzi1=0x7f0200b1;
    public static final int icon_shuzi2=0x7f0200b2;
    public static final int icon_touying=0x7f0200b3;
    public static final int iphone_dlg_bk=0x7f0200b4;
    public static final int iphone_dlg_btn_negative=0x7f0200b5;
    public static final int iphone_dlg_btn_neutral=0x7f0200b6;
    public static final int iphone_dlg_btn_normal=0x7f0200b7;
    public static final int iphone_dlg_btn_positive=0x7f0200b8;
    public static final int iphone_dlg_btn_press=0x7f0200b9;
    public static final int logo=0x7f0200ba;
    public static final int magnifying_glass=0x7f0200bb;
    public static final int menu_bk=0x7f0200bc;
    public static final int menu_button=0x7f0200bd;
    public static final int menu_download=0x7f0200be;
    public static final int menu_exit=0x7f0200bf;
    public static final int menu_history=0x7f0200c0;
    public static final int menu_mostoften=0x7f0200c1;
    public static final int menu_normal=0x7f0200c2;
    public static final int menu_press=0x7f0200c3;
    public static final int menu_setting=0x7f0200c4;
    public static final int menu_tool=0x7f0200c5;
    public static final int okiknow=0x7f0200c6;
    /**
     * These two names keep their old_ prefix and their id values as written. Code or layouts that
     * refer to them by these exact names depend on both staying unchanged.
     */
    public static final int old_umeng_analyse_write_feedback_normal=0x7f0200c7;
    public static final int old_umeng_analyse_write_feedback_pressed=0x7f0200c8;
    public static final int pattern_carbon_fiber_dark=0x7f0200c9;
    public static final int pop_button_cancel=0x7f0200ca;
    public static final int pop_button_delete=0x7f0200cb;
    public static final int pop_button_delete_color=0x7f0200cc;
    public static final int pop_button_normal=0x7f0200cd;
    public static final int pop_button_normal_color=0x7f0200ce;
    public static final int pop_button_press=0x7f0200cf;
    public static final int pop_cancel_button=0x7f0200d0;
    public static final int pop_delete_button=0x7f0200d1;
    public static final int pop_delete_button_press=0x7f0200d2;
    public static final int pop_normal_button=0x7f0200d3;
    public static final int popup_bottom_bright=0x7f0200d4;
    public static final int popup_top_dark=0x7f0200d5;
    public static final int preferencelayoutbackground=0x7f0200d6;
    public static final int preferencelayoutbackgroundlistdialog=0x7f0200d7;
    public static final int preferencelayoutbackgroundmainviewbody=0x7f0200d8;
    public static final int preferencelayoutbackgroundmainviewfoot=0x7f0200d9;
    public static final int preferencelayoutbackgroundmainviewhead=0x7f0200da;
    public static final int preferencetextcolor=0x7f0200db;
    /**
     * The qs_* ids are grouped by the name after the prefix, so each provider's variants are
     * consecutive: baidu from 0x7f0200dc, bing from 0x7f0200e0, easou from 0x7f0200e4, google from
     * 0x7f0200e9, sogou from 0x7f0200ed, and yahoo from 0x7f0200f2. soso and youdao each have a
     * single entry.
     */
    public static final int qs_baidu_image=0x7f0200dc;
    public static final int qs_baidu_mp3=0x7f0200dd;
    public static final int qs_baidu_novel=0x7f0200de;
    public static final int qs_baidu_web=0x7f0200df;
    public static final int qs_bing_image=0x7f0200e0;
    public static final int qs_bing_map=0x7f0200e1;
    public static final int qs_bing_news=0x7f0200e2;
    public static final int qs_bing_web=0x7f0200e3;
    public static final int qs_easou_image=0x7f0200e4;
    public static final int qs_easou_mp3=0x7f0200e5;
    public static final int qs_easou_novel=0x7f0200e6;
    public static final int qs_easou_ring=0x7f0200e7;
    public static final int qs_easou_web=0x7f0200e8;
    public static final int qs_google_image=0x7f0200e9;
    public static final int qs_google_news=0x7f0200ea;
    public static final int qs_google_video=0x7f0200eb;
    public static final int qs_google_web=0x7f0200ec;
    public static final int qs_sogou_image=0x7f0200ed;
    public static final int qs_sogou_music=0x7f0200ee;
    public static final int qs_sogou_novel=0x7f0200ef;
    public static final int qs_sogou_web=0x7f0200f0;
    public static final int qs_soso=0x7f0200f1;
    public static final int qs_yahoo_image=0x7f0200f2;
    public static final int qs_yahoo_local=0x7f0200f3;
    public static final int qs_yahoo_news=0x7f0200f4;
    public static final int qs_yahoo_web=0x7f0200f5;
    public static final int qs_youdao=0x7f0200f6;
    /**
     * The quit_fullscreen_* ids (0x7f0200f7 to 0x7f0200fb) and enter_fullscreen_* ids (0x7f020048
     * to 0x7f02004a) are far apart because of their names, even though the states pair up.
     */
    public static final int quit_fullscreen_disabled=0x7f0200f7;
    public static final int quit_fullscreen_float=0x7f0200f8;
    public static final int quit_fullscreen_float_pressed=0x7f0200f9;
    public static final int quit_fullscreen_normal=0x7f0200fa;
    public static final int quit_fullscreen_pressed=0x7f0200fb;
    public static final int screen_lock_landscape=0x7f0200fc;
    public static final int screen_lock_portrait=0x7f0200fd;
    public static final int screen_unlock_landscape=0x7f0200fe;
    public static final int screen_unlock_portrait=0x7f0200ff;
    public static final int search_app_icon=0x7f020100;
    public static final int search_background=0x7f020101;
    public static final int search_background_input=0x7f020102;
    public static final int search_background_normal=0x7f020103;
    /**
     * At 0x7f02017e this is the highest entry index in the class. It sits among the "s" names
     * instead of at the end.
     */
    public static final int search_clear_default_icon=0x7f02017e;
    public static final int search_floater=0x7f020104;
    public static final int search_plate_browser=0x7f020105;
    public static final int search_plate_global=0x7f020106;
    public static final int search_spinner=0x7f020107;
    public static final int select=0x7f020108;
    public static final int spinner_black_20=0x7f020109;
    public static final int ssl_icon=0x7f02010a;
    public static final int stop_background=0x7f02010b;
    public static final int suggestion_background=0x7f02010c;
    /**
     * This entry is 0x7f02017d, so it does not sit next to the suggestion_background ids around
     * it. Any selector or lookup that treats the suggestion_background family as a run of
     * consecutive ids would miss this one.
     */
    public static final int suggestion_background_default=0x7f02017d;
    public static final int suggestion_background_focus=0x7f02010d;
    public static final int suggestion_background_pressed=0x7f02010e;
    public static final int textfield_search=0x7f02010f;
    public static final int textfield_search_default=0x7f020110;
    public static final int textfield_search_empty=0x7f020111;
    public static final int textfield_search_empty_default=0x7f020112;
    public static final int textfield_search_empty_google=0x7f020113;
    public static final int textfield_search_empty_pressed=0x7f020114;
    public static final int textfield_search_empty_selected=0x7f020115;
    public static final int textfield_search_pressed=0x7f020116;
    public static final int textfield_search_selected=0x7f020117;
    public static final int textfield_voice_search=0x7f020118;
    public static final int thumbnail_mask=0x7f020119;
    public static final int title_bar=0x7f02011a;
    public static final int title_button=0x7f02011b;
    public static final int title_button_back=0x7f02011c;
    public static final int title_button_back_press=0x7f02011d;
    public static final int title_button_disabled=0x7f02011e;
    public static final int title_button_finish=0x7f02011f;
    public static final int title_button_finish_disabled=0x7f020120;
    public static final int title_button_finish_press=0x7f020121;
    public static final int title_loading=0x7f020122;
    public static final int title_text=0x7f020123;
    public static final int title_tool_bar_button_back=0x7f020124;
    public static final int title_tool_bar_button_finish=0x7f020125;
    public static final int title_tool_bar_title=0x7f020126;
    public static final int title_voice=0x7f020127;
    public static final int titlebar_progress=0x7f020128;
    public static final int tool_bk=0x7f020129;
    public static final int tool_cancel=0x7f02012a;
    public static final int tool_cancel_normal=0x7f02012b;
    public static final int tool_cancel_press=0x7f02012c;
    public static final int tool_find=0x7f02012d;
    public static final int tool_find_disable=0x7f02012e;
    public static final int tool_find_normal=0x7f02012f;
    public static final int tool_find_press=0x7f020130;
    public static final int tool_fullscreen_enter=0x7f020131;
    public static final int tool_fullscreen_exit=0x7f020132;
    public static final int tool_gate=0x7f020133;
    public static final int tool_gate_normal=0x7f020134;
    public static final int tool_gate_press=0x7f020135;
    public static final int tool_help=0x7f020136;
    public static final int tool_help_disabled=0x7f020137;
    public static final int tool_help_normal=0x7f020138;
    public static final int tool_help_press=0x7f020139;
    public static final int tool_info=0x7f02013a;
    public static final int tool_info_disable=0x7f02013b;
    public static final int tool_info_normal=0x7f02013c;
    public static final int tool_info_press=0x7f02013d;
    public static final int tool_light_mode=0x7f02013e;
    public static final int tool_lightmode_disabled=0x7f02013f;
    public static final int tool_lightmode_normal=0x7f020140;
    public static final int tool_lightmode_pressed=0x7f020141;
    public static final int tool_night_mode=0x7f020142;
    public static final int tool_nightmode_disabled=0x7f020143;
    public static final int tool_nightmode_normal=0x7f020144;
    public static final int tool_nightmode_pressed=0x7f020145;
    public static final int tool_select=0x7f020146;
    public static final int tool_select_disable=0x7f020147;
    public static final int tool_select_normal=0x7f020148;
    public static final int tool_select_press=0x7f020149;
    /**
     * The toolbar_* entries for each button come in three forms: plain, _press and _selector, in
     * consecutive ids. For example, toolbar_add is 0x7f02014b, toolbar_add_press is 0x7f02014c and
     * toolbar_add_selector is 0x7f02014d. The toolbar_disable_* ids form a separate run at
     * 0x7f020158 to 0x7f02015b.
     */
    public static final int toolbar=0x7f02014a;
    public static final int toolbar_add=0x7f02014b;
    public static final int toolbar_add_press=0x7f02014c;
    public static final int toolbar_add_selector=0x7f02014d;
    public static final int toolbar_bk=0x7f02014e;
    public static final int toolbar_book=0x7f02014f;
    public static final int toolbar_book_press=0x7f020150;
    public static final int toolbar_book_selector=0x7f020151;
    public static final int toolbar_coverflow_mutipage=0x7f020152;
    public static final int toolbar_coverflow_mutipage_press=0x7f020153;
    public static final int toolbar_coverflow_mutipage_selector=0x7f020154;
    public static final int toolbar_coverflow_onepage=0x7f020155;
    public static final int toolbar_coverflow_onepage_press=0x7f020156;
    public static final int toolbar_coverflow_onepage_selector=0x7f020157;
    public static final int toolbar_disable_add=0x7f020158;
    public static final int toolbar_disable_book=0x7f020159;
    public static final int toolbar_disable_next=0x7f02015a;
    public static final int toolbar_disable_previous=0x7f02015b;
    public static final int toolbar_next=0x7f02015c;
    public static final int toolbar_next_press=0x7f02015d;
    public static final int toolbar_next_selector=0x7f02015e;
    public static final int toolbar_previous=0x7f02015f;
    public static final int toolbar_previous_press=0x7f020160;
    public static final int toolbar_previous_selector=0x7f020161;
    /**
     * The transcode_close_* and transcode_open_* groups each take four consecutive ids: button,
     * disabled, normal and press, in that order.
     */
    public static final int transcode_close_button=0x7f020162;
    public static final int transcode_close_disabled=0x7f020163;
    public static final int transcode_close_normal=0x7f020164;
    public static final int transcode_close_press=0x7f020165;
    public static final int transcode_open_button=0x7f020166;
    public static final int transcode_open_disabled=0x7f020167;
    public static final int transcode_open_normal=0x7f020168;
    public static final int transcode_open_press=0x7f020169;
    /**
     * Like the other ids above 0x7f02017a, this value is out of name order, at entry index 0x017b.
     */
    public static final int translucent_background=0x7f02017b;
    public static final int url_background=0x7f02016a;
    public static final int url_background_webinput=0x7f02016b;
    public static final int userguidecoverflow=0x7f02016c;
    public static final int voice_search_hint_bg=0x7f02016d;
    public static final int voice_search_hint_bg_normal=0x7f02016e;
    public static final int voice_search_hint_bg_pressed=0x7f02016f;
    public static final int voice_search_hint_bg_selected=0x7f020170;
    public static final int voice_search_hint_close=0x7f020171;
    public static final int voice_search_hint_close_normal=0x7f020172;
    public static final int voice_search_hint_close_pressed=0x7f020173;
    public static final int voice_search_hint_close_selected=0x7f020174;
    public static final int whiteroundcornerbottom=0x7f020175;
    public static final int whiteroundcornertop=0x7f020176;
    public static final int whiteroundcornertopbottom=0x7f020177;
    /**
     * yahoo, yahoo_cn and yahoo_tw are the last three ids in name order, at entry indexes 0x0178
     * to 0x017a. Entries above 0x017a are the out-of-order ones listed earlier.
     */
    public static final int yahoo=0x7f020178;
    public static final int yahoo_cn=0x7f020179;
    public static final int yahoo_tw=0x7f02017a;
}
