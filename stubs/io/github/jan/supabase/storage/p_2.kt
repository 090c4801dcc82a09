// Stands for supabase-kt's storage UploadData (minified name p_2): an upload's byte stream and its size.
package io.github.jan.supabase.storage

typealias p_2 = UploadData
