/*
 * Appends a width-limit query "?imageView2/2/w/N" to image URLs containing "qiniu", where N is a
 * fraction of Configure.Dimens.screenWidth. Empty or null paths give null, and other paths come
 * back unchanged.
 */
package com.vallaren.cloud.utils.http;

import android.text.TextUtils;

import com.vallaren.cloud.constant.Configure;

public class QiNiuImManager {
    public static final String TAG= "QiNiuImManager";
    /**
     * 按屏幕宽度缩放七牛图片
     */
    public static String qiniuResizeByWidth(String path,int imageWidth) {
        String imageUrl = path;
        if(TextUtils.isEmpty(path)){
            return null;
        }
        // indexOf must be above 0, so a path that starts with "qiniu" is left as is. With
        // screenWidth 1080 and imageWidth 2000 the result ends in "?imageView2/2/w/1080"; an
        // imageWidth under 1080 keeps the plain path.
        if(path.indexOf("qiniu")>0) {
            int screenWidth = Configure.Dimens.screenWidth;
            if (imageWidth >= screenWidth) {
                imageUrl = path + "?imageView2/2/w/" + screenWidth;
            }
        }
        return imageUrl;
    }
    /**
     * Resizes only when imageWidth exceeds half the screen; integer division makes 1080 give
     * w/540.
     */
    public String qiniuResizeByHalfWidth(String path,int imageWidth) {
        String imageUrl = path;
        if(TextUtils.isEmpty(path)){
            return null;
        }
        if(path.indexOf("qiniu")>0) {
            int screenWidth = Configure.Dimens.screenWidth;
            if (imageWidth > screenWidth/2) {
                imageUrl = path + "?imageView2/2/w/" + screenWidth/2;
            }
        }
        return imageUrl;
    }
    /**
     * No width check here: every matching path gets a third of the screen, so 1080 gives w/360.
     */
    public String qiniuResizeByThirdWidth(String path) {

        String imageUrl = path;
        if(TextUtils.isEmpty(path)){
            return null;
        }
        if(path.indexOf("qiniu")>0) {
            int screenWidth = Configure.Dimens.screenWidth;
            imageUrl = path + "?imageView2/2/w/" + screenWidth/3;
        }
        return imageUrl;
    }
    public String qiniuResizeBySixthWidth(String path) {

        String imageUrl = path;
        if(TextUtils.isEmpty(path)){
            return null;
        }
        if(path.indexOf("qiniu")>0) {
            int screenWidth = Configure.Dimens.screenWidth;
            imageUrl = path + "?imageView2/2/w/" + screenWidth/6;

        }

        return imageUrl;
    }

    public String qiniuResizeByQuarterWidth(String path,int imageWidth) {

        String imageUrl = path;
        if(TextUtils.isEmpty(path)){
            return null;
        }
        if(path.indexOf("qiniu")>0) {
            int screenWidth = Configure.Dimens.screenWidth;
            if (imageWidth > screenWidth/4) {
                imageUrl = path + "?imageView2/2/w/" + screenWidth/4;
            }
        }

        return imageUrl;
    }

}
