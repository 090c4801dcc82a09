// Stands for androidx.navigation.NavigatorProvider (minified name T_2) as the graph builder hands it out:
// b(navigatorClass) is getNavigator(navigatorClass).
package androidx.navigation

class T_2(@JvmField val provider: NavigatorProvider) {
    fun b(navigatorClass: Class<*>): Navigator<*> =
        @Suppress("UNCHECKED_CAST")
        provider.getNavigator(navigatorClass as Class<Navigator<*>>)
}
