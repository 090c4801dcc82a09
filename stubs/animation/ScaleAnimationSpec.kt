// Stands for an R8-merged animation holder class (animation.ScaleAnimationSpec) that the code only
// builds with the number of the variant it stands for.
package animation

class ScaleAnimationSpec(@JvmField val variant: Int)
