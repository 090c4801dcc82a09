package com.s.kw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The single image of a themed image view, built in code and added to its parent.
 */
class ImageViewBinding private constructor(
    val root: ViewGroup,
    val imageView: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ImageViewBinding {
            val imageView = ImageView(inflater.context)
            parent.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return ImageViewBinding(parent, imageView)
        }
    }
}
