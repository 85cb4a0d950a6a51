package com.aldatra.hotel.models;

/**
 * 酒店列表排序
 */
public enum NewHotel$OrderBy {
    /**
     * 默认排序
     */
    DEFAULT(1, "默认排序", true),
    /**
     * 根据价格排序
     */
    PRICE(2, "价格 由低到高", false),
    /**
     * 根据距离排序
     */
    DISTANCE(3, "距离 由近到远", false),
    /**
     * 根据价值排序
     */
    VALUE(4, "评价 由高到低", false);
    /**
     * The fields are public and not final, so they can be changed at runtime, for example to move
     * the checked mark.
     */
    public int ID;
    public String NAME;
    public boolean IS_CHECKED;
    /**
     * Only DEFAULT starts checked.
     */
    NewHotel$OrderBy(int iD, String nAME, boolean iS_CHECKED) {
        ID = iD;
        NAME = nAME;
        IS_CHECKED = iS_CHECKED;
    }

}
