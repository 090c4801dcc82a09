// Stands for supabase-kt's PluginManager (minified o2.h); its installedPlugins is a (see
// stubs/util/AppHelpersMembers.kt).
package o2

typealias h = io.github.jan.supabase.plugins.PluginManager
