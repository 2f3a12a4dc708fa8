package com.vallaren.cloud.system.baen;

/**
 * A user the current user blocked, as the block list pages them: id (the paging cursor), the
 * user's id, name and avatar.
 */
public class BlockUserBean {

    private String id;
    private String userId;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
