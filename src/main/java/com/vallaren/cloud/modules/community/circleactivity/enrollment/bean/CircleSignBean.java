/*
 * Holds signup settings for a circle activity and can be serialized. It carries an attachments
 * title, an integer attachments flag, a pass value, a list of CheckItems and a list of SignupFrom
 * form entries.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.bean;

import java.io.Serializable;
import java.util.List;

public class CircleSignBean implements Serializable{

    private String attachments_title;
    /**
     * Integer flag, 0 until set.
     */
    private int is_attachments;
    private int pass;
    /**
     * Both lists start null and are returned as stored, so callers must check them before use.
     */
    private List<CheckItems> items;
    private List<SignupFrom> signup_form;

    public String getAttachments_title() {
        return attachments_title;
    }

    public void setAttachments_title( String attachments_title ) {
        this.attachments_title = attachments_title;
    }

    public int getIs_attachments() {
        return is_attachments;
    }

    public void setIs_attachments( int is_attachments ) {
        this.is_attachments = is_attachments;
    }

    public int getPass() {
        return pass;
    }

    public void setPass( int pass ) {
        this.pass = pass;
    }

    public List<CheckItems> getItems() {
        return items;
    }

    public void setItems( List<CheckItems> items ) {
        this.items = items;
    }

    public List<SignupFrom> getSignup_form() {
        return signup_form;
    }

    public void setSignup_form( List<SignupFrom> signup_form ) {
        this.signup_form = signup_form;
    }
}
