package com.vallaren.cloud.modules.community.circle.bean;

/**
 * A clause of the circle owner's pact: its title, subtitle and text.
 */
public class OwnerPactBean {

    private String title = "";
    private String subtitle = "";
    private String content = "";

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }
}
