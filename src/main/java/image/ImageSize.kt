package image

/**
 * The size, in pixels, that an image is loaded at.
 */
data class ImageSize(val width: Int, val height: Int)
