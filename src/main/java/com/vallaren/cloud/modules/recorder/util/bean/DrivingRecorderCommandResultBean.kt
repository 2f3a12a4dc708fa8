/*
 * Holds the parsed outcome of a recorder command and interprets it. Status "0" means success, but
 * a non-empty file list also counts as success whatever the status. createFailStatus builds a
 * failing result that carries a message. The value field is read as a memory card state by
 * isCardMounted and cardErrorMsg. Nested RecorderFile sorts each file into a recording type by a
 * folder marker in its path.
 */
package com.vallaren.cloud.modules.recorder.util.bean

import java.io.Serializable
import log.Logger2

data class DrivingRecorderCommandResultBean(
    var cmd: String = "",
    var status: String = ""
) {

    var value: String? = null

    var desc: String? =null

    var files: List<RecorderFile>? = null

    var currentStatus: HashMap<String, String>? = null

    data class RecorderFile(var filePath: String, var fileTime: String, var fileName: String) : Serializable {
        var time: String? = fileTime
        /**
         * Computed once from the constructor path, checked in the order REC, EMR, PARK; a path
         * with none of these markers gives null, which makes both isNormal and isEmr false.
         */
        var type: String? = when {
            filePath.contains("\\REC") -> {
                RECORDING_REC
            }
            filePath.contains("\\EMR") -> {
                RECORDING_EMR
            }
            filePath.contains("\\PARK") -> {
                RECORDING_PARK
            }
            else -> {
                null
            }
        }
        var name: String? = null
        /**
         * 是否为SD卡内普通录像
         */
        val isNormal: Boolean
            get() = type == RECORDING_REC || type == RECORDING_PARK

        /**
         * 是否为EMR事件录像
         */
        val isEmr: Boolean
            get() = type == RECORDING_EMR

        val isForward: Boolean
            get() = filePath.contains("A.MP4")

        /**
         * files文件类型
         */
        companion object {
            const val RECORDING_REC = "REC"
            const val RECORDING_EMR = "EMR"
            const val RECORDING_FRONT = "A"
            const val RECORDING_PARK = "PARK"
            const val RECORDING_REAR = "B"
        }
    }

    companion object {
        private const val TAG = "DrivingRecorderCommandR"
        private const val CMD_SUCCESS = "0"
        private const val CMD_FAIL = "1"

        //当前内存卡状态
        const val CARD_REMOVE = "0"
        const val CARD_INSERTED = "1"
        const val CARD_LOCKED = "2"

        fun createFailStatus(msg: String): DrivingRecorderCommandResultBean {
            // With an empty cmd and null files, isCmdSuccess on this bean is always false.
            val bean = DrivingRecorderCommandResultBean("", CMD_FAIL)
            bean.desc = msg
            return bean
        }
    }

    val isCardMounted: Boolean get() {
        Logger2.info(TAG, "内存卡当前状态 $value")
        return value == CARD_INSERTED
    }

    val isCmdSuccess: Boolean get() {
        // Logs only when files is null, so an empty list with a failing status returns false
        // without a log.
        if (status != CMD_SUCCESS && files == null) {
            Logger2.error(TAG, "command fail status:$status, desc:$desc")
        }
        return status == CMD_SUCCESS || !files.isNullOrEmpty()
    }

    val cardErrorMsg: String get() {
        return if (value == CARD_REMOVE) {
            "card remove"
        } else if (value == CARD_LOCKED) {
            "card locked"
        } else {
            "sdcard error: status $status, value $value"
        }
    }


}
