package com.aldatra.hotel.component.shortListView;

import com.baidu.mapapi.model.LatLng;

/**
 * A row of the letter-indexed city list: its name, its point and the section it sorts under.
 */
public interface GroupMemberBean {

    String getName();

    LatLng getCityLatLng();

    /** The section title; its first character is the section's side-bar letter. */
    String getSortLetters();
}
