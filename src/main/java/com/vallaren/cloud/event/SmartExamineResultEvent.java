/*
 * Wraps one SmartExamineBean in a public field that the constructor sets and callers can replace
 * later.
 */
package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.SmartExamineBean;

public class SmartExamineResultEvent {

    public SmartExamineBean smartExamineBean;

    public SmartExamineResultEvent(SmartExamineBean smartExamineBean) {
        this.smartExamineBean = smartExamineBean;
    }
}
