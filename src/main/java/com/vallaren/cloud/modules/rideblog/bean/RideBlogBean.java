/*
 * Holds one ride blog post as read from and written to JSON by fastjson. It carries author
 * details, title, text, images, ride times and places, like and comment counts, privacy, block and
 * follow flags, and comments. Several fields use JSON keys different from their Java names through
 * @JSONField, and invalidate and rideBlogImg are kept out of serialized output. equals compares
 * posts by id alone, and two helpers turn the like and comment counts into short display strings.
 */
package com.vallaren.cloud.modules.rideblog.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.user.bean.UserIdentity;

import java.util.List;

@Keep
public class RideBlogBean {
    /**
     * Public flag for local use; serialize = false keeps it out of JSON output.
     */
    @JSONField(serialize = false)
    public boolean invalidate;//是否失效，删除
    private String  id            = "";//骑行ID
    private int  type          = 0;
    private String  userid        = "";//用户id
    private String  username      = "";//用户名
    private String  userimg       = "";//头像
    /**
     * The JSON key islike maps here, and likecount maps to praisecount below, so renaming these
     * fields leaves the wire format unchanged.
     */
    @JSONField(name = "islike")
    private boolean ispraised;//是否点赞
    @JSONField(name = "likecount")
    private int     praisecount;//点赞数
    private int    commentcount;//评论数
    private String title       = "";//骑行标题
    private String  content     = "";//骑行作品描述
    /**
     * These have no default, so imgs, comments and userIdentityList stay null until the JSON or a
     * setter fills them.
     */
    private String[] imgs;        //骑行作品图片列表
    private String  coverimg    = "";//封面图片
    private String  date        = "";//骑行日期
    /**
     * Boxed Long, so start and end times stay null when the JSON carries none.
     */
    private Long    startdate;//骑行开始时间
    private Long    enddate;//骑行结束时间
    private String startlocation = "";//骑行起点位置
    private String endlocation   = "";//骑行终点位置
    /**
     * Stored under the JSON key showtype. It keeps the default 1 when the key is absent.
     */
    @JSONField(name = "showtype")
    private int privacy      = 1;//可见范围
    private List<RideBlogCommentBean> comments;
    /**
     * Also drives isSharedToBbs, where the values 0 and 1 count as shared.
     */
    private int                       status;
    @JSONField(name = "isblack")
    private boolean                   isBlack  = false;//是否被拉黑
    @JSONField(name = "isblacked")
    private boolean                   isBlacked = false;//是否被作者拉黑
    @JSONField(name = "identity")
    private List<UserIdentity>        userIdentityList;//用户身份 和身份牌
    @JSONField(name = "isfollow")
    private int                       followState;//关注状态
    private String                    userdesc; //个人说明（签名）
    /**
     * Excluded from JSON output. It starts as an empty string rather than null.
     */
    @JSONField(serialize = false)
    private String                    rideBlogImg = ""; // 客户端使用的封面
    
    
    /**
     * Two posts are equal when their ids match, whatever the other fields hold. Any other type
     * falls back to Object identity. The id of this object must not be null, or the comparison
     * throws NullPointerException; it starts empty, but setId can store null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof RideBlogBean) {
            return id.equals(((RideBlogBean) obj).id);
        }
        return super.equals(obj);
    }
    
    /**
     * Returns an empty string for 0, the count itself up to 99, and "99+" above that. For example,
     * 5 gives "5" and 100 gives "99+". A negative count is printed as it is.
     */
    public String parseCountToStr() {
        if(praisecount == 0) {
            return "";
        } else {
            return praisecount > 99 ? "99+" : String.valueOf(praisecount);
        }
    }
    
    
    /**
     * Same rule as parseCountToStr, applied to commentcount: 0 gives "", 42 gives "42", and 150
     * gives "99+".
     */
    public String parseCommentCountToStr() {
        if(commentcount == 0) {
            return "";
        } else {
            return commentcount > 99 ? "99+" : String.valueOf(commentcount);
        }
    }
    
    public int getCommentcount() {
        return commentcount;
    }
    
    public List<RideBlogCommentBean> getComments() {
        return comments;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getCoverimg() {
        return coverimg;
    }
    
    public String getDate() {
        return date;
    }
    
    public Long getEnddate() {
        return enddate;
    }
    
    public String getEndlocation() {
        return endlocation;
    }
    
    public int getFollowState() {
        return followState;
    }
    
    public String getId() {
        return id;
    }
    
    public String[] getImgs() {
        return imgs;
    }
    
    public int getPraisecount() {
        return praisecount;
    }
    
    public int getPrivacy() {
        return privacy;
    }
    
    public String getRideBlogImg() {
        return rideBlogImg;
    }
    
    public Long getStartdate() {
        return startdate;
    }
    
    public String getStartlocation() {
        return startlocation;
    }
    
    public int getStatus() {
        return status;
    }
    
    public String getTitle() {
        return title;
    }
    
    public int getType() {
        return type;
    }
    
    public List<UserIdentity> getUserIdentityList() {
        return userIdentityList;
    }
    
    public String getUserdesc() {
        return userdesc;
    }
    
    public String getUserid() {
        return userid;
    }
    
    public String getUserimg() {
        return userimg;
    }
    
    public String getUsername() {
        return username;
    }
    
    public boolean isBlack() {
        return isBlack;
    }
    
    public boolean isBlacked() {
        return isBlacked;
    }
    
    public boolean isIspraised() {
        return ispraised;
    }
    
    /**
     * True only for status 0 or 1; any other status value gives false.
     */
    public boolean isSharedToBbs() {
        return status == 1 || status == 0;
    }
    
    
    public void setBlack(boolean black) {
        isBlack = black;
    }
    
    public void setBlacked(boolean blacked) {
        isBlacked = blacked;
    }
    
    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }
    
    public void setComments(List<RideBlogCommentBean> comments) {
        this.comments = comments;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }
    
    public void setDate(String date) {
        this.date = date;
    }
    
    public void setEnddate(Long enddate) {
        this.enddate = enddate;
    }
    
    public void setEndlocation(String endlocation) {
        this.endlocation = endlocation;
    }
    
    public void setFollowState(int followState) {
        this.followState = followState;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }
    
    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }
    
    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }
    
    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }
    
    public void setRideBlogImg(String rideBlogImg) {
        this.rideBlogImg = rideBlogImg;
    }
    
    /**
     * Sets status to 1, which isSharedToBbs then reports as shared.
     */
    public void setSharedToBbs() {
        this.status = 1;
    }
    
    public void setStartdate(Long startdate) {
        this.startdate = startdate;
    }
    
    public void setStartlocation(String startlocation) {
        this.startlocation = startlocation;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setUserIdentityList(List<UserIdentity> userIdentityList) {
        this.userIdentityList = userIdentityList;
    }
    
    public void setUserdesc(String userdesc) {
        this.userdesc = userdesc;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
}
