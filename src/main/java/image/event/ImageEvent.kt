/*
 * Carries an image string list and an index into it.
 */
package image.event

data class ImageEvent(val imgList: ArrayList<String>,val index: Int)
