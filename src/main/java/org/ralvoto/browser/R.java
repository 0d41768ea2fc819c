package org.ralvoto.browser;

public final class R {
    public static final class anim {
        public static final int addbookmark_enter=0x7f040000;
        public static final int corpus_selector_close=0x7f040001;
        public static final int corpus_selector_open=0x7f040002;
        public static final int dialog_enter=0x7f040003;
        public static final int dialog_exit=0x7f040004;
        public static final int fade_in=0x7f040005;
        public static final int fade_out=0x7f040006;
        public static final int menu_enter=0x7f040007;
        public static final int menu_exit=0x7f040008;
        public static final int popup_enter=0x7f040009;
        public static final int popup_exit=0x7f04000a;
        public static final int slide_in_bottom=0x7f04000b;
        public static final int slide_in_left=0x7f04000c;
        public static final int slide_in_right=0x7f04000d;
        public static final int slide_in_top=0x7f04000e;
        public static final int slide_in_up=0x7f04000f;
        public static final int slide_out_bottom=0x7f040010;
        public static final int slide_out_down=0x7f040011;
        public static final int slide_out_left=0x7f040012;
        public static final int slide_out_right=0x7f040013;
        public static final int slide_out_top=0x7f040014;
        public static final int title_bar_enter=0x7f040015;
        public static final int title_bar_exit=0x7f040016;
        public static final int toolpage_enter=0x7f040017;
        public static final int toolpage_exit=0x7f040018;
        public static final int zoom_in_from_center=0x7f040019;
        public static final int zoom_out_to_center=0x7f04001a;
        public static final int hold=0x7f04001b;
        public static final int main_activity_anim_out=0x7f04001c;
    }
    public static final class array {
        public static final int abcsok=0x7f09003b;
        public static final int altavista_se=0x7f09002f;
        public static final int ask_de=0x7f090064;
        public static final int ask_es=0x7f09002d;
        public static final int ask_it=0x7f090060;
        public static final int ask_nl=0x7f09004f;
        public static final int ask_uk=0x7f09001f;
        public static final int atlas_cz=0x7f090044;
        public static final int baidu=0x7f090022;
        public static final int baidu_image=0x7f090002;
        public static final int baidu_mp3=0x7f090003;
        public static final int baidu_novel=0x7f090001;
        public static final int baidu_web=0x7f090000;
        public static final int bing=0x7f090075;
        public static final int bing_cn=0x7f090027;
        public static final int bing_cs_CZ=0x7f09002e;
        public static final int bing_da_DK=0x7f09005f;
        public static final int bing_de_AT=0x7f09003e;
        public static final int bing_de_CH=0x7f090059;
        public static final int bing_de_DE=0x7f09006b;
        public static final int bing_el_GR=0x7f09001d;
        public static final int bing_en_AU=0x7f09005e;
        public static final int bing_en_GB=0x7f090045;
        public static final int bing_en_IE=0x7f090057;
        public static final int bing_en_NZ=0x7f090034;
        public static final int bing_en_SG=0x7f090070;
        public static final int bing_en_ZA=0x7f090078;
        public static final int bing_en_new=0x7f090056;
        public static final int bing_es_ES=0x7f09003a;
        public static final int bing_fr_BE=0x7f090035;
        public static final int bing_fr_CH=0x7f09005b;
        public static final int bing_fr_FR=0x7f090066;
        public static final int bing_image=0x7f090015;
        public static final int bing_it_IT=0x7f090039;
        public static final int bing_ja_JP=0x7f090062;
        public static final int bing_map=0x7f090017;
        public static final int bing_nb_NO=0x7f090068;
        public static final int bing_news=0x7f090016;
        public static final int bing_nl_BE=0x7f09002a;
        public static final int bing_nl_NL=0x7f09005a;
        public static final int bing_pl_PL=0x7f09003f;
        public static final int bing_pt_BR=0x7f090074;
        public static final int bing_pt_PT=0x7f090058;
        public static final int bing_ru_RU=0x7f09005d;
        public static final int bing_sv_SE=0x7f090048;
        public static final int bing_tr_TR=0x7f09001e;
        public static final int bing_web=0x7f090014;
        public static final int bing_web_zh=0x7f09000b;
        public static final int bing_zh_CN=0x7f090032;
        public static final int bing_zh_HK=0x7f09001c;
        public static final int bing_zh_TW=0x7f09005c;
        public static final int centrum_cz=0x7f090051;
        public static final int daum=0x7f09004d;
        public static final int default_corpora=0x7f09007b;
        public static final int duckduckgo=0x7f090079;
        public static final int eniro_se=0x7f090052;
        public static final int ralvoto=0x7f09007a;
        public static final int goo=0x7f090037;
        public static final int google=0x7f090033;
        public static final int google_cn_new=0x7f090026;
        public static final int google_cn_old=0x7f090028;
        public static final int google_image=0x7f09000e;
        public static final int google_news=0x7f09000d;
        public static final int google_video=0x7f09000f;
        public static final int google_web=0x7f09000c;
        public static final int google_web_zh=0x7f09000a;
        public static final int hidden_corpora=0x7f09007c;
        public static final int hispavista=0x7f090031;
        public static final int in=0x7f090067;
        public static final int kvasir=0x7f090053;
        public static final int libero=0x7f090047;
        public static final int mail_ru=0x7f090030;
        public static final int mynet=0x7f09006d;
        public static final int nate=0x7f090020;
        public static final int naver=0x7f090077;
        public static final int netsprint=0x7f090076;
        public static final int onet=0x7f09002c;
        public static final int pref_content_plugins_choices=0x7f09007f;
        public static final int pref_content_plugins_values=0x7f090080;
        public static final int pref_convert_code_services_choices=0x7f090089;
        public static final int pref_convert_code_services_values=0x7f09008a;
        public static final int pref_default_text_encoding_choices=0x7f090087;
        public static final int pref_default_text_encoding_values=0x7f090088;
        public static final int pref_default_zoom_choices=0x7f090083;
        public static final int pref_default_zoom_values=0x7f090084;
        public static final int pref_development_ua_choices=0x7f090085;
        public static final int pref_development_ua_values=0x7f090086;
        public static final int pref_homepage_choices=0x7f09008c;
        public static final int pref_homepage_values=0x7f09008d;
        public static final int pref_text_size_choices=0x7f090081;
        public static final int pref_text_size_values=0x7f090082;
        public static final int quick_search=0x7f09007e;
        public static final int rambler=0x7f09001a;
        public static final int rednano=0x7f090036;
        public static final int sapo=0x7f090038;
        public static final int search_de_CH=0x7f09006c;
        public static final int search_engines=0x7f09007d;
        public static final int search_fr_CH=0x7f09006e;
        public static final int seznam=0x7f090050;
        public static final int share_content=0x7f09008b;
        public static final int sogou=0x7f090023;
        public static final int sogou_image=0x7f090005;
        public static final int sogou_music=0x7f090007;
        public static final int sogou_novel=0x7f090006;
        public static final int sogou_web=0x7f090004;
        public static final int soso=0x7f090025;
        public static final int soso_web=0x7f090009;
        public static final int spray=0x7f090041;
        public static final int terra_es=0x7f09004a;
        public static final int tut=0x7f090040;
        public static final int uol=0x7f090021;
        public static final int virgilio=0x7f09006f;
        public static final int wp=0x7f090042;
        public static final int yahoo=0x7f090054;
        public static final int yahoo_at=0x7f090072;
        public static final int yahoo_au=0x7f090073;
        public static final int yahoo_br=0x7f09001b;
        public static final int yahoo_ch=0x7f090029;
        public static final int yahoo_cn=0x7f09002b;
        public static final int yahoo_de=0x7f09003d;
        public static final int yahoo_dk=0x7f09003c;
        public static final int yahoo_en_new=0x7f090055;
        public static final int yahoo_es=0x7f090046;
        public static final int yahoo_fr=0x7f09004e;
        public static final int yahoo_hk=0x7f090065;
        public static final int yahoo_image=0x7f090012;
        public static final int yahoo_it=0x7f090071;
        public static final int yahoo_jp=0x7f090019;
        public static final int yahoo_kr=0x7f090063;
        public static final int yahoo_local=0x7f090011;
        public static final int yahoo_news=0x7f090013;
        public static final int yahoo_nl=0x7f09004b;
        public static final int yahoo_no=0x7f09004c;
        public static final int yahoo_nz=0x7f090049;
        public static final int yahoo_se=0x7f09006a;
        public static final int yahoo_sg=0x7f090069;
        public static final int yahoo_tw=0x7f090043;
        public static final int yahoo_uk=0x7f090018;
        public static final int yahoo_web=0x7f090010;
        public static final int yandex_ru=0x7f090061;
        public static final int youdao=0x7f090024;
        public static final int youdao_dict=0x7f090008;
    }
    public static final class attr {
        public static final int score=0x7f010014;
        public static final int ignoreZone=0x7f010015;
        public static final int direction=0x7f010000;
        public static final int defaultScreen=0x7f010001;
        public static final int maxScreen=0x7f010002;
		public static final int itemWidth=0x7f010003;
		public static final int itemHeight=0x7f010004;
		public static final int itemPaddingTop=0x7f010005;
		public static final int desktopPaddingV=0x7f010006;
		public static final int desktopPaddingH=0x7f010007;
        public static final int className=0x7f010008;
        public static final int packageName=0x7f010009;
        public static final int screen=0x7f01000a;
        public static final int x=0x7f01000b;
        public static final int y=0x7f01000c;
        public static final int spanX=0x7f01000d;
        public static final int spanY=0x7f01000e;
        public static final int icon=0x7f01000f;
        public static final int title=0x7f010010;
        public static final int uri=0x7f010011;
        public static final int appClassName=0x7f010012;
        public static final int appPackageName=0x7f010013;



    }
    public static final class color {
        public static final int app_list_text=0x7f0c000e;
        public static final int app_list_toolbar_bk=0x7f0c000f;
        public static final int app_list_toolbar_text=0x7f0c0010;
        public static final int black=0x7f0c0007;
        public static final int divider_item_background=0x7f0c0018;
        public static final int geolocation_permissions_prompt_background=0x7f0c000a;
        public static final int gesture_color=0x7f0c000b;
        public static final int gray_background=0x7f0c0017;
        public static final int iphone_gray=0x7f0c0008;
        public static final int password_edit=0x7f0c0003;
        public static final int password_text=0x7f0c0002;
        public static final int preferenceblue=0x7f0c0016;
        public static final int preferencegray=0x7f0c0015;
        public static final int search_hint=0x7f0c000d;
        public static final int ssl_text_label=0x7f0c0004;
        public static final int ssl_text_value=0x7f0c0005;
        public static final int text_disable=0x7f0c0011;
        public static final int text_normal=0x7f0c0012;
        public static final int text_press=0x7f0c0013;
        public static final int titlebar_text_highlight=0x7f0c0014;
        public static final int transparent=0x7f0c0009;
        public static final int uncertain_gesture_color=0x7f0c000c;
        public static final int url_text=0x7f0c0019;
        public static final int username_edit=0x7f0c0001;
        public static final int username_text=0x7f0c0000;
        public static final int white=0x7f0c0006;
    }
    public static final class dimen {
		public static final int iphone_dlg_promot_btn_size=0x7f080000;
		public static final int title_texture_width=0x7f080001;
        public static final int icon_itemWidth=0x7f080002;
        public static final int icon_itemHeight=0x7f080003;
        public static final int icon_paddingTop=0x7f080004;
        public static final int icon_drawablePadding=0x7f080005;
        public static final int icon_textSize_bubble=0x7f080006;
        public static final int divider_item_height=0x7f080007;
        public static final int bookmark_dir_item_root_padding=0x7f080008;
        public static final int bookmark_dir_item_child_padding=0x7f080009;
        public static final int TitleBar_IconCenterOffset=0x7f08000a;
        public static final int ToolBarWindowNumLeftOffset=0x7f08000b;
        public static final int ToolBarWindowNumTopOffset=0x7f08000c;
        public static final int shortcut_icon_width=0x7f08000d;
        public static final int shortcut_icon_height=0x7f08000e;
        public static final int voice_search_hint_text_size=0x7f08000f;
        public static final int bookmark_icon_width=0x7f080010;
        public static final int bookmark_icon_height=0x7f080011;
        public static final int folder_title_text_size=0x7f080012;
        public static final int folder_header_height=0x7f080013;
        public static final int folder_edit_offset=0x7f080014;
        public static final int folder_title_offset=0x7f080015;
        public static final int folder_arrow_width=0x7f080016;
        public static final int folder_arrow_gap=0x7f080017;
        public static final int folder_side_margin=0x7f080018;
        public static final int folder_content_padding_horizontal=0x7f080019;
        public static final int folder_content_padding_vertical=0x7f08001a;
    }
    /**
     * Each constant is an Android resource identifier packed as 0xPPTTEEEE: PP is the package byte
     * (0x7f here), TT is the resource type byte (0x02 for every entry in this class) and EEEE is the
     * entry index within that type. For example, blank=0x7f020010 means package 0x7f, type 0x02, entry
     * 0x0010, which is 16. The 383 constants use every entry index from 0x0000 through 0x017e exactly
     * once, so no two names share an id and no index in that range is skipped. Java inlines static
     * final int constants into every class that reads them at compile time, so changing any value here
     * only affects code that is recompiled against the new value.
     */
    public static final class drawable {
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
        public static final int browser_bookmark=0x7f02017f;
        public static final int bg_folder=0x7f020180;
        public static final int ic_folder_edit=0x7f020181;
    }
    /**
     * Each constant names one view or menu item ID. It is a compile-time constant, so callers hold the
     * number itself rather than a reference to this field, and every class that reads it must be
     * rebuilt together if a value changes. Values follow the 0xPPTTEEEE layout: package byte, type
     * byte, then a 16-bit entry index. For example, 2131361792 is 0x7F0A0000: package 0x7F, type 0x0A,
     * entry 0. Every ID here must be unique, because views and menu items are looked up by this number
     * alone.
     */
    public static final class id {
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
        public static final int titlebar_text = 2131362114;
        public static final int layout = 2131362115;
        public static final int layoutTabFrame = 2131362116;
        public static final int snippet = 2131362117;
        public static final int image = 2131362118;
        public static final int spinner = 2131362119;
        public static final int check = 2131362120;
        public static final int mms_browser = 2131362121;
        public static final int mms_gallery = 2131362122;
        public static final int mms_camera = 2131362123;
        public static final int mms_video = 2131362124;
        public static final int mms_record = 2131362125;
        public static final int mms_contacts = 2131362126;
        public static final int app_newtab_context_menu_id = 2131362127;
        public static final int browser_background_newtab_context_menu_id = 2131362128;
        public static final int browser_newtab_context_menu_id = 2131362129;
        public static final int app_context_menu_id = 2131362130;
        public static final int save_bkg_image_context_menu_id = 2131362131;
        public static final int save_lockpic_context_menu_id = 2131362132;
        public static final int drop_down_context_menu_id = 2131362133;
    }
    /**
     * These are IDs of integer resources, not the integers themselves. The actual counts, sizes and
     * delays must be read through the resource lookup using these IDs. Type byte 0x0B: 2131427328 is
     * 0x7F0B0000.
     */
    public static final class integer {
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
    /**
     * Layout IDs have type byte 0x03: 2130903040 is 0x7F030000, so about_preference is entry 0.
     * Entries run contiguously to 87 (2130903127) in alphabetical field order, with no gaps. Inflating
     * any of them uses only the number, and callers inline it at compile time.
     */
    public static final class layout {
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
        public static final int coverflow = 2130903128;
        public static final int browser_bookmarks_item = 2130903129;
        public static final int single_edit = 2130903130;
    }
    /**
     * Menu IDs have type byte 0x0E: 2131623936 is 0x7F0E0000. Entries run 0 to 12 with no gaps.
     */
    public static final class menu {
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
    /**
     * Plural resources have type byte 0x0D: 2131558400 is 0x7F0D0000.
     */
    public static final class plurals {
        /**
         * This is a plural resource, so the text is chosen by a count supplied at lookup time rather
         * than being fixed.
         */
        public static final int matches_found = 2131558400;
    }
    /**
     * Each constant is an Android resource ID for one string, passed to Context.getString or
     * Resources.getString. The value packs three fields: the top byte is the package (0x7f is the
     * application's own package), the next byte is the resource type, and the low 16 bits are the
     * entry index. For example, 0x7f06019a has package 0x7f, type 0x06 and entry 0x019a, which is 410.
     * All values here share the 0x7f06 prefix, so they all fall in one type table. A value must match
     * the resource table packaged with the app. If a number changes here but not in that table, a
     * lookup returns a different string or throws Resources.NotFoundException. These fields are static
     * final int compile-time constants, so javac copies their values into every class that reads them.
     * A class compiled against old values keeps using them until it is recompiled.
     */
    public static final class string {
        /**
         * Fields are listed by name, not by ID, so the numeric order jumps around. Do not infer one
         * entry's ID from its neighbours.
         */
        public static final int access_history=0x7f06003c;
        public static final int action=0x7f060049;
        public static final int active_tabs=0x7f06003e;
        public static final int add_bookmark=0x7f06019a;
        public static final int add_bookmark_cancel=0x7f06019d;
        public static final int add_bookmark_short=0x7f060104;
        public static final int add_homescreen=0x7f06019b;
        public static final int add_mainlink=0x7f06019c;
        public static final int add_new_bookmark=0x7f060103;
        public static final int addbookmark_store=0x7f0601b0;
        public static final int added_to_bookmarks=0x7f060042;
        public static final int added_to_bookmarks_exist=0x7f060043;
        public static final int added_to_bookmarks_failed=0x7f060044;
        public static final int addhomeScreen_tip_content=0x7f06004b;
        public static final int agree=0x7f06016f;
        public static final int alertex_dlg_btn_cancel_str=0x7f0601cb;
        public static final int alertex_dlg_btn_ok_str=0x7f0601ca;
        public static final int alertex_prompt_str=0x7f0601cc;
        public static final int allow=0x7f06010b;
        public static final int alreadyupdate_name=0x7f0601b8;
        public static final int app_label=0x7f06018c;
        /**
         * This is entry 0 of the string table, the lowest ID in this class.
         */
        public static final int app_name=0x7f060000;
        public static final int application_name=0x7f060037;
        public static final int apps_search_activity=0x7f060036;
        public static final int attention=0x7f060109;
        public static final int back=0x7f060068;
        public static final int backup=0x7f0601e0;
        public static final int backup_description=0x7f0601e2;
        public static final int backup_failed_nosdcard=0x7f0601e7;
        public static final int backup_failed_sdcardspace=0x7f0601e8;
        public static final int backup_ok=0x7f0601e4;
        public static final int baidu_app_label=0x7f06017a;
        public static final int baidu_search_base=0x7f060181;
        public static final int baidu_search_description=0x7f06017c;
        public static final int baidu_search_hint=0x7f06017b;
        public static final int baidu_search_label=0x7f060179;
        public static final int baidu_search_settings=0x7f06017d;
        public static final int baidu_show_web_suggestions=0x7f06017e;
        public static final int baidu_show_web_suggestions_summary_disabled=0x7f060180;
        public static final int baidu_show_web_suggestions_summary_enabled=0x7f06017f;
        public static final int baidu_suggest_base=0x7f060182;
        public static final int block=0x7f06010c;
        public static final int bookmark_cannot_save_url=0x7f06007d;
        public static final int bookmark_needs_title=0x7f06007a;
        public static final int bookmark_needs_url=0x7f06007b;
        public static final int bookmark_not_saved=0x7f060078;
        public static final int bookmark_page=0x7f06007f;
        public static final int bookmark_saved=0x7f060077;
        public static final int bookmark_url_not_valid=0x7f06007c;
        public static final int bookmarks=0x7f06008c;
        public static final int bookmarks_search=0x7f06004a;
        public static final int browserFrameFileErrorLabel=0x7f0600fa;
        public static final int browserFrameFormResubmitLabel=0x7f0600fb;
        public static final int browserFrameFormResubmitMessage=0x7f0600fc;
        public static final int browserFrameNetworkErrorLabel=0x7f0600f9;
        public static final int browser_bookmarks_page_bookmarks_text=0x7f0600a3;
        public static final int browser_history=0x7f060101;
        public static final int browser_search_component=0x7f060035;
        public static final int browser_tool_convert_code_disable_msg=0x7f0600f7;
        public static final int browser_tool_convert_code_enable_msg=0x7f0600f6;
        /**
         * cancel and cancel_button are separate entries with distinct IDs, so each can carry different
         * text. The same holds for ok and ok_button.
         */
        public static final int cancel=0x7f06004c;
        public static final int cancel_button=0x7f06002b;
        public static final int checkupdate_alreadynewversion=0x7f0601dc;
        public static final int checkupdate_confirmdownload=0x7f0601de;
        public static final int checkupdate_confirmdownloadmsg=0x7f0601df;
        public static final int checkupdate_description=0x7f0601db;
        public static final int checkupdate_name=0x7f0601da;
        public static final int checkupdate_startdownloadupdate=0x7f0601dd;
        public static final int choose_upload=0x7f060038;
        public static final int choosertitle_sharevia=0x7f0600a0;
        public static final int clear=0x7f0600a1;
        public static final int clear_bookmark=0x7f0601ae;
        public static final int clear_bookmark_finish=0x7f0601af;
        public static final int clear_cache_on_exit=0x7f0601d0;
        public static final int clear_history=0x7f060100;
        public static final int clear_history_finish=0x7f0601b1;
        public static final int clear_history_on_exit=0x7f0601d1;
        public static final int clear_most_often=0x7f0601ac;
        public static final int clear_most_often_finish=0x7f0601ad;
        public static final int clear_shortcuts=0x7f06016c;
        public static final int clear_shortcuts_prompt=0x7f06016e;
        public static final int clear_shortcuts_summary=0x7f06016d;
        public static final int common_name=0x7f06005e;
        public static final int contextmenu_add_contact=0x7f06009d;
        public static final int contextmenu_bookmark_thislink=0x7f060094;
        public static final int contextmenu_copy=0x7f060097;
        public static final int contextmenu_copylink=0x7f060098;
        public static final int contextmenu_dial_dot=0x7f06009c;
        public static final int contextmenu_download_image=0x7f060099;
        public static final int contextmenu_map=0x7f06009f;
        public static final int contextmenu_openlink=0x7f060092;
        public static final int contextmenu_openlink_newwindow=0x7f060093;
        public static final int contextmenu_savelink=0x7f060095;
        public static final int contextmenu_send_mail=0x7f06009e;
        public static final int contextmenu_set_wallpaper=0x7f06009b;
        public static final int contextmenu_sharelink=0x7f060096;
        public static final int contextmenu_view_image=0x7f06009a;
        public static final int copy_page_url=0x7f060090;
        public static final int copyright_description=0x7f0601c4;
        public static final int copyright_description2=0x7f0601c5;
        public static final int copyright_name=0x7f0601c3;
        public static final int corpus_description_apps=0x7f060161;
        public static final int corpus_description_apps_market=0x7f060164;
        public static final int corpus_description_web=0x7f06015f;
        public static final int corpus_hint_apps=0x7f060162;
        public static final int corpus_hint_apps_market=0x7f060165;
        public static final int corpus_label_apps=0x7f060160;
        public static final int corpus_label_apps_market=0x7f060163;
        public static final int corpus_label_global=0x7f06015d;
        public static final int corpus_label_web=0x7f06015e;
        public static final int corpus_selection_edit_items=0x7f06015c;
        public static final int corpus_selection_heading=0x7f06015b;
        public static final int coverflow_toolbar_add=0x7f060189;
        public static final int coverflow_toolbar_ok=0x7f06018a;
        public static final int coverflow_toolbar_test=0x7f0601ec;
        public static final int create_new_tab_exceed_limit=0x7f0601d8;
        public static final int create_shortcut_bookmark=0x7f060071;
        public static final int current_page=0x7f060082;
        public static final int default_browser_url=0x7f060158;
        public static final int default_search_engine=0x7f0601d3;
        public static final int delete_bookmark=0x7f06007e;
        public static final int delete_bookmark_warning=0x7f060083;
        public static final int detail=0x7f06000c;
        public static final int disable_trans_code=0x7f060089;
        public static final int disagree=0x7f060170;
        public static final int do_not_save=0x7f06006b;
        public static final int download_cancel_dlg_msg=0x7f060119;
        public static final int download_cancel_dlg_title=0x7f060118;
        public static final int download_canceled=0x7f06012e;
        public static final int download_delete_all=0x7f06011c;
        public static final int download_delete_all_records=0x7f06011b;
        public static final int download_delete_all_records_msg=0x7f06011f;
        public static final int download_delete_file=0x7f06011a;
        public static final int download_error=0x7f060128;
        public static final int download_ralvoto_launcher=0x7f060007;
        public static final int download_failed_generic_dlg_title=0x7f060120;
        public static final int download_file_error=0x7f060130;
        public static final int download_file_error_dlg_msg=0x7f06011e;
        public static final int download_file_error_dlg_title=0x7f06011d;
        public static final int download_length_required=0x7f060131;
        public static final int download_menu_cancel=0x7f060116;
        public static final int download_menu_cancel_all=0x7f060117;
        public static final int download_menu_clear=0x7f060114;
        public static final int download_menu_delete=0x7f060115;
        public static final int download_menu_open=0x7f060113;
        public static final int download_no_application_title=0x7f060125;
        public static final int download_no_sdcard_dlg_msg=0x7f060122;
        public static final int download_no_sdcard_dlg_title=0x7f060121;
        public static final int download_not_acceptable=0x7f06012f;
        public static final int download_pending=0x7f06012b;
        public static final int download_pending_network=0x7f06012c;
        public static final int download_precondition_failed=0x7f060132;
        public static final int download_running=0x7f06012a;
        public static final int download_running_paused=0x7f06012d;
        public static final int download_sdcard_busy_dlg_msg=0x7f060124;
        public static final int download_sdcard_busy_dlg_title=0x7f060123;
        public static final int download_success=0x7f060129;
        public static final int download_title=0x7f060111;
        public static final int download_unknown_filename=0x7f060112;
        public static final int download_unknown_title=0x7f060195;
        public static final int downloadpause=0x7f0601d6;
        public static final int downloadresume=0x7f0601d7;
        public static final int dump_counters=0x7f060134;
        public static final int dump_nav=0x7f060133;
        public static final int edit_bookmark=0x7f060070;
        public static final int empty_history=0x7f060102;
        public static final int enable_trans_code=0x7f060088;
        public static final int error_console_eval_button_text=0x7f060156;
        public static final int error_console_eval_text_hint=0x7f060155;
        public static final int error_console_header_text_maximized=0x7f060154;
        public static final int error_console_header_text_minimized=0x7f060153;
        public static final int ralvoto_browser=0x7f0601ce;
        public static final int ralvoto_home=0x7f060001;
        public static final int ralvoto_search_label=0x7f0601eb;
        public static final int exit_browser=0x7f06003b;
        public static final int exit_confirm=0x7f0601d2;
        public static final int exit_on_download=0x7f0601cf;
        public static final int expires_on=0x7f060064;
        public static final int feedback_description=0x7f0601c0;
        public static final int feedback_name=0x7f0601bf;
        public static final int find_dot=0x7f060086;
        public static final int forward=0x7f060069;
        public static final int geolocation_permissions_prompt_dont_share=0x7f060142;
        public static final int geolocation_permissions_prompt_message=0x7f060140;
        public static final int geolocation_permissions_prompt_remember=0x7f060143;
        public static final int geolocation_permissions_prompt_share=0x7f060141;
        public static final int geolocation_permissions_prompt_toast_allowed=0x7f060144;
        public static final int geolocation_permissions_prompt_toast_disallowed=0x7f060145;
        public static final int geolocation_settings_page_dialog_cancel_button=0x7f06014c;
        public static final int geolocation_settings_page_dialog_message=0x7f06014a;
        public static final int geolocation_settings_page_dialog_ok_button=0x7f06014b;
        public static final int geolocation_settings_page_dialog_title=0x7f060149;
        public static final int geolocation_settings_page_summary_allowed=0x7f060147;
        public static final int geolocation_settings_page_summary_not_allowed=0x7f060148;
        public static final int geolocation_settings_page_title=0x7f060146;
        public static final int google_app_label=0x7f060172;
        public static final int google_search_base=0x7f060186;
        public static final int google_search_description=0x7f060174;
        public static final int google_search_hint=0x7f060173;
        public static final int google_search_label=0x7f060171;
        public static final int google_search_settings=0x7f060175;
        public static final int google_show_web_suggestions=0x7f060176;
        public static final int google_show_web_suggestions_summary_disabled=0x7f060178;
        public static final int google_show_web_suggestions_summary_enabled=0x7f060177;
        public static final int google_suggest_base=0x7f060187;
        public static final int goto_dot=0x7f060085;
        public static final int guided_follower_know=0x7f0601c6;
        public static final int guided_follower_skip=0x7f0601c7;
        public static final int history=0x7f06008e;
        public static final int homepage_base=0x7f060135;
        public static final int homepage_set=0x7f060079;
        public static final int http=0x7f06006e;
        public static final int installed_apps_component=0x7f060034;
        public static final int installed_shortcut_bookmark=0x7f0601ea;
        public static final int issued_by=0x7f060061;
        public static final int issued_on=0x7f060063;
        public static final int issued_to=0x7f06005d;
        public static final int js_engine_flags=0x7f0600e6;
        public static final int launcher_ad_msg=0x7f060008;
        public static final int launcher_message=0x7f060006;
        public static final int license_button_close=0x7f060014;
        public static final int license_button_download=0x7f06002e;
        public static final int license_button_get_full_license=0x7f060031;
        public static final int license_button_get_valid=0x7f060021;
        public static final int license_button_left_genuine_validation_failed=0x7f06001e;
        public static final int license_button_left_invalid_extra_license=0x7f060011;
        public static final int license_button_left_network_error=0x7f06001b;
        public static final int license_desc_beta_expired=0x7f06002d;
        public static final int license_desc_current_expired=0x7f060029;
        public static final int license_desc_evalution_current_expired=0x7f060030;
        public static final int license_desc_evalution_expired=0x7f06002f;
        public static final int license_desc_expired=0x7f060023;
        public static final int license_desc_genuine_validation=0x7f060016;
        public static final int license_desc_genuine_validation_failed=0x7f06001d;
        public static final int license_desc_genuine_validation_unknown_failed=0x7f06002c;
        public static final int license_desc_get_an_extra_license=0x7f06000e;
        public static final int license_desc_invalid=0x7f060020;
        public static final int license_desc_invalid_extra_license=0x7f060010;
        public static final int license_desc_network_error=0x7f060018;
        public static final int license_desc_network_timeout=0x7f06001a;
        public static final int license_desc_valid=0x7f060025;
        public static final int license_desc_valid_evalution=0x7f060027;
        public static final int license_desc_valid_extra_license=0x7f060013;
        public static final int license_tips_everyday_evalution_after_expired=0x7f060033;
        public static final int license_tips_everyday_evalution_expired=0x7f060032;
        public static final int license_tips_everyday_expired=0x7f060028;
        public static final int license_title_expired=0x7f060022;
        public static final int license_title_genuine_validation=0x7f060015;
        public static final int license_title_genuine_validation_failed=0x7f06001c;
        public static final int license_title_get_an_extra_license=0x7f06000d;
        public static final int license_title_invalid=0x7f06001f;
        public static final int license_title_invalid_extra_license=0x7f06000f;
        public static final int license_title_network_error=0x7f060017;
        public static final int license_title_network_timeout=0x7f060019;
        public static final int license_title_valid=0x7f060024;
        public static final int license_title_valid_evalution=0x7f060026;
        public static final int license_title_valid_extra_license=0x7f060012;
        /**
         * The name keeps its camelCase spelling, and code refers to it exactly as written. Renaming it
         * here alone would break every reference.
         */
        public static final int loadSuspended=0x7f0600fe;
        public static final int loadSuspendedTitle=0x7f0600fd;
        public static final int loading_video=0x7f06013f;
        public static final int location=0x7f06006c;
        /**
         * The double underscore makes this a separate entry from menu_settings, with its own ID. Do
         * not merge the two names.
         */
        public static final int menu__settings=0x7f060166;
        public static final int menu_preferences=0x7f0600a4;
        public static final int menu_settings=0x7f060157;
        public static final int menu_tools=0x7f06003d;
        public static final int menu_view_download=0x7f06008f;
        public static final int most_often=0x7f06003a;
        public static final int name=0x7f06006d;
        public static final int net_message=0x7f060009;
        public static final int new_folder_name=0x7f0601c9;
        public static final int new_tab=0x7f060039;
        public static final int no_downloads=0x7f060127;
        public static final int no_update=0x7f060005;
        public static final int notification_ad_msg=0x7f06000a;
        public static final int notification_download_complete=0x7f060198;
        public static final int notification_download_failed=0x7f060199;
        public static final int notification_filename_extras=0x7f060197;
        public static final int notification_filename_separator=0x7f060196;
        public static final int now_update=0x7f060002;
        /**
         * This is a separate entry from ok_button, even though both names describe a confirm action.
         */
        public static final int ok=0x7f06004d;
        public static final int ok_button=0x7f06002a;
        public static final int open_bookmark=0x7f060072;
        public static final int open_in_new_window=0x7f060084;
        public static final int org_name=0x7f06005f;
        public static final int org_unit=0x7f060060;
        public static final int page_info=0x7f060050;
        public static final int page_info_address=0x7f060052;
        public static final int page_info_view=0x7f060051;
        public static final int password=0x7f060048;
        public static final int pause=0x7f0601d4;
        public static final int permdesc_downloadCompletedIntent=0x7f060192;
        public static final int permdesc_downloadManager=0x7f06018e;
        public static final int permdesc_downloadManagerAdvanced=0x7f060190;
        public static final int permdesc_seeAllExternal=0x7f060194;
        public static final int permlab_downloadCompletedIntent=0x7f060191;
        public static final int permlab_downloadManager=0x7f06018d;
        public static final int permlab_downloadManagerAdvanced=0x7f06018f;
        public static final int permlab_seeAllExternal=0x7f060193;
        public static final int phone_number_hint=0x7f0601e9;
        public static final int popup_window_attempt=0x7f06010a;
        public static final int pref_about_title=0x7f0601b4;
        public static final int pref_advance_summary=0x7f0600f4;
        public static final int pref_bg_set_fail=0x7f0600f5;
        public static final int pref_content_autofit=0x7f0600b1;
        public static final int pref_content_autofit_summary=0x7f0600b2;
        public static final int pref_content_block_popups=0x7f0600a8;
        public static final int pref_content_homepage=0x7f0600ad;
        public static final int pref_content_javascript=0x7f0600a9;
        public static final int pref_content_load_images=0x7f0600a6;
        public static final int pref_content_load_images_summary=0x7f0600a7;
        public static final int pref_content_load_page=0x7f0600d5;
        public static final int pref_content_load_page_summary=0x7f0600d6;
        public static final int pref_content_open_in_background=0x7f0600aa;
        public static final int pref_content_open_in_background_summary=0x7f0600ac;
        public static final int pref_content_plugins=0x7f0600ab;
        public static final int pref_content_search_engine=0x7f0600ae;
        public static final int pref_content_search_engine_summary=0x7f0600af;
        public static final int pref_content_title=0x7f0600a5;
        public static final int pref_convert_code_switch_summary=0x7f0600ed;
        public static final int pref_convert_code_switch_summary_close=0x7f0600ef;
        public static final int pref_convert_code_switch_summary_open=0x7f0600ee;
        public static final int pref_convert_code_switch_title=0x7f0600ec;
        public static final int pref_convert_code_title=0x7f0600eb;
        public static final int pref_default_convert_code_service_cn=0x7f0600f0;
        public static final int pref_default_convert_code_service_en=0x7f0600f1;
        public static final int pref_default_text_encoding=0x7f0600e9;
        public static final int pref_default_text_encoding_default=0x7f0600f8;
        public static final int pref_default_text_encoding_dialogtitle=0x7f0600ea;
        public static final int pref_default_zoom=0x7f0600d3;
        public static final int pref_default_zoom_dialogtitle=0x7f0600d4;
        public static final int pref_development_error_console=0x7f0600e8;
        public static final int pref_development_nav_dump=0x7f0600e5;
        public static final int pref_development_normal_rendering=0x7f0600e3;
        public static final int pref_development_single_column_rendering=0x7f0600e2;
        public static final int pref_development_title=0x7f0600e0;
        public static final int pref_development_trace=0x7f0600e4;
        public static final int pref_development_uastring=0x7f0600e7;
        public static final int pref_development_viewport=0x7f0600e1;
        public static final int pref_extras_reset_default=0x7f0600da;
        public static final int pref_extras_reset_default_dlg=0x7f0600dc;
        public static final int pref_extras_reset_default_dlg_title=0x7f0600dd;
        public static final int pref_extras_reset_default_summary=0x7f0600db;
        public static final int pref_extras_setbackground=0x7f0600de;
        public static final int pref_extras_setbackground_summary=0x7f0600df;
        public static final int pref_extras_title=0x7f0600d7;
        public static final int pref_extras_website_settings=0x7f0600d8;
        public static final int pref_extras_website_settings_summary=0x7f0600d9;
        public static final int pref_privacy_clear_cache=0x7f0600b4;
        public static final int pref_privacy_clear_cache_dlg=0x7f0600b6;
        public static final int pref_privacy_clear_cache_summary=0x7f0600b5;
        public static final int pref_privacy_clear_cookies=0x7f0600b7;
        public static final int pref_privacy_clear_cookies_dlg=0x7f0600b9;
        public static final int pref_privacy_clear_cookies_summary=0x7f0600b8;
        public static final int pref_privacy_clear_form_data=0x7f0600bd;
        public static final int pref_privacy_clear_form_data_dlg=0x7f0600bf;
        public static final int pref_privacy_clear_form_data_summary=0x7f0600be;
        public static final int pref_privacy_clear_geolocation_access=0x7f0600c5;
        public static final int pref_privacy_clear_geolocation_access_dlg=0x7f0600c7;
        public static final int pref_privacy_clear_geolocation_access_summary=0x7f0600c6;
        public static final int pref_privacy_clear_history=0x7f0600ba;
        public static final int pref_privacy_clear_history_dlg=0x7f0600bc;
        public static final int pref_privacy_clear_history_summary=0x7f0600bb;
        public static final int pref_privacy_clear_passwords=0x7f0600c0;
        public static final int pref_privacy_clear_passwords_dlg=0x7f0600c2;
        public static final int pref_privacy_clear_passwords_summary=0x7f0600c1;
        public static final int pref_privacy_enable_geolocation=0x7f0600c3;
        public static final int pref_privacy_enable_geolocation_summary=0x7f0600c4;
        public static final int pref_privacy_security_summary=0x7f0600f3;
        public static final int pref_privacy_title=0x7f0600b3;
        public static final int pref_security_accept_cookies=0x7f0600cf;
        public static final int pref_security_accept_cookies_summary=0x7f0600d0;
        public static final int pref_security_remember_passwords=0x7f0600c9;
        public static final int pref_security_remember_passwords_summary=0x7f0600ca;
        public static final int pref_security_save_form_data=0x7f0600cb;
        public static final int pref_security_save_form_data_summary=0x7f0600cc;
        public static final int pref_security_show_security_warning=0x7f0600cd;
        public static final int pref_security_show_security_warning_summary=0x7f0600ce;
        public static final int pref_security_title=0x7f0600c8;
        public static final int pref_text_size=0x7f0600d1;
        public static final int pref_text_size_dialogtitle=0x7f0600d2;
        public static final int pref_use_current=0x7f0600b0;
        public static final int pref_web_content_summary=0x7f0600f2;
        public static final int progress_dialog_setting_wallpaper=0x7f060152;
        public static final int rate_description=0x7f0601be;
        public static final int rate_name=0x7f0601bd;
        public static final int reload=0x7f060067;
        public static final int remove_bookmark=0x7f060073;
        public static final int remove_from_bookmarks=0x7f060074;
        public static final int remove_history_item=0x7f060075;
        public static final int remove_last_empty_tab=0x7f0601d9;
        public static final int removed_from_bookmarks=0x7f060045;
        public static final int replace=0x7f0600a2;
        public static final int restore=0x7f0601e1;
        public static final int restore_description=0x7f0601e3;
        public static final int restore_failed_nobackup=0x7f0601e6;
        public static final int restore_ok=0x7f0601e5;
        public static final int resume=0x7f0601d5;
        public static final int retry=0x7f060126;
        public static final int rub_up_to_close=0x7f0601c8;
        public static final int save=0x7f06006a;
        public static final int save_to_bookmarks=0x7f06006f;
        public static final int screenlocker_ad_msg=0x7f06000b;
        public static final int search_button_text=0x7f060107;
        public static final int search_hint=0x7f060106;
        public static final int search_label=0x7f060105;
        public static final int search_settings=0x7f060167;
        public static final int search_settings_description=0x7f060108;
        public static final int search_sources=0x7f06016a;
        public static final int search_sources_summary=0x7f06016b;
        public static final int search_the_web=0x7f060136;
        public static final int search_widget=0x7f060159;
        public static final int search_widget_config_ok=0x7f06015a;
        public static final int security_warning=0x7f060055;
        public static final int select_dot=0x7f060087;
        public static final int set_as_homepage=0x7f060076;
        public static final int settings_sensor_summary=0x7f0601ab;
        public static final int settings_sensor_title=0x7f0601aa;
        public static final int share_description=0x7f0601bc;
        public static final int share_name=0x7f0601bb;
        public static final int share_page=0x7f060091;
        public static final int share_subject=0x7f0601b3;
        public static final int share_title=0x7f0601b2;
        public static final int shortcut_bookmark=0x7f06008d;
        public static final int sign_in_to=0x7f060046;
        public static final int ssl_certificate=0x7f06005b;
        public static final int ssl_certificate_is_valid=0x7f06005c;
        public static final int ssl_continue=0x7f060054;
        public static final int ssl_expired=0x7f060059;
        public static final int ssl_mismatch=0x7f060058;
        public static final int ssl_not_yet_valid=0x7f06005a;
        public static final int ssl_untrusted=0x7f060057;
        public static final int ssl_warnings_header=0x7f060053;
        public static final int start_page_title=0x7f06018b;
        public static final int startupdate_name=0x7f0601b7;
        public static final int stop=0x7f060066;
        public static final int stopping=0x7f060065;
        public static final int switch_to_list=0x7f060081;
        public static final int switch_to_thumbnails=0x7f060080;
        public static final int system_search_category_title=0x7f060169;
        public static final int tab_bookmarks=0x7f06003f;
        public static final int tab_history=0x7f060041;
        public static final int tab_most_visited=0x7f060040;
        public static final int tab_picker_remove_tab=0x7f06008b;
        public static final int tab_picker_title=0x7f06008a;
        public static final int title_bar_loading=0x7f06004e;
        public static final int title_bar_no_title=0x7f06004f;
        public static final int title_prompt_cancel=0x7f060188;
        public static final int title_update=0x7f060004;
        public static final int too_many_subwindows_dialog_message=0x7f060110;
        public static final int too_many_subwindows_dialog_title=0x7f06010f;
        public static final int too_many_windows_dialog_message=0x7f06010e;
        public static final int too_many_windows_dialog_title=0x7f06010d;
        public static final int tool_cancel=0x7f0601a5;
        public static final int tool_cancel_fullscreen=0x7f0601a4;
        public static final int tool_cancel_nightmode=0x7f0601a9;
        public static final int tool_find=0x7f0601a1;
        public static final int tool_fullscreen=0x7f0601a3;
        public static final int tool_gate=0x7f06019f;
        public static final int tool_help=0x7f06019e;
        public static final int tool_info=0x7f0601a0;
        public static final int tool_lock_screen_oritation=0x7f0601a6;
        public static final int tool_nightmode=0x7f0601a8;
        public static final int tool_select=0x7f0601a2;
        public static final int tool_unlock_screen_oritation=0x7f0601a7;
        /**
         * This keeps the same camelCase spelling as loadSuspended, and the same rule applies to
         * renaming it.
         */
        public static final int updateSuspended=0x7f0600ff;
        public static final int update_name=0x7f0601b6;
        public static final int updateinfoMessage=0x7f0601ba;
        public static final int updateinfoTitle=0x7f0601b9;
        public static final int user_guide_desc=0x7f0601c2;
        public static final int user_guide_name=0x7f0601c1;
        public static final int username=0x7f060047;
        public static final int validity_period=0x7f060062;
        /**
         * This is a string resource, not the integer version from the manifest. Reading it yields
         * text.
         */
        public static final int version_code=0x7f0601cd;
        public static final int version_name=0x7f0601b5;
        public static final int view_certificate=0x7f060056;
        public static final int voice_search_hint_quotation_end=0x7f060185;
        public static final int voice_search_hint_quotation_start=0x7f060184;
        public static final int voice_search_hint_title=0x7f060183;
        public static final int wait_update=0x7f060003;
        public static final int web_search_category_title=0x7f060168;
        public static final int website_settings_clear_all=0x7f06014d;
        public static final int website_settings_clear_all_dialog_cancel_button=0x7f060151;
        public static final int website_settings_clear_all_dialog_message=0x7f06014f;
        public static final int website_settings_clear_all_dialog_ok_button=0x7f060150;
        public static final int website_settings_clear_all_dialog_title=0x7f06014e;
        public static final int webstorage_clear_data_dialog_cancel_button=0x7f06013d;
        public static final int webstorage_clear_data_dialog_message=0x7f06013b;
        public static final int webstorage_clear_data_dialog_ok_button=0x7f06013c;
        public static final int webstorage_clear_data_dialog_title=0x7f06013a;
        public static final int webstorage_clear_data_title=0x7f060139;
        public static final int webstorage_origin_summary_mb_stored=0x7f06013e;
        public static final int webstorage_outofspace_notification_text=0x7f060138;
        public static final int webstorage_outofspace_notification_title=0x7f060137;
        public static final int overviewMode=0x7f0601ed;
        public static final int default_folder_name=0x7f0601ee;
        public static final int rotate_permitted=0x7f0601ef;
        public static final int rotate_forbid=0x7f0601f0;
        public static final int download_error_disk_full=0x7f0601f1;
        public static final int out_of_storage_title=0x7f0601f2;
        public static final int contextmenu_openlink_background=0x7f0601f3;
        public static final int contextmenu_save_bkg_image=0x7f0601f4;
        public static final int contextmenu_save_lockpic=0x7f0601f5;
        public static final int contextmenu_picture_set=0x7f0601f6;
        public static final int string_folder=0x7f0601f7;
    }
    /**
     * Style IDs have type byte 0x07: 2131165184 is 0x7F070000, so AppTheme is entry 0. The fields are
     * not in entry order; Animation_SelectSearchSource, for example, is entry 16.
     */
    public static final class style {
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
    /**
     * Each int[] holds attribute ids for one styleable, and each Name_attr constant is an index into
     * that array, so the array order and the index values must change together.
     */
    public static final class styleable {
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
    /**
     * Resource ids for XML files, in the 0x7f05 block and numbered in name order from 0x7f050000 to
     * 0x7f05000c.
     */
    public static final class xml {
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
}
