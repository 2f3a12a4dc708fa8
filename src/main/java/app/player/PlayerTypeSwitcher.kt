package app.player

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * Sets which player manager PlayerFactory uses; affects players created after the call.
 */
object PlayerTypeSwitcher {
    // 定义播放器类型常量
    const val TYPE_DEFAULT = 0 // 默认，使用 IJK 播放
    const val TYPE_NATIVE = 1 // 使用系统播放器播放 (native)
    const val TYPE_EXO = 2 // 使用 Exo 播放
    const val TYPE_IJK = 3 // 使用 IJK 播放

    // 封装播放器切换逻辑
    fun switchPlayerType(type: Int) {
        // Any value other than TYPE_NATIVE or TYPE_EXO, including unknown ones, falls through to
        // IJK.
        when (type) {
            TYPE_NATIVE -> { // Native Player
                PlayerFactory.setPlayManager(SystemPlayerManager::class.java) // 使用Android系统播放器
            }
            TYPE_EXO -> { // Exo Player
                PlayerFactory.setPlayManager(Exo2PlayerManager::class.java) // 使用 EXO 播放器
            }
            else -> { //即 TYPE_DEFAULT 和 TYPE_IJK
                // TYPE_DEFAULT and TYPE_IJK both land here, so they currently behave the same.
                PlayerFactory.setPlayManager(IjkPlayerManager::class.java) // 默认情况下，使用IJK做播放器
            }
        }
    }
}
