package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback category (classA) with its concrete problems (classB), as app/feedback/class lists
 * them; it travels to the submit screen as a Serializable extra.
 */
public class AppProblemFeedbackBean implements Serializable {

    private String id;
    private String name;
    private List<Child> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Child> getChild() {
        return child;
    }

    public void setChild(List<Child> child) {
        this.child = child;
    }

    public static class Child implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
