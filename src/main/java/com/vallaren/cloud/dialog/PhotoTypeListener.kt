package com.vallaren.cloud.dialog

/**
 * Told which source the user picked for a picture: 1 the camera, 2 the album.
 */
interface PhotoTypeListener {
    fun onTypeSelected(type: Int)
}
