package com.s.kx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o0_2;

/**
 * The kind chooses the handler. The adapter and holder must match the types that kind casts to, or
 * the click throws ClassCastException.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public final RecyclerView.Adapter adapter;
    public final o0_2 target;

    public ClickListener(RecyclerView.Adapter adapter, o0_2 target, int kind) {
        this.kind = kind;

        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                accounts.ItemAdapter.onPrimaryClick((accounts.ItemAdapter) adapter, (accounts.ItemAdapter.ItemHolder) target, view);
                break;
            case 1:
                accounts.ItemAdapter.onSecondaryClick((accounts.ItemAdapter) adapter, (accounts.ItemAdapter.ItemHolder) target, view);
                break;
            // Every kind other than 0 and 1 goes to the entry adapter.
            default:
                com.s.kv.EntryAdapter.EntryHolder holder = (com.s.kv.EntryAdapter.EntryHolder) target;

                com.s.kv.EntryAdapter.handleClick((com.s.kv.EntryAdapter) adapter, holder, view);
        }
    }
}
