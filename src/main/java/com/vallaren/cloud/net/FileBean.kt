/*
 * Record of one file's local path and media properties, where only url can be reassigned.
 */
package com.vallaren.cloud.net

data class FileBean(val localPath:String,var url:String,val width:Int, val height:Int,val bitrate:Int, val type:Int){
}
