/*
 * Carries a selected ServiceMapBean together with a delete position. The position defaults to -1
 * until setDeletePosition is called.
 */
package com.vallaren.cloud.service.bean;

import com.vallaren.cloud.bean.ServiceMapBean;

public class SelectPrioritiesBean {

    ServiceMapBean mSelectData;
    int mDeletePosition = -1;

    public ServiceMapBean getmSelectData() {
        return mSelectData;
    }

    public void setmSelectData(ServiceMapBean mSelectData) {
        this.mSelectData = mSelectData;
    }

    public void setDeletePosition(int position) {
        this.mDeletePosition = position;
    }

    public int getDeletePosition() {
        return mDeletePosition;
    }
}
