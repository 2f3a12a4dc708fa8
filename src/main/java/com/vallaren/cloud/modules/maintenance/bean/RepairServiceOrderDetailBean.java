/*
 * Groups the parts of one repair service order response: its detail, cancel, comment and revoke
 * sections, each null until set. It also defines the status codes 0 to 7 that
 * RePortRepairItemBean.status carries. RepairRecordAdapter compares these codes by size, so their
 * numeric order decides which statuses count as closed.
 */
package com.vallaren.cloud.modules.maintenance.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
* 维修服务订单详情
*/
@Keep
public class RepairServiceOrderDetailBean {
    public static final int STATUS_WAIT_DEAL = 0; //待处理
    public static final int STATUS_NOT_ALLOCATION = 1; //待分配
    public static final int STATUS_ALLOCATION = 2; //已分配
    /**
     * Used as a threshold: the adapter treats every status greater than this as a closed row.
     */
    public static final int STATUS_WAIT_COMMENT = 3; //待评价
    public static final int STATUS_FINISH = 4; //已评价
    public static final int STATUS_CANCEL = 5; //已取消
    public static final int STATUS_REVOKE = 6; //车主撤销
    public static final int STATUS_WAIT_COMPLETE = 7; //待完工
    private ServiceOrderDetailInfo detail; //服务订单详情
    private ServiceOrderCancel cancel; //订单取消信息
    private ServiceOrderComment comment;
    private  ServiceOrderRevoke revoke;

    public ServiceOrderCancel getCancel() {
        return cancel;
    }

    public ServiceOrderComment getComment() {
        return comment;
    }

    public ServiceOrderDetailInfo getDetail() {
        return detail;
    }


    public ServiceOrderRevoke getRevoke() {
        return revoke;
    }

    public void setCancel(ServiceOrderCancel cancel) {
        this.cancel = cancel;
    }

    public void setComment(ServiceOrderComment comment) {
        this.comment = comment;
    }

    public void setDetail(ServiceOrderDetailInfo detail) {
        this.detail = detail;
    }



    public void setRevoke(ServiceOrderRevoke revoke) {
        this.revoke = revoke;
    }

    /**
     * A coordinate pair kept as strings, with no parsing or range checks.
     */
    @Keep
    public static class ServiceOrderPosition implements Serializable {
        private String lng;
        private String lat;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }



    /**
     * Revocation reason and time.
     */
    @Keep
    public static class ServiceOrderRevoke {
        private String reason;
        private long revokeTime;
        /**
         * Turns the literal text "null" into an empty string and stores that back, so the field
         * changes on the first read. A real null is returned unchanged.
         */
        public String getReason() {
            if("null".equals(reason)){
                reason = "";
            }
            return reason;
        }

        public long getRevokeTime() {
            return revokeTime;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRevokeTime(long revokeTime) {
            this.revokeTime = revokeTime;
        }
    }


    /**
     * Cancellation reason and time, read the same way as the revoke section.
     */
    @Keep
    public static class ServiceOrderCancel {
        private String reason;
        private long cancelTime;
        /**
         * Same rule as the revoke reason: a stored "null" becomes "" in the field itself and reads
         * as "" from then on.
         */
        public String getReason() {
            if("null".equals(reason)){
                reason = "";
            }
            return reason;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }
    }
}
