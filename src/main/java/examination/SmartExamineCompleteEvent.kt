/*
 * Wraps a SmartExamineBean in a holder that is read through bean.
 */
package examination

import com.vallaren.cloud.modules.examination.bean.SmartExamineBean

class SmartExamineCompleteEvent(val bean: SmartExamineBean) {
}
