/*
 * Three nested data classes: an item has a title and two images, and each image has one URL.
 */
package com.landeza

/** One GIF or sticker of the GIF API, with the two renditions the module shows. */
data class GifSubContent(val title: String, val images: GifImages)

data class GifImages(val preview_gif: GifImage, val original: GifImage)

data class GifImage(val url: String)
