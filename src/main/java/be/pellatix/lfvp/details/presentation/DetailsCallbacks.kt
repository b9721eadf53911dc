package be.pellatix.lfvp.details.presentation

import android.content.res.Resources
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

/**
 * What the details page reports to: its analytics, whose tracker logs the page's events.
 */
class DetailsCallbacks(val analytics: DetailsAnalytics)

class DetailsAnalytics internal constructor(
    val eventTracker: FirebaseAnalyticsEventTracker,
    internal val tracking: DetailsTracking,
)

/**
 * The "more like this" list of the details as the analytics events name it.
 */
internal class DetailsTracking(
    private val resourceProvider: VtmGoDetailsResourceProvider,
    private val resources: Resources,
) {
    fun mapToMoreLikeThisListParams(details: Details) =
        MoreLikeThisListParams(resources.getString(resourceProvider.moreLikeThisPanelName), null)
}

/**
 * meta is the recommendation's request, provider and test group where the list comes with them.
 */
internal data class MoreLikeThisListParams(val itemList: String, val meta: Meta?) {
    data class Meta(val requestId: String?, val provider: String?, val abGroup: String?)
}
