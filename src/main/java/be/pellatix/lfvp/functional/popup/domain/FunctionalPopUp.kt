package be.pellatix.lfvp.functional.popup.domain

import android.os.Parcelable
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A pop-up the backend asks the app to show, with one or two calls to action.
 */
@Parcelize
data class FunctionalPopUp(
    val id: Id,
    val title: String,
    val byline: String?,
    val image: String,
    val callToAction: CallToAction,
    val secondaryCallToAction: CallToAction?,
    val campaignId: MarketingCampaignId?,
) : Parcelable {

    @Parcelize
    data class Id(val value: String) : Parcelable

    @Parcelize
    data class CallToAction(val label: String, val target: @RawValue KnownNavigationTarget) : Parcelable
}

/**
 * The marketing campaign a pop-up belongs to.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MarketingCampaignId(val id: String) : Parcelable

/**
 * Where the pop-up was opened from, as the pop-up's events report it.
 */
@Parcelize
data class FunctionalPopUpTrackingMetaData(
    val screenName: String,
    val programId: String?,
) : Parcelable
