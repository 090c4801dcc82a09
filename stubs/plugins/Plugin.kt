// Stands for supabase-kt's SupabasePlugin: the plugins a client's PluginManager holds by key.
package plugins

typealias Plugin = io.github.jan.supabase.plugins.SupabasePlugin<*>
