package com.vallaren.cloud.store

import com.vallaren.cloud.bean.CarManageBean

/**
 * The current-car store under the name the older screens use: the same "car_share" file as
 * CarShareStore, with the names and short forms those screens call.
 */
class CarShare private constructor() : CarShareStore() {

    companion object {
        @JvmField
        val instance = CarShare()

        @JvmStatic
        fun getInstance(): CarShare = instance

        @JvmStatic
        fun a(): CarShare = instance

        fun p(): CarShare = instance
    }

    fun saveCar(car: CarManageBean?, from: String?) = saveCarInfo(car, from)

    fun applyCarInfo(car: CarManageBean?, from: String?) = saveCarInfo(car, from)

    fun setCarManageBean(car: CarManageBean?, from: String?) = saveCarInfo(car, from)

    fun clearAll() = clearCarInfo()

    fun isOwner(): Boolean = isMaster()

    fun getScootorImg(): String = getCarImageUrl()

    /** The model line of the car, e.g. its smart hardware model. */
    fun getCarModel(): String = getScooterType()

    /** The beans of the current car carry no special edition. */
    fun getSpecialEdition(): String = ""

    fun h(): String = getSn()

    fun e(): String = getProductType()

    fun j(): String = getSkuName()

    fun p() = clearCarInfo()
}
