/*
 * Stand-in for GSYVideoPlayer's SystemPlayerManager (not served): a player kind that PlayerFactory can be set to. Plain.
 */
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
