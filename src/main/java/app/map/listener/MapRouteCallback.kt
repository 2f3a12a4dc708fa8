/*
 * Callbacks for route planning: a new path list, a change of selected route index, and a
 * calculation failure.
 */
package app.map.listener

import com.vallaren.cloud.map.bean.NaviPathBean

interface MapRouteCallback {
    //规划路线发生变化
    fun onMapRouterChanger(pathList: List<NaviPathBean?>)

    //切换了选中的路线
    fun onMapRouterSelect(selectIndex: Int)

    //路线规划报错
    fun onMapRouterCalcError()
}
