/*
 * Shows a list of OptionItem rows in a RecyclerView, each as a button labelled from the item's
 * TextLabel. setOptions diffs the old list against the new one and sends only the changes to the
 * adapter. A click maps the holder's current adapter position back to its item and passes that
 * item to onSelect. The options list supplies the item count, binding and selection.
 */
package com.s.kv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.s.common.ListDiffCallback
import com.s.itembindings.OptionItemBinding

class OptionAdapter :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    var onSelect: (OptionItem) -> Unit = {}
    private var options: List<OptionItem> = emptyList()

    /**
     * The diff is computed against the old list before options is replaced, and updates are
     * dispatched after the replacement. This way any rebinding they trigger reads the new list.
     */
    fun setOptions(newOptions: List<OptionItem>) {
        val diffCallback = ListDiffCallback(options, newOptions)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        options = newOptions
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    /**
     * index must lie within options or the lookup throws; both click paths check against
     * NO_POSITION first.
     */
    fun select(index: Int) {
        onSelect(options[index])
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = options[position]
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OptionViewHolder {
        val binding =
            OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = OptionViewHolder(binding)
        holder.binding.optionButton.setOnClickListener {
            // Read at click time rather than captured at creation, because holders are recycled
            // and rows move after setOptions; NO_POSITION drops the click.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) select(position)
        }
        return holder
    }

    /**
     * Applies the same NO_POSITION check as the listener set in onCreateViewHolder.
     */
    companion object {
        /** A click on an option's button selects the option of the holder's row. */
        @JvmStatic
        fun handleClick(adapter: OptionAdapter, holder: OptionViewHolder, view: View) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) adapter.select(position)
        }
    }

    class OptionViewHolder(
        val binding: OptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OptionItem, position: Int) {
            binding.optionButton.setText(item.label.resolve(itemView.context))
            // Position 2, for example, gives the description "item_button2".
            binding.optionButton.contentDescription = "item_button$position"
        }
    }
}
