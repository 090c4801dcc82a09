// Stands for a minified library class (name N.d_2) whose no-argument member c() the kind 22
// callback of app.callbacks.DispatchFunction calls on its captured value. Nothing in the tree builds
// that callback or hands out an N.d_2, so the library class behind it is not known; this declares
// only the member that callback uses.
package N

interface d_2 {
    fun c()
}
