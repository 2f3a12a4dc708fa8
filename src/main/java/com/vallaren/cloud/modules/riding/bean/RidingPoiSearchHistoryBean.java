/*
 * Represents one search-history entry, which is either a typed keyword or a chosen place. The type
 * string decides which of the two applies. equals and hashCode identify a keyword entry by its
 * keyword and a place entry by poiId, so a collection of entries holds one entry per keyword or
 * place. compareTo orders entries newest first by updateTime.
 */
package com.vallaren.cloud.modules.riding.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 记录搜索框搜索到的历史记录实体
 * 根据type 区分搜索框搜索到的keyword地点 （type1） 还有选中地点（type2）
 */
@Keep
public class RidingPoiSearchHistoryBean implements Comparable<RidingPoiSearchHistoryBean> {

    /**
     * These are the only two type values that the equality logic distinguishes. Any type other
     * than TYPE_KEY_WORD is compared by poiId, as for a place.
     */
    public final static String TYPE_KEY_WORD = "1";
    public final static String TYPE_POI = "2";

    String poiId = ""; //poi id
    String name = ""; //地点名称
    String address = ""; //地址
    String type = ""; //类型标识 1（关键字） 2（搜索到的地点）
    String keyWord = ""; //搜索关键字
    double lat = 0; //纬度
    double lng = 0; //经度
    /**
     * Stored in milliseconds when created through keyWord. The sort order depends only on this
     * value.
     */
    Long updateTime = 0L; //更新时间 方便列表排序

    /**
     * Produces an entry with the keyword type and the current time. poiId, name, address and the
     * coordinates keep their empty or zero defaults.
     */
    public static RidingPoiSearchHistoryBean keyWord(String keyword) {
        RidingPoiSearchHistoryBean bean = new RidingPoiSearchHistoryBean();
        bean.keyWord = keyword;
        bean.type = RidingPoiSearchHistoryBean.TYPE_KEY_WORD;
        bean.updateTime = System.currentTimeMillis();
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RidingPoiSearchHistoryBean that = (RidingPoiSearchHistoryBean) o;
        // Entries of different types are never equal, even when their keyword and poiId happen to
        // match. TextUtils.equals treats two nulls as equal.
        if(!TextUtils.equals(this.type, that.type)){
            return false;
        }
        if(TYPE_KEY_WORD.equals(this.type)){
            return TextUtils.equals(this.keyWord, that.keyWord);
        } else {
            return TextUtils.equals(this.poiId, that.poiId);
        }
    }

    @Override
    public int compareTo(RidingPoiSearchHistoryBean o) {
        //降序 时间最新的在前
        return Double.compare(o.updateTime, updateTime);
    }

    public String getAddress() {
        return address;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getType() {
        return type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        // Only the field that equals() compares for this type is summed in, so equal entries share
        // a hash.
        int result = type != null ? type.hashCode() : 0;
        if (TYPE_KEY_WORD.equals(type)) {
            result = result + (keyWord != null ? keyWord.hashCode() : 0);
        } else {
            result = result + (poiId != null ? poiId.hashCode() : 0);
        }
        return result;
    }



    public void setAddress(String address) {
        this.address = address;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
