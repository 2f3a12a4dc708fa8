/*
 * Mutable holder for one record: a timestamp, an integer status and string fields that all default
 * to empty.
 */
package com.vallaren.cloud.modules.skate.util

class SkateRecord {
    var timestamp: Long = 0
    var status = 0
    var name: String = ""
    var code: String = ""
    var type: String = ""
    var content: String  = ""
    var model:String = ""
    var value:String = ""
    var extra:String = ""
}
