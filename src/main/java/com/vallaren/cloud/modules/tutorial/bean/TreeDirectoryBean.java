/*
 * Describes one directory entry of a tree, with a name or title, an id, a pid and a list of
 * KnowledgeCommonProblemBean items. name and title stand in for each other when one of them is
 * missing.
 */
package com.vallaren.cloud.modules.tutorial.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 目录的bean
 */
@Keep
public class TreeDirectoryBean implements Serializable {
    String name;
    List<KnowledgeCommonProblemBean> items;
    String title;

    int id;
    int pid;

    public String getName() {
        // If name is null or empty the title is returned, and getTitle does the reverse; for
        // name=null and title="Basics" both return "Basics", and when both are empty the result
        // may be null.
        return TextUtils.isEmpty(name)?title:name;
    }
    public String getTitle() {
        return TextUtils.isEmpty(title)?name:title;
    }

    public int getId() {
        return id;
    }

    public List<KnowledgeCommonProblemBean> getItems() {
        return items;
    }

    public int getPid() {
        return pid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<KnowledgeCommonProblemBean> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }


    @Override
    public String toString() {
        return "TreeDirectoryBean{" +
                "name='" + name + '\'' +
                ", items=" + items +
                '}';
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
