package com.vallaren.cloud.system.debug.openSwitch

// Page records are not kept; every call is a no-op
object OpenPages {
    fun loadPageList(): List<OpenPageBean>? {
        return null
    }
    
    fun storePage(pageName: String, pageClassName: String) {
    }

    fun clearRecords() {
    }
}
