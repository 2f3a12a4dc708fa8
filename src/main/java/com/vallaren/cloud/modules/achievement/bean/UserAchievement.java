/*
 * Models a user's achievements: a MedalBean list plus an Achievement object. Achievement holds
 * float totals for mileage, time saved, money saved and emission saved, and a red-point flag. Both
 * references in the outer class stay null until a setter or the parser fills them, so callers must
 * check before reading nested values. @Keep stops code shrinking from removing the accessors.
 */
package com.vallaren.cloud.modules.achievement.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 成就信息
 */
@Keep
public class UserAchievement {

    private List<MedalBean>  badgelist;
    private Achievement achievement;

    public Achievement getAchievement() {
        return achievement;
    }

    public List<MedalBean> getBadgelist() {
        return badgelist;
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    public void setBadgelist(List<MedalBean> badgelist) {
        this.badgelist = badgelist;
    }

    /**
     * 成就参数
     */
    @Keep
    public static class Achievement {

        /**
         * The totals default to 0 when absent. redPoint is read through isRedPoint, following the
         * boolean bean naming convention.
         */
        private float saveTime;
        private float saveMoney;
        private float mileage;
        private float saveEmission;
        private boolean redPoint;

        public float getMileage() {
            return mileage;
        }

        public float getSaveEmission() {
            return saveEmission;
        }

        public float getSaveMoney() {
            return saveMoney;
        }

        public float getSaveTime() {
            return saveTime;
        }

        public void setMileage(float mileage) {
            this.mileage = mileage;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public void setSaveEmission(float saveEmission) {
            this.saveEmission = saveEmission;
        }

        public void setSaveMoney(float saveMoney) {
            this.saveMoney = saveMoney;
        }

        public void setSaveTime(float saveTime) {
            this.saveTime = saveTime;
        }

        public boolean isRedPoint() {
            return redPoint;
        }
    }
}
