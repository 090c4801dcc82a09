// Stands for supabase-kt's storage upload body (BucketApiImpl's defaultUploadRequest object, minified
// name b_2), built as b_2(options, path, data): the upload's bytes streamed with their size, typed by
// the options' content type or, without one, by the file path's extension.
package io.github.jan.supabase.storage

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.defaultForFilePath
import io.ktor.utils.io.ByteReadChannel

class b_2(
    private val options: UploadOptionBuilder,
    private val path: String,
    private val data: UploadData,
) : OutgoingContent.ReadChannelContent() {
    override val contentType: ContentType = options.contentType ?: ContentType.defaultForFilePath(path)
    override val contentLength: Long = data.size
    override fun readFrom(): ByteReadChannel = data.stream
}
