/*
 * Copies window insets onto a FloatingToolbarLayout whenever the system dispatches them to the
 * view this listener is attached to. The insets are read only when at least one of the toolbar's
 * boolean fields a, b, c or d is true. The four edge values are then stored on the toolbar, and
 * its a() method is called.
 */
package app.ui.toolbar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;

public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final FloatingToolbarLayout toolbar;

    public ToolbarInsetsListener(FloatingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        FloatingToolbarLayout toolbar = this.toolbar;
        if (toolbar.a || toolbar.c || toolbar.b || toolbar.d) {
            // Asking for the union of these types gives, per edge, the largest inset among them; a
            // 48px navigation bar under a 300px keyboard gives bottom 300.
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.captionBar() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
            toolbar.f = insets.bottom;
            toolbar.g = insets.top;
            toolbar.i = insets.right;
            toolbar.h = insets.left;
            toolbar.a();
        }
        // The insets are returned unchanged rather than consumed, so they still reach other
        // listeners and children.
        return windowInsetsCompat;
    }
}
