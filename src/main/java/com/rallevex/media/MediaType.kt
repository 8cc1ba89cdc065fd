package com.rallevex.media

/**
 * The picker's media type as MediaStore loading takes it: 4 images, 3 videos, 0 both.
 */
fun String.mediaType(): Int = when (this) {
    "IMAGE" -> 4
    "VIDEO" -> 3
    else -> 0
}
