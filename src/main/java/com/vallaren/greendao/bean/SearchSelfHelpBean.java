package com.vallaren.greendao.bean;

/**
 * Recent text searched for in self-help. A row of the greenDAO table SEARCH_SELF_HELP_BEAN.
 */
public class SearchSelfHelpBean {

    private Long id;
    private String content;

    public SearchSelfHelpBean() {
    }

    public SearchSelfHelpBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
