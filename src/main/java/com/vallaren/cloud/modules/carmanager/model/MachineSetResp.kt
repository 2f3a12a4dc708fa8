/*
 * Holds one machine setting's type and value plus an optional event key and value, both defaulting
 * to empty strings.
 */
package com.vallaren.cloud.modules.carmanager.model

class MachineSetResp(val type: String, val value: String, val eventKey: String = "", val eventValue: String = "") {

    override fun toString(): String {
        return "MachineSetResp(type='$type', value='$value', eventKey='$eventKey', eventValue='$eventValue')"
    }

}
