package com.aldatra.hotel;

/**
 * Holds the view id constants generated for this app's resources. Each field name matches an id
 * declared as "@+id/name" in the app's resources, and each value must equal the entry the packaged
 * resource table holds for that name. The values come from the resource build, not from hand
 * edits. A value changed here without the matching table change makes findViewById and similar
 * lookups return null or a different view. The fields are compile-time constants, so classes
 * compiled against them carry the literal numbers. Those classes must be rebuilt whenever a value
 * moves. Being constant also lets the ids serve as case labels in a switch on View.getId().
 */
public final class R$id {
    /**
     * Every value has the shape 0xPPTTEEEE: 0x7f is the app's own package, 0x09 is the type slot
     * every constant in this class shares, and the low 16 bits are the entry. Here 0x7f09009b
     * gives entry 0x009b, which is 155. Because the package byte is 0x7f, no value in this class
     * is 0, which never names a resource. Fields are sorted by name with uppercase before
     * lowercase, so this one comes first, but the values do not follow that order.
     */
    public static final int AlipayTitle = 0x7f09009b;
    /**
     * Highest entry in the class: 0x025c is 604. With left at 0x0000 the entries span 605 slots,
     * the same as the number of constants declared here.
     */
    public static final int action_settings = 0x7f09025c;
    public static final int actions = 0x7f090008;
    public static final int actions_width = 0x7f090007;
    public static final int active_button = 0x7f090023;
    public static final int active_code_et = 0x7f090022;
    public static final int active_code_title = 0x7f090020;
    public static final int active_code_tv = 0x7f090021;
    public static final int activities_layout = 0x7f0901c4;
    public static final int activities_tv = 0x7f0901c6;
    public static final int activities_viewpager = 0x7f0901c5;
    public static final int activities_wait_layout = 0x7f0901d4;
    public static final int activitiy_finished_layout = 0x7f0901de;
    public static final int address_Textview = 0x7f0901e0;
    public static final int adv_pic = 0x7f090025;
    public static final int alipayButtondialog = 0x7f09020c;
    public static final int alipay_layout = 0x7f090201;
    public static final int alipay_radioBtn = 0x7f090203;
    public static final int all = 0x7f090011;
    public static final int alpha = 0x7f0900ed;
    public static final int analogClock = 0x7f0901d6;
    public static final int animation_layout = 0x7f0901c3;
    public static final int area = 0x7f09007a;
    public static final int arrow = 0x7f090239;
    public static final int arrow1 = 0x7f090091;
    public static final int arrowName = 0x7f09008d;
    public static final int arrow_layout = 0x7f090104;
    public static final int back = 0x7f09025b;
    public static final int balance = 0x7f0900d7;
    public static final int black_layout = 0x7f0901a2;
    public static final int bookHourRoomItemContent = 0x7f0900a0;
    public static final int bookHourRoomItemImage = 0x7f09009f;
    public static final int bookHourRoomItemTitle = 0x7f09009e;
    public static final int book_day_btn = 0x7f090135;
    public static final int book_hotel_btn = 0x7f090179;
    public static final int book_hour_btn = 0x7f090134;
    public static final int book_hour_room_btn = 0x7f090028;
    public static final int book_hour_room_listview = 0x7f090027;
    /**
     * book_hour_room_listview_Image (0x009d) is a distinct id from book_hour_room_listview
     * (0x0027). The shared prefix gives no relation between the values.
     */
    public static final int book_hour_room_listview_Image = 0x7f09009d;
    public static final int book_order = 0x7f090160;
    public static final int book_pay_btn = 0x7f090181;
    public static final int book_pay_status = 0x7f090167;
    public static final int book_prict_layout = 0x7f0901a0;
    public static final int book_success_connect_btn = 0x7f090182;
    public static final int book_success_view_btn = 0x7f090183;
    public static final int book_time = 0x7f090162;
    public static final int both = 0x7f09000a;
    public static final int bottom = 0x7f090054;
    public static final int bottom_bar = 0x7f0900f3;
    public static final int boutique_hotel_layout = 0x7f0901c7;
    public static final int btn_refresh = 0x7f09009c;
    public static final int bus_station = 0x7f09007c;
    public static final int button_add = 0x7f09022e;
    public static final int cancel_button = 0x7f0900da;
    public static final int cancel_order_cancel = 0x7f0900d0;
    public static final int cancel_order_confirm = 0x7f0900cf;
    public static final int cancel_order_success_confirm = 0x7f0900d1;
    public static final int catalog = 0x7f090041;
    public static final int cellphone = 0x7f09002a;
    public static final int center_layout = 0x7f0900f1;
    public static final int change_city_layout = 0x7f090190;
    public static final int change_city_self = 0x7f090192;
    public static final int change_city_tv = 0x7f090191;
    public static final int checkbox = 0x7f09022b;
    public static final int checklayout = 0x7f09023d;
    public static final int cityLetterListView = 0x7f0900ec;
    public static final int city_layout = 0x7f0900ea;
    public static final int city_list = 0x7f0900eb;
    public static final int city_makesure = 0x7f090034;
    public static final int city_name = 0x7f090032;
    public static final int city_name_tv = 0x7f09002f;
    public static final int city_progressbar = 0x7f090036;
    public static final int city_redirect = 0x7f090033;
    public static final int city_setting = 0x7f090035;
    public static final int city_toast = 0x7f090030;
    public static final int citylistView = 0x7f09002e;
    public static final int clear_ratingbar = 0x7f09006d;
    public static final int clear_score = 0x7f09006f;
    public static final int clear_text = 0x7f09006e;
    public static final int clock_layout = 0x7f0901d5;
    public static final int clock_pin_imageview = 0x7f0901d7;
    public static final int comm_info_iv = 0x7f0900a2;
    public static final int comm_load_error_layout = 0x7f0900a1;
    public static final int comm_loading_error_tv = 0x7f0900a3;
    public static final int comm_loading_layout = 0x7f0900a7;
    public static final int comm_loading_status_layout = 0x7f09003d;
    public static final int comm_no_data_info_iv = 0x7f0900a5;
    public static final int comm_no_data_layout = 0x7f0900a4;
    public static final int comm_no_data_loading_error_tv = 0x7f0900a6;
    public static final int competitive_menu_item_textview = 0x7f0900b1;
    public static final int complete = 0x7f09008a;
    public static final int confirm = 0x7f090089;
    /**
     * This is the app's own id in package 0x7f, not the platform's android.R.id.content in package
     * 0x01. Looking up one where the other was meant finds a different view or none.
     */
    public static final int content = 0x7f090009;
    public static final int content_frame = 0x7f0900b2;
    public static final int count = 0x7f090085;
    public static final int country_lvcountry = 0x7f090037;
    public static final int coupon_book_button = 0x7f090040;
    public static final int coupon_book_description_tv = 0x7f0900b5;
    public static final int coupon_book_endtime_desc_tv = 0x7f0900b6;
    public static final int coupon_book_endtime_textview = 0x7f0900b9;
    public static final int coupon_book_layout = 0x7f0900b3;
    public static final int coupon_book_listview = 0x7f09003e;
    public static final int coupon_book_starttime_textview = 0x7f0900b7;
    public static final int coupon_description_textview = 0x7f09003f;
    public static final int coupon_description_tv = 0x7f0900ba;
    public static final int coupon_endtime_desc_tv = 0x7f0900bb;
    public static final int coupon_endtime_tv = 0x7f0900be;
    public static final int coupon_list = 0x7f0900d8;
    public static final int coupon_list_title = 0x7f09003b;
    public static final int coupon_split_textview = 0x7f0900b8;
    public static final int coupon_split_tv = 0x7f0900bd;
    public static final int coupon_startime_tv = 0x7f0900bc;
    public static final int coupon_status_textview = 0x7f0900bf;
    public static final int coupon_unuse_listview = 0x7f09003c;
    public static final int current_city = 0x7f090076;
    public static final int custom = 0x7f090084;
    public static final int data_loading_bar = 0x7f0900c5;
    public static final int data_loading_textview = 0x7f0900c6;
    public static final int days_textview = 0x7f0901d9;
    public static final int default_order = 0x7f09004f;
    public static final int delete_order_toast = 0x7f09017a;
    public static final int descript_textview = 0x7f090096;
    public static final int detail_map_middle_phone = 0x7f09010a;
    public static final int detail_phone_layout = 0x7f09010c;
    public static final int device_ratingbar = 0x7f090064;
    public static final int device_score = 0x7f090066;
    public static final int device_text = 0x7f090065;
    public static final int dfb_service_dial_btn = 0x7f090137;
    public static final int dialog_button_group = 0x7f0900cb;
    public static final int dialog_content_view = 0x7f0900ca;
    public static final int dialog_divider = 0x7f0900c8;
    public static final int dialog_message = 0x7f0900c9;
    public static final int dialog_split_v = 0x7f0900cd;
    public static final int dialog_title = 0x7f0900c7;
    public static final int dialog_view = 0x7f0900c4;
    public static final int didi_layout = 0x7f09004c;
    public static final int didi_webview = 0x7f0900d2;
    public static final int disabled = 0x7f090014;
    public static final int distance = 0x7f090052;
    public static final int district = 0x7f09007b;
    public static final int divide_line = 0x7f090238;
    public static final int driving_route_choice = 0x7f09012c;
    public static final int driving_route_unchoice = 0x7f09012b;
    public static final int edge = 0x7f090013;
    public static final int editText = 0x7f090073;
    public static final int environment_ratingbar = 0x7f090067;
    public static final int environment_score = 0x7f090069;
    public static final int environment_text = 0x7f090068;
    public static final int filter = 0x7f090247;
    public static final int filter_fist_listview = 0x7f0900d4;
    public static final int filter_item_name_tv = 0x7f0900d3;
    public static final int filter_menu_item_textview = 0x7f0900d5;
    public static final int first_open_oreder_top = 0x7f09017b;
    public static final int five = 0x7f090083;
    public static final int fl_inner = 0x7f090216;
    public static final int fling = 0x7f090010;
    public static final int fling_closing = 0x7f09000f;
    public static final int fling_opening = 0x7f09000e;
    public static final int flip = 0x7f09001b;
    public static final int forget_password = 0x7f090098;
    public static final int four = 0x7f090082;
    public static final int full = 0x7f090012;
    public static final int fullscreen = 0x7f090003;
    public static final int get_verify_code = 0x7f09002b;
    public static final int header = 0x7f0901f1;
    public static final int header_center = 0x7f0900e0;
    public static final int header_item_container = 0x7f090246;
    public static final int header_right = 0x7f0900e2;
    public static final int header_view = 0x7f090245;
    public static final int hotelStarRatingbar = 0x7f0901ad;
    public static final int hotelStarTextView = 0x7f0901ae;
    public static final int hotel_about_company_name = 0x7f0900e9;
    public static final int hotel_about_copyright = 0x7f0900e5;
    public static final int hotel_about_icon = 0x7f0900e3;
    public static final int hotel_about_name = 0x7f0900e4;
    public static final int hotel_about_new_version = 0x7f0900e7;
    public static final int hotel_about_refresh = 0x7f0900e6;
    public static final int hotel_about_version = 0x7f0900e8;
    public static final int hotel_address_layout = 0x7f09015c;
    public static final int hotel_address_textview = 0x7f0901ea;
    public static final int hotel_advantage = 0x7f090155;
    public static final int hotel_at_once_enter_tv = 0x7f0901f0;
    public static final int hotel_bed_type_tv = 0x7f0901bb;
    public static final int hotel_book_imageview = 0x7f090154;
    public static final int hotel_book_livetime = 0x7f090156;
    public static final int hotel_book_progressbar = 0x7f090157;
    public static final int hotel_city_activity_title = 0x7f090075;
    public static final int hotel_competitive_activity_title = 0x7f0900ef;
    public static final int hotel_competitive_btn = 0x7f0900e1;
    public static final int hotel_competitive_listview = 0x7f0900fa;
    public static final int hotel_detail_activity_title = 0x7f0900fb;
    public static final int hotel_detail_address_tv = 0x7f090108;
    public static final int hotel_detail_book_btn = 0x7f09018c;
    public static final int hotel_detail_bottom_container = 0x7f090103;
    public static final int hotel_detail_cny_tv = 0x7f090102;
    public static final int hotel_detail_comment = 0x7f09010e;
    public static final int hotel_detail_comment_jiantou = 0x7f090110;
    public static final int hotel_detail_comment_number_tv = 0x7f090111;
    public static final int hotel_detail_comment_tv = 0x7f090114;
    public static final int hotel_detail_introduce_layout = 0x7f0900fe;
    public static final int hotel_detail_l_phone_layout = 0x7f090105;
    public static final int hotel_detail_layout = 0x7f090198;
    public static final int hotel_detail_location_imagebtn = 0x7f09010b;
    public static final int hotel_detail_location_layout = 0x7f090109;
    public static final int hotel_detail_name_layout = 0x7f0900ff;
    public static final int hotel_detail_name_tv = 0x7f090100;
    public static final int hotel_detail_phone_imagebtn = 0x7f09010d;
    public static final int hotel_detail_phone_tv = 0x7f090107;
    public static final int hotel_detail_price_tv = 0x7f090101;
    public static final int hotel_detail_rooms_listview = 0x7f090112;
    public static final int hotel_detail_score_tv = 0x7f09010f;
    public static final int hotel_detail_seckill_left_number = 0x7f0901bd;
    public static final int hotel_detail_tip_tv = 0x7f090115;
    public static final int hotel_detail_type_tv = 0x7f090106;
    public static final int hotel_detail_viewpager = 0x7f0900fd;
    public static final int hotel_dial_btn = 0x7f0901b9;
    public static final int hotel_dial_btn_layout = 0x7f090159;
    public static final int hotel_environment_tv = 0x7f09011a;
    public static final int hotel_estimate_activity_title = 0x7f09004a;
    public static final int hotel_estimate_layou = 0x7f090119;
    public static final int hotel_estimate_listview = 0x7f09011e;
    public static final int hotel_estimate_number_tv = 0x7f090118;
    public static final int hotel_estimate_score_tv = 0x7f090117;
    public static final int hotel_estimate_scores_layout = 0x7f090116;
    public static final int hotel_hygiene_tv = 0x7f09011d;
    public static final int hotel_imageview = 0x7f0901f8;
    public static final int hotel_installation_tv = 0x7f09011c;
    public static final int hotel_introduce_layout = 0x7f0901b5;
    public static final int hotel_introduce_textview = 0x7f0901b6;
    public static final int hotel_introduction_activity_title = 0x7f09013f;
    public static final int hotel_lasthour_tv = 0x7f0901bc;
    public static final int hotel_list = 0x7f090053;
    public static final int hotel_list_button_layout = 0x7f0901bf;
    public static final int hotel_list_mode_button = 0x7f09013c;
    public static final int hotel_list_one_item = 0x7f09016b;
    public static final int hotel_list_screen_btn = 0x7f0901c1;
    public static final int hotel_list_search_button = 0x7f09013d;
    public static final int hotel_list_sort_btn = 0x7f0901c0;
    public static final int hotel_listview_cny1_tv = 0x7f0901cf;
    public static final int hotel_listview_cny_tv = 0x7f0900aa;
    public static final int hotel_listview_hotel_detail_tv = 0x7f0900ad;
    public static final int hotel_listview_hotel_distances_tv = 0x7f0900ae;
    public static final int hotel_listview_hotel_name_tv = 0x7f0900ac;
    public static final int hotel_listview_imageview = 0x7f0901e5;
    public static final int hotel_listview_item_pic_imageview = 0x7f0900a8;
    public static final int hotel_listview_price_tv = 0x7f0900a9;
    public static final int hotel_main_activity_title = 0x7f090026;
    public static final int hotel_min_lasthour_tv = 0x7f0901d1;
    public static final int hotel_min_price_layou = 0x7f0901cc;
    public static final int hotel_name = 0x7f090153;
    public static final int hotel_name_textview = 0x7f09021b;
    public static final int hotel_notes_layout = 0x7f0901b3;
    public static final int hotel_notes_textview = 0x7f0901b4;
    public static final int hotel_order_bedtype_tv = 0x7f09016f;
    public static final int hotel_order_code = 0x7f090171;
    public static final int hotel_order_code_tv = 0x7f090172;
    public static final int hotel_order_hotel_name_tv = 0x7f09016d;
    public static final int hotel_order_item_pic_imageview = 0x7f09016c;
    public static final int hotel_order_livetime_tv = 0x7f090170;
    public static final int hotel_order_location_mapview = 0x7f090158;
    public static final int hotel_orders_listview = 0x7f090175;
    public static final int hotel_orders_no_order_pic = 0x7f090177;
    public static final int hotel_orders_no_order_text = 0x7f090178;
    public static final int hotel_orders_status = 0x7f09016e;
    public static final int hotel_orgl_price_textview = 0x7f0901ef;
    public static final int hotel_photos_layout = 0x7f090194;
    public static final int hotel_pic_number_desc_textview = 0x7f090197;
    public static final int hotel_pic_number_textview = 0x7f090196;
    public static final int hotel_price_layout = 0x7f0901ba;
    public static final int hotel_price_textview = 0x7f090210;
    public static final int hotel_remark_info = 0x7f090113;
    public static final int hotel_reply_layout = 0x7f090123;
    public static final int hotel_reservation_activity_title = 0x7f09017f;
    public static final int hotel_reservation_tv_tip = 0x7f090180;
    public static final int hotel_room_pics_viewpager = 0x7f090195;
    public static final int hotel_room_status_tv = 0x7f0901cb;
    public static final int hotel_rooms_cny_tv = 0x7f09018a;
    public static final int hotel_rooms_name_tv = 0x7f090186;
    public static final int hotel_rooms_pic_imageview = 0x7f090184;
    public static final int hotel_rooms_price_tv = 0x7f09018b;
    public static final int hotel_rooms_price_tv1 = 0x7f090189;
    public static final int hotel_rooms_tv = 0x7f09017e;
    public static final int hotel_rooms_type_tv = 0x7f090187;
    public static final int hotel_rooms_viewpager = 0x7f09017d;
    public static final int hotel_search_line = 0x7f090222;
    public static final int hotel_service_tv = 0x7f09011b;
    public static final int hotel_star_layout = 0x7f0901e8;
    public static final int hotel_start_score_textview = 0x7f090211;
    public static final int hotel_start_textview = 0x7f0901e9;
    public static final int hotel_textview = 0x7f0901f7;
    public static final int hotel_title = 0x7f0901a9;
    public static final int hotel_title_back_btn = 0x7f090128;
    public static final int hotel_title_center_tv = 0x7f090129;
    public static final int hotel_title_function_tv = 0x7f090139;
    public static final int hotel_title_line = 0x7f0900f0;
    public static final int hotel_title_menu_btn = 0x7f090127;
    public static final int hotel_title_save_tv = 0x7f090138;
    public static final int hotel_title_view_map_btn = 0x7f09013a;
    public static final int hotel_type_textview = 0x7f09020f;
    public static final int hotel_type_tv = 0x7f090188;
    public static final int hotels_mapview = 0x7f0901df;
    public static final int hotels_sent_number = 0x7f0900f5;
    public static final int hours_textview = 0x7f0901da;
    public static final int icon_arrow_right = 0x7f09023c;
    public static final int icon_back = 0x7f09023b;
    public static final int image = 0x7f09018e;
    public static final int imageView = 0x7f090077;
    public static final int image_view = 0x7f0900ee;
    /**
     * img_first, img_second and img_third are 0x0202, 0x0205 and 0x0208, spaced three apart. Their
     * order by name holds only for the values currently assigned.
     */
    public static final int img_first = 0x7f090202;
    public static final int img_second = 0x7f090205;
    public static final int img_third = 0x7f090208;
    public static final int index_but_layout = 0x7f0901f2;
    public static final int index_content = 0x7f09018d;
    /**
     * index_xListView (0x01f9) and xListView (0x01be) are separate ids. A view declared with one
     * is not found by a lookup with the other.
     */
    public static final int index_xListView = 0x7f0901f9;
    public static final int item_right = 0x7f090173;
    public static final int item_right_txt = 0x7f090174;
    public static final int iv_background = 0x7f09021c;
    public static final int iv_icon = 0x7f090220;
    public static final int iv_shadow = 0x7f09021d;
    public static final int judge_socre_ll = 0x7f090063;
    public static final int layout = 0x7f0901c2;
    public static final int layout_adv = 0x7f090024;
    public static final int layout_left_menu = 0x7f09021f;
    public static final int layout_modify_cellphone = 0x7f09008f;
    public static final int layout_modify_password = 0x7f090092;
    /**
     * Entry 0x0000, the bottom of the range used by this class.
     */
    public static final int left = 0x7f090000;
    public static final int leftLayout = 0x7f09014d;
    public static final int leftListView = 0x7f09014a;
    public static final int leftListViewStatusImage = 0x7f09014f;
    public static final int leftListViewTitle = 0x7f09014e;
    public static final int leftListViewTitleImage = 0x7f09014c;
    public static final int leftListViewTitleImageLayout = 0x7f09014b;
    public static final int left_button = 0x7f0900cc;
    public static final int linearLayout1 = 0x7f0900ab;
    public static final int linearLayout2 = 0x7f0901c8;
    /**
     * An app id named list is not android.R.id.list. Platform classes that look for the framework
     * id will not find a view declared with this one.
     */
    public static final int list = 0x7f090049;
    public static final int list_header_view2 = 0x7f090233;
    public static final int list_header_view3 = 0x7f090236;
    public static final int list_layout = 0x7f0900f2;
    public static final int listview = 0x7f090231;
    public static final int ll = 0x7f090044;
    public static final int loadErrorTv = 0x7f0901b2;
    public static final int loading = 0x7f09018f;
    public static final int location_button = 0x7f0901e2;
    public static final int login_layout = 0x7f09008e;
    public static final int logo = 0x7f09004d;
    public static final int logout_btn = 0x7f090094;
    public static final int mainView = 0x7f090099;
    public static final int major_city_list = 0x7f090078;
    public static final int manualOnly = 0x7f090017;
    public static final int map = 0x7f09004b;
    public static final int mapView = 0x7f090057;
    public static final int map_linear_layout = 0x7f09012a;
    public static final int map_navigation = 0x7f09012f;
    public static final int margin = 0x7f090002;
    public static final int menuFragment = 0x7f0900de;
    public static final int menu_changecity_layout = 0x7f090149;
    public static final int menu_frame = 0x7f0900dc;
    public static final int messageTextView = 0x7f0900c1;
    public static final int middleMenuGroup = 0x7f090148;
    public static final int minis_textview = 0x7f0901db;
    public static final int my_cellphone = 0x7f090090;
    public static final int my_name = 0x7f09008c;
    public static final int name = 0x7f090087;
    public static final int name_layout = 0x7f09008b;
    public static final int nearby_imageview = 0x7f0901f4;
    public static final int nearby_textview = 0x7f0901f3;
    public static final int negativeTextView = 0x7f0900c2;
    public static final int new_hotel_detail_address_textview = 0x7f0901b0;
    public static final int new_hotel_detail_phone_layout = 0x7f0901b8;
    public static final int new_hotel_detail_title = 0x7f090193;
    public static final int new_hotel_diances_tv = 0x7f0901d3;
    public static final int new_hotel_distance_textview = 0x7f0901d2;
    public static final int new_hotel_logo_imageview = 0x7f0901c9;
    public static final int new_hotel_look_address = 0x7f0901b7;
    public static final int new_hotel_min_price_tv = 0x7f0901d0;
    public static final int new_hotel_name_textview = 0x7f0901ca;
    public static final int new_hotel_score_textview = 0x7f0901ce;
    public static final int new_hotel_star_textview = 0x7f0901cd;
    public static final int new_hour_desc_textview = 0x7f0901eb;
    public static final int new_hour_textview = 0x7f0901e7;
    public static final int new_price_end_desc_textview = 0x7f0901ee;
    public static final int new_price_flag_textview = 0x7f0901ed;
    public static final int new_price_textview = 0x7f0901ec;
    public static final int newsWebView = 0x7f090150;
    public static final int next = 0x7f09002d;
    public static final int next_button = 0x7f090097;
    public static final int no_order_layout = 0x7f090176;
    public static final int none = 0x7f090004;
    public static final int ok = 0x7f090086;
    public static final int one = 0x7f09007f;
    public static final int option_bar = 0x7f09004e;
    public static final int order_all_day_room_textview = 0x7f090059;
    public static final int order_bed_type_textview = 0x7f09005b;
    public static final int order_btn_layout = 0x7f090168;
    public static final int order_by_button = 0x7f09013b;
    public static final int order_by_listview = 0x7f0900b0;
    public static final int order_detail_topbar = 0x7f090060;
    public static final int order_fun_btn = 0x7f090169;
    public static final int order_hotel_address_desc_tv = 0x7f09015e;
    public static final int order_hotel_address_tv = 0x7f09015d;
    public static final int order_hotel_phone_desc_tv = 0x7f09015b;
    public static final int order_hotel_phone_tv = 0x7f09015a;
    public static final int order_hour_room_textview = 0x7f09005a;
    public static final int order_judge_ps_edit = 0x7f090071;
    public static final int order_judge_ps_text = 0x7f090070;
    public static final int order_judge_text = 0x7f090061;
    public static final int order_judge_tips = 0x7f090062;
    public static final int order_now = 0x7f0900db;
    public static final int order_pay_hotel_name = 0x7f0901fd;
    public static final int order_pay_net = 0x7f09016a;
    public static final int order_pay_room_price = 0x7f090200;
    public static final int order_pay_room_style = 0x7f0901fe;
    public static final int order_pay_room_time = 0x7f0901ff;
    public static final int order_room_lasthour_textview = 0x7f09005f;
    public static final int order_room_line_textview = 0x7f09005e;
    public static final int order_room_name_textview = 0x7f090058;
    public static final int order_room_price_flag_textview = 0x7f09005c;
    public static final int order_room_price_textview = 0x7f09005d;
    public static final int order_verifycode = 0x7f090152;
    public static final int other_city = 0x7f090079;
    public static final int other_city_tv = 0x7f090131;
    /**
     * page0 to page3 happen to sit on adjacent entries, 0x0045 to 0x0048. The resource build may
     * renumber entries when resources change, so no id should be computed from another by
     * arithmetic.
     */
    public static final int page0 = 0x7f090045;
    public static final int page1 = 0x7f090046;
    public static final int page2 = 0x7f090047;
    public static final int page3 = 0x7f090048;
    public static final int pager = 0x7f0900d6;
    public static final int password = 0x7f090088;
    public static final int payInHotelTextView = 0x7f090164;
    public static final int payOnlineTextView = 0x7f090165;
    public static final int pay_confirm_btn = 0x7f09020a;
    public static final int pay_number = 0x7f09020b;
    public static final int photos_activity_title = 0x7f09017c;
    public static final int placeContent2 = 0x7f090234;
    public static final int placeContent3 = 0x7f090237;
    public static final int positiveTextView = 0x7f0900c3;
    public static final int price = 0x7f090050;
    public static final int price_confirm_btn = 0x7f090214;
    public static final int price_rangebar = 0x7f090215;
    public static final int progbar_searching = 0x7f0900af;
    /**
     * pullFromStart through pullUpFromBottom take entries 0x0015 to 0x0019, with manualOnly at
     * 0x0017 in between. Any code that compares or orders these must use the constants, not
     * assumed positions.
     */
    public static final int pullDownFromTop = 0x7f090018;
    public static final int pullFromEnd = 0x7f090016;
    public static final int pullFromStart = 0x7f090015;
    public static final int pullUpFromBottom = 0x7f090019;
    public static final int pull_to_refresh_image = 0x7f090217;
    public static final int pull_to_refresh_progress = 0x7f090218;
    public static final int pull_to_refresh_sub_text = 0x7f09021a;
    public static final int pull_to_refresh_text = 0x7f090219;
    public static final int pulltorefresh_gridview = 0x7f09001c;
    public static final int pulltorefresh_scrollview = 0x7f09001e;
    public static final int pulltorefresh_viewpager = 0x7f09001f;
    public static final int pulltorefresh_webview = 0x7f09001d;
    public static final int radio = 0x7f09007e;
    public static final int ratingBar = 0x7f090072;
    public static final int receiver_count_textview = 0x7f0900f8;
    public static final int receiver_text1 = 0x7f0900f7;
    public static final int receiver_text3 = 0x7f0900f9;
    public static final int record_map_center_marker = 0x7f0901e1;
    public static final int reflush_button = 0x7f0901dd;
    public static final int register_title = 0x7f090074;
    public static final int relativeLayout = 0x7f0900b4;
    public static final int relativeLayout1 = 0x7f090185;
    public static final int review = 0x7f090051;
    public static final int right = 0x7f090001;
    public static final int right_button = 0x7f0900ce;
    public static final int right_offset = 0x7f090006;
    public static final int room_area_textview = 0x7f09019c;
    public static final int room_bed_textview = 0x7f090199;
    public static final int room_book_button = 0x7f0901a8;
    public static final int room_broadline_textview = 0x7f09019b;
    public static final int room_floor_textview = 0x7f09019a;
    public static final int room_lasthour_flag_textview = 0x7f0901a7;
    public static final int room_lasthour_textview = 0x7f0901a6;
    public static final int room_line_textview = 0x7f0901a5;
    public static final int room_listview = 0x7f0901b1;
    public static final int room_notes_textview = 0x7f0901a1;
    public static final int room_price_flag_textview = 0x7f0901a3;
    public static final int room_price_textview = 0x7f0901a4;
    public static final int room_switch_btn_layout = 0x7f090133;
    public static final int room_wifi_textview = 0x7f09019e;
    public static final int room_window_textview = 0x7f09019d;
    public static final int rotate = 0x7f09001a;
    public static final int scroll = 0x7f09000d;
    public static final int scroll_closing = 0x7f09000c;
    /**
     * scroll_opening, scroll_closing and scroll run 0x000b to 0x000d, and fling_opening,
     * fling_closing and fling run 0x000e to 0x0010. Like every value here they hold only for the
     * current build of the resource table.
     */
    public static final int scroll_opening = 0x7f09000b;
    public static final int scroll_stciklayout = 0x7f0901aa;
    public static final int scrollcontent = 0x7f0901af;
    public static final int scrollheader = 0x7f0901ab;
    public static final int scrollview = 0x7f0900fc;
    public static final int searchView = 0x7f09013e;
    public static final int search_catalog_textview = 0x7f090224;
    public static final int search_center_et = 0x7f090132;
    public static final int search_layout = 0x7f090130;
    public static final int search_poi_detail = 0x7f090227;
    public static final int search_poi_list_view = 0x7f090223;
    public static final int search_poi_name = 0x7f090225;
    public static final int search_poi_type = 0x7f090226;
    public static final int seckill_address_textview = 0x7f0901fb;
    public static final int seckill_hotel_number_textview = 0x7f0901fc;
    public static final int seckill_tv = 0x7f0901fa;
    public static final int seconds_textview = 0x7f0901dc;
    public static final int selectCityImage = 0x7f090136;
    public static final int selected_view = 0x7f090005;
    public static final int send_again = 0x7f0900d9;
    public static final int send_button = 0x7f090056;
    public static final int service_ratingbar = 0x7f09006a;
    public static final int service_score = 0x7f09006c;
    public static final int service_text = 0x7f09006b;
    public static final int set_passwd_layout = 0x7f090093;
    public static final int show_info_layout = 0x7f0901e6;
    public static final int sidrbar = 0x7f09003a;
    public static final int slidingmenumain = 0x7f090228;
    public static final int small_price = 0x7f0901ac;
    public static final int sort_item_radiobtn = 0x7f09022a;
    public static final int sort_item_textview = 0x7f090229;
    public static final int sort_listview = 0x7f09022c;
    public static final int sperator_line = 0x7f09019f;
    public static final int start_left_tv = 0x7f0901d8;
    public static final int start_textview = 0x7f0900df;
    public static final int subway_station = 0x7f09007d;
    public static final int sv_left_menu = 0x7f09021e;
    public static final int temp_layout = 0x7f090244;
    public static final int text = 0x7f090029;
    public static final int textView = 0x7f0900dd;
    public static final int text_left = 0x7f0900f4;
    public static final int text_mid = 0x7f0900f6;
    public static final int theme_imageview = 0x7f0901f6;
    public static final int theme_textview = 0x7f0901f5;
    public static final int three = 0x7f090081;
    /**
     * One constant exists per name even when several layouts declare the same id. Which view a
     * lookup returns depends on the hierarchy being searched, not on the constant.
     */
    public static final int title = 0x7f090042;
    public static final int titleTextView = 0x7f0900c0;
    public static final int title_layout = 0x7f090038;
    public static final int title_layout_catalog = 0x7f090039;
    public static final int toggle = 0x7f090055;
    public static final int trip_btn_cancle = 0x7f090241;
    public static final int trip_btn_clear = 0x7f090242;
    public static final int trip_btn_confirm = 0x7f090243;
    public static final int trip_cb_modify = 0x7f090240;
    public static final int trip_flight_text_layout = 0x7f09023e;
    public static final int trip_iv_icon = 0x7f09023f;
    public static final int trip_lv_layout1 = 0x7f09022f;
    public static final int trip_lv_layout2 = 0x7f090232;
    public static final int trip_lv_layout3 = 0x7f090235;
    public static final int trip_lv_tab = 0x7f090230;
    public static final int trip_tv_text1 = 0x7f09023a;
    public static final int tv = 0x7f090031;
    /**
     * Numeric suffixes do not follow the values: tv1 is entry 0x015f, tv2 is 0x0161, tv3 is 0x0163
     * and tv4 is 0x0166.
     */
    public static final int tv1 = 0x7f09015f;
    public static final int tv2 = 0x7f090161;
    public static final int tv3 = 0x7f090163;
    public static final int tv4 = 0x7f090166;
    public static final int tv_hotel_address = 0x7f090144;
    public static final int tv_hotel_build = 0x7f090142;
    public static final int tv_hotel_introduce = 0x7f090147;
    public static final int tv_hotel_name = 0x7f090140;
    public static final int tv_hotel_phone = 0x7f090145;
    public static final int tv_hotel_rebuild = 0x7f090143;
    public static final int tv_hotel_reply = 0x7f090125;
    public static final int tv_hotel_reply_time = 0x7f090126;
    public static final int tv_hotel_tip = 0x7f090124;
    public static final int tv_hotel_type = 0x7f090141;
    public static final int tv_my_comment = 0x7f090120;
    public static final int tv_my_tip = 0x7f09011f;
    public static final int tv_owner_comment_time = 0x7f090121;
    public static final int tv_server_tv = 0x7f090146;
    public static final int tv_title = 0x7f090221;
    public static final int tv_toast = 0x7f09022d;
    public static final int two = 0x7f090080;
    public static final int upmpButtondialog = 0x7f09020e;
    public static final int upmp_layout = 0x7f090207;
    public static final int upmp_radioBtn = 0x7f090209;
    public static final int validate_password_title = 0x7f090095;
    public static final int verify_code = 0x7f09002c;
    public static final int verifycode_layout = 0x7f090151;
    public static final int viewpager = 0x7f090043;
    public static final int walking_route_choice = 0x7f09012e;
    public static final int walking_route_unchoice = 0x7f09012d;
    public static final int webView = 0x7f09009a;
    public static final int wechatButtondialog = 0x7f09020d;
    public static final int welcome_360_chanel_layout = 0x7f09024a;
    public static final int welcome_baidu_chanel_layout = 0x7f09024b;
    public static final int welcome_chanel_iv = 0x7f090249;
    public static final int welcome_lenovo_chanel_layout = 0x7f09024c;
    public static final int welcome_logo_iv = 0x7f090248;
    public static final int welcome_taobao_chanel_layout = 0x7f09024d;
    public static final int wheel_btn_layout = 0x7f09024e;
    public static final int wheel_confirm_btn = 0x7f09024f;
    public static final int wheel_hour_count = 0x7f090251;
    public static final int wheel_time = 0x7f090250;
    public static final int wheel_time_icon = 0x7f090212;
    public static final int wheel_time_textview = 0x7f090213;
    public static final int wxpay_layout = 0x7f090204;
    public static final int wxpay_radioBtn = 0x7f090206;
    public static final int xListView = 0x7f0901be;
    /**
     * The xlistview footer and header ids occupy 0x0252 to 0x025a, just below the top of the
     * range. A lookup must use the field of the right name, since the footer and header entries
     * differ only in their low bits.
     */
    public static final int xlistview_footer_content = 0x7f090252;
    public static final int xlistview_footer_hint_textview = 0x7f090254;
    public static final int xlistview_footer_progressbar = 0x7f090253;
    public static final int xlistview_header_arrow = 0x7f090259;
    public static final int xlistview_header_content = 0x7f090255;
    public static final int xlistview_header_hint_textview = 0x7f090257;
    public static final int xlistview_header_progressbar = 0x7f09025a;
    public static final int xlistview_header_text = 0x7f090256;
    public static final int xlistview_header_time = 0x7f090258;
    public static final int xuxian = 0x7f090122;
    public static final int zoom_in_btn = 0x7f0901e3;
    /**
     * zoom_in_btn and zoom_out_btn are 0x01e3 and 0x01e4. Swapping the two constants at a call
     * site swaps which view receives the handler.
     */
    public static final int zoom_out_btn = 0x7f0901e4;
}
