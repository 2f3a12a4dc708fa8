/*
 * The private constructor blocks instances, and the class declares no members.
 */
package app.videocache;

public final class VideoCacheUtils {

    private VideoCacheUtils() {
    }

}
