/*
 * Holds a list of bikes and the id of the current one; the id is stored on its own and is not
 * checked against the list.
 */
package com.vallaren.aero.bean;

import java.io.Serializable;
import java.util.List;

public class AeroSwCarStoreBean implements Serializable {

    private List<AeroSwCarBean> bikeList;

    private int curBikeId = 0;

    public List<AeroSwCarBean> getBikeList() {
        return bikeList;
    }

    public int getCurBikeId() {
        return curBikeId;
    }

    public void setBikeList(List<AeroSwCarBean> bikeList) {
        this.bikeList = bikeList;
    }

    public void setCurBikeId(int curBikeId) {
        this.curBikeId = curBikeId;
    }
}
