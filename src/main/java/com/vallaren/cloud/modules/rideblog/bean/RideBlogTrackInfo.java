/*
 * Holds ride track statistics together with the points to draw: counts, times, battery, mileage
 * and emission figures, visited cities, and trackItems. trackItems is a list of segments, each a
 * list of RideBlogTrackBean points. That shape matches the argument of
 * RideBlogMapPresenter.showTracks and RideBlogMapView.drawTrackPolylines, where each inner list
 * becomes one polyline.
 */
package com.vallaren.cloud.modules.rideblog.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RideBlogTrackInfo {
    
    /**
     * Primitive fields default to 0, and reference fields to null, until set.
     */
    private int              trackCount;        //轨迹数量
    private long             trackTime;         //总时间
    private int              battery;           //剩余电池电量
    private long             duration;          //轨迹时间范围
    private float              mileage;           //里程信息
    private float              saveEmission;      //节约排放量
    private float              totalMileage;      //电车总骑行里程
    private float             totalMileageSaveEmission;//总骑行里程节省排放量
    /**
     * Held as a string, unlike the numeric mileage and emission fields beside it.
     */
    private String           totalMileageTreesCount;   //总骑行里程所抵消的树木数量
    private String[]         cityList;         //用户途经的城市列表
    /**
     * Each inner list is a separate segment. The map draws it in reverse order and skips points
     * that fail its region check. Null until set.
     */
    private List<List<RideBlogTrackBean>> trackItems;        //轨迹列表
    
    public int getBattery() {
        return battery;
    }
    
    public String[] getCityList() {
        return cityList;
    }
    
    public long getDuration() {
        return duration;
    }
    
    public float getMileage() {
        return mileage;
    }
    
    public float getSaveEmission() {
        return saveEmission;
    }
    
    public float getTotalMileage() {
        return totalMileage;
    }
    
    public float getTotalMileageSaveEmission() {
        return totalMileageSaveEmission;
    }
    
    public String getTotalMileageTreesCount() {
        return totalMileageTreesCount;
    }
    
    public int getTrackCount() {
        return trackCount;
    }
    
    public List<List<RideBlogTrackBean>> getTrackItems() {
        return trackItems;
    }
    
    public long getTrackTime() {
        return trackTime;
    }
    
    public void setBattery(int battery) {
        this.battery = battery;
    }
    
    public void setCityList(String[] cityList) {
        this.cityList = cityList;
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }
    
    public void setMileage(float mileage) {
        this.mileage = mileage;
    }
    
    public void setSaveEmission(float saveEmission) {
        this.saveEmission = saveEmission;
    }
    
    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }
    
    public void setTotalMileageSaveEmission(float totalMileageSaveEmission) {
        this.totalMileageSaveEmission = totalMileageSaveEmission;
    }
    
    public void setTotalMileageTreesCount(String totalMileageTreesCount) {
        this.totalMileageTreesCount = totalMileageTreesCount;
    }
    
    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }
    
    public void setTrackItems(List<List<RideBlogTrackBean>> trackItems) {
        this.trackItems = trackItems;
    }
    
    public void setTrackTime(long trackTime) {
        this.trackTime = trackTime;
    }
}
