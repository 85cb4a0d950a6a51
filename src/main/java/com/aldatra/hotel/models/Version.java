/*
 * Update information: version string, description, forced-update flag and download URL.
 */
package com.aldatra.hotel.models;

public class Version {
    //版本   
    public String version;
    //版本特性   
    public String description;
    //是否强制更新  
    public boolean isforceupdate;
    //新版本下载地址   
    public String url;
}
