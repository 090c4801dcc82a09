package relation

import androidx.collection.ArrayMap

/** Splits a relation load over more keys than SQLite binds at once into chunks. */
object RelationUtil {
    @JvmStatic
    fun <K : Any, V> fetchInChunks(map: ArrayMap<K, V>, isRelationCollection: Boolean, fetchBlock: (ArrayMap<K, V>) -> Unit) {
        androidx.room.util.recursiveFetchArrayMap(map, isRelationCollection, fetchBlock)
    }
}
