/*
 * Stand-in for GSYVideoPlayer's Exo2PlayerManager (not served): a player kind that PlayerFactory can be set to.
 * Plain.
 */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
