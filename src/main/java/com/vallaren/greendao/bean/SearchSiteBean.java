package com.vallaren.greendao.bean;

/**
 * Recent text searched for a service store. A row of the greenDAO table SEARCH_SITE_BEAN.
 */
public class SearchSiteBean {

    private Long id;
    private String text;

    public SearchSiteBean() {
    }

    public SearchSiteBean(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
