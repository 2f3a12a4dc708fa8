/*
 * Holds one ride track: start and end points and times, distance, average speed, duration, the
 * list of track positions and the other vehicles met on the way. All fields are public and read
 * directly. The JSONField names map snake_case input keys such as power_consumption and meet_count
 * onto these fields. @Keep stops code shrinking from removing or renaming the class, which the
 * JSON mapping depends on.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class CarTrackDetailsBean implements Serializable {
    // 平均速度
    public float avespeed;
    // 总耗电
    @JSONField(name = "power_consumption")
    public String battery;
    // 轨迹时间
    public String date;
    // 总里程
    public float distance;
    // 行驶结束时间
    public long endTime;
    // 轨迹的id
    public String id;
    /**
     * The last point of the track, kept next to startPoint.
     */
    public CarPoint lastPoint;
    /**
     * 刷过
     */
    @JSONField(name = "meet_list")
    public List<CarTrackBrushPastBean> meetList;
    // 骑行时长
    public int ridingtime;
    public CarPoint startPoint;
    // 行驶开始时间
    public long startTime;
    // 轨迹id
    public String trackId;
    public List<PositionBean> trackItems;
    //轨迹标记图
    @JSONField(name = "track_thumb")
    public String trackThumb;
    // 轨迹类型
    public String type;
    // 当日骑行总里程
    public float todayTotalDistance = 0f;
    // 是否选中
    public boolean isSelected = false;
    // 刷过数量
    @JSONField(name = "meet_count")
    public int brushPast = 0;
}
