// Stands for supabase-kt's storage UploadOptionBuilder (minified name q_2), the receiver of an
// upload's options block; its members as R8 named them sit beside their callers (e.g.
// stubs/com/ralnodor/app/feature/gym/desk/UploadOptionMembers.kt).
package io.github.jan.supabase.storage

typealias q_2 = UploadOptionBuilder
