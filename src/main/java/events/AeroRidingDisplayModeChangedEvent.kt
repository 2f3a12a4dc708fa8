/*
 * Event that carries a new riding display mode bean to listeners.
 */
package events

import com.vallaren.aero.bean.AeroRidingDisplayModeBean

class AeroRidingDisplayModeChangedEvent(val ridingDisplayModeBean: AeroRidingDisplayModeBean)
