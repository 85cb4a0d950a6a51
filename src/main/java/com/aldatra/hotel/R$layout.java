package com.aldatra.hotel;

/**
 * Layout resource IDs with type byte 0x03 in the 0xPPTTEEEE scheme. They are passed to
 * setContentView or a LayoutInflater, and the int is never itself a view. Like every resource ID
 * these are compile-time constants copied into their users. Editing a value here without the
 * matching resource table makes inflation pick up a different layout or fail to find one.
 */
public final class R$layout {
    /**
     * Entries run from 0x0000 to 0x007f with no gaps, 128 layouts, ascending in field order. One
     * layout added anywhere before the end shifts every later ID by one.
     */
    public static final int activity_active_code=0x7f030000;
    public static final int activity_adv=0x7f030001;
    public static final int activity_advanced_book=0x7f030002;
    public static final int activity_change_cellphone=0x7f030003;
    public static final int activity_change_city=0x7f030004;
    public static final int activity_change_city_item=0x7f030005;
    public static final int activity_chose_city_fragment=0x7f030006;
    public static final int activity_coupon=0x7f030007;
    public static final int activity_coupon_book=0x7f030008;
    public static final int activity_coupon_detail=0x7f030009;
    public static final int activity_group_member_item=0x7f03000a;
    public static final int activity_guide=0x7f03000b;
    public static final int activity_hotel_detail=0x7f03000c;
    public static final int activity_hotel_map=0x7f03000d;
    public static final int activity_hotellist=0x7f03000e;
    public static final int activity_main=0x7f03000f;
    public static final int activity_order_detail_item=0x7f030010;
    public static final int activity_order_judge=0x7f030011;
    public static final int activity_order_review=0x7f030012;
    public static final int activity_register=0x7f030013;
    public static final int activity_search=0x7f030014;
    public static final int activity_select_city=0x7f030015;
    public static final int activity_select_position=0x7f030016;
    public static final int activity_select_room_count=0x7f030017;
    public static final int activity_set_name=0x7f030018;
    public static final int activity_set_new_password=0x7f030019;
    public static final int activity_set_password=0x7f03001a;
    public static final int activity_user_info=0x7f03001b;
    public static final int activity_validate_password=0x7f03001c;
    public static final int alipay=0x7f03001d;
    public static final int alipay_title=0x7f03001e;
    public static final int book_hour_room_item=0x7f03001f;
    public static final int book_hour_room_view=0x7f030020;
    public static final int comm_load_layout=0x7f030021;
    public static final int competitive_activity_listview_item=0x7f030022;
    public static final int competitive_listview_bottom=0x7f030023;
    public static final int competitive_order_by_menu=0x7f030024;
    public static final int competitive_order_by_menu_item=0x7f030025;
    public static final int content_frame=0x7f030026;
    public static final int coupon_book_item=0x7f030027;
    public static final int coupon_unused_item=0x7f030028;
    public static final int coupon_used_item=0x7f030029;
    public static final int custom_dialog_layout=0x7f03002a;
    public static final int data_loading_dialog=0x7f03002b;
    public static final int dialog_alert=0x7f03002c;
    public static final int dialog_cancel_order=0x7f03002d;
    public static final int dialog_cancel_order_success=0x7f03002e;
    public static final int didi_layout=0x7f03002f;
    public static final int filter_first_item=0x7f030030;
    public static final int filter_popup_menu=0x7f030031;
    public static final int filter_popup_menu_item=0x7f030032;
    public static final int fragment_auction=0x7f030033;
    public static final int fragment_coupon=0x7f030034;
    public static final int fragment_manual_order=0x7f030035;
    public static final int fragment_no_order=0x7f030036;
    public static final int fragment_text=0x7f030037;
    public static final int fragment_voice_order=0x7f030038;
    public static final int frame_content=0x7f030039;
    public static final int frame_menu=0x7f03003a;
    /**
     * guide_view11 to guide_view44 hold the consecutive entries 0x003b to 0x003e only while no
     * layout is added between them. Arithmetic across them relies on that.
     */
    public static final int guide_view11=0x7f03003b;
    public static final int guide_view22=0x7f03003c;
    public static final int guide_view33=0x7f03003d;
    public static final int guide_view44=0x7f03003e;
    public static final int header_sherlock_one=0x7f03003f;
    public static final int header_sherlock_with_buttons=0x7f030040;
    public static final int hotel_about_view=0x7f030041;
    public static final int hotel_city_list=0x7f030042;
    public static final int hotel_city_list_item=0x7f030043;
    public static final int hotel_city_overlay=0x7f030044;
    public static final int hotel_competitive_activity=0x7f030045;
    public static final int hotel_detail_activity=0x7f030046;
    public static final int hotel_estimate_activity=0x7f030047;
    public static final int hotel_estimate_listview_item=0x7f030048;
    public static final int hotel_fragment_title=0x7f030049;
    public static final int hotel_introduce_activity=0x7f03004a;
    public static final int hotel_main_activity_left=0x7f03004b;
    public static final int hotel_main_activity_left_item=0x7f03004c;
    public static final int hotel_map_marker_activity=0x7f03004d;
    public static final int hotel_news_webview=0x7f03004e;
    public static final int hotel_order_detail_view=0x7f03004f;
    public static final int hotel_order_listview_item=0x7f030050;
    public static final int hotel_orders_view=0x7f030051;
    public static final int hotel_photos_activity=0x7f030052;
    public static final int hotel_reservation_success_activity=0x7f030053;
    public static final int hotel_rooms_listview_item=0x7f030054;
    public static final int index_frame_content=0x7f030055;
    public static final int item_pager_image=0x7f030056;
    public static final int menu_change_city_layout=0x7f030057;
    public static final int menu_frame=0x7f030058;
    public static final int new_hotel_book_activity=0x7f030059;
    public static final int new_hotel_detail_activity=0x7f03005a;
    public static final int new_hotel_detail_listview_item=0x7f03005b;
    public static final int new_hotel_list_activity=0x7f03005c;
    public static final int new_hotel_listview_first_item=0x7f03005d;
    public static final int new_hotel_listview_item=0x7f03005e;
    public static final int new_hotel_seckill_list_activity=0x7f03005f;
    public static final int new_hotels_map_fragment=0x7f030060;
    public static final int new_index_activity=0x7f030061;
    public static final int new_index_activity_listview_item=0x7f030062;
    public static final int new_index_list_activity=0x7f030063;
    public static final int new_index_seckill_activity_listview_item=0x7f030064;
    public static final int order_pay=0x7f030065;
    public static final int paydilaog_layout=0x7f030066;
    public static final int popu_hotel_on_map_large=0x7f030067;
    public static final int popu_hotel_on_map_small=0x7f030068;
    public static final int price_dialog=0x7f030069;
    public static final int pull_to_refresh_header_horizontal=0x7f03006a;
    public static final int pull_to_refresh_header_vertical=0x7f03006b;
    public static final int record_popup_overlay=0x7f03006c;
    public static final int residemenu=0x7f03006d;
    public static final int residemenu_item=0x7f03006e;
    public static final int search_activity=0x7f03006f;
    public static final int search_poi_list_item=0x7f030070;
    public static final int slidingmenumain=0x7f030071;
    public static final int sort_dialog_item_layout=0x7f030072;
    public static final int sort_dialog_layout=0x7f030073;
    public static final int toast=0x7f030074;
    public static final int trip_common_button_layout=0x7f030075;
    public static final int trip_common_exp_filter_list=0x7f030076;
    public static final int trip_common_filter_item=0x7f030077;
    public static final int trip_common_filter_item_tab=0x7f030078;
    public static final int trip_common_filter_tab_item=0x7f030079;
    public static final int trip_common_filter_title=0x7f03007a;
    public static final int trip_scanning_layout=0x7f03007b;
    public static final int welcome=0x7f03007c;
    public static final int wheel_dialog=0x7f03007d;
    public static final int xlistview_footer=0x7f03007e;
    /**
     * The last entry is 0x007f = 127, the highest layout index in the table.
     */
    public static final int xlistview_header=0x7f03007f;
}
