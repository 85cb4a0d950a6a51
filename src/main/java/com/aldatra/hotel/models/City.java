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
    public List<City$Stations> stations;

    /**
     * 机场信息
     */
    @SerializedName("airports")
    public List<City$Airports> airports;

    /**
     * 行政区信息
     */
    @SerializedName("districts")
    public List<City$Districts> districts;

    /**
     * Carries no SerializedName, so it is matched by its field name when parsed from JSON.
     */
    public String address;

    /**
     * 地铁线路信息
     */
    @SerializedName("lines")
    public List<City$Lines> lines;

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
    
    public City() {
        super();
    }

    /**
     * Fills only id, name, location and pinyin; the station, airport, district and line lists stay
     * null until set by the JSON parser.
     */
    public City(int id, String name, String latlng, String spell) {
        super();
        this.id = id;
        this.name = name;
        this.latlng = latlng;
        this.spell = spell;
    }

    /**
     * Delegates to the four-argument constructor, then adds the sort key.
     */
    public City(int id, String name, String latlng, String spell, String nameSort) {
        this(id, name, latlng, spell);
        this.nameSort = nameSort;
    }

    /**
     * Also delegates to the four-argument constructor, then adds the sort key and address.
     */
    public City(int id, String name, String latlng, String spell, String nameSort, String address) {
        this(id, name, latlng, spell);
        this.nameSort = nameSort;
        this.address = address;
    }

    /**
     * Prints the nested lists through their own toString, so a large city can yield a very long
     * string.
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

    public List<City$Stations> getStations() {
        return stations;
    }

    public void setStations(List<City$Stations> stations) {
        this.stations = stations;
    }

    public List<City$Airports> getAirports() {
        return airports;
    }

    public void setAirports(List<City$Airports> airports) {
        this.airports = airports;
    }

    public List<City$Districts> getDistricts() {
        return districts;
    }

    public void setDistricts(List<City$Districts> districts) {
        this.districts = districts;
    }

    public List<City$Lines> getLines() {
        return lines;
    }

    public void setLines(List<City$Lines> lines) {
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
        return "*".equals(sortLetter) ? "热门城市" : sortLetter;
    }

}
