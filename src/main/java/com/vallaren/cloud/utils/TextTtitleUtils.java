/*
 * Fits a title and its left and right labels into a header by display width, where characters
 * above 0xFF count double. setTitles decides which strings to shorten and stores the results in
 * the single shared instance, and the getters read them back. Each call therefore overwrites the
 * titles for every caller.
 */
package com.vallaren.cloud.utils;

import android.text.TextUtils;

public class TextTtitleUtils {

    public static final String TAG = "TextTtitleUtils";
    private TextTtitleUtils(){}

    String mTitleLeft;
    String mTitle;
    String mTitleRight;

    public static TextTtitleUtils getInstance(){
        // The holder class is initialized on the first call, and that creates the one instance.
        return TextTitleUtlsHolder.INSTANCE;
    }

    public String truncateLeft(String text){
        if(TextUtils.isEmpty(text)){
            text = "";
        }else{
            int width = getDisplayWidth(text);
            // A width above 12 keeps the first 5 chars plus "...", so "abcdefghijklm" (width 13)
            // becomes "abcde...".
            if(width > 12){
                text = text.substring(0,5) + "...";
            }
        }
        return text;
    }

    public String truncateRight(String text){
        if(TextUtils.isEmpty(text)){
            text = "";
        }else{
            int width = getDisplayWidth(text);
            if(width > 12){
                text = text.substring(0,5) + "...";
            }
        }
        return text;
    }

    public String truncateTitle(String text){
        if(TextUtils.isEmpty(text)){
            text = "";
        }else{
            int width = getDisplayWidth(text);
            // A width above 18 keeps the first 8 chars plus "...".
            if(width > 18){
                text = text.substring(0,8) + "...";
            }
        }
        return text;
    }

    public String getTitleLeft() {
        return mTitleLeft;
    }

    public String getTitleRight() {
        return mTitleRight;
    }

    public String getTitle() {
        return mTitle;
    }

    // Characters outside 0..255 count as two units of width
    public int getDisplayWidth(String str) {

        int width = 0;
        if(TextUtils.isEmpty(str)) return width;
        for (int i = 0; i < str.length(); i += Character.charCount(Character.codePointAt(str, i))) {

            // The loop steps one code point at a time, so a surrogate pair is counted once as a
            // single character.
            int cp = Character.codePointAt(str, i);
            // For example, "a中" has width 1 + 2 = 3.
            if (cp < 0 || cp > 0xFF) {
                width += 2;
            } else {
                width++;
            }

        }
        return width;
    }

    public String trimToMaxWidth(String str) {

        // Drops 1, 2, … chars from the end and keeps the first prefix whose width is exactly 140;
        // str must be non-null. For example, 141 ASCII chars become 140. If no shorter prefix has
        // width exactly 140, as with a string already at width 140, str comes back unchanged.
        for (int i = 0; i < str.length(); i++) {

            if (140 == getDisplayWidth(str.substring(0, str.length() - (i + 1)))) {

                str = str.substring(0, str.length() - i - 1);
                break;
            }

        }

        return str;
    }

    public void setTitles(String title, String left, String right){
        int widthTitle = getDisplayWidth(title);
        int widthLeft = getDisplayWidth(left);
        // A title of width up to 8 is kept and both labels are shortened. Otherwise, a left label
        // of width up to 4 keeps both labels exactly as passed, null included, and only the title
        // is shortened. In every other case all three are shortened.
        if(widthTitle <= 8){
            mTitle = title;
            mTitleLeft = truncateLeft(left);
            mTitleRight = truncateRight(right);
            Log.d(TAG, ">>>>>>>>>>>>1");
        }else if(widthLeft <= 4){
            mTitle = truncateTitle(title);
            mTitleLeft = left;
            mTitleRight = right;
            Log.d(TAG, ">>>>>>>>>>>>2");
        }else{
            mTitle = truncateTitle(title);
            mTitleLeft = truncateLeft(left);
            mTitleRight = truncateRight(right);
            Log.d(TAG, ">>>>>>>>>>>>3");
        }
        Log.d(TAG, "mTitle>>" + mTitle
        +"\nmTitleLeft>>" + mTitleLeft
        +"\nmTitleRight>>" + mTitleRight);
    }

    private static class TextTitleUtlsHolder{
        private static TextTtitleUtils INSTANCE = new TextTtitleUtils();
    }
}
