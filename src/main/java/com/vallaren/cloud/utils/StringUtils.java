/*
 * Holds clipboard helpers and number parsers that return 0 instead of throwing. All three parsers
 * work the same way: null or empty input gives 0, the text is trimmed, and any parse failure,
 * overflow included, gives 0. As a result, a real 0 and bad input return the same value.
 */
package com.vallaren.cloud.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringUtils {
	
	 /**
     * Copies the given text to the clipboard.
     */
    @SuppressWarnings("deprecation")
	public static void copyToClipboard(String text, Context c) {
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        // This replaces whatever clip the clipboard held before.
        clipboard.setPrimaryClip(clip);
    }
    
    /**
     * Gets the text from the clipboard.
     */
    @SuppressWarnings("deprecation")
    public static String getClipboardText(Context c) {
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = null;
        ClipData clip = clipboard.getPrimaryClip();
        // getPrimaryClip gives null when the clipboard holds nothing, and null is returned then.
        if (clip == null) {
            return null;
        }
        int count = clip.getItemCount();
        for(int i = 0; i < count; i ++){
           CharSequence temp = clip.getItemAt(i).coerceToText(c);
           Log.d("clipuser", "item : " + i + ": " + temp);
           // Items are coerced to text and joined with no separator, so items "ab" and "cd" give
           // "abcd".
           text = text == null ? String.valueOf(temp) : text + temp;
        }
        
            
        return text;
    }
    
    public static float parseFloatSafely(String floatStr) { 
    	if (floatStr == null || floatStr.length() == 0) {
    	return 0; 
    	} 
    	// Blank input trims to empty and falls through to 0; " 3.5 " gives 3.5.
    	floatStr = floatStr.trim(); 
    	if (floatStr.length() > 0) { 
    		try { 
    		return Float.parseFloat(floatStr); 
    		} catch (Exception e) { 
    		return 0; 
    		} 
    	} 
    	return 0; 
    } 
    
    public static int parseIntSafely(String intStr){
        if (intStr == null || intStr.length() == 0) {  
            return 0;  
        }  
        intStr = intStr.trim();  
        if (intStr.length() > 0) {  
            try {  

                // A decimal such as "12.5", or a value beyond int range, throws here and yields 0.
                return Integer.parseInt(intStr);  
            } catch (Exception e) {  
                return 0;  
            }  
        }  
        return 0;
    }
    
    public static long parseLongSafely(String longStr){
        if (longStr == null || longStr.length() == 0) {  
            return 0;  
        }  
        longStr = longStr.trim();  
        if (longStr.length() > 0) {  
            try {  
                return Long.parseLong(longStr);  
            } catch (Exception e) {  
                return 0;  
            }  
        }  
        return 0;
    }
}
