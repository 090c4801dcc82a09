/*
 * Shares one Json instance that ignores unknown keys when decoding.
 */
package app.data2

import kotlinx.serialization.json.Json

object JsonHolder {
    @JvmField
    public val json: Json = Json { ignoreUnknownKeys = true }
}
