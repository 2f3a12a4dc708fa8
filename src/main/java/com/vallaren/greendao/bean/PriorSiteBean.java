package com.vallaren.greendao.bean;

/**
 * A service store picked as the preferred one. A row of the greenDAO table PRIOR_SITE_BEAN.
 */
public class PriorSiteBean {

    private Long id;
    private String name;

    public PriorSiteBean() {
    }

    public PriorSiteBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
