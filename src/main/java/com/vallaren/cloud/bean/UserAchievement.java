/*
 * Pairs one Achievement with a list of MedalBean entries, and both stay null until set.
 * Achievement keeps its four totals as strings, so no parsing or arithmetic happens here and
 * callers get back exactly the strings that were set.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class UserAchievement {
    private Achievement achievement;
    /**
     * The accessors getBadgelist/setBadgelist give a property named badgelist with a lower-case l,
     * so a mapper working through accessors matches that exact key.
     */
    private List<MedalBean> badgelist;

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
     * All four fields are Strings with no defaults and no validation; a getter returns null for
     * any value never set.
     */
    public static class Achievement {
        /**
         * 骑行公里数
         */
        private String mileage;
        /**
         * 费用节省
         */
        private String saveMoney;
        /**
         * 节约时间
         */
        private String saveTime;
        /**
         * 减排量
         */
        private String saveEmission;

        public String getMileage() {
            return mileage;
        }

        public String getSaveEmission() {
            return saveEmission;
        }

        public String getSaveMoney() {
            return saveMoney;
        }

        public String getSaveTime() {
            return saveTime;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setSaveEmission(String saveEmission) {
            this.saveEmission = saveEmission;
        }

        public void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public void setSaveTime(String saveTime) {
            this.saveTime = saveTime;
        }
    }
}
