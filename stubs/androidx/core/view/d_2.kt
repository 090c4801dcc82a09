// Stands for androidx.core.view.WindowInsetsControllerCompat (minified name d_2), built as d_2(window, view).
package androidx.core.view

typealias d_2 = WindowInsetsControllerCompat
