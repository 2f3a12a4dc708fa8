/*
 * Serves video frames as pages from the shared BitmapCache, filling it in preload with frames
 * sampled at ever finer spacing so coarse coverage exists early. getPage returns the exact frame
 * when cached and otherwise the nearest cached one. release empties both the cache and the list of
 * cached indices.
 */
package me.nereo.video_cover.utils.process;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;

import cache.BitmapCache;
import video.VideoSource;

public class CachedPageProcessor extends PageProcessor {
    private ArrayList<Integer> cachedPages = new ArrayList<>();

    public CachedPageProcessor(VideoSource source) {
        super(source);
    }

    @Override
    public Bitmap getPage(int page) {
        if (cachedPages.contains(page)) {
            return BitmapCache.instance().get(page);
        } else if (page == 0 || page == pageCount - 1) {
            //首尾帧
            return null;
        } else {
            // 取距离最近的已缓存帧
            ArrayList<Integer> sortedList = new ArrayList<>(cachedPages);

            if (sortedList.size() == 0) {
                return null;
            }
            // The requested page is inserted among the cached indices so that, after sorting, its
            // neighbours are the nearest cached frames. For example, cached 0,4,8 and page 5 sort
            // to 0,4,5,8 and return frame 4, while page 6 ties at distance 2 and takes the later
            // frame 8.
            sortedList.add(page);
            Collections.sort(sortedList);

            int index = sortedList.indexOf(page);
            // The page lies below every cached index, so the smallest cached frame is used.
            if (index == 0) {
                return BitmapCache.instance().get(sortedList.get(index + 1));
            }

            if (index == sortedList.size() - 1) {
                return BitmapCache.instance().get(sortedList.get(index - 1));
            }
            int prePre = Math.abs(sortedList.get(index) - sortedList.get(index - 1));
            int nextPre = Math.abs(sortedList.get(index + 1) - Math.abs(sortedList.get(index)));
            if (prePre < nextPre) {
                return BitmapCache.instance().get(sortedList.get(index - 1));
            } else {
                return BitmapCache.instance().get(sortedList.get(index + 1));
            }

        }

    }

    @Override
    public void release() {
        BitmapCache.instance().clear();
        cachedPages.clear();
    }

    @Override
    public void preload() {
        Bitmap frame = getSource().getFrame(0);
        BitmapCache.instance().put(0, frame);
        cachedPages.add(0);

        // 以逐渐变小的间隔抽取帧并缓存
        for (int i = 1; i < pageCount; i++) {
            // step is at least 1 because i never exceeds pageCount - 1; with 5 frames, frame 4 is
            // cached first, then 2, then 1 and 3.
            int step = (pageCount - 1) / i;
            for (int j = step; j < pageCount; j += step) {
                if (!BitmapCache.instance().contains(j)) {
                    Bitmap bitmap = getSource().getFrame(j);
                    BitmapCache.instance().put(j, bitmap);
                    cachedPages.add(j);
                }
            }
        }
    }
}
