// Stands for supabase-kt's Storage plugin (minified name j_2).
package io.github.jan.supabase.storage

typealias j_2 = Storage
