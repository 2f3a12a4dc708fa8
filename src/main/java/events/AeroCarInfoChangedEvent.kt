package events

import com.vallaren.aero.bean.AeroSwCarBean

/**
 * 车辆信息改变
 */
class AeroCarInfoChangedEvent(val bike: AeroSwCarBean)
