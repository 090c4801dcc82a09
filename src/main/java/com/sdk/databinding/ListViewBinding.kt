package com.sdk.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The recycler view of an item list view, built in code and added to its parent.
 */
class ListViewBinding private constructor(
    val root: ViewGroup,
    val recyclerView: RecyclerView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ListViewBinding {
            val recyclerView = RecyclerView(inflater.context)
            parent.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return ListViewBinding(parent, recyclerView)
        }
    }
}
