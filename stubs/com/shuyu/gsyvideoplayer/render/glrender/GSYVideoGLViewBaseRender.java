/*
 * Stand-in for GSYVideoPlayer's GL video renderer base (not served): a renderer, so plain; the app only names the
 * type in its render-state listener.
 */
package com.shuyu.gsyvideoplayer.render.glrender;

public abstract class GSYVideoGLViewBaseRender {
}
