/*
 * Implements ActionMode.Callback by forwarding each of its four methods, unchanged, to wrapped and
 * returning whatever it returns.
 */
package compat

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

/** An action-mode callback for [textView] that hands every call on to [wrapped]. */
class ActionModeCallbackWrapper(val wrapped: ActionMode.Callback, val textView: TextView) : ActionMode.Callback {
    /**
     * The returned Boolean decides whether the action mode starts, so the wrapped callback alone
     * decides that.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = wrapped.onCreateActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = wrapped.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = wrapped.onActionItemClicked(mode, item)

    override fun onDestroyActionMode(mode: ActionMode) = wrapped.onDestroyActionMode(mode)
}
