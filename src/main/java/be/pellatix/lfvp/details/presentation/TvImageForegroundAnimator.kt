package be.pellatix.lfvp.details.presentation

import android.content.res.Resources
import android.graphics.Color
import be.pellatix.lfvp.details.R

/**
 * The header image's tint: clear while the header is expanded, dimmed once it collapses;
 * isCollapsed is the state last animated towards.
 */
internal class TvImageForegroundAnimator(resources: Resources) {
    var isCollapsed = false
    val expandedColor = Color.TRANSPARENT
    val collapsedColor = resources.getColor(R.color.details_header_collapsed_tint, null)
    val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
}
