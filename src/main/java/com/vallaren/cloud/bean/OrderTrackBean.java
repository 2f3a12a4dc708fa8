/*
 * Describes an order and its delivery: order number, creation time and status, the ordered package
 * items, and an Exp block whose statusItem list holds the tracking steps. All data sits in public
 * fields of static nested classes, which can be built without an enclosing OrderTrackBean.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class OrderTrackBean {
    public String orderNumber;
    public long orderCreatedTime;
    public String orderStatus;
    public Exp exp;
    public List<PackageItem> items;

    public static class Exp {
        public String orderno;
        public String expno;
        public String flag;
        public String msg;
        public String  logisticsId;
        public List<ExpStatusItem> statusItem;
    }

    public static class ExpStatusItem {
        public String orderno;
        public String expno;
        public String opername;
        public String opertime;
        public String operdate;
        public String remark;
        public String nodemes;
        public long time;
    }

    public static class PackageItem {
        public String name;
        public String quantity;
    }

}
