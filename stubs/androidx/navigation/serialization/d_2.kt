// Stands for androidx.navigation.serialization.RouteDeserializerKt (minified name d_2):
// a(serializer, bundle, typeMap) = serializer.decodeArguments(bundle, typeMap).
package androidx.navigation.serialization

import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.KSerializer

object d_2 {
    @JvmStatic
    fun <T> a(serializer: KSerializer<T>, bundle: Bundle, typeMap: Map<String, NavType<*>>): T =
        serializer.decodeArguments(bundle, typeMap)
}
