/*
 * Car-list event with a status, message and refresh flag; the secondary constructors set status 0
 * and an empty message, optionally attaching the old list.
 */
package app.event

import com.vallaren.cloud.bean.CarManageBean

class CarListEvent(val status: Int,val msg: String,val isByRefresh: Boolean){

    var oldCarList: List<CarManageBean>?= null
    constructor(byRefresh: Boolean): this(0,"",byRefresh)

    constructor(byRefresh: Boolean,oldCarList:List<CarManageBean>?):this(0,"",byRefresh){
        this.oldCarList = oldCarList
    }

}
