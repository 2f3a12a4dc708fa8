/*
 * Pairs a date string with a text; AddHisInfo keeps a list of these.
 */
package com.vallaren.cloud.modules.family.bean

class Desc {
    var date : String  =""
    var desc : String  =""
}
