package be.pellatix.lfvp.details.presentation.animation

import android.content.Context

/** The colour the header fades to and how far the header moves before its blurred image shows. */
internal data class AnimationConfig(
    val animatorColor: Int,
    val blurImageStartTransitionPoint: Int,
)

/** The context the details page's animation config is read from (theme colour and dimensions). */
internal class DetailsAnimationConfigLambda(val context: Context)
