// Stands for supabase-kt's storage DownloadOptionBuilder (minified name d_2), the receiver of a
// download's options block.
package io.github.jan.supabase.storage

typealias d_2 = DownloadOptionBuilder
