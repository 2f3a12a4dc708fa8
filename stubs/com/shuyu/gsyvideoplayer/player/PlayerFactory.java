/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (not served): chooses the player kind new players use. The kinds are
 * players (devices here) and the stand-in player plays through none of them, so the choice has no effect.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> manager) {
    }
}
