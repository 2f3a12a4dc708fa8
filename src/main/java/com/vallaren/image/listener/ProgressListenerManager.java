/*
 * Process-wide registry that fans one progress stream out to many listeners. HttpClient wraps each
 * network response body with the object from getProgressListener, and each progress call that
 * object receives is passed on to every registered listener still reachable. Listeners are held
 * through WeakReference, so registering does not keep a listener alive. The single instance comes
 * from getInstance.
 */
package com.vallaren.image.listener;

import com.bumptech.glide.load.engine.GlideException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressListenerManager {

    /**
     * Synchronized list; dispatch iterates a copy, so adding or removing during a dispatch is safe.
     */
    private List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<WeakReference<ProgressListener>>());

    /**
     * Matches by identity (==), not equals, so two equal but distinct listeners get separate
     * entries; returns null when nothing matches.
     */
    private WeakReference<ProgressListener> findListenerRef(ProgressListener listener){
        if (listeners==null || listeners.isEmpty()){
            return null;
        }
        for (WeakReference<ProgressListener> ref : listeners) {
            if (ref.get()==listener){
                return ref;
            }
        }
        return null;
    }

    public void addListener(ProgressListener listener){
        // Null listeners are ignored, and a listener already present by identity is not added a
        // second time.
        if (listener!=null&&findListenerRef(listener)==null){
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void removeListener(ProgressListener listener){
        if (listener==null) return;
        WeakReference<ProgressListener> listenerRef = findListenerRef(listener);
        if (listenerRef!=null){
            // Removes the exact WeakReference that was found, because a WeakReference does not
            // compare equal by its referent.
            listeners.remove(listenerRef);
        }
    }

    private ProgressListenerManager() {
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialized, on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    private static class InstanceHolder {
        private static ProgressListenerManager instance = new ProgressListenerManager();
    }

    public static ProgressListenerManager getInstance() {
        return InstanceHolder.instance;
    }

    //自己监听，然后再转发出去
    private ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception) {
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (WeakReference<ProgressListener> reference : new ArrayList<>(ProgressListenerManager.this.listeners)) {
                // Null once the listener has been garbage collected; such entries are skipped.
                ProgressListener listener = reference.get();
                if (listener != null) {
                    listener.onProgress(imageUrl, bytesRead, totalBytes, isDone, exception);
                }
            }
        }
    };

    public ProgressListener getProgressListener() {
        return progressListener;
    }
}
