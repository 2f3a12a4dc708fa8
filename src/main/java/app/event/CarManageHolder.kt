/*
 * Wraps one CarManageBean in a single read-only property.
 */
package app.event

import com.vallaren.cloud.bean.CarManageBean

class CarManageHolder(val carManageBean: CarManageBean)
