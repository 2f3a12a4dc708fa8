/*
 * Holds a user's rating of a service order: five aspects, each with a float star score and a text
 * remark, plus the comment time, the full comment text and a list of photo strings. Plain getters
 * and setters expose each field, and toString renders it all as JSON through fastjson.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

/**
 * Carries no logic of its own: every field starts at zero or null until a setter or a JSON mapper
 * fills it.
 */
public class ServiceOrderCommentBean {

    private float applyConvenienceStar;    // 申请方便(星)
    private String applyConvenienceText;// 申请方便(评语)
    private long commentTime;            // 评论时间
    private float serviceCostStar;        // 服务费用(星)
    private String serviceCostText;        // 服务费用(评语)
    private float serviceIntimeStar;        // 服务及时(星)
    private String serviceIntimeText;        // 服务及时(评语)
    private float serviceMannerStar;        // 服务态度(星)
    private String serviceMannerText;        // 服务态度(评语)
    private float serviceQualityStar;        // 服务质量(星)
    private String serviceQualityText;    // 服务质量(评语)
    private String text;                // 评论详情
    /**
     * Stays null until set. setPhotos keeps the caller's list object itself, so later changes to
     * that list show through this bean.
     */
    private List<String> photos;            // 图片

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public float getApplyConvenienceStar() {
        return applyConvenienceStar;
    }

    public void setApplyConvenienceStar(float applyConvenienceStar) {
        this.applyConvenienceStar = applyConvenienceStar;
    }

    public String getApplyConvenienceText() {
        return applyConvenienceText;
    }

    public void setApplyConvenienceText(String applyConvenienceText) {
        this.applyConvenienceText = applyConvenienceText;
    }

    public float getServiceIntimeStar() {
        return serviceIntimeStar;
    }

    public void setServiceIntimeStar(float serviceIntimeStar) {
        this.serviceIntimeStar = serviceIntimeStar;
    }

    public String getServiceIntimeText() {
        return serviceIntimeText;
    }

    public void setServiceIntimeText(String serviceIntimeText) {
        this.serviceIntimeText = serviceIntimeText;
    }

    public float getServiceQualityStar() {
        return serviceQualityStar;
    }

    public void setServiceQualityStar(float serviceQualityStar) {
        this.serviceQualityStar = serviceQualityStar;
    }

    public String getServiceQualityText() {
        return serviceQualityText;
    }

    public void setServiceQualityText(String serviceQualityText) {
        this.serviceQualityText = serviceQualityText;
    }

    public float getServiceMannerStar() {
        return serviceMannerStar;
    }

    public void setServiceMannerStar(float serviceMannerStar) {
        this.serviceMannerStar = serviceMannerStar;
    }

    public String getServiceMannerText() {
        return serviceMannerText;
    }

    public void setServiceMannerText(String serviceMannerText) {
        this.serviceMannerText = serviceMannerText;
    }

    public float getServiceCostStar() {
        return serviceCostStar;
    }

    public void setServiceCostStar(float serviceCostStar) {
        this.serviceCostStar = serviceCostStar;
    }

    public String getServiceCostText() {
        return serviceCostText;
    }

    public void setServiceCostText(String serviceCostText) {
        this.serviceCostText = serviceCostText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public String toString() {
        // DisableCircularReferenceDetect writes shared objects in full instead of as fastjson
        // "$ref" references.
        return JSON.toJSONString(this, SerializerFeature.DisableCircularReferenceDetect);
    }
}
