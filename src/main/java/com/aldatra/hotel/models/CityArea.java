/*
 * Serializable city record listing districts, stations, subway lines and airports. Each place gets
 * a name and coordinates from BaseClass, districts nest circles, lines nest subway stops, and id
 * fields link children back to parents. The nested types are inner (non-static) classes, so every
 * instance holds a reference to an enclosing CityArea.
 */
package com.aldatra.hotel.models;

import java.io.Serializable;
import java.util.List;

public class CityArea implements Serializable {
    public int cityId;
    public String name;
    public int isHot;
    public String location;

    public List<District> districts;
    public List<Station> stations;
    public List<Line> lines;
    public List<AirPort> airports;

    public class BaseClass implements Serializable{
        public String name;
        public String lat;
        public String lng;
        /**
         * Joins the two strings with a comma, for example lat "31.2" and lng "121.4" give
         * "31.2,121.4"; a missing part prints as null.
         */
        public String latlng(){
            return lat + "," + lng;
        }
    }

    public class District extends BaseClass {
        public int districtId;
        public List<Circle> circles;
        public int cityId;
    }

    public class Circle extends BaseClass {
        public int districtId;
        public int circleId;
    }

    public class Station extends BaseClass {
        public int stationId;
        public int cityId;
    }

    public class Line extends BaseClass {
        public int cityId;
        public int lineId;
        public List<Subway> subways;
    }

    public class Subway extends BaseClass {
        public int lineId;
        public int subwayId;
    }

    public class AirPort extends BaseClass {
        public int cityId;
        public int airportId;
    }
}
