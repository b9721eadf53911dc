package be.pellatix.lfvp.common.presentation

import android.content.Intent

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor.TrackingInfo
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage

interface StartUpSequenceInteractor {
    interface Action {
        /**
         * The intent is always present, but deeplinkPage and trackingInfo may be null.
         */
        data class Deeplink(
            val intent: Intent,
            val deeplinkPage: VtmGoDeeplinkPage?,
            val trackingInfo: TrackingInfo?,
        ) : Action

        data class Error(val lfvpError: LfvpError) : Action
    }
}
