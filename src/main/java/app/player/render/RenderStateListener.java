/*
 * Callback that reports a GL render's state string, frame rate and a boolean flag.
 */
package app.player.render;

public interface RenderStateListener {
    void onRenderStateChanged(com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender render, String state, int fps, boolean codeValue);
}
