/*
 * City record whose fields are bound to JSON keys through Gson @SerializedName. It is shown in a
 * grouped, letter-indexed city list through GroupMemberBean. getSortLetters turns the "*" letter
 * into the hot-city section title, and getCityLatLng parses the latlng string into a map point
 * with MapUtils. Stations, airports, districts and subway lines are nested types sharing
 * BaseClass, which adds a back-reference to the owning City; Districts also hold business circles
 * and Lines hold subway stops. Fields are public and also have getters and setters, so both paths
 * read and write the same state.
 */
package com.aldatra.hotel.models;

import com.aldatra.hotel.component.shortListView.GroupMemberBean;
import com.aldatra.hotel.utils.MapUtils;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市表
 * 
 */
public class City implements GroupMemberBean {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "City";

    /**
     * 城市ID
     */
    @SerializedName("id")
    public int id = 0;

    /**
     * 城市名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 地铁信息
     */
    @SerializedName("stations")
    public List<Stations> stations;

    /**
     * 机场信息
     */
    @SerializedName("airports")
    public List<Airports> airports;

    /**
     * 行政区信息
     */
    @SerializedName("districts")
    public List<Districts> districts;

    public String address;

    /**
     * 地铁线路信息
     */
    @SerializedName("lines")
    public List<Lines> lines;

    /**
     * 拼音
     */
    public String spell;

    /**
     * 城市名称(用于排序)
     */
    public String nameSort;

    /**
     * 经纬度
     */
    @SerializedName("location")
    public String latlng;

    /**
     * URL 调取状态
     */
   public String status;
    /**
     * URL 调取内容
     */
   public String content;
    
    /**
     * Leaves id at 0 and every object field null until something sets it.
     */
    public City() {
        super();
    }

    /**
     * Builds a city without nested data: stations, airports, districts and lines stay null, so
     * callers of those getters must handle null.
     */
    public City(int id, String name, String latlng, String spell) {
        super();
        this.id = id;
        this.name = name;
        this.latlng = latlng;
        this.spell = spell;
    }

    /**
     * Chains to the four-argument constructor, then adds the sort name.
     */
    public City(int id, String name, String latlng, String spell, String nameSort) {
        this(id, name, latlng, spell);
        this.nameSort = nameSort;
    }

    public City(int id, String name, String latlng, String spell, String nameSort, String address) {
        // Chains to the four-argument form rather than the five-argument one, so nameSort has to
        // be set here as well.
        this(id, name, latlng, spell);
        this.nameSort = nameSort;
        this.address = address;
    }

    /**
     * The nested lists print through their elements' own toString; Districts and Lines print only
     * their child lists.
     */
    @Override
    public String toString() {
        return "City{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", latlng='" + latlng + '\'' +
                ", stations=" + stations +
                ", airports=" + airports +
                ", address=" + address +
                ", districts=" + districts +
                ", lines=" + lines +
                ", spell='" + spell + '\'' +
                ", nameSort='" + nameSort + '\'' +
                ", status='" + status + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Stations> getStations() {
        return stations;
    }

    public void setStations(List<Stations> stations) {
        this.stations = stations;
    }

    public List<Airports> getAirports() {
        return airports;
    }

    public void setAirports(List<Airports> airports) {
        this.airports = airports;
    }

    public List<Districts> getDistricts() {
        return districts;
    }

    public void setDistricts(List<Districts> districts) {
        this.districts = districts;
    }

    public List<Lines> getLines() {
        return lines;
    }

    public void setLines(List<Lines> lines) {
        this.lines = lines;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getNameSort() {
        return nameSort;
    }

    public void setNameSort(String nameSort) {
        this.nameSort = nameSort;
    }

    public String getLatlng() {
        return latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** 1 when the city has hotels on the server. */
    public int hasHotel;

    /** The index letter of the city list; "*" marks a hot city. */
    public String sortLetter;

    /** The nearest city with hotels, offered when this one has none. */
    public String nearestCityName;

    /** The city whose hotels the home page recommends (0 = none), and its name. */
    public int recommendCity;
    public String recommendCityName;

    /**
     * The result depends on MapUtils.covertToGeoPoint, including what comes back for a null or
     * malformed latlng string.
     */
    @Override
    public LatLng getCityLatLng() {
        return MapUtils.covertToGeoPoint(latlng);
    }

    /**
     * The city list's section title: the index letter, or "热门城市" for a hot city (its side-bar
     * letter is "热").
     */
    @Override
    public String getSortLetters() {
        // Example: sortLetter "*" returns "热门城市" and "B" returns "B". A null sortLetter returns
        // null, because "*".equals(null) is false.
        return "*".equals(sortLetter) ? "热门城市" : sortLetter;
    }

    /**
     * 行政区 父类
     * 
     */
    public static class BaseClass {

        /**
         * The owning city, set only in the constructor; because it is final it cannot be pointed
         * at another city later.
         */
        final City city;

        /**
         * Every nested subclass passes its owning City up to this constructor.
         */
        public BaseClass(City city){
            this.city	=	city;
        }

        /** 行政区ID */
        @SerializedName("id")
        public int id = 0;
        /** 城市ID */
        @SerializedName("cityId")
        public int cityId = 0;
        /** 名称 */
        @SerializedName("name")
        public String name;
        /** 经度 */
        @SerializedName("lng")
        public String lng;
        /** 纬度 */
        @SerializedName("lat")
        public String lat;

        /** 详细地址 */
        @SerializedName("address")
        public String address;

        /**
         * Latitude comes first. For example, lat "39.9" and lng "116.4" give "39.9,116.4"; a null
         * part is printed as "null".
         */
        public String latlng(){
            return lat+","+lng;
        }

        /**
         * Leaves out the owning city, so printing a City that prints its nested lists does not
         * call City.toString again from here.
         */
        @Override
        public String toString() {
            return "BaseClass{" +
                    "id=" + id +
                    ", cityId=" + cityId +
                    ", name='" + name + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    /**
     * 机场
     * 
     */
    public static class Airports extends BaseClass {

        /**
         * 构造函数
         * 
         * @param C
         */
        public Airports(City C) {
            // Airports add no fields of their own; the subtype only keeps airports apart from the
            // other BaseClass places.
            super(C);
        }

    }

    /**
     * 商圈信息
     * 
     */
    public static class Circles extends BaseClass {

        /**
         * 构造函数
         * 
         * @param C
         */
        public Circles(City C) {
            super(C);
        }

    }

    /**
     * 行政区
     * 
     */
    public static class Districts extends BaseClass {

        /**
         * Binds the JSON key "circles" to this district's list of business circles; the list stays
         * null if the key is missing.
         */
        @SerializedName("circles")
        /** 商圈列表 */
        public List<Circles> circles;

        public Districts(City C) {
            super(C);
        }

        /**
         * Prints only the circles, so the inherited id, name and coordinates do not appear.
         */
        @Override
        public String toString() {
            return "Districts{" +
                    "circles=" + circles +
                    '}';
        }
    }

    /**
     * 地铁线路
     * 
     */
    public static class Lines extends BaseClass {

        /**
         * Binds the JSON key "subways" to this line's stops; the list stays null if the key is
         * missing.
         */
        @SerializedName("subways")
        /** 地铁线路站点信息 */
        public List<Subways> subways;

        public Lines(City C) {
            super(C);
        }

        /**
         * Prints only the subway stops, leaving out the inherited fields.
         */
        @Override
        public String toString() {
            return "Lines{" +
                    "subways=" + subways +
                    '}';
        }
    }

    /**
     * 地铁信息
     * 
     */
    public static class Stations extends BaseClass {

        /**
         * 构造函数
         * 
         * @param C
         */
        public Stations(City C) {
            super(C);
        }

    }

    /**
     * 地铁线路站点
     * 
     */
    public static class Subways extends BaseClass {

        /**
         * 构造函数
         */
        public Subways(City C) {
            super(C);
        }

    }
}
