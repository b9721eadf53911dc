/*
 * Turns duplicate-content banners, upsell banners and overlays from the network into domain
 * models, using one CallToActionMapper for every call to action. The two banner mappings return
 * null when the position is missing or the primary call to action fails, and they log the reason
 * through Timber. Overlay mapping returns an Either and fails with a DetailError.Generic instead.
 * Private helpers at the bottom of the file build the position result and the log label shared by
 * the banner paths.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.CallToAction
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.DuplicateContentBanner
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.details.domain.UpsellBanner
import be.pellatix.lfvp.details.network.CallToActionResponse
import be.pellatix.lfvp.details.network.DuplicateContentBannerResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.details.network.UpsellBannerResponse
import timber.log.Timber

class DuplicateContentBannerMapper(
    private val impl: CallToActionMapper
) {
    /**
     * The position must be found first because it appears in the call-to-action log label. A
     * missing position or a failed primary call to action returns null, and the banner is dropped.
     */
    fun map(duplicateContentBannerResponse: DuplicateContentBannerResponse): DuplicateContentBanner? {
        val result: Either<String, Int> =
            duplicateContentBannerPosition(duplicateContentBannerResponse)

        // A missing position is logged as an exception here and then turned into null on the next
        // line.
        if (result is Either.Left) Timber.e(Exception(result.value.toString()))

        val position = result.getOrNull() ?: return null

        val callToAction = duplicateContentBannerCallToAction(
            impl,
            duplicateContentBannerResponse,
            duplicateContentBannerResponse.callToAction,
            position
        ) ?: return null

        return DuplicateContentBanner(
            position,
            duplicateContentBannerResponse.imageUrl,
            duplicateContentBannerResponse.title,
            duplicateContentBannerResponse.subTitle,
            callToAction,
            duplicateContentBannerResponse.highlighted,
        )
    }

    /**
     * This follows the duplicate-content path but adds an optional secondary call to action.
     */
    fun map(upsellBannerResponse: UpsellBannerResponse): UpsellBanner? {
        val result: Either<String, Int> =
            upsellBannerPosition(upsellBannerResponse)

        if (result is Either.Left) Timber.e(Exception(result.value.toString()))

        val position = result.getOrNull() ?: return null

        val callToAction = upsellBannerCallToAction(
            impl,
            upsellBannerResponse,
            upsellBannerResponse.callToAction,
            position
        ) ?: return null

        return UpsellBanner(
            position,
            upsellBannerResponse.imageUrl,
            upsellBannerResponse.title,
            upsellBannerResponse.subTitle,
            callToAction,
            upsellBannerResponse.secondaryCallToAction?.let {
                // If the secondary call to action fails, it is logged and becomes null, while the
                // banner is still returned with its primary one.
                upsellBannerCallToAction(
                    impl,
                    upsellBannerResponse,
                    it,
                    position
                )
            },
            upsellBannerResponse.highlighted,
        )
    }

    /**
     * Any call-to-action failure becomes DetailError.Generic, and the mapper's own Left value is
     * dropped.
     */
    fun map(overlayResponse: OverlayResponse): Either<DetailError, Overlay> = either {
        when (overlayResponse) {
            is OverlayResponse.Snackbar -> Overlay.Snackbar(
                id = overlayResponse.id,
                message = overlayResponse.message
            )

            is OverlayResponse.PopUp -> Overlay.PopUp(
                id = overlayResponse.id,
                title = overlayResponse.title,
                byline = overlayResponse.byline,
                callToAction = impl.map(overlayResponse.callToAction)
                    .mapLeft { DetailError.Generic("Could not convert to a valid marketing call to action") }
                    .bind(),
                secondaryCallToAction = overlayResponse.secondaryCallToAction?.let {
                    // Unlike the upsell banner, a secondary call to action that is present but
                    // fails to map makes the whole pop-up mapping fail.
                    impl.map(it)
                        .mapLeft { DetailError.Generic("Could not convert to a valid marketing call to action") }
                        .bind()
                },
                imageUrl = overlayResponse.imageUrl,
                campaignId = overlayResponse.campaignId,
            )
        }
    }
}

/**
 * Builds Right(position) when present, otherwise a Left holding a message that names the banner
 * title.
 */
private fun duplicateContentBannerPosition(response: DuplicateContentBannerResponse): Either<String, Int> =
    response.position?.let { Either.Right(it) }
        ?: Either.Left("Duplicate content banner '${response.title}' has no position")

private fun upsellBannerPosition(response: UpsellBannerResponse): Either<String, Int> =
    response.position?.let { Either.Right(it) }
        ?: Either.Left("Upsell banner '${response.title}' has no position")

/**
 * Builds a label that includes the title and position for log messages.
 */
private fun duplicateContentBannerCallToAction(
    impl: CallToActionMapper,
    response: DuplicateContentBannerResponse,
    callToActionResponse: CallToActionResponse,
    position: Int,
): CallToAction? = bannerCallToAction(impl, "Duplicate content banner '${response.title}' at $position", callToActionResponse)

private fun upsellBannerCallToAction(
    impl: CallToActionMapper,
    response: UpsellBannerResponse,
    callToActionResponse: CallToActionResponse,
    position: Int,
): CallToAction? = bannerCallToAction(impl, "Upsell banner '${response.title}' at $position", callToActionResponse)

/**
 * Returns the mapped call to action, or logs and returns null. For example, a title "Summer" at
 * position 3 logs "Upsell banner 'Summer' at 3: no call to action for", then the target and the
 * mapper's error in parentheses.
 */
private fun bannerCallToAction(impl: CallToActionMapper, banner: String, callToActionResponse: CallToActionResponse): CallToAction? =
    impl.map(callToActionResponse)
        .onLeft { Timber.e(Exception("$banner: no call to action for ${callToActionResponse.target} ($it)")) }
        .getOrNull()
