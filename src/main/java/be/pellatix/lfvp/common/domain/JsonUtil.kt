package be.pellatix.lfvp.common.domain

import be.pellatix.lfvp.common.ParcelableHashMap
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.details.network.ButtonResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.MarketingTargetResponse
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.upsell.presentation.UpsellHeader

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.util.Date

/**
 * Builds the Moshi shared by createMoshiInstance: RFC 3339 dates, navigation targets,
 * marketing overlays and ParcelableHashMap.
 */
fun createBaseMoshiInstance(): Moshi =
    Moshi.Builder()
        // nullSafe makes a JSON null read as a null Date and a null Date write as JSON null, so
        // the wrapped adapter never sees null.
        // Moshi consults added factories in the order they were added, before its built-in ones,
        // so the first match for a type wins.
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(NavigationTargetResponse.polymorphicAdapter)
        .add(MarketingOverlayResponse.polymorphicAdapter)
        .add(MarketingTargetResponse.factory)
        .add(ParcelableHashMap.jsonAdapter)
        .build()

/**
 * Starts from a copy of the base builder, so the base adapters keep priority over the ones
 * added here.
 */
fun createMoshiInstance(): Moshi =
    createBaseMoshiInstance().newBuilder()
        .add(DownloadMetadata.polymorphicAdapter)
        .add(OverlayResponse.polymorphicAdapter)
        .add(ButtonResponse.buttonResponsePolymorphicAdapter)
        .add(DetailsErrorAction.polymorphicAdapter)
        .add(DownloadErrorAction.polymorphicAdapter)
        .add(KnownNavigationTarget.polymorphicAdapter)
        .add(UpsellHeader.polymorphicAdapter)
        .add(ValidateAccount.Invalid.polymorphicAdapter)
        .add(ValidateAccount.Action.polymorphicAdapter)
        .add(LfvpVideoPlayerCallerParameters.Asset.polymorphicAdapter)
        .add(ParcelableHashMap.jsonAdapter)
        .add(Text.polymorphicAdapter)
        // Last, so every adapter above (and any a caller adds to newBuilder()) wins over reflection for its types.
        .addLast(KotlinJsonAdapterFactory())
        // Each call builds a new Moshi, so adapter caches are not shared between calls.
        .build()
