/*
 * Lazily creates one GlideLoaderStrategyKt on the first getStrategy call and returns that same
 * instance on every later call.
 */
package com.vallaren.image.strategy;

/**
 * 创建加载图片对象
 */

public class ImageStrategyProvider {

    private static BaseImageStrategy strategy;

    public static BaseImageStrategy getStrategy() {
        if (strategy==null){
            strategy = new GlideLoaderStrategyKt();
        }
        return strategy;
    }

}
