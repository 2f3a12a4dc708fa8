/*
 * Models one maintenance service order: identifiers, scooter and mileage data, appointment and
 * completion times, a progress int, a nested RepairServiceOrderDetailBean and a nested Comment
 * with star ratings and texts. The order and Comment are both Serializable, so every non-transient
 * field's type, serviceData's included, must also be serializable for Java serialization of a
 * filled order to succeed. Comment adds two derived views: getCommentDesc picks which text to
 * show, and isNotEmpty reports whether any rating or time is set.
 */
package com.vallaren.cloud.bean;

import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean;

import java.io.Serializable;
import java.util.List;

public class NiuCareMaintainOrderDetails implements Serializable {
    private String serviceStationId;
    private String serviceOrderId;
    private String serviceNo;
    /**
     * createTime and updateTime are longs, while appointmentTime and completionTime are Strings;
     * the two pairs are held in different forms and nothing here converts between them.
     */
    private long createTime;
    private String sn;
    private String serviceType;
    private String payment;
    private String scooterSku;
    private String scooterName;
    private String mileage;
    private String reportId;
    /**
     * A plain int with no range check here; its meaning comes from whatever fills the bean.
     */
    private int process;
    private String appointmentTime;
    private String completionTime;
    /**
     * Only a flag carried with the data; nothing in this class reads it before setAppointmentTime,
     * so any rule it stands for must be enforced by callers.
     */
    private boolean canUpdateAppointment;
    private long updateTime;
    private String couponSkuId;

    /**
     * Nested order detail from the maintenance module. It is null until set, and toString leaves
     * it out.
     */
    private RepairServiceOrderDetailBean serviceData;
    /**
     * May be null; when present, its isNotEmpty tells whether it holds any rating or time.
     */
    private Comment comment;//评论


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

    public long getUpdateTime() {
        return updateTime;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves out serviceOrderId, updateTime, couponSkuId and serviceData. comment prints in the
     * default class-name-and-hash form because Comment does not override toString.
     */
    @Override
    public String toString() {
        return "NiuCareMaintainOrderDetails{" +
                "serviceStationId='" + serviceStationId + '\'' +
                ", serviceNo='" + serviceNo + '\'' +
                ", createTime=" + createTime +
                ", serviceType='" + serviceType + '\'' +
                ", payment='" + payment + '\'' +
                ", scooterSku='" + scooterSku + '\'' +
                ", scooterName='" + scooterName + '\'' +
                ", sn='" + sn + '\'' +
                ", mileage='" + mileage + '\'' +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", canUpdateAppointment=" + canUpdateAppointment +
                ", completionTime='" + completionTime + '\'' +
                ", reportId='" + reportId + '\'' +
                ", process=" + process +
                ", comment=" + comment +
                '}';
    }

    /**
     * A review of one order: five rating categories, each a float star value paired with a text,
     * plus two free-text fields, a photo list and a long comment time.
     */
    public static class Comment implements Serializable {
        private long commentTime; //评论时间
        /**
         * Every star value starts at 0f, which isNotEmpty treats as unset, so a stored rating of
         * exactly 0 cannot be told apart from no rating.
         */
        private float applyConvenienceStar = 0f;//预约便捷
        private String applyConvenienceText;//预约便捷
        private float serviceIntimeStar = 0f;//服务及时
        private String serviceIntimeText;//服务及时
        private float serviceQualityStar = 0f;//服务质量
        private String serviceQualityText;//服务质量
        private float serviceMannerStar = 0f;//服务态度
        private String serviceMannerText;//服务态度
        private float serviceCostStar = 0f;//性价比
        private String serviceCostText;//性价比
        /**
         * comment and text both hold free text; getCommentDesc prefers text and falls back to
         * comment.
         */
        private String comment;//自评
        /**
         * Null until set, and the getter returns the stored list itself.
         */
        private List<String> photos;
        private String text;//评论内容

        public float getApplyConvenienceStar() {
            return applyConvenienceStar;
        }

        public String getApplyConvenienceText() {
            return applyConvenienceText;
        }

        public String getComment() {
            return comment;
        }

        /**
         * Returns text when it is non-null and has at least one character, otherwise comment,
         * which may itself be null. For example, text "" with comment "ok" gives "ok", while text
         * "fine" gives "fine" whatever comment holds.
         */
        public String getCommentDesc() {
            if (text != null && text.length() > 0) {
                return text;
            }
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

        public String getText() {
            return text;
        }

        /**
         * True when commentTime is non-zero or any of the five star values is non-zero. The text
         * fields and photos are ignored, so a review with only text counts as empty: all stars 0f,
         * commentTime 0 and text "good" return false.
         */
        public boolean isNotEmpty() {
            return commentTime != 0 || applyConvenienceStar != 0f ||
                    serviceIntimeStar != 0f || serviceQualityStar != 0f ||
                    serviceMannerStar != 0f || serviceCostStar != 0f;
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

        public void setText(String text) {
            this.text = text;
        }
    }
}
