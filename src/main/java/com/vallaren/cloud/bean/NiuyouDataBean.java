/*
 * A Serializable holder of string and number fields with accessors and a logging toString. The
 * only logic is in getInsu_end, which replaces a null value with an empty string. Several fields
 * start with non-null values: the two insu_ dates start empty, msgNo starts as the NC0998
 * constant, level starts as C1-2 and day starts at -1. Every other reference field starts null.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

public class NiuyouDataBean implements Serializable
{

    private String insu_begin = "";

    private String insu_end = "";

    /**
     * Unlike insu_begin and insu_end, this starts null, not empty.
     */
    private String insu_no;

    private String frame_num;

    private String url;

    private String sn;

    /**
     * Public constant holding the starting value of msgNo, so other code can compare against it.
     */
    public static final String NC0998 = "NC0998";
    /**
     * Keeps the NC0998 value until setMsgNo or deserialized data replaces it.
     */
    private String msgNo = NC0998;
    private String level = "C1-2";
    private String skuName;
    private String motorName;
    private String motorType;

    /**
     * 顺延弹框title
     * */
    private String title;

    /**
     * 骑行时间
     * */
    private long time;

    /**
     * 保险期内顺延
     */
    private int day = -1;



    /**
     * Returns -1 when no value has been set, because that is the field's starting value.
     */
    public int getDay()
    {
        return day;
    }

    public String getFrame_num()
    {
        return frame_num;
    }

    /**
     * Unlike getInsu_end, this returns null unchanged if null was set.
     */
    public String getInsu_begin()
    {
        return insu_begin;
    }

    /**
     * Replaces a null value with an empty string and writes it back to the field, so callers never
     * receive null and later reads of the field see the empty string too. An empty value is simply
     * reassigned. For example, after setInsu_end(null), this returns an empty string and leaves
     * the field non-null.
     */
    public String getInsu_end()
    {
        if (insu_end == null || insu_end.isEmpty())
        {
            insu_end = "";
        }
        return insu_end;
    }

    public String getInsu_no()
    {
        return insu_no;
    }

    public String getLevel()
    {
        return level;
    }

    public String getMotorName()
    {
        return motorName;
    }

    public String getMotorType()
    {
        return motorType;
    }

    public String getMsgNo()
    {
        return msgNo;
    }

    public String getSkuName()
    {
        return skuName;
    }

    public String getSn()
    {
        return sn;
    }

    public long getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public void setFrame_num(String frame_num)
    {
        this.frame_num = frame_num;
    }

    public void setInsu_begin(String insu_begin)
    {
        this.insu_begin = insu_begin;
    }

    public void setInsu_end(String insu_end)
    {
        this.insu_end = insu_end;
    }

    public void setInsu_no(String insu_no)
    {
        this.insu_no = insu_no;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public void setMotorName(String motorName)
    {
        this.motorName = motorName;
    }

    public void setMotorType(String motorType)
    {
        this.motorType = motorType;
    }

    public void setMsgNo(String msgNo)
    {
        this.msgNo = msgNo;
    }

    public void setSkuName(String skuName)
    {
        this.skuName = skuName;
    }

    public void setSn(String sn)
    {
        this.sn = sn;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Prints the raw insu_end field. It shows null if null was set and getInsu_end has not been
     * called since. motorName and motorType are not printed.
     */
    @Override
    public String toString()
    {
        return "NiuyouDataBean{" +
                "msgNo='" + msgNo + '\'' +
                ", skuName='" + skuName + '\'' +
                ", title='" + title + '\'' +
                ", sn='" + sn + '\'' +
                ", level='" + level + '\'' +
                ", time=" + time +
                ", insu_begin='" + insu_begin + '\'' +
                ", insu_end='" + insu_end + '\'' +
                ", frame_num='" + frame_num + '\'' +
                ", url='" + url + '\'' +
                ", insu_no='" + insu_no + '\'' +
                ", day=" + day +
                '}';
    }
}
