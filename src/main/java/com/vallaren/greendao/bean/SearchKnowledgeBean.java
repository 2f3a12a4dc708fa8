package com.vallaren.greendao.bean;

/**
 * Recent text searched for in the fault knowledge base. A row of the greenDAO table SEARCH_KNOWLEDGE_BEAN.
 */
public class SearchKnowledgeBean {

    private Long id;
    private String content;

    public SearchKnowledgeBean() {
    }

    public SearchKnowledgeBean(Long id, String content) {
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
