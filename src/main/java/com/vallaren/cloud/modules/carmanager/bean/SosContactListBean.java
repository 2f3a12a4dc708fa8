package com.vallaren.cloud.modules.carmanager.bean;

import java.util.List;

/**
 * SOS contacts of a vehicle: its owner (master) and up to five emergency contacts.
 */
public class SosContactListBean {
    private String userUrl;
    private String userName;
    private String userPhone;
    private List<ContactBean> contactList;

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public List<ContactBean> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactBean> contactList) {
        this.contactList = contactList;
    }

    /**
     * An emergency contact; index is its slot, which edit and delete name it by.
     */
    public static class ContactBean {
        private String contactName = "";
        private String contactPhone = "";
        private String index = "";

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
