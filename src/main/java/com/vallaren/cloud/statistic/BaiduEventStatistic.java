/*
 * Sends custom statistics events to the Baidu StatService SDK, chiefly visit events. visitNiuyou
 * reports every visit, reports a daily event the first time each day, and for logged-in users
 * counts visits that are more than four hours apart within a calendar month, reporting once when
 * the count reaches four. The per-user state is kept as a VisitEvent serialized to JSON in a
 * SharedPreferences file keyed by uid. It is read through getVisitEvent and written back by
 * saveVisitEvent only when something changed.
 */
package com.vallaren.cloud.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 百度自定义统计事件
 */
public class BaiduEventStatistic {

    private static final String TAG = "BaiduEventStatistic";

    /**
     * Name of the private SharedPreferences file; each entry maps a uid string to one VisitEvent
     * JSON.
     */
    private static final String eventStatisticSp = "SPEventStatistic";

    /**
     * Turns off SDK debugging, enables auto tracing, then starts the service.
     */
    public static void initBaiduEvent(Context context){
        StatService.setDebugOn(false);// 调试开关
        StatService.autoTrace(context, true, false);
        StatService.start(context);
    }

    /**
     * 用户注册成功时上报
     */
    public static void userRegisterSuccess(Context ctx){
        StatService.onEvent(ctx,"UserRegisterSuccess","用户注册成功");
    }


    /**
     * 访问统计
     * <p>
     * 每次访问上报一次访问事件；每天首次访问上报一次单日访问事件；
     * 非游客在同一个月内间隔超过4小时的访问计数，计满4次时上报一次。
     */
    public static void visitNiuyou(Context ctx){
        String uid = LoginShare.getInstance().getUid();
        // An empty uid is replaced by "tokenExperienceMode", which keys the guest's stored state
        // and sets isLogin to false in the event attributes.
        String uidStr = TextUtils.isEmpty(uid) ? "tokenExperienceMode":uid ;
        Log.d(TAG,"report user visit count!");
        Map<String,String> mapCnt = new HashMap<>(3);
        mapCnt.put("isLogin",String.valueOf(!"tokenExperienceMode".equals(uidStr)));

        //次数
        StatService.onEvent(ctx, "NYVisit", "牛油访问次数", 1,mapCnt);
        long currentTime = System.currentTimeMillis();

        // A missing or unparsable entry yields null, so a fresh event is built whose
        // startRecordTime equals currentTime.
        VisitEvent event = getVisitEvent(ctx ,uidStr);

        if (event == null) {
            event = new VisitEvent();
            event.uid = uidStr;
            event.startRecordTime = currentTime;
        }
        // Fills the uid if stored JSON lacked it, since saveVisitEvent uses event.uid as the
        // preference key.
        if (TextUtils.isEmpty(event.uid)) {
            event.uid = uidStr;
        }

        boolean reportedToday = false;
        Log.i(TAG,"currentTime = " + currentTime);
        // A reportTimeOfDay of 0 means no daily report yet. Otherwise the daily event fires only
        // when DateUtils.isSameDay says the last report fell on another day.
        if (event.reportTimeOfDay == 0
                || !DateUtils.isSameDay(event.reportTimeOfDay,currentTime)) {
            Log.d(TAG,"report user visit today!");

            event.reportTimeOfDay = currentTime;
            reportedToday = true;


            Map<String,String> mapOne = new HashMap<>(3);
            mapOne.put("isLogin",String.valueOf(!"tokenExperienceMode".equals(uidStr)));

            StatService.onEvent(ctx,"NYUserVisitOnce","单日访问用户数",1 ,mapOne);
        }

        // Tracks whether the event changed; the final save is skipped when nothing did.
        boolean needUpdateEventCache = reportedToday;
        // Guests get only the visit and daily events; the monthly count applies to real uids only.
        if (!"tokenExperienceMode".equals(uidStr)) {

            Log.i(TAG,"Month: event.startRecordTime = " + event.startRecordTime);
            // A zero start time, or a start time equal to now (true for an event just created
            // above), begins a new month with this visit as count 1.
            if (event.startRecordTime == 0 ||  event.startRecordTime == currentTime){
                event.startRecordTime = currentTime;
                event.lastVisitTime = currentTime;
                event.countOfMonth = 1;
                event.reportedOfMonth = false;
                needUpdateEventCache = true;
            } else if (!DateUtils.isSameMonth(event.startRecordTime,currentTime)){
                Log.i(TAG,"月份切换");
                event.startRecordTime = currentTime;
                event.lastVisitTime = currentTime;
                event.countOfMonth = 1;
                event.reportedOfMonth = false;
                needUpdateEventCache = true;
            } else {

                Log.i(TAG,"同一个月，event.countOfMonth = "+event.countOfMonth
                            + " , event.reportedOfMonth = "+event.reportedOfMonth
                            + " , event.lastVisitTime = "+event.lastVisitTime);

                // Once this month's report is sent, later visits skip counting until the month
                // changes.
                if (!event.reportedOfMonth){
                    // A visit counts only if more than _4H ms (14,400,000) passed since the last
                    // counted one. Last counted at 10:00, a visit at 13:59 is ignored and one at
                    // 14:01 raises the count.
                    boolean isGreater = currentTime - _4H > event.lastVisitTime  ;
                    Log.i(TAG,"同一个月，距离上次计数，超过4小时: isGreater = "+isGreater);
                    if (isGreater) {
                        event.lastVisitTime = currentTime;
                        event.countOfMonth += 1;
                    }

                    // The report fires exactly when the count hits 4. Setting reportedOfMonth
                    // stops further counting, so it fires once per month.
                    if (event.countOfMonth >= 4) {
                        if (event.countOfMonth == 4) {
                            Log.d(TAG,"本月访问第4次，事件上报!");
                            event.reportedOfMonth = true;
                            needUpdateEventCache = true;

                            StatService.onEvent(ctx, "NYUserVisitRepeatedly", "单月访问4次以上用户数");
                        }
                    } else {
                        // Below 4 the state is always saved, even when this visit was not counted.
                        needUpdateEventCache = true;
                    }
                }

            }
        }


        if (needUpdateEventCache) {
            saveVisitEvent(ctx, event);
        }


    }

    /**
     * Returns null for an absent or empty entry. Malformed JSON is removed from the preferences so
     * the next call starts fresh.
     */
    private static VisitEvent getVisitEvent(Context context, String uid){
        SharedPreferences sps = context.getSharedPreferences(eventStatisticSp,Context.MODE_PRIVATE);

        String str = sps.getString(uid,"");
        Log.i(TAG,"getVisitEvent: eventJson="+str);

        VisitEvent event = null ;
        if (!TextUtils.isEmpty(str)){
            try {
                event = JSON.parseObject(str,VisitEvent.class);
            } catch (Exception e){
                sps.edit().remove(uid).apply();
            }
        }
        return event ;
    }


    /**
     * Serializes the whole event and stores it under event.uid with an asynchronous apply;
     * serialization errors are swallowed.
     */
    private static void saveVisitEvent(Context context,VisitEvent event){
        SharedPreferences sharedPreferences = context.getSharedPreferences(eventStatisticSp,Context.MODE_PRIVATE);

        try {
            String eventJson = JSON.toJSONString(event);

            Log.i(TAG,"saveVisitEvent: eventJson="+eventJson);
            //存入本地
            sharedPreferences.edit().putString(event.uid, eventJson).apply();
        }catch (Exception e){

        }
    }



    /**
     * Fields have getters and setters so fastjson can write and read them.
     */
    static class  VisitEvent implements Serializable{
        String uid ;
        //哪一天上报的
        long reportTimeOfDay;
        //月统计开始时间
        long startRecordTime;
        //上次计数的访问时间
        long lastVisitTime;
        //月访问次数
        int countOfMonth;
        //本月是否上报过 一月只上报1次
        boolean reportedOfMonth;


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getReportTimeOfDay() {
            return reportTimeOfDay;
        }

        public void setReportTimeOfDay(long reportTimeOfDay) {
            this.reportTimeOfDay = reportTimeOfDay;
        }

        public long getStartRecordTime() {
            return startRecordTime;
        }

        public void setStartRecordTime(long startRecordTime) {
            this.startRecordTime = startRecordTime;
        }

        public long getLastVisitTime() {
            return lastVisitTime;
        }

        public void setLastVisitTime(long lastVisitTime) {
            this.lastVisitTime = lastVisitTime;
        }

        public int getCountOfMonth() {
            return countOfMonth;
        }

        public void setCountOfMonth(int countOfMonth) {
            this.countOfMonth = countOfMonth;
        }

        public boolean isReportedOfMonth() {
            return reportedOfMonth;
        }

        public void setReportedOfMonth(boolean reportedOfMonth) {
            this.reportedOfMonth = reportedOfMonth;
        }

    }

    /**
     * Four hours in milliseconds: 4 × 60 × 60 × 1000 = 14,400,000.
     */
    private static final long _4H = 4*60*60*1000L;


}
