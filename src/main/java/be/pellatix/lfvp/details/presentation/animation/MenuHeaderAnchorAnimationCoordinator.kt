package be.pellatix.lfvp.details.presentation.animation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * The animators that follow one anchor of the details list: [classId] 0 the header (the title and
 * the blurred image of the toolbar), 1 the menu (the toolbar's background once the menu reaches it).
 */
internal class MenuHeaderAnchorAnimationCoordinator(classId: Int) {
    val animationAnchor: AnimationAnchor = AnimationAnchor.values()[classId]

    val animators: List<AnchorAnimator> = when (animationAnchor) {
        AnimationAnchor.HEADER_TITLE -> listOf(
            AnchorAnimator("details_title_progress", AnimationTarget.DETAILS_TITLE) { _ -> 0 },
            AnchorAnimator("details_blur_image_progress", AnimationTarget.DETAIL_BLUR_IMAGE) { config -> config.blurImageStartTransitionPoint },
        )
        AnimationAnchor.MENU_ITEM -> listOf(
            AnchorAnimator("details_toolbar_progress", AnimationTarget.DETAILS_TOOLBAR) { _ -> 0 },
        )
    }
}

/**
 * Moves one target with its anchor: the progress runs from 0, the anchor's top [startOffset] pixels
 * above the toolbar's top, to 1 a toolbar's height further up. The title and the blurred image
 * fade in with it; the toolbar takes the fade colour. The last progress is kept for when the
 * anchor is off the list and across recreation.
 */
internal class AnchorAnimator(
    private val key: String,
    private val target: AnimationTarget,
    private val startOffset: (AnimationConfig) -> Int,
) {
    private var progress = 0f

    fun animate(anchorY: Float, targets: Map<AnimationTarget, View>, config: AnimationConfig) {
        val toolbar = targets[AnimationTarget.DETAILS_TOOLBAR] ?: return
        val location = IntArray(2)
        toolbar.getLocationInWindow(location)
        val travelled = location[1] - startOffset(config) - anchorY
        progress = (travelled / toolbar.height.coerceAtLeast(1)).coerceIn(0f, 1f)
        restoreLastAnimationState(targets, config)
    }

    fun restoreLastAnimationState(targets: Map<AnimationTarget, View>, config: AnimationConfig) {
        val view = targets[target] ?: return
        when (target) {
            AnimationTarget.DETAILS_TOOLBAR ->
                view.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, config.animatorColor, progress))
            else -> view.alpha = progress
        }
    }

    fun storeAnimationState(bundle: Bundle) = bundle.putFloat(key, progress)

    fun restoreAnimationState(bundle: Bundle) {
        progress = bundle.getFloat(key, progress)
    }
}
