/*
 * Captures every argument of PrsComposables.PrsScreen, along with its two changed masks and its
 * defaults mask, so that a Composer can later re-run that call through Function2.invoke with the
 * same inputs. The constructor only stores values. All the work happens in invoke, which forwards
 * the saved arguments together with the composer it is handed.
 */
package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrsScreenContent2 implements Function2 {
    private final Function0 _onBack;
    private final boolean _enabled;
    private final boolean _loading;
    /**
     * _changedBits and _changedBits2 hold the two changed-parameter masks. _defaults is passed
     * through unchanged.
     */
    private final int _changedBits;
    private final int _changedBits2;
    private final int _defaults;
    private final String _title;
    private final List _items;
    private final List _extras;
    private final Function1 _onSelect;
    private final String _subtitle;
    private final String _hint;
    private final boolean _visible;
    private final Function2 _content;

    public PrsScreenContent2(String title, List items, List extras, Function1 onSelect, Function0 onBack, String subtitle, String hint, boolean enabled, boolean loading, boolean visible, Function2 content, int changedBits, int changedBits2, int defaults) {
        this._title = title;
        this._items = items;
        this._extras = extras;
        this._onSelect = onSelect;
        this._onBack = onBack;
        this._subtitle = subtitle;
        this._hint = hint;
        this._enabled = enabled;
        this._loading = loading;
        this._visible = visible;
        this._content = content;
        this._changedBits = changedBits;
        this._changedBits2 = changedBits2;
        this._defaults = defaults;
    }

    /**
     * The second argument is read as a Number, but its value is not used; the stored masks drive
     * the call instead.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The low bit is forced on in the first mask before it goes through c_2.U, so a stored 6
        // becomes 7. The second mask goes through c_2.U without that change.
        int changedFlags = c_2.U(this._changedBits | 1);
        int changedFlags1 = c_2.U(this._changedBits2);
        PrsComposables.PrsScreen(this._title, this._items, this._extras, this._onSelect, this._onBack, this._subtitle, this._hint, this._enabled, this._loading, this._visible, this._content, composer, changedFlags, changedFlags1, this._defaults);
        return Unit.INSTANCE;
    }
}
