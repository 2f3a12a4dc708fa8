/*
 * Holds the text of one knowledge-base question: title, detail, notice, description and a user
 * solution, each read and written through plain getters and setters. @Keep stops code shrinking
 * from removing or renaming the class and its members, and Serializable lets instances go wherever
 * Java serialization is used.
 */
package com.vallaren.cloud.modules.tutorial.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 问题详情bean
 */
@Keep
public class KnowledgeQuestionBean implements Serializable {
    String title;
    String detail;
    String notice;
    String description;
    String user_solution;

    @Override
    public String toString() {
        return "KnowledgeQuestionBean{" +
                "title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", notice='" + notice + '\'' +
                ", user_solution='" + user_solution + '\'' +
                '}';
    }


    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getNotice() {
        return notice;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_solution() {
        return user_solution;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_solution(String user_solution) {
        this.user_solution = user_solution;
    }
}
