/*
 * Saves each upstream value, cast to List<UserInfo>, as the model's userList and then emits Unit,
 * so the downstream signal always follows the update.
 */
package com.vallaren.cloud.modules.community.search

import com.vallaren.cloud.modules.community.bean.UserInfo
import kotlinx.coroutines.flow.FlowCollector

class SearchUserCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: SearchViewModel
): FlowCollector<T>{
    override suspend fun emit(value: T) {
        value.let {
            model.userList.value = value as List<UserInfo>
        }
        collector.emit(Unit)
    }
}
