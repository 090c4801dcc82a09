@file:JvmName("BackendClientImplKt")
package client

import io.github.jan.supabase.plugins.PluginManager
import io.github.jan.supabase.plugins.SupabasePlugin

/**
 * The client built by createSupabaseClient: its plugin manager is part of the SupabaseClient
 * interface, so the helpers' cast to the implementation reads it through the interface.
 */
typealias BackendClientImpl = io.github.jan.supabase.SupabaseClient

/** The installed plugins by key ("auth", "rest", "storage", ...). */
val PluginManager.installed: Map<String, SupabasePlugin<*>> get() = installedPlugins
