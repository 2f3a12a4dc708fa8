/*
 * Base toast config with a fixed alias, an empty boundPageId and zero duration; message and
 * location must be set before use.
 */
package toast2

import toast.DensityUtils
import toast.ToastPosition

/**
 * Toast配置基类
 */
abstract class BaseToast(alias: String) : DensityUtils {

    override var duration: Int = 0
    override lateinit var message: CharSequence
    override var boundPageId: String = ""
    override val alias: String = alias
    override lateinit var location: ToastPosition

    override fun isSameLocation(config: DensityUtils?): Boolean {
        // A null config gives false, because location cannot be null once set.
        return location == config?.location
    }

}
