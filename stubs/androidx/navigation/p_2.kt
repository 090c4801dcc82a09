// Stands for androidx.navigation.NavController's static forms (minified name p_2): m = navigate(route,
// navOptions, navigatorExtras) with defaults mask.
package androidx.navigation

object p_2 {
    @JvmStatic
    fun m(controller: Any?, route: Any, navOptions: NavOptions?, mask: Int) {
        val navController = controller as NavController
        val options = if (mask and 2 != 0) null else navOptions
        if (route is String) navController.navigate(route, options) else navController.navigate(route, options)
    }
}
