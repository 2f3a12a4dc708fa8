package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Whole examination result (score, grade texts, fault count and the per-check items) for the screens
 * that use the bean package; the same shape as the examination module's SmartExamineBean.
 */
@Keep
public class SmartExamineBean implements Serializable {
    private int faultsCount;
    private String gradeDesc;
    private String gradeTitle;
    private String id;
    private int score;
    private long time;
    /**
     * Starts as an empty list so getItems is non-null unless setItems is given null.
     */
    private List<SmartExamineItem> items = new ArrayList<>(1);

    public int getFaultsCount() {
        return faultsCount;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }

    public String getId() {
        return id;
    }

    public List<SmartExamineItem> getItems() {
        return items;
    }

    public int getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }

    public void setFaultsCount(int faultsCount) {
        this.faultsCount = faultsCount;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<SmartExamineItem> items) {
        this.items = items;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
