/*
 * Card message record that sorts by its level string and then by newest time first, while equality
 * depends only on sn and msgNo.
 */
package com.vallaren.cloud.bean;

import android.support.annotation.NonNull;

public class Cardc1Bean implements Comparable<Cardc1Bean> {
    long time;
    String sn;
    String msgNo;
    String level;
    Object object;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cardc1Bean card = (Cardc1Bean) o;

        // sn and msgNo must be non-null on this object; time, level and the attached object play
        // no part in equality.
        return sn.equals(card.sn) && msgNo.equals(card.msgNo);

    }

    @Override
    public int compareTo(@NonNull Cardc1Bean cardc1Bean) {
        int result;
        // Levels are compared as strings, so "10" sorts before "2". For equal levels, times 100
        // and 200 order the time-200 card first.
        int r = level.compareTo(cardc1Bean.level);
        if (r == 0) {
            // Newer times sort first; equal times compare as 0.
            result = cardc1Bean.getTime() > time ? 1 : (cardc1Bean.getTime() < time ? -1 : 0);
        } else {
            result = level.compareTo(cardc1Bean.level);
        }
        return result;
    }

    @Override
    public String toString() {
        return "Cardc1Bean{" +
                "sn='" + sn + '\'' +
                ", msgNo='" + msgNo + '\'' +
                ", level='" + level + '\'' +
                ", object=" + object +
                ", time=" + time +
                '}';
    }

}
