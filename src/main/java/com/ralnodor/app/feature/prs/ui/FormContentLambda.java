/*
 * Captures every argument of one PrsFormContent call so the call can be replayed later with a
 * composer and the same values. Invoke casts the first argument to Composer, requires the second
 * to be a non-null Integer, sets bit 0 of changed, passes changedFlags through c_2.U as is, and
 * forwards the seventeen captured values in constructor order.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda for PrsComposables.PrsFormContent.
 */
public final class FormContentLambda implements Function2 {
    public final PRsHomeState state;
    public final androidx.compose.runtime.r_2 stateHolder;
    public final String title;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final Function0 onAdd;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean flag;
    public final Function0 onBack;
    public final PrsToast formState;
    public final Function0 onSave;
    /**
     * The first flag word; invoke ORs in 1 before passing it on, so 6 becomes 7, and a value that
     * already has bit 0 set is unchanged.
     */
    public final int changed;
    public final int changedFlags;

    /**
     * Parameter order matches both the field order and the PrsFormContent argument order. Adding
     * or moving a parameter means changing all three together, since many neighbouring parameters
     * share the types Function0 or Function1 and a swap would still compile.
     */
    public FormContentLambda(PRsHomeState state, androidx.compose.runtime.r_2 stateHolder, String title,
                             Function1 onValueChange, boolean enabled, Function0 onAction,
                             Function1 onSelect, Function0 onAdd, Function0 onEdit, Function0 onDelete,
                             Function0 onCancel, Function0 onConfirm, Function0 onDismiss, boolean flag,
                             Function0 onBack, PrsToast formState, Function0 onSave, int changed, int changedFlags) {
        this.state = state;
        this.stateHolder = stateHolder;
        this.title = title;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flag = flag;
        this.onBack = onBack;
        this.formState = formState;
        this.onSave = onSave;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) unused).getClass();
        int c1 = androidx.compose.runtime.c_2.U(this.changed | 1);
        int c2 = androidx.compose.runtime.c_2.U(this.changedFlags);
        PrsComposables.PrsFormContent(this.state, this.stateHolder, this.title,
                this.onValueChange, this.enabled, this.onAction, this.onSelect,
                this.onAdd, this.onEdit, this.onDelete, this.onCancel,
                this.onConfirm, this.onDismiss, this.flag, this.onBack,
                this.formState, this.onSave,
                composer2, c1, c2);
        return Unit.INSTANCE;
    }
}
