package com.fenretec;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int dialog_exit_animation = 0x7f01001c;

    public static int dialog_in_animation = 0x7f01001d;

    public static int slide_in_left = 0x7f010032;

    public static int slide_left_enter = 0x7f010033;

    public static int slide_left_exit = 0x7f010034;

    public static int slide_out_right = 0x7f010035;
  }

  public static final class color {
    private color() {}

    public static int backGround = 0x7f06001d;

    public static int backGroundDark = 0x7f06001e;

    public static int black = 0x7f060024;

    public static int button_negative = 0x7f060031;

    public static int color_chip_bg = 0x7f060038;

    public static int color_chip_bg_border = 0x7f060039;

    public static int color_divider = 0x7f06003a;

    public static int color_fade_end = 0x7f06003b;

    public static int color_fade_start = 0x7f06003c;

    public static int color_heading = 0x7f06003d;

    public static int color_icon_200 = 0x7f06003e;

    public static int color_icon_400 = 0x7f06003f;

    public static int color_icon_bg = 0x7f060040;

    public static int color_icon_bg_border = 0x7f060041;

    public static int color_icon_varient = 0x7f060042;

    public static int color_light_button_text = 0x7f060043;

    public static int color_primary_1000 = 0x7f060044;

    public static int color_primary_200 = 0x7f060045;

    public static int color_primary_400 = 0x7f060046;

    public static int color_primary_600 = 0x7f060047;

    public static int color_primary_800 = 0x7f060048;

    public static int color_progress_empty = 0x7f060049;

    public static int color_text_1000 = 0x7f06004a;

    public static int color_text_200 = 0x7f06004b;

    public static int color_text_400 = 0x7f06004c;

    public static int color_text_600 = 0x7f06004d;

    public static int color_variant_1 = 0x7f06004e;

    public static int color_variant_2 = 0x7f06004f;

    public static int color_variant_2_light = 0x7f060050;

    public static int color_variant_3 = 0x7f060051;

    public static int color_variant_re_1 = 0x7f060052;

    public static int color_variant_re_2 = 0x7f060053;

    public static int color_variant_re_3 = 0x7f060054;

    public static int color_variant_re_4 = 0x7f060055;

    public static int color_variant_re_5 = 0x7f060056;

    public static int color_variant_re_6 = 0x7f060057;

    public static int color_variant_re_7 = 0x7f060058;

    public static int color_variant_re_8 = 0x7f060059;

    public static int color_variant_re_9 = 0x7f06005a;

    public static int filter = 0x7f0600a3;

    public static int filter_selected = 0x7f0600a4;

    public static int filter_unselected = 0x7f0600a5;

    public static int ic_launcher_background = 0x7f0600aa;

    public static int nav_icon_color = 0x7f060339;

    public static int popup_bg_color = 0x7f06033d;

    public static int switch_thumb_color = 0x7f06034c;

    public static int switch_track_color = 0x7f060353;

    public static int translucent_white = 0x7f060356;

    public static int white = 0x7f060359;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_bs_indicator = 0x7f08007a;

    public static int bg_btn_dark = 0x7f08007b;

    public static int bg_btn_light = 0x7f08007c;

    public static int bg_chip = 0x7f08007d;

    public static int bg_circle_icon = 0x7f08007e;

    public static int bg_color_varient_1 = 0x7f08007f;

    public static int bg_dashboard_type_dark = 0x7f080080;

    public static int bg_empty_round_border = 0x7f080081;

    public static int bg_filter_chip = 0x7f080082;

    public static int bg_filter_chip_selected = 0x7f080083;

    public static int bg_home_top = 0x7f080084;

    public static int bg_list_bottom = 0x7f080085;

    public static int bg_list_middle = 0x7f080086;

    public static int bg_list_single_middle = 0x7f080087;

    public static int bg_list_top = 0x7f080088;

    public static int bg_round_border_divider = 0x7f080089;

    public static int bg_round_border_light = 0x7f08008a;

    public static int bg_round_chip = 0x7f08008b;

    public static int bottom_sheet_bg = 0x7f08008c;

    public static int datetime_picker_background = 0x7f0800c1;

    public static int dialogx_background = 0x7f0800c7;

    public static int fading_bg_right_to_left = 0x7f0800c8;

    public static int ic_arrow_direct = 0x7f0800ce;

    public static int ic_arrow_down = 0x7f0800cf;

    public static int ic_bottom_nav_dashboard = 0x7f0800d0;

    public static int ic_bottom_nav_transactions = 0x7f0800d1;

    public static int ic_bottom_nav_user = 0x7f0800d2;

    public static int ic_category_education = 0x7f0800d9;

    public static int ic_category_entertainment = 0x7f0800da;

    public static int ic_category_finance = 0x7f0800db;

    public static int ic_category_food = 0x7f0800dc;

    public static int ic_category_health = 0x7f0800dd;

    public static int ic_category_other = 0x7f0800de;

    public static int ic_category_shopping = 0x7f0800df;

    public static int ic_category_travel = 0x7f0800e0;

    public static int ic_circle = 0x7f0800e1;

    public static int ic_circle_check = 0x7f0800e2;

    public static int ic_common_account = 0x7f0800e5;

    public static int ic_common_account_name = 0x7f0800e6;

    public static int ic_common_card = 0x7f0800e7;

    public static int ic_common_merchant = 0x7f0800e8;

    public static int ic_common_other = 0x7f0800e9;

    public static int ic_common_upi = 0x7f0800ea;

    public static int ic_common_wallet = 0x7f0800eb;

    public static int ic_delete = 0x7f0800ec;

    public static int ic_down_expense_arrow = 0x7f0800ed;

    public static int ic_edit = 0x7f0800ee;

    public static int ic_entertainment = 0x7f0800ef;

    public static int ic_filter = 0x7f0800f0;

    public static int ic_launcher_background = 0x7f0800f2;

    public static int ic_launcher_foreground = 0x7f0800f3;

    public static int ic_logo_flat = 0x7f0800f4;

    public static int ic_magnify = 0x7f0800f8;

    public static int ic_message = 0x7f0800f9;

    public static int ic_refresh = 0x7f080101;

    public static int ic_triangle = 0x7f080103;

    public static int ic_type_neft = 0x7f080104;

    public static int ic_type_other = 0x7f080105;

    public static int ic_type_sip = 0x7f080106;

    public static int ic_type_upi = 0x7f080107;

    public static int ic_up_expense_arrow = 0x7f080108;

    public static int ic_user_hi = 0x7f080109;

    public static int img_intro = 0x7f08010b;

    public static int img_no_data = 0x7f08010c;

    public static int img_sms_permission = 0x7f08010d;

    public static int img_under_maintenance = 0x7f08010e;

    public static int logo_black_primary = 0x7f080110;

    public static int logo_primary = 0x7f080111;

    public static int logo_square = 0x7f080112;

    public static int pattern_1 = 0x7f080164;

    public static int pattern_2 = 0x7f080165;

    public static int pattern_3 = 0x7f080166;

    public static int pattern_4 = 0x7f080167;

    public static int pattern_5 = 0x7f080168;

    public static int pattern_6 = 0x7f080169;

    public static int pattern_light = 0x7f08016a;

    public static int placeholder_image = 0x7f08016b;

    public static int progress_bar = 0x7f08016c;

    public static int rounded_background = 0x7f08016d;

    public static int shimmer_view_block = 0x7f08016e;

    public static int top_shadow = 0x7f080172;
  }

  public static final class font {
    private font() {}

    public static int source_sans_blank = 0x7f090000;

    public static int source_sans_bold = 0x7f090001;

    public static int source_sans_extra_light = 0x7f090002;

    public static int source_sans_light = 0x7f090003;

    public static int source_sans_regular = 0x7f090004;

    public static int source_sans_regular_bold = 0x7f090005;
  }

  public static final class id {
    private id() {}

    public static int amount = 0x7f0a0050;

    public static int arrow_1 = 0x7f0a0058;

    public static int arrow_2 = 0x7f0a0059;

    public static int arrow_end = 0x7f0a005a;

    public static int balance_View = 0x7f0a0063;

    public static int blank_search_bar = 0x7f0a006a;

    public static int bottom_navigation = 0x7f0a006d;

    public static int btn_allow_permission = 0x7f0a0079;

    public static int btn_apply_filter = 0x7f0a007a;

    public static int btn_cancel = 0x7f0a007b;

    public static int btn_delete = 0x7f0a007c;

    public static int btn_grant_permission = 0x7f0a007d;

    public static int btn_reset_filter = 0x7f0a007e;

    public static int button_view = 0x7f0a0081;

    public static int categories_recycler = 0x7f0a0087;

    public static int change_language_view = 0x7f0a0090;

    public static int chip_recycler = 0x7f0a0093;

    public static int chips = 0x7f0a0094;

    public static int choose_ui_mode_view = 0x7f0a0095;

    public static int contact_btn = 0x7f0a00b0;

    public static int contact_us_view = 0x7f0a00b1;

    public static int custom_date_view = 0x7f0a00be;

    public static int dashboard_layout = 0x7f0a00c1;

    public static int date = 0x7f0a00c2;

    public static int date_filter_txt = 0x7f0a00c3;

    public static int date_filter_view = 0x7f0a00c4;

    public static int date_view = 0x7f0a00c6;

    public static int day = 0x7f0a00c7;

    public static int device_name = 0x7f0a00d3;

    public static int dialog_layout = 0x7f0a00d5;

    public static int difference = 0x7f0a00d6;

    public static int difference_view = 0x7f0a00d7;

    public static int divider = 0x7f0a00e1;

    public static int filter = 0x7f0a0103;

    public static int header = 0x7f0a0124;

    public static int heading = 0x7f0a0126;

    public static int heading_1 = 0x7f0a0127;

    public static int heading_2 = 0x7f0a0128;

    public static int heading_view = 0x7f0a0129;

    public static int icon = 0x7f0a0133;

    public static int image = 0x7f0a0139;

    public static int language_txt = 0x7f0a0148;

    public static int last_refresh = 0x7f0a014a;

    public static int line = 0x7f0a0151;

    public static int lottieView = 0x7f0a0158;

    public static int main = 0x7f0a015c;

    public static int main_category_type_view = 0x7f0a015d;

    public static int main_payment_type_view = 0x7f0a015e;

    public static int main_row = 0x7f0a015f;

    public static int main_view = 0x7f0a0160;

    public static int max_arrow = 0x7f0a017a;

    public static int message = 0x7f0a017c;

    public static int min_rrow = 0x7f0a017f;

    public static int name = 0x7f0a01a0;

    public static int nav_expenses = 0x7f0a01a1;

    public static int nav_home = 0x7f0a01a2;

    public static int nav_profile = 0x7f0a01a5;

    public static int negative_button = 0x7f0a01ad;

    public static int no_data = 0x7f0a01b4;

    public static int options = 0x7f0a01ce;

    public static int parent = 0x7f0a01d5;

    public static int parent_view = 0x7f0a01d9;

    public static int payment_mode_recycler = 0x7f0a01dd;

    public static int payment_type = 0x7f0a01de;

    public static int payment_type_recycler = 0x7f0a01df;

    public static int percent = 0x7f0a01e1;

    public static int pie_chart = 0x7f0a01e2;

    public static int pie_chart_view = 0x7f0a01e3;

    public static int positive_button = 0x7f0a01e7;

    public static int profile_setting_view = 0x7f0a01ea;

    public static int progress = 0x7f0a01eb;

    public static int progressBar = 0x7f0a01ec;

    public static int recent_heading_view = 0x7f0a01f3;

    public static int recent_transactions = 0x7f0a01f4;

    public static int refresh_txt = 0x7f0a01f6;

    public static int refresh_view = 0x7f0a01f7;

    public static int search_bar = 0x7f0a0211;

    public static int shimmerLayout = 0x7f0a021f;

    public static int shimmer_view = 0x7f0a0220;

    public static int sms_body = 0x7f0a022c;

    public static int sms_permission = 0x7f0a022d;

    public static int sms_sender = 0x7f0a022e;

    public static int terms = 0x7f0a025f;

    public static int time = 0x7f0a0270;

    public static int time_txt = 0x7f0a0271;

    public static int title = 0x7f0a0272;

    public static int toggle_app_lock = 0x7f0a0276;

    public static int toggle_auto_sync = 0x7f0a0277;

    public static int toolbar = 0x7f0a0278;

    public static int total_max_amount = 0x7f0a027c;

    public static int total_min_amount = 0x7f0a027d;

    public static int transactions = 0x7f0a027f;

    public static int transactions_row = 0x7f0a0280;

    public static int ui_mode_txt = 0x7f0a028c;

    public static int version = 0x7f0a0293;

    public static int view_pager = 0x7f0a0297;
  }

  public static final class layout {
    private layout() {}

    public static int activity_dashboard = 0x7f0d001c;

    public static int activity_main = 0x7f0d001d;

    public static int bottomsheet_about_us = 0x7f0d001e;

    public static int bottomsheet_filter = 0x7f0d001f;

    public static int bottomsheet_sms_detail = 0x7f0d0020;

    public static int dialogx_layout = 0x7f0d0038;

    public static int fragment_home = 0x7f0d003b;

    public static int fragment_intro = 0x7f0d003c;

    public static int fragment_permission_required = 0x7f0d003d;

    public static int fragment_profile_setting = 0x7f0d003e;

    public static int fragment_sms_sync = 0x7f0d003f;

    public static int fragment_transactions_list = 0x7f0d0040;

    public static int layout_chip = 0x7f0d0043;

    public static int layout_dashboard_top = 0x7f0d0044;

    public static int layout_filter_chip = 0x7f0d0045;

    public static int layout_profile_setting = 0x7f0d0046;

    public static int layout_search_bar = 0x7f0d0047;

    public static int layout_shimmer_home = 0x7f0d0048;

    public static int layout_shimmer_home_header = 0x7f0d0049;

    public static int layout_sms_permission_required = 0x7f0d004a;

    public static int layout_toolbar = 0x7f0d004b;

    public static int layout_transaction_top = 0x7f0d004c;

    public static int layout_under_maintenance = 0x7f0d004d;

    public static int loader_layout = 0x7f0d004e;

    public static int popup_options_layout = 0x7f0d0097;

    public static int row_dashboard_payment_category = 0x7f0d0098;

    public static int row_dashboard_payment_types = 0x7f0d0099;

    public static int row_more_option_item = 0x7f0d009a;

    public static int row_options_layout = 0x7f0d009b;

    public static int row_recent_transaction = 0x7f0d009c;

    public static int row_transaction = 0x7f0d009d;

    public static int row_transaction_detail = 0x7f0d009e;

    public static int row_transaction_list = 0x7f0d009f;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_menu = 0x7f0f0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_foreground = 0x7f100001;

    public static int ic_launcher_round = 0x7f100002;
  }

  public static final class raw {
    private raw() {}

    public static int cat = 0x7f120000;

    public static int cat_colored = 0x7f120001;
  }

  public static final class string {
    private string() {}

    public static int Cancel = 0x7f130000;

    public static int _continue = 0x7f130001;

    public static int account = 0x7f13001d;

    public static int activity_not_found = 0x7f13001e;

    public static int ago = 0x7f13001f;

    public static int agree_on_terms1 = 0x7f130020;

    public static int agree_on_terms2 = 0x7f130021;

    public static int agree_on_terms3 = 0x7f130022;

    public static int agree_on_terms4 = 0x7f130023;

    public static int all = 0x7f130024;

    public static int allow_sms_read = 0x7f130025;

    public static int api_device_issue = 0x7f130029;

    public static int api_error = 0x7f13002a;

    public static int api_not_found = 0x7f13002b;

    public static int app_name = 0x7f13002c;

    public static int apply_filter = 0x7f13002e;

    public static int auth_error_logging_out = 0x7f13002f;

    public static int auto_refresh = 0x7f130030;

    public static int auto_refresh_disable = 0x7f130031;

    public static int auto_refresh_enable = 0x7f130032;

    public static int auto_refresh_sub_head = 0x7f130033;

    public static int bottom_nav_dashboard = 0x7f130034;

    public static int bottom_nav_expenses = 0x7f130035;

    public static int bottom_nav_profile = 0x7f130036;

    public static int camera = 0x7f130044;

    public static int cancel = 0x7f130045;

    public static int cancelled_by_user = 0x7f130046;

    public static int categories = 0x7f130047;

    public static int category = 0x7f130048;

    public static int choose = 0x7f13004c;

    public static int choose_view_mode = 0x7f13004d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130051;

    public static int coming_soon = 0x7f130069;

    public static int confirm_deletion = 0x7f13007c;

    public static int contact_me = 0x7f13007e;

    public static int contact_us = 0x7f13007f;

    public static int copied_to_clipboard = 0x7f130080;

    public static int could_not_reach_server = 0x7f130082;

    public static int day = 0x7f130083;

    public static int days = 0x7f130084;

    public static int default_notification_channel_id = 0x7f130087;

    public static int default_notification_channel_name = 0x7f130088;

    public static int delete = 0x7f13008a;

    public static int denied_notification = 0x7f13008b;

    public static int developer_info = 0x7f13008d;

    public static int dialog_cancel = 0x7f13008e;

    public static int dialog_continue = 0x7f13008f;

    public static int dialog_done = 0x7f130090;

    public static int dialog_go_to_setting = 0x7f130091;

    public static int dialog_ok = 0x7f130092;

    public static int dialog_ok_small = 0x7f130093;

    public static int do_not_store_data = 0x7f130094;

    public static int downloading = 0x7f130095;

    public static int duration = 0x7f130097;

    public static int edit = 0x7f130098;

    public static int enable_app_lock = 0x7f130099;

    public static int error = 0x7f13009a;

    public static int failed_to_copy = 0x7f1300a0;

    public static int file = 0x7f1300a5;

    public static int firebase_database_url = 0x7f1300ad;

    public static int force_update_required = 0x7f1300ae;

    public static int gallery = 0x7f1300af;

    public static int gcm_defaultSenderId = 0x7f1300b0;

    public static int give_permission = 0x7f1300b4;

    public static int go_back = 0x7f1300b5;

    public static int go_to_settings = 0x7f1300b6;

    public static int google_api_key = 0x7f1300b7;

    public static int google_app_id = 0x7f1300b8;

    public static int google_crash_reporting_api_key = 0x7f1300b9;

    public static int google_storage_bucket = 0x7f1300ba;

    public static int hello_blank_fragment = 0x7f1300bb;

    public static int hour = 0x7f1300bd;

    public static int hours = 0x7f1300be;

    public static int internal_server_error = 0x7f1300c2;

    public static int journey = 0x7f1300c4;

    public static int kharcha = 0x7f1300c5;

    public static int last_30_day = 0x7f1300c6;

    public static int last_3_month = 0x7f1300c7;

    public static int last_6_month = 0x7f1300c8;

    public static int last_7_day = 0x7f1300c9;

    public static int last_category = 0x7f1300ca;

    public static int last_product = 0x7f1300cb;

    public static int last_refresh_on = 0x7f1300cc;

    public static int minute = 0x7f13012d;

    public static int minutes = 0x7f13012e;

    public static int missing_permission = 0x7f13012f;

    public static int mode = 0x7f130130;

    public static int months = 0x7f130131;

    public static int needs_camera_permission = 0x7f130173;

    public static int needs_notification_permission = 0x7f130174;

    public static int new_update_available = 0x7f130175;

    public static int no_email_app = 0x7f130176;

    public static int no_int_connection = 0x7f130177;

    public static int no_records = 0x7f130178;

    public static int offline = 0x7f13017a;

    public static int online = 0x7f13017b;

    public static int open_with = 0x7f13017c;

    public static int parsing_error = 0x7f13017d;

    public static int password_protect = 0x7f13017e;

    public static int password_protect_disable = 0x7f13017f;

    public static int password_protect_enable = 0x7f130180;

    public static int payment_type = 0x7f130186;

    public static int payments = 0x7f130187;

    public static int pdf_not_found = 0x7f130188;

    public static int permanently_denied_camera = 0x7f130189;

    public static int permanently_denied_notification = 0x7f13018a;

    public static int permission_denied = 0x7f13018b;

    public static int permission_required = 0x7f13018c;

    public static int permission_required_sub_msg = 0x7f13018d;

    public static int placeholder = 0x7f13018e;

    public static int please_provide_contact_permission = 0x7f13018f;

    public static int please_provide_sms_permission = 0x7f130190;

    public static int please_try_after_some_time = 0x7f130191;

    public static int please_update_to_the_latest_version = 0x7f130192;

    public static int please_wait = 0x7f130193;

    public static int press_again_to_exit = 0x7f130194;

    public static int press_back_to_exit = 0x7f130195;

    public static int project_id = 0x7f130196;

    public static int reach_out_contact = 0x7f130199;

    public static int recent = 0x7f13019a;

    public static int referral_code_if_any = 0x7f13019b;

    public static int refresh = 0x7f13019c;

    public static int refresh_data = 0x7f13019d;

    public static int remove = 0x7f13019e;

    public static int reset_filter = 0x7f13019f;

    public static int search_text = 0x7f1301a1;

    public static int second = 0x7f1301a5;

    public static int seconds = 0x7f1301a6;

    public static int select = 0x7f1301a7;

    public static int select_dates = 0x7f1301a8;

    public static int select_language = 0x7f1301a9;

    public static int select_language_subhead = 0x7f1301aa;

    public static int select_range = 0x7f1301ab;

    public static int send_email_via = 0x7f1301ad;

    public static int settings = 0x7f1301ae;

    public static int share_via = 0x7f1301af;

    public static int single_app = 0x7f1301b2;

    public static int slow_internet = 0x7f1301b3;

    public static int socket_timeout_server = 0x7f1301b4;

    public static int text_speech_error = 0x7f1301bc;

    public static int today = 0x7f1301bd;

    public static int token_expired = 0x7f1301be;

    public static int total = 0x7f1301c1;

    public static int total_via = 0x7f1301c2;

    public static int transaction = 0x7f1301c3;

    public static int type = 0x7f1301c4;

    public static int under_maintenance = 0x7f1301c5;

    public static int under_maintenance_sub_head = 0x7f1301c6;

    public static int via = 0x7f1301c7;

    public static int view_developer_portfolio = 0x7f1301c8;

    public static int we_are_calculating = 0x7f1301c9;

    public static int week = 0x7f1301ca;

    public static int weeks = 0x7f1301cb;

    public static int wrong_auth_token = 0x7f1301cc;

    public static int years = 0x7f1301cd;

    public static int yes = 0x7f1301ce;

    public static int yesterday = 0x7f1301cf;

    public static int you_are_back_online = 0x7f1301d0;

    public static int you_are_offline = 0x7f1301d1;

    public static int you_will_not_receive_notifications = 0x7f1301d2;
  }

  public static final class style {
    private style() {}

    public static int AppTheme_BottomSheet = 0x7f14000b;

    public static int AppTheme_DateTimePicker = 0x7f14000c;

    public static int AppTheme_Dialogx = 0x7f14000d;

    public static int AppTheme_Dialogx_Animation = 0x7f14000e;

    public static int AppTheme_Picker = 0x7f14000f;

    public static int MaterialDateRangePickerTheme = 0x7f140147;

    public static int RoundedCorner15 = 0x7f140164;

    public static int Theme_Kharcha_Default = 0x7f14024e;

    public static int Theme_Kharcha_Splash = 0x7f14024f;

    public static int bottomNavigationStyle = 0x7f140493;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 0x7f160001;

    public static int network_security_config = 0x7f160003;

    public static int remote_config_defaults = 0x7f160004;
  }
}
