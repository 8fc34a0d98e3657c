package com.c3.jbz.base;

public final class R {
   private R() {
   }

   public static final class array {
      public static final int reg_night_color = 2130903041;

      private array() {
      }
   }

   public static final class attr {
      public static final int action_bar_immerse = 2130968610;
      public static final int angleCount = 2130968621;
      public static final int borderRadius = 2130968645;
      public static final int currentAngle = 2130968710;
      public static final int fastScrollEnabled = 2130968746;
      public static final int fastScrollHorizontalThumbDrawable = 2130968747;
      public static final int fastScrollHorizontalTrackDrawable = 2130968748;
      public static final int fastScrollVerticalThumbDrawable = 2130968749;
      public static final int fastScrollVerticalTrackDrawable = 2130968750;
      public static final int font = 2130968751;
      public static final int fontProviderAuthority = 2130968753;
      public static final int fontProviderCerts = 2130968754;
      public static final int fontProviderFetchStrategy = 2130968755;
      public static final int fontProviderFetchTimeout = 2130968756;
      public static final int fontProviderPackage = 2130968757;
      public static final int fontProviderQuery = 2130968758;
      public static final int fontStyle = 2130968759;
      public static final int fontWeight = 2130968760;
      public static final int frame_color = 2130968762;
      public static final int frame_width = 2130968763;
      public static final int layoutManager = 2130968802;
      public static final int reverseLayout = 2130968933;
      public static final int rll_arrow = 2130968935;
      public static final int rll_bg = 2130968936;
      public static final int rll_footer_content_margin = 2130968937;
      public static final int rll_footer_height = 2130968938;
      public static final int rll_footer_hint_loading = 2130968939;
      public static final int rll_footer_hint_normal = 2130968940;
      public static final int rll_footer_hint_ready = 2130968941;
      public static final int rll_footer_no_more_data = 2130968942;
      public static final int rll_footer_progress = 2130968943;
      public static final int rll_footer_progress_size = 2130968944;
      public static final int rll_footer_title_size = 2130968945;
      public static final int rll_header_arrow_height = 2130968946;
      public static final int rll_header_arrow_width = 2130968947;
      public static final int rll_header_content_margin = 2130968948;
      public static final int rll_header_height = 2130968949;
      public static final int rll_header_hint_loading = 2130968950;
      public static final int rll_header_hint_normal = 2130968951;
      public static final int rll_header_hint_ready = 2130968952;
      public static final int rll_header_last_time = 2130968953;
      public static final int rll_header_progress = 2130968954;
      public static final int rll_header_progress_size = 2130968955;
      public static final int rll_header_subtitle_size = 2130968956;
      public static final int rll_header_time_days = 2130968957;
      public static final int rll_header_time_hours = 2130968958;
      public static final int rll_header_time_justnow = 2130968959;
      public static final int rll_header_time_minutes = 2130968960;
      public static final int rll_header_title_size = 2130968961;
      public static final int rll_textcolor = 2130968962;
      public static final int sl_cornerRadius = 2130968993;
      public static final int sl_dx = 2130968994;
      public static final int sl_dy = 2130968995;
      public static final int sl_shadowColor = 2130968996;
      public static final int sl_shadowRadius = 2130968997;
      public static final int spanCount = 2130968998;
      public static final int stackFromEnd = 2130969004;
      public static final int type = 2130969081;

      private attr() {
      }
   }

   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2131034112;

      private bool() {
      }
   }

   public static final class color {
      public static final int base_action_bar_bg = 2131099681;
      public static final int base_text_black = 2131099682;
      public static final int base_text_black_alpha = 2131099683;
      public static final int base_text_bue = 2131099684;
      public static final int base_text_dip_gray = 2131099685;
      public static final int base_text_gray = 2131099686;
      public static final int base_text_light_gray = 2131099687;
      public static final int base_text_red = 2131099688;
      public static final int base_text_white = 2131099689;
      public static final int base_text_white_a = 2131099690;
      public static final int base_text_white_gray = 2131099691;
      public static final int black = 2131099695;
      public static final int icon_bg = 2131099790;
      public static final int line = 2131099792;
      public static final int notification_action_color_filter = 2131099809;
      public static final int notification_icon_bg_color = 2131099810;
      public static final int ripple_material_light = 2131099854;
      public static final int rll_layout_bg_color = 2131099855;
      public static final int rll_text_color = 2131099856;
      public static final int secondary_text_default_material_light = 2131099858;
      public static final int transparent = 2131099876;
      public static final int ui_bg = 2131099877;
      public static final int white = 2131099881;
      public static final int yellow = 2131099883;

      private color() {
      }
   }

   public static final class dimen {
      public static final int action_bar_height = 2131165258;
      public static final int compat_button_inset_horizontal_material = 2131165267;
      public static final int compat_button_inset_vertical_material = 2131165268;
      public static final int compat_button_padding_horizontal_material = 2131165269;
      public static final int compat_button_padding_vertical_material = 2131165270;
      public static final int compat_control_corner_material = 2131165271;
      public static final int fastscroll_default_thickness = 2131165313;
      public static final int fastscroll_margin = 2131165314;
      public static final int fastscroll_minimum_range = 2131165315;
      public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165326;
      public static final int item_touch_helper_swipe_escape_max_velocity = 2131165327;
      public static final int item_touch_helper_swipe_escape_velocity = 2131165328;
      public static final int main_navigation_height = 2131165330;
      public static final int notification_action_icon_size = 2131165332;
      public static final int notification_action_text_size = 2131165333;
      public static final int notification_big_circle_margin = 2131165334;
      public static final int notification_content_margin_start = 2131165335;
      public static final int notification_large_icon_height = 2131165336;
      public static final int notification_large_icon_width = 2131165337;
      public static final int notification_main_column_padding_top = 2131165338;
      public static final int notification_media_narrow_margin = 2131165339;
      public static final int notification_right_icon_size = 2131165340;
      public static final int notification_right_side_padding_top = 2131165341;
      public static final int notification_small_icon_background_padding = 2131165342;
      public static final int notification_small_icon_size_as_large = 2131165343;
      public static final int notification_subtext_size = 2131165344;
      public static final int notification_top_pad = 2131165345;
      public static final int notification_top_pad_large_text = 2131165346;
      public static final int rll_footer_content_margin = 2131165397;
      public static final int rll_footer_height = 2131165398;
      public static final int rll_footer_progress_size = 2131165399;
      public static final int rll_footer_title_size = 2131165400;
      public static final int rll_header_arrow_height = 2131165401;
      public static final int rll_header_arrow_width = 2131165402;
      public static final int rll_header_content_margin = 2131165403;
      public static final int rll_header_height = 2131165404;
      public static final int rll_header_progress_size = 2131165405;
      public static final int rll_header_subtitle_size = 2131165406;
      public static final int rll_header_title_size = 2131165407;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int dialog_bg = 2131230942;
      public static final int notification_action_background = 2131231052;
      public static final int notification_bg = 2131231053;
      public static final int notification_bg_low = 2131231054;
      public static final int notification_bg_low_normal = 2131231055;
      public static final int notification_bg_low_pressed = 2131231056;
      public static final int notification_bg_normal = 2131231057;
      public static final int notification_bg_normal_pressed = 2131231058;
      public static final int notification_icon_background = 2131231059;
      public static final int notification_template_icon_bg = 2131231060;
      public static final int notification_template_icon_low_bg = 2131231061;
      public static final int notification_tile_bg = 2131231062;
      public static final int notify_panel_notification_icon_bg = 2131231063;
      public static final int rll_arrow = 2131231123;
      public static final int rll_progress = 2131231124;

      private drawable() {
      }
   }

   public static final class id {
      public static final int action_container = 2131296270;
      public static final int action_divider = 2131296272;
      public static final int action_image = 2131296273;
      public static final int action_text = 2131296279;
      public static final int actions = 2131296281;
      public static final int async = 2131296296;
      public static final int blocking = 2131296321;
      public static final int chronometer = 2131296371;
      public static final int circle = 2131296372;
      public static final int footer_fl_root = 2131296493;
      public static final int footer_ll_content = 2131296494;
      public static final int footer_pb = 2131296495;
      public static final int footer_tv_title = 2131296496;
      public static final int forever = 2131296497;
      public static final int hLine = 2131296512;
      public static final int header_iv_arrow = 2131296515;
      public static final int header_ll_content = 2131296516;
      public static final int header_ll_root = 2131296517;
      public static final int header_pb_arrow = 2131296518;
      public static final int header_rl_content = 2131296519;
      public static final int header_rl_left = 2131296520;
      public static final int header_tv_time = 2131296521;
      public static final int header_tv_tip_time = 2131296522;
      public static final int header_tv_title = 2131296523;
      public static final int icon = 2131296530;
      public static final int icon_group = 2131296532;
      public static final int info = 2131296543;
      public static final int italic = 2131296555;
      public static final int item_touch_helper_previous_elevation = 2131296559;
      public static final int line1 = 2131296632;
      public static final int line3 = 2131296634;
      public static final int ll_progress = 2131296655;
      public static final int multi = 2131296683;
      public static final int noDataIView = 2131296698;
      public static final int noDataTView = 2131296699;
      public static final int normal = 2131296701;
      public static final int notification_background = 2131296705;
      public static final int notification_main_column = 2131296706;
      public static final int notification_main_column_container = 2131296707;
      public static final int progressIView = 2131296834;
      public static final int right_icon = 2131296869;
      public static final int right_side = 2131296870;
      public static final int round = 2131296878;
      public static final int tView = 2131296963;
      public static final int tag_id = 2131296966;
      public static final int text = 2131296967;
      public static final int text2 = 2131296968;
      public static final int time = 2131296975;
      public static final int title = 2131296981;
      public static final int tvCancel = 2131297004;
      public static final int tvOk = 2131297005;
      public static final int tvTitle = 2131297010;
      public static final int vLine = 2131297118;

      private id() {
      }
   }

   public static final class integer {
      public static final int status_bar_notification_info_maxnum = 2131361801;

      private integer() {
      }
   }

   public static final class layout {
      public static final int item_recycler_view_more = 2131427505;
      public static final int layout_no_data = 2131427521;
      public static final int notification_action = 2131427530;
      public static final int notification_action_tombstone = 2131427531;
      public static final int notification_template_custom_big = 2131427538;
      public static final int notification_template_icon_group = 2131427539;
      public static final int notification_template_part_chronometer = 2131427543;
      public static final int notification_template_part_time = 2131427544;
      public static final int popup_util_layout = 2131427557;
      public static final int progress_dialog = 2131427559;
      public static final int rll_footer_view = 2131427561;
      public static final int rll_header_view = 2131427562;

      private layout() {
      }
   }

   public static final class string {
      public static final int address_add_name = 2131558433;
      public static final int address_good_name = 2131558434;
      public static final int address_man_name = 2131558435;
      public static final int address_phone_name = 2131558436;
      public static final int address_user_title = 2131558437;
      public static final int app_name = 2131558439;
      public static final int app_sign_lagunage = 2131558440;
      public static final int base_aquarius = 2131558444;
      public static final int base_aries = 2131558445;
      public static final int base_bancer = 2131558446;
      public static final int base_cancel = 2131558447;
      public static final int base_capricornus = 2131558448;
      public static final int base_close = 2131558449;
      public static final int base_dialog_c_de = 2131558450;
      public static final int base_dialog_t_de = 2131558451;
      public static final int base_gemini = 2131558452;
      public static final int base_go_market_failed = 2131558453;
      public static final int base_leo = 2131558454;
      public static final int base_libra = 2131558455;
      public static final int base_no = 2131558456;
      public static final int base_ok = 2131558457;
      public static final int base_permission_rejected_hint = 2131558458;
      public static final int base_permission_setting = 2131558459;
      public static final int base_pisces = 2131558460;
      public static final int base_sagittarius = 2131558461;
      public static final int base_scorpio = 2131558462;
      public static final int base_share = 2131558463;
      public static final int base_taurus = 2131558464;
      public static final int base_up_share = 2131558465;
      public static final int base_virgo = 2131558466;
      public static final int base_wait_for_meet_audio_content = 2131558467;
      public static final int base_wait_for_meet_fate_content = 2131558468;
      public static final int base_wait_for_meet_sign_content = 2131558469;
      public static final int base_yes = 2131558470;
      public static final int btn_search = 2131558473;
      public static final int cancel = 2131558475;
      public static final int code_0 = 2131558482;
      public static final int code_10104 = 2131558483;
      public static final int code_10200 = 2131558484;
      public static final int code_10201 = 2131558485;
      public static final int code_10202 = 2131558486;
      public static final int code_10203 = 2131558487;
      public static final int code_10204 = 2131558488;
      public static final int code_20000 = 2131558489;
      public static final int code_20001 = 2131558490;
      public static final int code_20002 = 2131558491;
      public static final int code_20003 = 2131558492;
      public static final int code_20004 = 2131558493;
      public static final int code_20005 = 2131558494;
      public static final int code_20008 = 2131558495;
      public static final int code_20010 = 2131558496;
      public static final int code_20011 = 2131558497;
      public static final int code_20012 = 2131558498;
      public static final int code_20013 = 2131558499;
      public static final int code_20014 = 2131558500;
      public static final int code_20015 = 2131558501;
      public static final int code_20016 = 2131558502;
      public static final int code_20017 = 2131558503;
      public static final int code_20018 = 2131558504;
      public static final int code_20019 = 2131558505;
      public static final int code_20020 = 2131558506;
      public static final int code_20021 = 2131558507;
      public static final int code_20022 = 2131558508;
      public static final int code_20025 = 2131558509;
      public static final int code_20026 = 2131558510;
      public static final int code_20027 = 2131558511;
      public static final int code_20101 = 2131558512;
      public static final int code_20102 = 2131558513;
      public static final int code_20103 = 2131558514;
      public static final int code_20106 = 2131558515;
      public static final int code_20107 = 2131558516;
      public static final int code_20108 = 2131558517;
      public static final int code_20109 = 2131558518;
      public static final int code_20201 = 2131558519;
      public static final int code_20202 = 2131558520;
      public static final int code_20301 = 2131558521;
      public static final int code_20302 = 2131558522;
      public static final int code_20303 = 2131558523;
      public static final int code_20402 = 2131558524;
      public static final int code_system_10100 = 2131558528;
      public static final int code_system_10101 = 2131558529;
      public static final int code_system_10102 = 2131558530;
      public static final int code_system_10103 = 2131558531;
      public static final int code_system_10105 = 2131558532;
      public static final int code_system_20023 = 2131558533;
      public static final int code_system_20024 = 2131558534;
      public static final int code_system_20104 = 2131558535;
      public static final int code_system_20105 = 2131558536;
      public static final int code_system_30000 = 2131558537;
      public static final int code_system_30001 = 2131558538;
      public static final int code_system_30002 = 2131558539;
      public static final int code_system_30003 = 2131558540;
      public static final int code_system_30004 = 2131558541;
      public static final int code_system_30005 = 2131558542;
      public static final int code_system_30006 = 2131558543;
      public static final int code_system_30007 = 2131558544;
      public static final int delete_dynamic_hint = 2131558560;
      public static final int dialog_alert_hint = 2131558566;
      public static final int identificationGeneralOne = 2131558621;
      public static final int identificationGeneralTwo = 2131558622;
      public static final int lv_private_app_id = 2131558646;
      public static final int man = 2131558657;
      public static final int net_client_error = 2131558666;
      public static final int net_error = 2131558667;
      public static final int net_server_error = 2131558669;
      public static final int no_data = 2131558671;
      public static final int no_data_and_refresh = 2131558672;
      public static final int no_data_dynamic = 2131558673;
      public static final int no_data_hint = 2131558674;
      public static final int phone_no_market = 2131558735;
      public static final int reg_email = 2131558969;
      public static final int reg_html_color_of_span = 2131558970;
      public static final int reg_html_span_no_background = 2131558971;
      public static final int reg_nick_name = 2131558972;
      public static final int reg_password = 2131558973;
      public static final int reg_phone = 2131558974;
      public static final int rll_footer_hint_loading = 2131558979;
      public static final int rll_footer_hint_normal = 2131558980;
      public static final int rll_footer_hint_ready = 2131558981;
      public static final int rll_footer_no_more_data = 2131558982;
      public static final int rll_header_hint_loading = 2131558983;
      public static final int rll_header_hint_normal = 2131558984;
      public static final int rll_header_hint_ready = 2131558985;
      public static final int rll_header_last_time = 2131558986;
      public static final int rll_header_time_days = 2131558987;
      public static final int rll_header_time_hours = 2131558988;
      public static final int rll_header_time_justnow = 2131558989;
      public static final int rll_header_time_minutes = 2131558990;
      public static final int save = 2131558991;
      public static final int share_QQ_not_installed = 2131559007;
      public static final int share_content_fail = 2131559008;
      public static final int share_copy = 2131559009;
      public static final int share_delete = 2131559010;
      public static final int share_follow_shot = 2131559011;
      public static final int share_jb = 2131559012;
      public static final int share_jumping = 2131559013;
      public static final int share_link = 2131559014;
      public static final int share_qq = 2131559015;
      public static final int share_qzone = 2131559016;
      public static final int share_save = 2131559017;
      public static final int share_sina = 2131559018;
      public static final int share_weibo_not_installed = 2131559019;
      public static final int share_weixin = 2131559020;
      public static final int share_weixin_circle = 2131559021;
      public static final int share_weixin_not_installed = 2131559022;
      public static final int status_bar_notification_info_overflow = 2131559026;
      public static final int sure = 2131559029;
      public static final int unit_wan = 2131559083;
      public static final int unit_yi = 2131559084;
      public static final int unknown = 2131559085;
      public static final int vi_image_save_to_native_success = 2131559091;
      public static final int vi_media_save_to_native_failed = 2131559092;
      public static final int vi_saving_image = 2131559093;
      public static final int vi_saving_video = 2131559094;
      public static final int vi_saving_video_follow_shot = 2131559095;
      public static final int vi_video_save_to_native_success = 2131559096;
      public static final int woman = 2131559097;

      private string() {
      }
   }

   public static final class style {
      public static final int LineHorizontal = 2131624120;
      public static final int LineVertical = 2131624121;
      public static final int MyDialog = 2131624126;
      public static final int PlaceHolderHorizontal = 2131624159;
      public static final int PlaceHolderVertical = 2131624160;
      public static final int ProgressDialog = 2131624175;
      public static final int TextAppearance_Compat_Notification = 2131624252;
      public static final int TextAppearance_Compat_Notification_Info = 2131624253;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131624255;
      public static final int TextAppearance_Compat_Notification_Time = 2131624258;
      public static final int TextAppearance_Compat_Notification_Title = 2131624260;
      public static final int Widget_Compat_NotificationActionContainer = 2131624378;
      public static final int Widget_Compat_NotificationActionText = 2131624379;

      private style() {
      }
   }

   public static final class styleable {
      public static final int[] CustomCircleImageView = new int[]{2130968762, 2130968763};
      public static final int CustomCircleImageView_frame_color = 0;
      public static final int CustomCircleImageView_frame_width = 1;
      public static final int[] FontFamily = new int[]{2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758};
      public static final int FontFamilyFont_font = 0;
      public static final int FontFamilyFont_fontStyle = 1;
      public static final int FontFamilyFont_fontWeight = 2;
      public static final int[] FontFamilyFont = new int[]{2130968751, 2130968759, 2130968760};
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;
      public static final int RecyclerView_android_descendantFocusability = 1;
      public static final int RecyclerView_android_orientation = 0;
      public static final int RecyclerView_fastScrollEnabled = 2;
      public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
      public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
      public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
      public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
      public static final int RecyclerView_layoutManager = 7;
      public static final int RecyclerView_reverseLayout = 8;
      public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968802, 2130968933, 2130968998, 2130969004};
      public static final int RecyclerView_spanCount = 9;
      public static final int RecyclerView_stackFromEnd = 10;
      public static final int RefreshLoadMoreLayout_rll_arrow = 0;
      public static final int RefreshLoadMoreLayout_rll_bg = 1;
      public static final int RefreshLoadMoreLayout_rll_footer_content_margin = 2;
      public static final int RefreshLoadMoreLayout_rll_footer_height = 3;
      public static final int RefreshLoadMoreLayout_rll_footer_hint_loading = 4;
      public static final int RefreshLoadMoreLayout_rll_footer_hint_normal = 5;
      public static final int RefreshLoadMoreLayout_rll_footer_hint_ready = 6;
      public static final int RefreshLoadMoreLayout_rll_footer_no_more_data = 7;
      public static final int RefreshLoadMoreLayout_rll_footer_progress = 8;
      public static final int RefreshLoadMoreLayout_rll_footer_progress_size = 9;
      public static final int RefreshLoadMoreLayout_rll_footer_title_size = 10;
      public static final int RefreshLoadMoreLayout_rll_header_arrow_height = 11;
      public static final int RefreshLoadMoreLayout_rll_header_arrow_width = 12;
      public static final int RefreshLoadMoreLayout_rll_header_content_margin = 13;
      public static final int RefreshLoadMoreLayout_rll_header_height = 14;
      public static final int RefreshLoadMoreLayout_rll_header_hint_loading = 15;
      public static final int RefreshLoadMoreLayout_rll_header_hint_normal = 16;
      public static final int RefreshLoadMoreLayout_rll_header_hint_ready = 17;
      public static final int RefreshLoadMoreLayout_rll_header_last_time = 18;
      public static final int RefreshLoadMoreLayout_rll_header_progress = 19;
      public static final int RefreshLoadMoreLayout_rll_header_progress_size = 20;
      public static final int RefreshLoadMoreLayout_rll_header_subtitle_size = 21;
      public static final int RefreshLoadMoreLayout_rll_header_time_days = 22;
      public static final int RefreshLoadMoreLayout_rll_header_time_hours = 23;
      public static final int RefreshLoadMoreLayout_rll_header_time_justnow = 24;
      public static final int RefreshLoadMoreLayout_rll_header_time_minutes = 25;
      public static final int RefreshLoadMoreLayout_rll_header_title_size = 26;
      public static final int RefreshLoadMoreLayout_rll_textcolor = 27;
      public static final int[] RefreshLoadMoreLayout = new int[]{2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962};
      public static final int RoundImageView_angleCount = 0;
      public static final int RoundImageView_borderRadius = 1;
      public static final int RoundImageView_currentAngle = 2;
      public static final int RoundImageView_image_circle = 3;
      public static final int RoundImageView_image_radius = 4;
      public static final int RoundImageView_image_shadow = 5;
      public static final int RoundImageView_image_shadow_radius = 6;
      public static final int[] RoundImageView = new int[]{2130968621, 2130968645, 2130968710, 2130968780, 2130968781, 2130968782, 2130968783, 2130968985, 2130969081};
      public static final int RoundImageView_shadow_color = 7;
      public static final int RoundImageView_type = 8;
      public static final int[] ShadowLayout = new int[]{2130968993, 2130968994, 2130968995, 2130968996, 2130968997};
      public static final int ShadowLayout_sl_cornerRadius = 0;
      public static final int ShadowLayout_sl_dx = 1;
      public static final int ShadowLayout_sl_dy = 2;
      public static final int ShadowLayout_sl_shadowColor = 3;
      public static final int ShadowLayout_sl_shadowRadius = 4;
      public static final int custom_action_bar_action_bar_immerse = 0;
      public static final int[] custom_action_bar = new int[]{2130968610};

      private styleable() {
      }
   }
}
