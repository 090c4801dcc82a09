// Stands for AppCompat's MenuItemWrapperICS: a framework MenuItem over a SupportMenuItem.
package menuwrapper

typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS
