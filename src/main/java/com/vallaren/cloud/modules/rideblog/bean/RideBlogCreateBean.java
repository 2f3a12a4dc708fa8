/*
 * Carries the fields of a ride blog post being created: id, title, text, picture strings, selected
 * tracks, ride start and end times, place names, coordinate strings with latitude and longitude
 * pairs, and a vehicle serial. fastjson writes pics under the key imgs, selectedTracks under
 * tracklist, and carSn under sn. The first picture doubles as the cover image.
 */
package com.vallaren.cloud.modules.rideblog.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

@Keep
public class RideBlogCreateBean {
    private String id = "";//分享ID
    private String title = "";//分享标题
    private String content = "";//分享内容
    @JSONField(name = "imgs")
    private ArrayList<String> pics = new ArrayList<>();//分享图片
    /**
     * Has no default, so it stays null until setSelectedTracks is called.
     */
    @JSONField(name = "tracklist")
    private ArrayList<String> selectedTracks;//轨迹集合
    /**
     * Primitive longs, so both times are 0 when never set.
     */
    private long startdate;//骑行开始时间
    private long enddate;//骑行结束时间
    private String startlocation = "";//骑行起点位置
    private String endlocation = "";//骑行结束位置
    private String startcoordinate = "";//骑行开始坐标
    private String endcoordinate = "";//骑行结束坐标
    /**
     * Numeric coordinates default to 0.0 when unset. They sit alongside the string forms held in
     * startcoordinate and endcoordinate.
     */
    private double startLat;//开始纬度
    private double startLng;//开始经度
    private double endLat;//结束纬度
    private double endLng;//结束经度
    @JSONField(name = "sn")
    private String carSn = "";//车辆sn
    
    public String getCarSn() {
        return carSn;
    }
    
    public String getContent() {
        return content;
    }
    
    /**
     * Returns the first picture, or an empty string when pics is null or empty. For example, a
     * list of three images gives element 0. No separate cover field exists.
     */
    public String getCoverImage() {
        if(pics != null && pics.size() > 0) {
            return pics.get(0);
        } else {
            return "";
        }
    }
    
    public double getEndLat() {
        return endLat;
    }
    
    public double getEndLng() {
        return endLng;
    }
    
    public String getEndcoordinate() {
        return endcoordinate;
    }
    
    public long getEnddate() {
        return enddate;
    }
    
    public String getEndlocation() {
        return endlocation;
    }
    
    public String getId() {
        return id;
    }
    
    public ArrayList<String> getPics() {
        return pics;
    }
    
    public ArrayList<String> getSelectedTracks() {
        return selectedTracks;
    }
    
    public double getStartLat() {
        return startLat;
    }
    
    public double getStartLng() {
        return startLng;
    }
    
    public String getStartcoordinate() {
        return startcoordinate;
    }
    
    public long getStartdate() {
        return startdate;
    }
    
    public String getStartlocation() {
        return startlocation;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }
    
    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }
    
    public void setEndcoordinate(String endcoordinate) {
        this.endcoordinate = endcoordinate;
    }
    
    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }
    
    public void setEndlocation(String endlocation) {
        this.endlocation = endlocation;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }
    
    public void setSelectedTracks(ArrayList<String> selectedTracks) {
        this.selectedTracks = selectedTracks;
    }
    
    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }
    
    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }
    
    public void setStartcoordinate(String startcoordinate) {
        this.startcoordinate = startcoordinate;
    }
    
    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }
    
    public void setStartlocation(String startlocation) {
        this.startlocation = startlocation;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    
}
