/*
 * Groups one service order's detail, comment, cancellation and revocation parts, any of which may
 * be null. toString renders the whole object as JSON through fastjson.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class ServiceOrderBean {
    private ServiceOrderDetailInfo detail;
    private ServiceOrderCommentBean comment;
    private ServiceOrderCandelBean cancel;
    private ServiceOrderRevokeBean revoke;

    public ServiceOrderDetailInfo getDetail() {
        return detail;
    }

    public void setDetail(ServiceOrderDetailInfo detail) {
        this.detail = detail;
    }

    public ServiceOrderCommentBean getComment() {
        return comment;
    }

    public void setComment(ServiceOrderCommentBean comment) {
        this.comment = comment;
    }

    public ServiceOrderCandelBean getCancel() {
        return cancel;
    }

    public void setCancel(ServiceOrderCandelBean cancel) {
        this.cancel = cancel;
    }

    public ServiceOrderRevokeBean getRevoke() {
        return revoke;
    }

    public void setRevoke(ServiceOrderRevokeBean revoke) {
        this.revoke = revoke;
    }

    @Override
    public String toString() {
        // DisableCircularReferenceDetect makes fastjson write repeated objects out in full instead
        // of as "$ref" references.
        return JSON.toJSONString(this, SerializerFeature.DisableCircularReferenceDetect);
    }
}
