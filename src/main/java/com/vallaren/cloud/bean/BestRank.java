package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * A vehicle's best ranking so far: the rank ("-" when it has none), the city and the date it was reached.
 */
public class BestRank implements Serializable {
    private String rank;
    private String city;
    private String creatAt;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatAt() {
        return creatAt;
    }

    public void setCreatAt(String creatAt) {
        this.creatAt = creatAt;
    }
}
