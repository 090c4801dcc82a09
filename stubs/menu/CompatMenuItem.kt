// Stands for androidx.core's SupportMenuItem, the menu item AppCompat's menu wrappers take.
package menu

typealias CompatMenuItem = androidx.core.internal.view.SupportMenuItem
