/*
 * Creates a PageLoader for one page, given the progress listeners it should notify.
 */
package me.nereo.video_cover.utils.creator;

import java.util.ArrayList;

import video.ProgressListener;
import me.nereo.video_cover.utils.manager.PageLoader;

public interface ManagerFactory {
    PageLoader createManager(int page, ArrayList<ProgressListener> listeners);
}
