// Stands for androidx.core's ShortcutInfoCompat (minified A2.a_2); its fields as R8 named them are
// in stubs/util/AppHelpersMembers.kt.
package A2

typealias a_2 = androidx.core.content.pm.ShortcutInfoCompat
