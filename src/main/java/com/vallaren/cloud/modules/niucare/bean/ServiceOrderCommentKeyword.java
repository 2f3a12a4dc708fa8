package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

/**
 * One keyword a service order's comment can be given (v2/api/serve/keyword).
 */
@Keep
public class ServiceOrderCommentKeyword {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
