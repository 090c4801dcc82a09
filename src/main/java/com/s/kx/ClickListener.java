/*
 * Routes a view click to one of three static adapter handlers, chosen by the kind fixed at
 * construction, passing the stored adapter, the stored holder and the clicked view.
 */
package com.s.kx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder target;

    public ClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder target, int kind) {
        this.kind = kind;

        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the item adapter's primary handler, kind 1 to its secondary handler, and
        // any other value to the option adapter. The adapter and holder passed in must match the
        // kind, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                com.sdk.ui.ItemListView.ItemAdapter.onPrimaryClick((com.sdk.ui.ItemListView.ItemAdapter) adapter, (com.sdk.ui.ItemListView.ItemAdapter.ItemViewHolder) target, view);
                break;
            case 1:
                com.sdk.ui.ItemListView.ItemAdapter.onSecondaryClick((com.sdk.ui.ItemListView.ItemAdapter) adapter, (com.sdk.ui.ItemListView.ItemAdapter.ItemViewHolder) target, view);
                break;
            default:
                com.s.kv.OptionAdapter.OptionViewHolder holder = (com.s.kv.OptionAdapter.OptionViewHolder) target;

                com.s.kv.OptionAdapter.handleClick((com.s.kv.OptionAdapter) adapter, holder, view);
        }
    }
}
