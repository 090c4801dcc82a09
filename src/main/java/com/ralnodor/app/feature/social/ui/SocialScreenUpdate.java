/*
 * Captures every argument of a CalloutPicker call so the picker can be invoked again with only a
 * Composer and a flags integer. The captured arguments are the two people, four lists, the loading
 * flag, the mark, the query and five callbacks. invoke checks that the second argument is an
 * Integer and discards its value. It sets the lowest bit of the stored changed flags, runs changed
 * and defaults through c_2.U, and forwards everything else in the same order.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.SocialPerson;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SocialScreenUpdate implements Function2 {
    public final SocialPerson person;
    public final SocialPerson otherPerson;
    public final List people;
    public final List requests;
    public final List items;
    public final List entries;
    public final boolean loading;
    public final CalloutMark mark;
    public final String query;
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onPersonClick;
    public final Function1 onPersonLongClick;
    public final Function0 onClose;
    /**
     * Flags from the first call; because invoke ORs in 1, a stored 8 reaches U as 9.
     */
    public final int changed;
    /**
     * Default-argument mask, passed through U as stored with no bit forced.
     */
    public final int defaults;

    public SocialScreenUpdate(SocialPerson person, SocialPerson otherPerson, List people, List requests, List items,
            List entries, boolean loading, CalloutMark mark, String query, boolean expanded, Function0 onDismiss,
            Function0 onConfirm, Function1 onPersonClick, Function1 onPersonLongClick, Function0 onClose, int changed,
            int defaults) {
        this.person = person;
        this.otherPerson = otherPerson;
        this.people = people;
        this.requests = requests;
        this.items = items;
        this.entries = entries;
        this.loading = loading;
        this.mark = mark;
        this.query = query;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onPersonClick = onPersonClick;
        this.onPersonLongClick = onPersonLongClick;
        this.onClose = onClose;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).intValue();
        int updatedChanged = androidx.compose.runtime.c_2.U(changed | 1);
        int updatedDefaults = androidx.compose.runtime.c_2.U(defaults);
        SocialComposablesKt.CalloutPicker(person, otherPerson, people, requests, items, entries, loading, mark, query,
                expanded, onDismiss, onConfirm, onPersonClick, onPersonLongClick, onClose, composer, updatedChanged,
                updatedDefaults);
        return Unit.INSTANCE;
    }
}
