/*
 * A one-argument callback whose behaviour is fixed by which constructor built it. The single-view
 * constructor sets classId 0, so the callback turns a Boolean into the view's focusability. The
 * two-argument constructor sets classId 1, so the callback reads the argument as a navigation
 * route and shows or hides the view from it. That constructor does not keep its lambda argument.
 */
package be.pellatix.lfvp.designsystem

import android.view.View
import be.pellatix.lfvp.config.LfvpConfigParserKtExternalSyntheticLambda0

class AccessibilityExtKtExternalSyntheticLambda3 : (Any?) -> Unit {
    val classId: Int
    val view: View

    constructor(view: View) {
        this.classId = 0
        this.view = view
    }

    constructor(lambda: LfvpConfigParserKtExternalSyntheticLambda0, view: View) {
        this.classId = 1
        this.view = view
    }

    override fun invoke(o: Any?) {
        when (classId) {
            0 -> {
                // Both flags are set from one value, so the view takes or drops focus in touch and
                // non-touch modes together.
                val focusable = o as Boolean
                view.setFocusable(focusable)
                view.setFocusableInTouchMode(focusable)
            }
            else -> {
                val route = o as String
                // The view is hidden while the route starts with one of these destinations
                val hidden = listOf(
                    "profile",
                    "live?channelSeoKeyArg={channelSeoKeyArg}",
                    "trending_filtered/{filteredTrendingParameters}",
                    "trending",
                    "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}",
                    "landing_page",
                    "player",
                    "settings",
                    "subscription",
                    "upsell",
                    "offline",
                    "authentication",
                ).any { route.startsWith(it) }
                // Matching is by prefix, so "player/42" hides the view, and a route matching no
                // entry, such as "home", shows it.
                view.visibility = if (hidden) View.GONE else View.VISIBLE
            }
        }
    }
}
