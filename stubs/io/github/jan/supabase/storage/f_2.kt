// Stands for supabase-kt's storage ImageTransformation (minified name f_2), the receiver of an image
// transform block.
package io.github.jan.supabase.storage

typealias f_2 = ImageTransformation
