/*
 * Carries the full details of one maintenance service order, including appointment, completion and
 * report data, a nested rating Comment and a linked repair order detail bean. Both this class and
 * Comment implement Serializable, since Java serialization of the outer object also writes a
 * non-null comment field. Every member is a plain field with a getter and setter, and no setter
 * validates its input. @Keep preserves the names under code shrinking.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class NiuCareMaintainOrderDetails implements Serializable {

    private String serviceStationId;    //	String	售后服务站的ID
    private String serviceNo;   //	String	服务单编号
    /**
     * createTime is a long, while appointmentTime and completionTime are strings here, unlike
     * NiuCareMaintainRecordBean, where completionTime is a long.
     */
    private long createTime;    //Long	服务单创建时间
    private String serviceType; //	String	服务类型
    private String payment; //	String	费用详情
    private String scooterSku;  //	String	车型
    private String scooterName; //	String	车辆名字
    private String sn;  //	String	车辆sn
    private String mileage; //	String	里程
    private String appointmentTime; //	String	预约时间
    private boolean canUpdateAppointment;   //	boolean	是否可以修改预约时间，false：不可以修改 true:可以修改
    private String reportId;    //	String	报告ID
    private int process;    //	Number	服务单状态
    private String completionTime; //	String	完成时间
    private Comment comment;   //	Object	评价内容
    private String couponSkuId;
    private RepairServiceOrderDetailBean serviceData;
    private String serviceOrderId;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public Comment getComment() {
        return comment;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getCouponSkuId() {
        return couponSkuId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMileage() {
        return mileage;
    }

    public String getPayment() {
        return payment;
    }

    public int getProcess() {
        return process;
    }

    public String getReportId() {
        return reportId;
    }

    public String getScooterName() {
        return scooterName;
    }

    public String getScooterSku() {
        return scooterSku;
    }

    public RepairServiceOrderDetailBean getServiceData() {
        return serviceData;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getServiceStationId() {
        return serviceStationId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSn() {
        return sn;
    }

    public boolean isCanUpdateAppointment() {
        return canUpdateAppointment;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setCanUpdateAppointment(boolean canUpdateAppointment) {
        this.canUpdateAppointment = canUpdateAppointment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public void setCouponSkuId(String couponSkuId) {
        this.couponSkuId = couponSkuId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setScooterName(String scooterName) {
        this.scooterName = scooterName;
    }

    public void setScooterSku(String scooterSku) {
        this.scooterSku = scooterSku;
    }

    public void setServiceData(RepairServiceOrderDetailBean serviceData) {
        this.serviceData = serviceData;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setServiceStationId(String serviceStationId) {
        this.serviceStationId = serviceStationId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * updateTime is declared below its accessors and stays 0 until set; toString leaves it out.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    private long updateTime;

    /**
     * Ratings for one order on five axes, each a star value with matching text, plus free comment
     * text, photo URLs and a comment time. Every star starts at 0f, which isNotEmpty reads as not
     * rated.
     */
    @Keep
    public static class Comment implements Serializable {
        /**
         * applyConvenienceStar is the fifth rating axis next to the four below, and isNotEmpty
         * checks it the same way.
         */
        private float applyConvenienceStar = 0f;
        private String applyConvenienceText;
        private float serviceIntimeStar = 0f;//	number	服务及时度的评价星与文案
        private String serviceIntimeText;
        private float serviceQualityStar = 0f;//	number	服务质量的评价星与文案
        private String serviceQualityText;
        private float serviceMannerStar = 0f;//	number	服务态度的评价星与文案
        private String serviceMannerText;
        private float serviceCostStar = 0f;//	number	服务收费的评价星与文案
        private String serviceCostText;
        private String comment; //	string	评论内容
        private long commentTime;//	评论时间
        private List<String> photos;   //	array<string>	评论图片url
        /**
         * getCommentDesc prefers text over comment whenever text is non-empty.
         */
        private String text;

        public float getApplyConvenienceStar() {
            return applyConvenienceStar;
        }

        public String getApplyConvenienceText() {
            return applyConvenienceText;
        }

        public String getComment() {
            return comment;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public float getServiceCostStar() {
            return serviceCostStar;
        }

        public String getServiceCostText() {
            return serviceCostText;
        }

        public float getServiceIntimeStar() {
            return serviceIntimeStar;
        }

        public String getServiceIntimeText() {
            return serviceIntimeText;
        }

        public float getServiceMannerStar() {
            return serviceMannerStar;
        }

        public String getServiceMannerText() {
            return serviceMannerText;
        }

        public float getServiceQualityStar() {
            return serviceQualityStar;
        }

        public String getServiceQualityText() {
            return serviceQualityText;
        }

        /**
         * 获取评价描述
         */
        public String getCommentDesc() {
            // Falls back to comment whenever text is null or empty; for example, text "" with
            // comment "Fast" returns "Fast", and both null returns null.
            if (text != null && text.length() > 0) {
                return text;
            }
            return comment;
        }

        public boolean isNotEmpty() {
            // True when the comment time or any of the five stars is non-zero. The texts, the
            // comment string and the photos are ignored, so a record with only written text, a
            // zero time and all stars at 0 counts as empty.
            return commentTime != 0 || applyConvenienceStar != 0f
                    || serviceIntimeStar != 0f || serviceQualityStar != 0f
                    || serviceMannerStar != 0f || serviceCostStar != 0f;
        }

        public void setApplyConvenienceStar(float applyConvenienceStar) {
            this.applyConvenienceStar = applyConvenienceStar;
        }

        public void setApplyConvenienceText(String applyConvenienceText) {
            this.applyConvenienceText = applyConvenienceText;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommentTime(long commentTime) {
            this.commentTime = commentTime;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public void setServiceCostStar(float serviceCostStar) {
            this.serviceCostStar = serviceCostStar;
        }

        public void setServiceCostText(String serviceCostText) {
            this.serviceCostText = serviceCostText;
        }

        public void setServiceIntimeStar(float serviceIntimeStar) {
            this.serviceIntimeStar = serviceIntimeStar;
        }

        public void setServiceIntimeText(String serviceIntimeText) {
            this.serviceIntimeText = serviceIntimeText;
        }

        public void setServiceMannerStar(float serviceMannerStar) {
            this.serviceMannerStar = serviceMannerStar;
        }

        public void setServiceMannerText(String serviceMannerText) {
            this.serviceMannerText = serviceMannerText;
        }

        public void setServiceQualityStar(float serviceQualityStar) {
            this.serviceQualityStar = serviceQualityStar;
        }

        public void setServiceQualityText(String serviceQualityText) {
            this.serviceQualityText = serviceQualityText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    @Override
    public String toString() {
        // Lists the scalar fields plus comment, which prints in Object's default class-and-hash
        // form because Comment defines no toString; couponSkuId, serviceData, serviceOrderId and
        // updateTime are left out.
        return "NiuCareMaintainOrderDetails{" + "serviceStationId='" + serviceStationId + '\'' + ", serviceNo='" + serviceNo + '\'' + ", createTime=" + createTime + ", serviceType='" + serviceType + '\'' + ", payment='" + payment + '\'' + ", scooterSku='" + scooterSku + '\'' + ", scooterName='" + scooterName + '\'' + ", sn='" + sn + '\'' + ", mileage='" + mileage + '\'' + ", appointmentTime='" + appointmentTime + '\'' + ", canUpdateAppointment=" + canUpdateAppointment + ", completionTime='" + completionTime + '\'' + ", reportId='" + reportId + '\'' + ", process=" + process + ", comment=" + comment + '}';
    }
}
