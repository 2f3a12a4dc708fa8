package com.vallaren.cloud.modules.tutorial.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One question of the knowledge base: its id opens the question's detail, its title is shown in
 * lists, directories and search results.
 */
@Keep
public class KnowledgeCommonProblemBean implements Serializable {
    int id;
    String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
