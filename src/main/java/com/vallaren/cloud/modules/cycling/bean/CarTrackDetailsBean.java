/*
 * Carries one ride record as fastjson reads it: identifiers, timing, distance, speed, energy,
 * acceleration, owners met and track points. Most fields are public and bound by name, with
 * annotated keys where the JSON uses snake_case. The query methods derive answers from stored
 * values, mainly trackType. They are marked serialize=false, so they do not appear as properties
 * when the object is written back to JSON.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.bean.CarPoint;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.utils.MathUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 单车骑行轨迹列表
 */
@Keep
public class CarTrackDetailsBean implements Serializable {

    /**
     * String fields start as empty strings, so a missing key leaves "" rather than null.
     */
    public String id = "";
    public String trackId = "";
    public String date = "";
    public String type = "";
    public int duration;
    public float distance;
    public float mileage;
    public float todayTotalDistance = 0;        //今日总骑行
    public long startTime;
    public long endTime;
    /** 轨迹类型 */
    @JSONField(name = "trackCategory")
    public int trackType;
    public boolean isCarMaster;
    public boolean isOpenLocationShare;
    public boolean isSelected = false;

    /**
     * Speeds are kept as strings here, separate from the float avespeed below.
     */
    @JSONField(name = "max_speed")
    private String maxSpeed = ""; // 最快速度
    @JSONField(name = "avg_speed")
    private String avgSpeed = ""; // 平均速度

    @JSONField(name = "power_consumption")
    public int battery = 0;
    /** 碳排量 */
    @JSONField(name = "carbon_emission")
    public float carbonEmission;

    public String sn = "";          // 骑行车辆的SN号码
    @JSONField(name = "sku_name")
    public String carType = "";

    public float max_acceler_x = 0;        // 最大加速度 x
    public float max_acceler_y = 0;        // 最大加速度 y

    /** 遇见的车辆数 */
    @JSONField(name = "meet_count")
    public int brushPast = 0;

    /** 本次骑行遇到的车主信息数据 */
    @JSONField(name = "meet_list")
    public List<CarTrackBrushPastBean> meetList;

    /** 本次骑行的所有经纬度点 */
    public List<PositionBean> trackItems;

    /** 本次骑行的最后一个经纬度点 */
    public CarPoint lastPoint;

    /** 本次骑行的第一个经纬度点 */
    public CarPoint startPoint;

    public int ridingtime;

    public float avespeed; // 平均速度

    @JSONField(name = "track_thumb")
    public String trackThumb = "";  // 骑行轨迹图片地址


    public CarTrackDetailsBean() {
    }

    /**
     * @return 当前骑行的加速度
     */
    @JSONField(serialize = false)
    public float accelerationValue() {
        // Magnitude of the x and y maxima, passed to MathUtil.roundFloat with 2; for example, x=3
        // and y=4 give sqrt(9+16)=5.
        return MathUtil.roundFloat((float) Math.sqrt(Math.abs(max_acceler_x * max_acceler_x) + Math.abs(max_acceler_y * max_acceler_y)), 2);
    }

    /**
     * 当前骑行下的车辆是否无电量显示
     */
    @JSONField(serialize = false)
    public boolean batteryInvisible(){
        // Zero or a negative value counts as no battery reading.
        return battery <= 0;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * 当前骑行是否存在轨迹
     */
    @JSONField(serialize = false)
    public boolean hasTrack(){
        // Any trackType other than 3 counts as having a track, including 0 when the key is absent.
        return trackType !=3;
    }

    /**
     * 是否是车辆自己4G骑行轨迹(云端同步数据)
     */
    @JSONField(serialize = false)
    public boolean isCarTrack(){
        return trackType ==1;
    }


    /**
     * 是否是Go上的轨迹
     */
    @JSONField(serialize = false)
    public boolean isGoTrack(){
        return trackType ==2;
    }

    /**
     * 是否是本地的记录数据
     */
    @JSONField(serialize = false)
    public boolean isRecord(){
        return trackType ==3;
    }


    /**
     * 是否在骑行中
     */
    @JSONField(serialize = false)
    public boolean isRiding(){
        // The constant-first equals returns false, rather than throwing, when type is null.
        return "riding".equals(type);
    }


    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }


    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }


}
