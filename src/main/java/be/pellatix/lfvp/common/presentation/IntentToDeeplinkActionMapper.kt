package be.pellatix.lfvp.common.presentation

import android.content.Intent

import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor
import be.pellatix.lfvp.navigation.vtmgo.VtmGoExternalDeeplinkParser

/**
 * Turns an intent that carries a link into a deeplink action; null when the intent has no data.
 */
fun interface IntentToDeeplinkActionMapper {
    fun map(intent: Intent): StartUpSequenceInteractor.Action.Deeplink?
}

/**
 * The page is null when the link matches no known page; the tracking info is still reported then.
 */
fun intentToDeeplinkActionMapper(parser: VtmGoExternalDeeplinkParser): IntentToDeeplinkActionMapper =
    IntentToDeeplinkActionMapper { intent ->
        intent.dataString?.let { uri ->
            StartUpSequenceInteractor.Action.Deeplink(
                intent = intent,
                deeplinkPage = parser.parse(uri),
                trackingInfo = DeeplinkTrackingInfoExtractor.extract(intent),
            )
        }
    }
