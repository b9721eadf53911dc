/*
 * Bundles many unrelated jobs into one class, zzt. The integer role set by each constructor
 * decides how the three untyped slots zza, zzb and zzc are filled and read, so a method only works
 * on an instance built for the role whose slot types it casts to. The roles seen here include a
 * cast filter builder finished by the companion methods, a publisher of Android TV home screen
 * preview channels, a map of saved per-channel scroll offsets, and forwarders for ad mediation and
 * custom-event callbacks. Others are chained builder steps for injected components and suspend
 * network calls for profiles and home screen channels. The network calls return Either values and
 * share one private chain that maps errors to LfvpError and logs them.
 */
package com.google.android.gms.cast

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import androidx.appcompat.app.TwilightManager
import androidx.cardview.widget.`CardView$1`
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.core.content.ContextCompat
import androidx.core.widget.EdgeEffectCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseGridView
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionElement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.`Data$Companion`
import androidx.work.url
import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.defaultNavigateToFunctionalPopUp
import arrow.core.defaultNavigateToLoginPersuasion
import arrow.core.defaultNavigateToLoginPersuasionDialog
import arrow.core.defaultNavigateToProfileSwitcher
import arrow.core.defaultRestartToHome
import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.`RedownloadFailureMessageProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.download.presentation.DownloadsViewState
import be.pellatix.lfvp.download.presentation.EditModeViewState
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.login.domain.CheckDeviceTokenResult
import be.pellatix.lfvp.login.domain.DeviceTokenErrorParser
import be.pellatix.lfvp.login.domain.`HandleLogoutInteractorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.login.domain.LoginError
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.lfvp.profile.domain.`DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.`ProfileRequestBodyFactoryKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannel
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItem
import be.pellatix.lfvp.tv.channels.network.HomeScreenChannelsApi
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabelsOverlayView
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabelsView
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle
import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView
import be.pellatix.lfvp.uicomponents.teaser.view.TeaserView
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import coil3.util.getStringOrNull
import com.google.android.datatransport.cct.internal.AutoValue_BatchedLogRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.ads.internal.zzs
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.ads.nonagon.signalgeneration.zzw
import com.google.android.gms.ads.nonagon.signalgeneration.zzx
import com.google.android.gms.internal.ads.zzacu
import com.google.android.gms.internal.ads.zzbdr
import com.google.android.gms.internal.ads.zzbds
import com.google.android.gms.internal.ads.zzbkv
import com.google.android.gms.internal.ads.zzbpr
import com.google.android.gms.internal.ads.zzbqc
import com.google.android.gms.internal.ads.zzbqm
import com.google.android.gms.internal.ads.zzbqv
import com.google.android.gms.internal.ads.zzbrb
import com.google.android.gms.internal.ads.zzbrh
import com.google.android.gms.internal.ads.zzbrx
import com.google.android.gms.internal.ads.zzcjk
import com.google.android.gms.internal.ads.zzcks
import com.google.android.gms.internal.ads.zzclq
import com.google.android.gms.internal.ads.zzcuo
import com.google.android.gms.internal.ads.zzcwn
import com.google.android.gms.internal.ads.zzcxk
import com.google.android.gms.internal.ads.zzdur
import com.google.android.gms.internal.ads.zzdvm
import com.google.android.gms.internal.ads.zzdvn
import com.google.android.gms.internal.ads.zzhch
import com.google.android.gms.internal.ads.zzhiq
import com.google.android.gms.internal.ads.zzhjb
import com.google.android.gms.internal.ads.zzyc
import com.google.android.gms.internal.consent_sdk.zzag
import com.google.android.gms.internal.consent_sdk.zzar
import com.google.android.gms.internal.consent_sdk.zzat
import com.google.android.gms.internal.consent_sdk.zzaw
import com.google.android.gms.internal.consent_sdk.zzbb
import com.google.android.gms.internal.consent_sdk.zzbc
import com.google.android.gms.internal.consent_sdk.zzbp
import com.google.android.gms.internal.consent_sdk.zzbv
import com.google.android.gms.internal.consent_sdk.zzbx
import com.google.android.gms.internal.consent_sdk.zzcb
import com.google.android.gms.internal.consent_sdk.zzdl
import com.google.android.gms.internal.consent_sdk.zzdm
import com.google.android.gms.internal.consent_sdk.zzdo
import com.squareup.moshi.Moshi
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`
import kotlinx.coroutines.delay
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Unchecked-cast warnings are suppressed because the untyped slots are cast to generic types such
 * as HashMap<String, Int> with no runtime check of the type arguments.
 */
@Suppress("UNCHECKED_CAST")
class zzt :
    zzbdr,
    CustomEventInterstitialListener,
    MediationAdLoadCallback<Any?, Any?>,
    zzdvm,
    zzw,
    zzaw {

    // Selects the role of this instance; the meaning of zza, zzb and zzc depends on it.
    @JvmField
    val `$r8$classId`: Int

    /**
     * Holds a different object for each role: the category string in the builder role, the channel
     * helper in the channel methods, the first map in role 21, and the ad callback in the
     * mediation roles.
     */
    @JvmField
    var zza: Any? = null

    /**
     * In the listener and mediation roles this holds the object that receives forwarded calls;
     * builder roles fill it later through the setters.
     */
    @JvmField
    var zzb: Any? = null

    /**
     * Often stays null until a setter or the role's constructor fills it; the build methods check
     * it first.
     */
    @JvmField
    var zzc: Any? = null

    /**
     * Role 21 creates the three maps that zza(String) and zzb(Int, String, String) read and write.
     * For any other id, zza starts as the default cast category, which the companion zzb can
     * replace before zzd reads it.
     */
    constructor(classId: Int) {
        `$r8$classId` = classId
        when (classId) {
            21 -> {
                zza = HashMap<String, String>()
                zzb = HashMap<String, String>()
                zzc = HashMap<String, Int>()
            }
            else -> {
                zza = "com.google.android.gms.cast.CATEGORY_CAST"
            }
        }
    }

    /**
     * The arguments are stored out of order, so the first object lands in zzc; the Boolean is
     * never read.
     */
    constructor(classId: Int, third: Any?, first: Any?, second: Any?, unused: Boolean) {
        `$r8$classId` = classId
        zzc = third
        zza = first
        zzb = second
    }

    /**
     * Only the component is stored here. zzb and zzc stay null until the chained setters fill
     * them, and zzc_3 and zzc check both slots before they build.
     */
    constructor(component: zzcjk, classId: Int) {
        `$r8$classId` = classId
        zza = component
    }

    constructor(first: Any?, second: Any?, third: Any?, classId: Int) {
        `$r8$classId` = classId
        zza = first
        zzb = second
        zzc = third
    }

    /**
     * The second argument is dropped, so only the remaining three objects reach the slots.
     */
    constructor(first: Any?, ignored: Any?, second: Any?, third: Any?, classId: Int) {
        `$r8$classId` = classId
        zza = first
        zzb = second
        zzc = third
    }

    /**
     * Role 28 wires a small provider graph. delegateFactory is created empty and passed to zzcb
     * before zzdl.zzb links it to the final provider, so this order lets parts of the graph refer
     * to an object that is built later. zza_5 reads through the same delegate in zzc.
     */
    constructor(component: zzag, parameters: zzbp) {
        `$r8$classId` = 28
        val scopedProvider = zzdm.zzb(zzbx(component.zzb))
        zza = scopedProvider
        val instanceFactory = zzdo.zzb(parameters)
        zzb = instanceFactory
        val delegateFactory = zzdl()
        zzc = delegateFactory
        val dependencyProvider = zzcb(
            component.zzb, scopedProvider, zzar.zza, zzat.zza, component.zzh, component.zzi, delegateFactory, component.zzc
        )
        val composedProvider = zzbv(scopedProvider, zzar.zza, dependencyProvider)
        zzdl.zzb(
            delegateFactory,
            zzdm.zzb(zzbc(component.zzb, component.zzd, scopedProvider, component.zzc, instanceFactory, composedProvider))
        )
    }

    /**
     * Role 11 stores the recycler view and the completion handler; zzc stays null.
     */
    constructor(recyclerView: RecyclerView, completionHandler: `JobKt__JobKt$invokeOnCompletion$1`) {
        `$r8$classId` = 11
        zza = recyclerView
        zzb = completionHandler
    }

    /**
     * Role 3 puts the client id in zza, not in the first slot after the constructor's argument
     * order, so readers must go by slot and not by position.
     */
    constructor(timeProvider: DefaultCurrentTimeProvider, deviceApi: zzs, clientId: String) {
        `$r8$classId` = 3
        zzb = timeProvider
        zzc = deviceApi
        zza = clientId
    }

    /**
     * Role 12 keeps the channels API in zza, which fetchRemoteChannels casts.
     */
    constructor(api: HomeScreenChannelsApi, key: TransactionElement.Key, platformConfig: PlatformConfig) {
        `$r8$classId` = 12
        zza = api
        zzb = key
        zzc = platformConfig
    }

    /**
     * The three collections are created before the load call so that they already exist when the
     * saved bundle, possibly null, is read into them.
     */
    constructor(bundle: Bundle?) {
        `$r8$classId` = 15
        zza = HashMap<String, Parcelable>()
        zzb = HashMap<String, Int>()
        zzc = LinkedHashSet<String>()
        loadScrollStatesFromSavedInstanceState(bundle)
    }

    /**
     * Role 7 backs createProfile, deleteProfile_ev07LAU and updateProfile_qdIrRpA, which read the
     * API from zza and the body factory from zzc.
     */
    constructor(
        api: ProfileCrudApi,
        platformConfig: PlatformConfig,
        bodyFactory: `ProfileRequestBodyFactoryKt$$ExternalSyntheticLambda0`,
    ) {
        `$r8$classId` = 7
        zza = api
        zzb = platformConfig
        zzc = bodyFactory
    }

    /**
     * The teaser view passed first is not kept; only the labels, overlay and inner teaser views
     * are stored.
     */
    constructor(
        view: ComingSoonTeaserView,
        labelsView: ComingSoonLabelsView,
        overlayView: ComingSoonLabelsOverlayView,
        teaserView: TeaserView,
    ) {
        `$r8$classId` = 14
        zza = labelsView
        zzb = overlayView
        zzc = teaserView
    }

    /**
     * Role 18 stores the URL in zzb and the request in zzc, while the possibly null key goes in
     * zza.
     */
    constructor(url: URL, request: AutoValue_BatchedLogRequest, key: String?) {
        `$r8$classId` = 18
        zzb = url
        zzc = request
        zza = key
    }

    companion object {
        /**
         * Sets the application id that zzd later passes as the second zzu argument; null is
         * accepted.
         */
        @JvmStatic
        fun zza(builder: zzt, applicationId: String?) {
            builder.zzb = applicationId
        }

        /**
         * Overwrites the default category that the single-int constructor placed in zza.
         */
        @JvmStatic
        fun zzb(builder: zzt) {
            builder.zza = "com.google.android.gms.cast.CATEGORY_CAST_REMOTE_PLAYBACK"
        }

        /**
         * Stores the collection, which may be null, as the third value for zzd.
         */
        @JvmStatic
        fun zzc(builder: zzt, value: Collection<*>?) {
            builder.zzc = value
        }

        /**
         * Builds the result from the three slots. For example, zzt(0) followed by zza(builder,
         * "ABC") and zzd gives zzu(default category, "ABC", null, 0). On a role 21 instance the
         * cast of zza to String? throws ClassCastException, because that slot holds a map.
         */
        @JvmStatic
        fun zzd(builder: zzt): zzu {
            return zzu(builder.zza as String?, builder.zzb as String?, builder.zzc as Collection<*>?, 0)
        }
    }

    /**
     * Each item is turned into a view state by the helper in zzb, and the list is handed over with
     * the channel's id in one call. A null zza makes this a no-op.
     */
    fun addItemsToChannel(channel: HomeScreenChannel, items: ArrayList<HomeScreenChannelItem>) {
        // Return if the channel helper is not available
        val cast = this.zza as zzacu? ?: return
        val item_viewstates = items.mapTo(ArrayList()) {
            (this.zzb as zzcw).makeItemViewState(it, channel)
        }
        cast.addItemsToChannel(channel.id, item_viewstates)
    }

    /**
     * Builds a preview channel from the helper's view state plus a bitmap logo, checks the
     * required columns, and publishes it. A missing drawable or bitmap ends the call silently.
     */
    fun createChannel(channel: HomeScreenChannel, pending: Boolean) {
        // Return if the channel helper is not available
        val cast = this.zza as zzacu? ?: return

        // Ask the helper to create a viewstate for channel
        val helper = this.zzb as zzcw
        val viewstate = helper.makeViewState(channel, pending)

        // Return if the logo icon resource cannot be loaded
        val drawable = ContextCompat.getDrawable(cast.zza as Context, viewstate.logoResId) ?: return
        // Return if the logo icon cannot be converted to a bitmap
        val bitmap = EdgeEffectCompat.toBitmap(drawable) ?: return

        // Channel values, validated before publishing
        val values = ContentValues()
        // The link goes through Uri.parse and back to a string before it is stored as the app link
        // column.
        values.put("app_link_intent_uri", Uri.parse(viewstate.link).toString())
        val channelTitle = viewstate.channelTitle
        // A null title clears the description column instead of storing a null.
        if (channelTitle == null) {
            values.remove("description")
        } else {
            values.put("description", channelTitle.toString())
        }
        values.put("display_name", channelTitle.toString())
        values.put("internal_provider_id", viewstate.id)
        values.put("type", "TYPE_PREVIEW")
        // These checks throw IllegalStateException before the try block, so a failure here reaches
        // the caller instead of being logged.
        if (TextUtils.isEmpty(values.getAsString("display_name"))) {
            throw IllegalStateException("Need channel name. Use method setDisplayName(String) to set it.")
        }
        if (TextUtils.isEmpty(values.getAsString("app_link_intent_uri"))) {
            throw IllegalStateException("Need app link intent uri for channel. Use method setAppLinkIntent or setAppLinkIntentUri to set it.")
        }
        // The channel is assembled by setting its fields directly. mLogoChanged is true here
        // because the bitmap is never null at this point, so the helper also writes the logo.
        val channel0 = PreviewChannel()
        channel0.mValues = values
        channel0.mLogoImage = bitmap
        channel0.mLogoChanged = channel0.mLogoImage != null

        // Try to create the channel
        try {
            val previewChannelHelper = cast.zzb as PreviewChannelHelper
            // The default channel is published and then asked to be made browsable, and the method
            // returns either way. Below API 26 this branch publishes nothing, so the default
            // channel is not created on those devices.
            if (viewstate.isDefault) {
                // The default channel is also made browsable, which needs Android 8 or later
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel1 = previewChannelHelper.publishChannel(channel0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TvContract.requestChannelBrowsable(previewChannelHelper.mContext, channel1)
                    }
                }
                return
            }

            previewChannelHelper.publishChannel(channel0)
        } catch (ex: Exception) {
            // Any publishing error is logged with the view state and swallowed, so callers get no
            // signal of failure.
            Timber.e(Exception(ex), "Failed to create channel channel $viewstate")
        }
    }

    /**
     * Returns the saved offset for the channel id, or 0 when none was recorded.
     */
    fun zza(channel_id: String): Int {
        val savedOffsetsMap = this.zzc as HashMap<String, Int>
        return (savedOffsetsMap.get(channel_id) ?: 0)
    }

    /**
     * Records the id and the other string in both directions and saves the offset under the id.
     * For example, zzb(5, "a", "b") sets zza["a"] = "b", zzb["b"] = "a" and zzc["a"] = 5, so
     * zza("a") then returns 5. Repeating an id overwrites its entries, but a reverse entry from an
     * earlier second string stays in zzb.
     */
    fun zzb(itemOffset: Int, channel_id: String, channelSize: String) {
        val scrollKeyMap = this.zza as HashMap<String, String>
        scrollKeyMap.put(channel_id, channelSize)

        val channelMap = this.zzb as HashMap<String, String>
        channelMap.put(channelSize, channel_id)

        val savedOffsetsMap = this.zzc as HashMap<String, Int>
        savedOffsetsMap.put(channel_id, itemOffset)
    }

    /**
     * Finds the Android TV id behind the channel id and deletes every preview program that belongs
     * to it. An unknown id or a missing helper makes this a no-op.
     */
    fun removeAllPreviewsFromChannel(channel_id: String) {
        // Return if the channel helper is not available
        val cast = this.zza as zzacu? ?: return

        // Return if we cannot find the internal channel id
        val channelId = cast.findInternalChannelId(channel_id) ?: return

        // The ids are collected first and the cursor is closed by use before any delete runs, so
        // rows are not removed while the query is being read.
        val programIds = ArrayList<Long>()
        (cast.zza as Context).contentResolver
            .query(
                TvContractCompat.PreviewPrograms.CONTENT_URI
                    .buildUpon()
                    .appendQueryParameter("channel", channelId.toString())
                    .build(),
                null, null, null, null
            )
            ?.use { cursor ->
                val idColumn = cursor.getColumnIndex("_id")

                while (cursor.moveToNext()) {
                    programIds.add(cursor.getLong(idColumn))
                }
            }
        programIds.forEach { programId ->
            val previewChannelHelper = cast.zzb as PreviewChannelHelper
            // Below API 26 the ids are collected but nothing is deleted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val programUri = ContentUris.withAppendedId(TvContractCompat.PreviewPrograms.CONTENT_URI, programId)
                previewChannelHelper.mContext.contentResolver.delete(programUri, null, null)
            }
        }
    }

    /**
     * Lists the provider ids of the channels that the content resolver returns to this app. It
     * returns null only when the helper is missing; a null cursor gives an empty list.
     */
    fun retrieveAllAddedChannelIds(): List<String>? {
        // Return if the channel helper is not available
        val cast = this.zza as zzacu? ?: return null

        val channelsCursor = (cast.zza as Context).contentResolver.query(
            TvContractCompat.Channels.CONTENT_URI,
            arrayOf("internal_provider_id"),
            null,
            null,
            null
        )
        val channelIds = ArrayList<String?>()
        if (channelsCursor != null && channelsCursor.moveToFirst()) {
            do {
                channelIds.add(channelsCursor.getString(0))
            } while (channelsCursor.moveToNext())
        }
        channelsCursor?.close()

        // Rows without a provider id are dropped, so the list holds only non-null ids.
        return channelIds.filterNotNull()
    }

    /**
     * Rewrites an existing channel with fresh values from the helper's view state. It returns
     * silently when the id cannot be resolved, when the lookup throws, or when the logo cannot be
     * loaded.
     */
    fun updateChannel(channel: HomeScreenChannel, pending: Boolean) {
        // Return if the channel helper is not available
        val cast = this.zza as zzacu? ?: return

        // Ask the helper to create a viewstate for the channel
        val helper = this.zzb as zzcw
        val viewstate = helper.makeViewState(channel, pending)
        val channel_id = viewstate.id

        // Return if we cannot find the channel that Android TV assigned to this channel id
        val channelId = cast.findInternalChannelId(channel_id)
        val previewChannelHelper = cast.zzb as PreviewChannelHelper
        // A lookup error is logged and treated like a missing channel, so the method stops instead
        // of creating a new one.
        val channel_old = (if (channelId != null) {
            try {
                previewChannelHelper.getPreviewChannel(channelId)
            } catch (e: Exception) {
                Timber.e(Exception(e), "Failed to get channel with id $channelId")
                null
            }
        } else {
            null
        }) ?: return

        // Return if the logo icon resource cannot be loaded
        val drawable = ContextCompat.getDrawable(cast.zza as Context, viewstate.logoResId) ?: return
        // Return if the logo icon cannot be converted to a bitmap
        val bitmap = EdgeEffectCompat.toBitmap(drawable) ?: return

        // Channel values, based on the existing channel and validated before updating
        val values = ContentValues(channel_old.mValues)
        values.put("app_link_intent_uri", Uri.parse(viewstate.link).toString())
        val channelTitle = viewstate.channelTitle
        values.put("display_name", channelTitle.toString())
        if (channelTitle == null) {
            values.remove("description")
        } else {
            values.put("description", channelTitle.toString())
        }
        values.put("internal_provider_id", channel_id)
        values.put("type", "TYPE_PREVIEW")
        if (TextUtils.isEmpty(values.getAsString("display_name"))) {
            throw IllegalStateException("Need channel name. Use method setDisplayName(String) to set it.")
        }
        if (TextUtils.isEmpty(values.getAsString("app_link_intent_uri"))) {
            throw IllegalStateException("Need app link intent uri for channel. Use method setAppLinkIntent or setAppLinkIntentUri to set it.")
        }
        val channel0 = PreviewChannel()
        channel0.mValues = values
        channel0.mLogoImage = bitmap
        channel0.mLogoChanged = channel0.mLogoImage != null

        // Try to update the channel
        try {
            // The row id comes from the old channel's values, with -1 used when _id is absent.
            previewChannelHelper.updatePreviewChannel(channel_old.mValues.getAsLong("_id") ?: -1L, channel0)
        } catch (ex: Exception) {
            Timber.e(Exception(ex), "Failed to create update channel $viewstate")
        }
    }

    /**
     * Each custom-event callback below logs a line and forwards the event to the listener in zzb,
     * naming the adapter held in zza.
     */
    override fun onAdClicked() {
        zzm.zze("Custom event adapter called onAdClicked.")
        (this.zzb as MediationInterstitialListener).onAdClicked(this.zza as CustomEventAdapter)
    }

    override fun onAdClosed() {
        zzm.zze("Custom event adapter called onAdClosed.")
        (this.zzb as MediationInterstitialListener).onAdClosed(this.zza as CustomEventAdapter)
    }

    override fun onAdFailedToLoad(error: AdError) {
        zzm.zze("Custom event adapter called onFailedToReceiveAd.")
        (this.zzb as MediationInterstitialListener).onAdFailedToLoad(this.zza as CustomEventAdapter, error)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        zzm.zze("Custom event adapter called onFailedToReceiveAd.")
        (this.zzb as MediationInterstitialListener).onAdFailedToLoad(this.zza as CustomEventAdapter, errorCode)
    }

    override fun onAdLeftApplication() {
        zzm.zze("Custom event adapter called onAdLeftApplication.")
        (this.zzb as MediationInterstitialListener).onAdLeftApplication(this.zza as CustomEventAdapter)
    }

    /**
     * This callback passes the object in zzc as the adapter, while the other callbacks pass zza.
     */
    override fun onAdLoaded() {
        zzm.zze("Custom event adapter called onReceivedAd.")
        (this.zzb as MediationInterstitialListener).onAdLoaded(this.zzc as CustomEventAdapter)
    }

    override fun onAdOpened() {
        zzm.zze("Custom event adapter called onAdOpened.")
        (this.zzb as MediationInterstitialListener).onAdOpened(this.zza as CustomEventAdapter)
    }

    /**
     * This is a chained builder step: it stores the config and returns the same instance so the
     * next setter can follow.
     */
    override fun zza(config: zzcxk): zzw {
        this.zzb = config
        return this
    }

    override fun zzb(signalConfig: zzau): zzw {
        this.zzc = signalConfig
        return this
    }

    /**
     * zzhiq.zzc is called with both slots and their expected classes before anything is built. The
     * result combines the stored component, the signal config, two new modules and the config.
     */
    override fun zzc_3(): zzx {
        zzhiq.zzc(this.zzb as zzcxk?, zzcxk::class.java)
        zzhiq.zzc(this.zzc as zzau?, zzau::class.java)
        val signalConfig = this.zzc as zzau
        zzcuo()
        val firstModule = zzcwn()
        val secondModule = zzdur()
        return zzclq(this.zza as zzcjk, signalConfig, firstModule, secondModule, this.zzb as zzcxk)
    }

    /**
     * Role 28 reads its result through the delegate that the zzag constructor linked last.
     */
    override fun zza_5(): zzbb {
        return (this.zzc as zzdl).zza_5() as zzbb
    }

    /**
     * zzc checks the context and config set by zzb(Context) and zza(zzbkv), then builds from them
     * together with the component stored by the zzcjk constructor.
     */
    override fun zzc(): zzdvn {
        zzhiq.zzc(this.zzb as Context?, Context::class.java)
        zzhiq.zzc(this.zzc as zzbkv?, zzbkv::class.java)
        return zzcks(this.zza as zzcjk, this.zzb as Context, this.zzc as zzbkv)
    }

    /**
     * Opens the URI in zzc with a custom-tabs style intent built from the session of the zzbds
     * object in zza. The intent is tied to the package found for the context, and the result is
     * then passed to zzf. Because zzf receives the context cast to Activity, zzb must hold an
     * Activity.
     */
    override fun zza() {
        val customTabs = this.zza as zzbds
        val session = customTabs.zza()
        val intentHolder = zzyc(session).build()
        val context = this.zzb as Context
        val packageName = zzhjb.zza(context)
        // The intent and its start options come from the builder's fields named
        // closedCaptionFormats and outputs.
        val intent = intentHolder.closedCaptionFormats as Intent
        intent.setPackage(packageName)
        intent.setData(this.zzc as Uri?)
        ContextCompat.startActivity(context, intent, intentHolder.outputs as Bundle?)
        customTabs.zzf(context as Activity)
    }

    override fun zzb(context: Context): zzdvm {
        this.zzb = context
        return this
    }

    override fun zza(adConfig: zzbkv): zzdvm {
        this.zzc = adConfig
        return this
    }

    /**
     * The role picks the callback type in zza. Role 22 logs the adapter class and error details,
     * then reports the error three ways. Roles 23 and 24 and all other roles pass only the
     * converted error to zzf. A RemoteException from the callback is logged and not rethrown.
     */
    override fun onFailure(error: AdError) {
        when (`$r8$classId`) {
            22 -> {
                val callback = this.zza as zzbpr
                try {
                    zzm.zze(
                        (this.zzb as Adapter).javaClass.canonicalName + "failed to load mediation ad: ErrorCode = " +
                            error.code + ". ErrorMessage = " + error.message + ". ErrorDomain = " + error.domain
                    )
                    callback.zzh(error.zza())
                    callback.zzi(error.code, error.message)
                    callback.zzg(error.code)
                } catch (e: RemoteException) {
                    zzm.zzh("", e)
                }
            }
            23 -> try {
                (this.zza as zzbrb).zzf(error.zza())
            } catch (e: RemoteException) {
                zzm.zzh("", e)
            }
            24 -> try {
                (this.zza as zzbqv).zzf(error.zza())
            } catch (e: RemoteException) {
                zzm.zzh("", e)
            }
            else -> try {
                (this.zza as zzbrh).zzf(error.zza())
            } catch (e: RemoteException) {
                zzm.zzh("", e)
            }
        }
    }

    /**
     * The legacy string form is turned into an AdError with code 0 and domain "undefined" and
     * routed through the same role dispatch.
     */
    @Deprecated("Deprecated in Java")
    override fun onFailure(message: String) {
        onFailure(AdError(0, message, "undefined"))
    }

    /**
     * The role picks the ad type. In roles 23 and 24 and the fallback, a null ad is reported
     * through zze and null is returned. Otherwise the ad is stored on the object in zzc before the
     * callback is told of success, so the stored ad is in place when that callback runs.
     */
    override fun onSuccess(ad: Any?): Any? {
        when (`$r8$classId`) {
            22 -> {
                val callback = this.zza as zzbpr
                val interscrollerAd = ad as MediationInterscrollerAd
                try {
                    (this.zzc as zzbqm).zzj = interscrollerAd
                    callback.zzo()
                } catch (e: RemoteException) {
                    zzm.zzh("", e)
                }
                // Role 22 returns a wrapper around the same callback instead of a zzhch built from
                // zzb.
                return zzbqc(callback)
            }
            23 -> {
                val interstitialAd = ad as MediationInterstitialAd?
                val callback = this.zza as zzbrb
                if (interstitialAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzm.zzh("", e)
                    }
                    return null
                }
                try {
                    (this.zzc as zzbrx).zzb_2 = interstitialAd
                    callback.zzg()
                } catch (e: RemoteException) {
                    zzm.zzh("", e)
                }
                return zzhch(this.zzb as zzbpr, 12)
            }
            24 -> {
                val appOpenAd = ad as MediationAppOpenAd?
                val callback = this.zza as zzbqv
                if (appOpenAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzm.zzh("", e)
                    }
                    return null
                }
                try {
                    (this.zzc as zzbrx).zzd = appOpenAd
                    callback.zzg()
                } catch (e: RemoteException) {
                    zzm.zzh("", e)
                }
                return zzhch(this.zzb as zzbpr, 12)
            }
            else -> {
                val rewardedAd = ad as MediationRewardedAd?
                val callback = this.zza as zzbrh
                if (rewardedAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzm.zzh("", e)
                    }
                    return null
                }
                try {
                    (this.zzc as zzbrx).zzc = rewardedAd
                    callback.zzg()
                } catch (e: RemoteException) {
                    zzm.zzh("", e)
                }
                return zzhch(this.zzb as zzbpr, 12)
            }
        }
    }

    /**
     * Any exception from the body factory or the API call is caught, mapped to an LfvpError and
     * logged, then wrapped as ProfileError.Lfvp; success yields Unit.
     */
    suspend fun createProfile(
        name: String,
        gender: Gender,
        kidsProfile: Boolean,
        birthDate: Calendar,
        colorIndex: Int,
    ): Either<ProfileError, Unit> =
        Either.catch {
            val api = this.zza as ProfileCrudApi
            val body = (this.zzc as `ProfileRequestBodyFactoryKt$$ExternalSyntheticLambda0`)
                .create(name, gender, kidsProfile, birthDate, colorIndex)
            api.createProfile("VTM_GO", body)
            Unit
        }
            .toLoggedLfvpError()
            .mapLeft { ProfileError.Lfvp(it) }

    suspend fun deleteProfile_ev07LAU(profileId: String): Either<ProfileError, Unit> =
        Either.catch {
            val api = this.zza as ProfileCrudApi
            val response = api.deleteProfile("VTM_GO", profileId)
            // A response that is not successful is turned into an HttpException, so it is mapped
            // by status code just like a thrown error; a 404, for example, goes through
            // notFoundError.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            Unit
        }
            .toLoggedLfvpError()
            .mapLeft { ProfileError.Lfvp(it) }

    /**
     * Works like createProfile but also sends the profile id, and its errors are mapped the same
     * way.
     */
    suspend fun updateProfile_qdIrRpA(
        profileId: String,
        name: String,
        gender: Gender,
        kidsProfile: Boolean,
        birthDate: Calendar,
        colorIndex: Int,
    ): Either<ProfileError, Unit> =
        Either.catch {
            val api = this.zza as ProfileCrudApi
            val body = (this.zzc as `ProfileRequestBodyFactoryKt$$ExternalSyntheticLambda0`)
                .create(name, gender, kidsProfile, birthDate, colorIndex)
            api.updateProfile("VTM_GO", profileId, body)
            Unit
        }
            .toLoggedLfvpError()
            .mapLeft { ProfileError.Lfvp(it) }

    /**
     * A failed request is logged twice: once by the shared mapping chain and once more here with
     * the error's toString.
     */
    suspend fun fetchRemoteChannels(): Either<LfvpError, List<HomeScreenChannel>> {
        val result = Either.catch { (this.zza as HomeScreenChannelsApi).getHomeScreenChannels("VTM_GO") }
            .toLoggedLfvpError()
            .onLeft { Timber.e(Exception(it.toString())) }
        // Each swimlane becomes one channel. A blank title turns into a logged Left and is dropped
        // by getOrNull, so one bad swimlane does not fail the whole list.
        return result.map { response ->
            response.swimlanes.mapIndexedNotNull { index, channelResponse ->
                either<LfvpError, HomeScreenChannel> {
                    ensure(!channelResponse.title.isBlank()) {
                        LfvpError.Generic("Channel title should never be blank")
                    }
                    // The key uses the swimlane's position in the full list, so dropped entries
                    // leave gaps; the third swimlane always gets "CHANNEL_2". A missing teaser
                    // image becomes an empty string.
                    HomeScreenChannel(
                        R.mipmap.ic_launcher,
                        channelResponse.title,
                        "CHANNEL_$index",
                        channelResponse.id,
                        channelResponse.teasers.map { item ->
                            HomeScreenChannelItem(item.detailId, item.imageUrl ?: "", item.title)
                        },
                    )
                }
                    .onLeft { Timber.e(Exception(it.toString())) }
                    .getOrNull()
            }
        }
    }

    /**
     * Inside either, bind stops at the first Left, so a network failure skips the mapper, and a
     * Left from the mapper becomes the result.
     */
    suspend fun getProfileOverview(): Either<ProfileError, ProfileOverview> = either {
        val mapper = this@zzt.zza as `FragmentTransitionSupport$$ExternalSyntheticLambda0`
        val api = this@zzt.zzb as ProfileOverviewApi
        val response = Either.catch { api.getProfileOverview("VTM_GO") }
            .toLoggedLfvpError()
            .mapLeft { ProfileError.Lfvp(it) }
            .bind()
        mapper.map(response).bind()
    }

    /**
     * Uses the same flow as getProfileOverview, with the profile list API and its own mapper.
     */
    suspend fun getProfiles(): Either<ProfileError, Profiles> = either {
        val mapper = this@zzt.zza as `HandleLogoutInteractorKt$$ExternalSyntheticLambda0`
        val api = this@zzt.zzb as ProfilesApi
        val response = Either.catch { api.getProfileList("VTM_GO") }
            .toLoggedLfvpError()
            .mapLeft { ProfileError.Lfvp(it) }
            .bind()
        mapper.map(response).bind()
    }

    /**
     * The coming-soon label text is the query string reached through the AtomicBoolean in zzb, its
     * inner lambda and that lambda's f$0 field. A style is built only when the teaser has a
     * coming-soon label; otherwise it is null. The teaser id fills both id arguments of either
     * view state.
     */
    fun toViewState(teaser: ExploreItem.Teaser, portrait: Boolean): ExploreItemViewState {
        val labelProvider = (this.zzb as AtomicBoolean).inner as `OfflineManagerKt$$ExternalSyntheticLambda0`
        val imageUrl = teaser.imageUrl?.let { Teaser.ImageUrl(it, teaser.overlayImageUrl) }
        val comingSoonStyle = teaser.comingSoon?.fromLabel?.let { fromLabel ->
            TeaserComingSoonStyle(
                (labelProvider.`f$0` as SimpleSQLiteQuery).query,
                fromLabel,
                TeaserComingSoonStyle.ComingSoonStyle.OVERLAY,
            )
        }
        val teaserModel = Teaser(teaser.id, teaser.title, imageUrl, comingSoonStyle)
        return if (portrait) {
            ExploreItemViewState.PortraitTeaser(teaser.id, teaser.id, teaserModel)
        } else {
            ExploreItemViewState.LandscapeTeaser(teaser.id, teaser.id, teaserModel)
        }
    }

    // Maps a failed remote call to an LfvpError and logs a readable description of it
    private fun <T> Either<Throwable, T>.toLoggedLfvpError(): Either<LfvpError, T> =
        mapLeft { it.toLfvpError() }
            .onLeft { Timber.e(Exception(it.logMessage())) }

    /**
     * Sorts failures into error types. An HttpException is mapped by status: 401, 404, 426 and 488
     * get their own types, and any other code, such as 500, becomes GenericHttp with the error
     * body text. An UnknownHostException becomes NoNetwork, and anything else becomes Generic with
     * the exception's message.
     */
    private fun Throwable.toLfvpError(): LfvpError = when (this) {
        is HttpException -> {
            val response = response()
            // The request id comes from a response header and is null when the header or the
            // response is missing.
            val requestId = response?.raw()?.headers?.get("akamai-request-id")
            when (val code = code()) {
                401 -> LfvpError.Unauthorized(url(this), requestId)
                404 -> notFoundError(this, requestId)
                426 -> LfvpError.ForcedUpdate(requestId)
                488 -> LfvpError.ProfileIssue(requestId)
                else -> LfvpError.GenericHttp(url(this), response?.errorBody()?.string(), requestId, code)
            }
        }
        is UnknownHostException -> LfvpError.NoNetwork
        else -> LfvpError.Generic(message)
    }

    // Reads the age or kids restriction from the JSON error body of a 404 response
    private fun notFoundError(exception: HttpException, requestId: String?): LfvpError =
        either<String, LfvpError.NotFound> {
            // A missing error body becomes a Left string, which is logged and then replaced by
            // NotFound.Generic through getOrElse.
            val body = ensureNotNull(exception.response()?.errorBody()?.string()) { "No error body found" }
            // A blank body yields NotFound.Generic directly, without logging.
            if (body.isBlank()) {
                LfvpError.NotFound.Generic(url(exception), requestId)
            } else {
                // An unparsable body or a missing message gives a Left that ends in the same
                // NotFound.Generic fallback.
                val json = Either.catch { JSONObject(body) }
                    .mapLeft { "Could not parse $body to a valid JSON" }
                    .bind()
                val message = ensureNotNull(getStringOrNull(json, "message")) { "no 'message' property found in JSON" }
                // For example, {"message":"x","cause":"KIDS_PROFILE"} gives NotFound.Kids("x",
                // requestId). Any other cause, or none, gives NotFound.Generic.
                when (getStringOrNull(json, "cause")) {
                    "AGE" -> LfvpError.NotFound.Age(message, requestId)
                    "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                    else -> LfvpError.NotFound.Generic(url(exception), requestId)
                }
            }
        }
            .onLeft { Timber.e(Exception(it)) }
            .getOrElse { LfvpError.NotFound.Generic(url(exception), requestId) }

    /**
     * The when covers each error subtype, so adding a subtype breaks compilation until a message
     * is added here. For example, a GenericHttp with status 500 logs "HTTP 500", the URL and the
     * body on separate lines.
     */
    private fun LfvpError.logMessage(): String = when (this) {
        is LfvpError.ForcedUpdate -> "Forced Update received"
        is LfvpError.Generic -> msg ?: "Generic error"
        is LfvpError.GenericHttp -> "HTTP $httpStatusCode\n$requestUrl\n$errorBody\n"
        // NoNetwork is matched by equality rather than with is, since it is handled as a single
        // object.
        LfvpError.NoNetwork -> "No network"
        is LfvpError.NotFound.Age -> "Age restricted"
        is LfvpError.NotFound.Generic -> "404\n$requestUrl\n"
        is LfvpError.NotFound.Kids -> "Kids profile"
        is LfvpError.ProfileIssue -> "Profile issue"
        is LfvpError.Unauthorized -> "401\n$requestUrl\n"
    }
}
