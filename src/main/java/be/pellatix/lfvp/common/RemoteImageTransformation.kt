/*
 * The two transformations a remote image can take: circle crop, or scaling by a factor.
 */
package be.pellatix.lfvp.common

sealed class RemoteImageTransformation {
    data object CircleCrop : RemoteImageTransformation()

    data class Scale(val scale: Float) : RemoteImageTransformation()
}
