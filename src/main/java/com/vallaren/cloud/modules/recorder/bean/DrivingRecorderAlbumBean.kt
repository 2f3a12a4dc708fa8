/*
 * Holds one album entry's date text, time text and image string.
 */
package com.vallaren.cloud.modules.recorder.bean

data class DrivingRecorderAlbumBean(val date: String, val time: String, val image: String)
