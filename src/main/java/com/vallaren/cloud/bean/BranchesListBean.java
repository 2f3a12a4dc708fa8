package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A service store (branch) as the store list and store detail APIs return it; the field names are
 * the JSON keys.
 */
public class BranchesListBean implements Serializable {

    private int id;
    private String name;
    private String address;
    private String store_type;//门店类型
    private double lat;
    private double lng;
    private float star;//评分
    private float distance;//距离，km
    private String contact_number;
    private String rescue;//救援电话
    private String email;
    private String manager;//店长
    private String open_time_start;
    private String open_time_end;
    private String show_img;//大图
    private String[] imgs;//小图
    private String[] tags;
    private String[] serveTag;
    private int servicequantity;//服务次数
    private int isFavorite;//1 已收藏
    private boolean gold;
    private boolean isNiuCare;
    private boolean isAftersales;
    private String views;
    private String starLevelTag;
    private float serviceQualityStar;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    /**
     * The rating shown: the store's star, or the full 5 when it has none yet.
     */
    public float getValidStarScore() {
        return star > 0 ? Math.min(star, 5f) : 5f;
    }

    /**
     * The shown rating with one decimal, e.g. "4.5".
     */
    public String getStarShow() {
        return String.format(Locale.US, "%.1f", getValidStarScore());
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getRescue() {
        return rescue;
    }

    public void setRescue(String rescue) {
        this.rescue = rescue;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getOpen_time_start() {
        return open_time_start;
    }

    public void setOpen_time_start(String open_time_start) {
        this.open_time_start = open_time_start;
    }

    public String getOpen_time_end() {
        return open_time_end;
    }

    public void setOpen_time_end(String open_time_end) {
        this.open_time_end = open_time_end;
    }

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getServeTag() {
        return serveTag;
    }

    public void setServeTag(String[] serveTag) {
        this.serveTag = serveTag;
    }

    /**
     * The store's tags followed by its service tags; empty when it has none.
     */
    public List<String> getAllTags() {
        List<String> all = new ArrayList<>();
        if (tags != null) {
            all.addAll(Arrays.asList(tags));
        }
        if (serveTag != null) {
            all.addAll(Arrays.asList(serveTag));
        }
        return all;
    }

    /**
     * True when the array holds at least one non-empty tag.
     */
    public boolean isTagsValidate(String[] tagArray) {
        if (tagArray == null) {
            return false;
        }
        for (String tag : tagArray) {
            if (tag != null && !tag.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public int getServicequantity() {
        return servicequantity;
    }

    public void setServicequantity(int servicequantity) {
        this.servicequantity = servicequantity;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isGold() {
        return gold;
    }

    public boolean getGold() {
        return gold;
    }

    public void setGold(boolean gold) {
        this.gold = gold;
    }

    public boolean isNiuCare() {
        return isNiuCare;
    }

    public void setNiuCare(boolean niuCare) {
        isNiuCare = niuCare;
    }

    public boolean isAftersales() {
        return isAftersales;
    }

    public void setAftersales(boolean aftersales) {
        isAftersales = aftersales;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getStarLevelTag() {
        return starLevelTag;
    }

    public void setStarLevelTag(String starLevelTag) {
        this.starLevelTag = starLevelTag;
    }

    public float getServiceQualityStar() {
        return serviceQualityStar;
    }

    public void setServiceQualityStar(float serviceQualityStar) {
        this.serviceQualityStar = serviceQualityStar;
    }

    @Override
    public String toString() {
        return "BranchesListBean{id=" + id + ", name='" + name + "', store_type='" + store_type
                + "', lat=" + lat + ", lng=" + lng + ", distance=" + distance + "}";
    }
}
