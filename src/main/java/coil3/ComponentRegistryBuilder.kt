package coil3

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import androidx.cardview.widget.`CardView$1`
import androidx.compose.runtime.Stack
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringKt
import androidx.compose.ui.text.`MultiParagraphIntrinsics$maxIntrinsicWidth$2`
import androidx.compose.ui.text.ParagraphIntrinsicInfo
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontKt
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.HtmlUtils
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.tracing.Trace
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.work.impl.Api21Impl
import androidx.work.impl.utils.PreferenceUtils
import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.EitherKt
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable
import be.pellatix.lfvp.analytics.gen.DefaultExtras
import be.pellatix.lfvp.analytics.gen.PlatformZone
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.components.analytics.`AnalyticsOfflineManagerKt$analyticsOfflineManager$1`
import be.pellatix.lfvp.components.navigation.CanNavigateToKnownTvNavigationTargetKt
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.vtmgo.VtmGoExternalDeeplinkParser
import be.pellatix.lfvp.network.TokenRefreshResponse
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.VtmGoEnvKt
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontIdentifiers
import coil3.fetch.Fetcher
import coil3.map.FileMapper
import coil3.memory.RealStrongMemoryCache
import coil3.util.DrawableUtils
import coil3.util.LifecyclesKt
import coil3.util.MimeTypeMap
import com.google.android.datatransport.AutoValue_Event
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.`DefaultScheduler$$ExternalSyntheticLambda0`
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.cast.zzt
import com.google.android.gms.cast.zzu
import com.google.android.gms.internal.gtm.zzpm
import com.google.firebase.messaging.`FcmBroadcastProcessor$$ExternalSyntheticLambda0`
import com.snowplowanalytics.core.tracker.Logger
import com.snowplowanalytics.snowplow.payload.TrackerPayload
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import okhttp3.dnsoverhttps.BootstrapDns
import okhttp3.dnsoverhttps.DnsOverHttps
import org.json.JSONObject
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.text.DateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmClassMappingKt
import kotlin.reflect.KClass

/**
 * Each field's meaning depends on which constructor built the instance. Every role's methods cast
 * the fields back to the types that constructor stored, so a method may only be called on an
 * instance created for its role; otherwise the cast throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class `ComponentRegistry$Builder` :
    ParagraphIntrinsics,
    VtmGoNavigator,
    Transport<Any?>,
    Factory<Any>,
    Callback {

    @JvmField
    val mappers: Any?

    @JvmField
    val interceptors: Any?

    @JvmField
    val lazyDecoderFactories: Any?

    @JvmField
    var lazyFetcherFactories: Any? = null

    @JvmField
    var keyers: Any? = null

    /**
     * Lists are copied so that adding to this builder leaves the source registry unchanged. Each
     * fetcher and decoder factory is wrapped in a lambda that returns a one-element list, so
     * existing entries have the same lazy shape as entries added later.
     */
    constructor(registry: ComponentRegistry) {
        interceptors = registry.interceptors.toMutableList()
        mappers = registry.mappers.toMutableList()
        keyers = registry.keyers.toMutableList()
        lazyFetcherFactories = registry.fetcherFactories.map { pair -> { listOf(pair) } }
        lazyDecoderFactories = registry.decoderFactories.map { factory -> { listOf(factory) } }
    }

    constructor(
        interceptors: Any?,
        mappers: Any?,
        keyers: Any?,
        lazyFetcherFactories: Any?,
        lazyDecoderFactories: Any?,
    ) {
        this.interceptors = interceptors
        this.mappers = mappers
        this.keyers = keyers
        this.lazyFetcherFactories = lazyFetcherFactories
        this.lazyDecoderFactories = lazyDecoderFactories
    }

    /**
     * Pending tracker payloads go into the interceptors list until the database in keyers is
     * available; insertWaitingEventsIfReady flushes them. The lazyDecoderFactories array holds the
     * three column names used by this store.
     */
    constructor(context: Context, mappers: String) {
        this.mappers = mappers
        interceptors = ArrayList<TrackerPayload>()
        lazyDecoderFactories = arrayOf("id", "eventData", "dateCreated")
        com.snowplowanalytics.core.emitter.Executor.futureCallable(
            `FcmBroadcastProcessor$$ExternalSyntheticLambda0`(this, context),
        )
    }

    /**
     * Splits the text into paragraphs and builds one AndroidParagraphIntrinsics per paragraph. The
     * two widths are lazy with LazyThreadSafetyMode.NONE, so each is computed once on first read,
     * without locking, and must not be read from several threads at once.
     */
    constructor(
        annotatedString: AnnotatedString,
        style: TextStyle,
        placeholders: List<AnnotatedString.Range<Placeholder>>,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
    ) {
        this.mappers = annotatedString
        this.keyers = placeholders
        val mode = LazyThreadSafetyMode.NONE
        lazyFetcherFactories = lazy(mode, `MultiParagraphIntrinsics$maxIntrinsicWidth$2`(this, 1))
        lazyDecoderFactories = lazy(mode, `MultiParagraphIntrinsics$maxIntrinsicWidth$2`(this, 0))

        val length = annotatedString.text.length
        val paragraphStyles = annotatedString.paragraphStylesOrNull ?: emptyList()
        val defaultParagraphStyle = style.paragraphStyle

        // Fill the gaps between styled paragraphs with the default paragraph style
        val newParagraphStyles = ArrayList<AnnotatedString.Range<ParagraphStyle>>()
        var lastOffset = 0
        for (i in 0 until paragraphStyles.size) {
            val range = paragraphStyles[i]
            val start = range.start
            if (start != lastOffset) {
                newParagraphStyles.add(AnnotatedString.Range(defaultParagraphStyle, lastOffset, start))
            }
            val merged = defaultParagraphStyle.merge(range.item)
            lastOffset = range.end
            newParagraphStyles.add(AnnotatedString.Range(merged, start, lastOffset))
        }
        if (lastOffset != length) {
            newParagraphStyles.add(AnnotatedString.Range(defaultParagraphStyle, lastOffset, length))
        }
        // Empty text with no paragraph styles still gets a single [0,0) paragraph, so infoList
        // always has at least one entry.
        if (newParagraphStyles.isEmpty()) {
            newParagraphStyles.add(AnnotatedString.Range(defaultParagraphStyle, 0, 0))
        }

        val infoList = ArrayList<ParagraphIntrinsicInfo>(newParagraphStyles.size)
        for (i in 0 until newParagraphStyles.size) {
            val range = newParagraphStyles[i]
            val start = range.start
            val end = range.end
            // A zero-length range yields an empty paragraph text instead of calling substring.
            val text = if (start != end) {
                annotatedString.text.substring(start, end)
            } else {
                ""
            }
            val localSpanStyles = AnnotatedStringKt.getLocalSpanStyles(annotatedString, start, end)
            val spanStyles = AnnotatedString(text, localSpanStyles, null, null).spanStyles

            var item = range.item
            // Paragraphs without an explicit direction inherit the default one
            if (item.textDirection == TextDirection.Unspecified) {
                item = ParagraphStyle(
                    item.textAlign,
                    defaultParagraphStyle.textDirection,
                    item.lineHeight,
                    item.textIndent,
                    item.platformStyle,
                    item.lineHeightStyle,
                    item.lineBreak,
                    item.hyphens,
                    item.textMotion,
                )
            }
            // The paragraph's own settings are merged over the default paragraph style; the span
            // style always comes from the outer TextStyle.
            val paragraphTextStyle = TextStyle(style.spanStyle, defaultParagraphStyle.merge(item))

            val allPlaceholders = this.keyers as List<AnnotatedString.Range<Placeholder>>
            val intersecting = ArrayList<AnnotatedString.Range<Placeholder>>(allPlaceholders.size)
            // Only placeholders that intersect this paragraph's [start, end) are considered.
            for (j in 0 until allPlaceholders.size) {
                val placeholder = allPlaceholders[j]
                if (AnnotatedStringKt.intersect(range.start, end, placeholder.start, placeholder.end)) {
                    intersecting.add(placeholder)
                }
            }
            val localPlaceholders = ArrayList<AnnotatedString.Range<Placeholder>>(intersecting.size)
            for (j in 0 until intersecting.size) {
                val placeholder = intersecting[j]
                // A placeholder must lie entirely inside one paragraph; a placeholder that crosses
                // a paragraph boundary throws.
                if (range.start > placeholder.start || placeholder.end > end) {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
                // Offsets are shifted to be relative to the paragraph. For example, a paragraph
                // starting at 5 turns placeholder [7,8) into [2,3).
                localPlaceholders.add(
                    AnnotatedString.Range(
                        placeholder.item,
                        placeholder.start - range.start,
                        placeholder.end - range.start,
                    ),
                )
            }

            val intrinsics = AndroidParagraphIntrinsics(
                text,
                paragraphTextStyle,
                spanStyles,
                localPlaceholders,
                fontFamilyResolver,
                density,
            )
            // The info keeps absolute offsets so that positions can be mapped back to the full
            // text.
            infoList.add(ParagraphIntrinsicInfo(intrinsics, range.start, end))
        }
        interceptors = infoList
    }

    /**
     * Queue role: the deque starts empty and is only filled by createInstance. The entries are
     * stored in preferences under one key and joined with ",".
     */
    constructor(sharedPreferences: SharedPreferences, syncExecutor: ScheduledThreadPoolExecutor) {
        lazyFetcherFactories = ArrayDeque<String>()
        this.interceptors = sharedPreferences
        mappers = "topic_operation_queue"
        keyers = ","
        this.lazyDecoderFactories = syncExecutor
    }

    /**
     * DNS-over-HTTPS callback role: several callbacks may share failures, latch and results. Each
     * callback counts the latch down once.
     */
    constructor(
        failures: ArrayList<Exception>,
        latch: CountDownLatch,
        dnsOverHttps: DnsOverHttps,
        hostname: String,
        results: ArrayList<InetAddress>,
    ) {
        this.interceptors = failures
        this.keyers = latch
        this.lazyFetcherFactories = dnsOverHttps
        this.lazyDecoderFactories = hostname
        this.mappers = results
    }

    /**
     * Registered factories are wrapped in a lambda so they sit in the same lazy list as the copied
     * ones.
     */
    fun add(factory: Fetcher.Factory<*>, type: KClass<*>) {
        (lazyFetcherFactories as ArrayList<() -> List<Pair<Fetcher.Factory<*>, KClass<*>>>>) +=
            { listOf(factory to type) }
    }

    fun add(mapper: FileMapper, type: KClass<*>) {
        (this.mappers as ArrayList<Pair<FileMapper, KClass<*>>>) += mapper to type
    }

    /**
     * Resolves all five providers on each call and builds a new DefaultScheduler from them.
     */
    override fun get(): Any {
        val executor = (interceptors as Provider<*>).get() as Executor
        val registry = (mappers as Provider<*>).get() as MetadataBackendRegistry
        val scheduler = (keyers as zzu).get() as JobInfoScheduler
        val store = (lazyFetcherFactories as Provider<*>).get() as EventStore
        val guard = (lazyDecoderFactories as Provider<*>).get() as SynchronizationGuard
        return DefaultScheduler(executor, registry, scheduler, store, guard)
    }

    /**
     * The database is treated as closed while keyers has not been set.
     */
    fun getDatabaseOpen(): Boolean {
        val db = keyers as SQLiteDatabase?
        return if (db != null) {
            db.isOpen
        } else {
            false
        }
    }

    /**
     * True if any single paragraph has stale resolved fonts.
     */
    override val hasStaleResolvedFonts: Boolean
        get() {
            val infoList = interceptors as ArrayList<ParagraphIntrinsicInfo>
            for (i in 0 until infoList.size) {
                if (infoList[i].intrinsics.hasStaleResolvedFonts) {
                    return true
                }
            }
            return false
        }

    override val maxIntrinsicWidth: Float
        get() = ((lazyDecoderFactories as Lazy<*>).value as Number).toFloat()

    override val minIntrinsicWidth: Float
        get() = ((lazyFetcherFactories as Lazy<*>).value as Number).toFloat()

    /**
     * Events are inserted in the order they were buffered. The buffer is then cleared under the
     * same lock so no event is inserted twice.
     */
    fun insertWaitingEventsIfReady() {
        if (getDatabaseOpen() && (interceptors as ArrayList<*>).size > 0) {
            synchronized(this) {
                for (payload in interceptors as ArrayList<TrackerPayload>) {
                    insertEvent(payload)
                }
                (interceptors as ArrayList<*>).clear()
            }
        }
    }

    /**
     * TV navigator role: destinations that TV does not support throw IllegalStateException, so
     * callers must not reach them on TV. Others are deliberate no-ops.
     */
    override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) {
        throw IllegalStateException("There is no notification settings page on TV")
    }

    override fun navigateToCollectionPage(navController: NavHostController, collectionId: String) {
        navController.navigate("collection/$collectionId", EitherKt.createDefaultAnimationNavOptions())
    }

    override fun navigateToDetails(
        navController: NavHostController,
        parameters: DetailsCallerParameters,
        callback: Function1<*, *>?,
    ) {
        EitherKt.defaultNavigateToDetails(navController, parameters, interceptors as Moshi, callback)
    }

    override fun navigateToDeveloperSettings(navController: NavHostController) {
        navController.navigate("developer_settings")
    }

    override fun navigateToDownloads(navController: NavHostController) {
        throw IllegalStateException("There is no downloads functionality on TV")
    }

    override fun navigateToDownloadsProgram(navController: NavHostController, arguments: DownloadsProgramFragmentArguments) {
        throw IllegalStateException("There is no downloads functionality on TV")
    }

    override fun navigateToDownloadsRedirection(navController: NavHostController) {
        throw IllegalStateException("There is no downloads functionality on TV")
    }

    override fun navigateToDropDown(navController: NavHostController, args: DropdownArgs) {
        throw IllegalStateException("There is no drop down functionality for TV")
    }

    override fun navigateToError(navController: NavHostController, data: ErrorViewData) {
        EitherKt.defaultNavigateToError(navController, data, interceptors as Moshi)
    }

    override fun navigateToFunctionalPopUp(navController: NavHostController, functionalPopUp: FunctionalPopUp, trackingMetaData: FunctionalPopUpTrackingMetaData) {
        // Pop-ups that cannot be shown on TV are dropped without navigating.
        if (CanNavigateToKnownTvNavigationTargetKt.canNavigateToTv(functionalPopUp)) {
            EitherKt.defaultNavigateToFunctionalPopUp(navController, interceptors as Moshi, functionalPopUp, trackingMetaData)
        }
    }

    override fun navigateToHomeStorefront(navController: NavHostController, clearBackStack: Boolean) {
        // The current start destination is passed along so that the home storefront is reached
        // relative to the graph's root.
        val startDestinationRoute = VtmGoEnvKt.getStartDestinationRoute(navController)
        navController.navigate(
            "store_front",
            EitherKt.`createRootTvNavOptions$default`(startDestinationRoute, 8, clearBackStack),
        )
    }

    override fun navigateToLandingPage(navController: NavHostController) {
        navController.navigate("landing_page", EitherKt.createDefaultAnimationNavOptions())
    }

    override fun navigateToLimitAccountShareFlow(navController: NavHostController, invalidAccountValidation: ValidateAccount.Invalid) {
        navController.navigate(Api21Impl.create(invalidAccountValidation, interceptors as Moshi))
    }

    override fun navigateToLive(navController: NavHostController, channelId: String?) {
        JvmClassMappingKt.navigateToLive(
            navController,
            channelId,
            EitherKt.`createRootTvNavOptions$default`(null, 14, false),
        )
    }

    override fun navigateToLiveRedirection(navController: NavHostController, channelId: String?) {
        JvmClassMappingKt.navigateToLiveRedirection(
            navController,
            channelId,
            EitherKt.`createRootTvNavOptions$default`(null, 14, false),
        )
    }

    override fun navigateToLogin(
        activity: FragmentActivity,
        navController: NavHostController,
        canGoBack: String?,
    ) {
        // activity is not used; login is a route in the nav graph.
        navController.navigate(`FragmentTransitionSupport$1`.create(canGoBack))
    }

    override fun navigateToLoginPersuasion(
        navController: NavHostController,
        metadata: String?,
        onLoginSuccessCallback: (NavOptions.() -> Unit)?,
    ) {
        EitherKt.defaultNavigateToLoginPersuasion(navController, metadata, onLoginSuccessCallback)
    }

    override fun navigateToLoginPersuasionDialog(navController: NavHostController, metadata: String?) {
        EitherKt.defaultNavigateToLoginPersuasionDialog(navController, metadata)
    }

    override fun navigateToMarketingPopUp(
        navController: NavHostController,
        marketingOverlay: MarketingOverlay.PopUp,
        trackingMetaData: MarketingTrackingMetaData,
    ) {
        if (CanNavigateToKnownTvNavigationTargetKt.canNavigateToTv(marketingOverlay)) {
            val navOptions = EitherKt.createDefaultAnimationNavOptions()
            EitherKt.defaultNavigateToMarketingPopUp(navController, marketingOverlay, trackingMetaData, interceptors as Moshi, navOptions)
        }
    }

    override fun navigateToMovieStorefront(navController: NavHostController) {
        navController.navigate("movie_store_front", EitherKt.`createRootTvNavOptions$default`(null, 15, false))
    }

    override fun navigateToMyList(navController: NavHostController, clearBackStack: Boolean) {
        navController.navigate(
            DrawableUtils.createRoute(MyListTab.MY_LIST),
            EitherKt.`createRootTvNavOptions$default`(null, 12, clearBackStack),
        )
    }

    override fun navigateToMyPurchases(navController: NavHostController) {
        navController.navigate(
            DrawableUtils.createRoute(MyListTab.PURCHASES),
            EitherKt.`createRootTvNavOptions$default`(null, 12, false),
        )
    }

    override fun navigateToNotificationPermissionDialog(navController: NavHostController) {
        throw IllegalStateException("There is no notification support on TV in LFVP")
    }

    override fun navigateToNotificationSettingsRedirection(navController: NavHostController) {
        throw IllegalStateException("There is no notification settings page on TV")
    }

    override fun navigateToPlayer(
        navController: NavHostController,
        playableAsset: PlayableAsset,
        closeAppOnReturn: Boolean,
    ) {
        val uiApplier = keyers as UiApplier
        val applicationScope = lazyDecoderFactories as ApplicationScopeImpl
        EitherKt.defaultNavigateToPlayer(
            this,
            navController,
            lazyFetcherFactories as `CardView$1`,
            mappers as zzt,
            playableAsset,
            interceptors as Moshi,
            uiApplier,
            applicationScope,
            closeAppOnReturn,
        )
    }

    override fun navigateToProfile(navController: NavHostController) {
        navController.navigate("profile", EitherKt.`createRootTvNavOptions$default`(null, 15, false))
    }

    override fun navigateToProfileEditor(navController: NavHostController) {
        // On TV the profile editor is the same screen as the profile.
        navigateToProfile(navController)
    }

    override fun navigateToProfileForm(
        navController: NavHostController,
        arguments: ProfileFormFragmentArguments,
    ) {
        // The arguments are serialized to JSON and encoded URL-safe so they fit into a single
        // route segment.
        val argumentsAsString = (interceptors as Moshi).adapter(ProfileFormFragmentArguments::class.java).toJson(arguments)
        navController.navigate("profile_form/" + VtmGoEnvKt.encodeUrlSafe(argumentsAsString))
    }

    override fun navigateToProfileSwitcher(
        navController: NavHostController,
        metadata: String?,
        recordRequested: Boolean,
    ) {
        EitherKt.defaultNavigateToProfileSwitcher(navController, metadata, recordRequested)
    }

    override fun navigateToSearch(navController: NavHostController, query: String?) {
        val navOptions = EitherKt.`createRootTvNavOptions$default`(null, 15, false)
        navController.navigate(LifecyclesKt.createRoute(query), navOptions)
    }

    override fun navigateToSettings(navController: NavHostController) {
        // Intentionally left empty
    }

    override fun navigateToStorefront(
        navController: NavHostController,
        storefrontId: String,
        clearBackStack: Boolean,
    ) {
        // Known storefront ids map to dedicated routes, and all four home variants go to the home
        // storefront. An id that fromId does not recognise uses a generic route built from the id
        // itself.
        val vtmGoStorefrontIdentifiers = VtmGoStorefrontIdentifiers.fromId(storefrontId)
        when (vtmGoStorefrontIdentifiers) {
            VtmGoStorefrontIdentifiers.MOVIES -> navigateToMovieStorefront(navController)
            VtmGoStorefrontIdentifiers.STREAMZ -> navigateToStreamzStorefront(navController)
            VtmGoStorefrontIdentifiers.STUDIO100 -> navigateToStudio100Storefront(navController)
            VtmGoStorefrontIdentifiers.HOME_RED, VtmGoStorefrontIdentifiers.HOME_GREEN,
            VtmGoStorefrontIdentifiers.HOME_BLUE, VtmGoStorefrontIdentifiers.HOME_PINK,
            -> navigateToHomeStorefront(navController, clearBackStack)
            null -> navController.navigate(
                MimeTypeMap.createRoute(storefrontId),
                EitherKt.`createRootTvNavOptions$default`(null, 15, false),
            )
        }
    }

    override fun navigateToStreamzStorefront(navController: NavHostController) {
        navController.navigate("streamz_store_front", EitherKt.`createRootTvNavOptions$default`(null, 15, false))
    }

    override fun navigateToStudio100Storefront(navController: NavHostController) {
        navController.navigate("studio_100_store_front", EitherKt.`createRootTvNavOptions$default`(null, 15, false))
    }

    override fun navigateToSubscription(
        navController: NavHostController,
        subscriptionScreenViewData: SubscriptionScreenViewData,
    ) {
        val navOptions = EitherKt.createDefaultAnimationNavOptions()
        Trace.navigateToSubscription(
            navController, subscriptionScreenViewData,
            interceptors as Moshi, navOptions,
        )
    }

    override fun navigateToSwimlaneDetail(
        navController: NavHostController,
        parameters: SwimlaneDetailFragment.Parameters,
    ) {
        val navOptions = EitherKt.createDefaultAnimationNavOptions()
        EitherKt.defaultNavigateToSwimlaneDetail(
            navController,
            parameters,
            interceptors as Moshi,
            navOptions,
        )
    }

    override fun navigateToTrending(navController: NavHostController) {
        // Intentionally left empty
    }

    override fun navigateToTrendingFiltered(
        navController: NavHostController,
        params: TrendingFilteredCallerParameters,
    ) {
        // Intentionally left empty
    }

    override fun navigateToTvodUpsell(navController: NavHostController, arg: TvodUpsellFragment.Arg) {
        `FragmentTransitionSupport$1`.navigateToTvodUpsell(navController, arg, interceptors as Moshi)
    }

    override fun navigateToUpsell(
        navController: NavHostController,
        state: UpsellViewState,
        screenName: UpsellScreenName,
    ) {
        throw IllegalStateException("There is no upsell functionality on TV")
    }

    override fun navigateToUpsellDialog(
        activity: FragmentActivity, navController: NavHostController,
        url: String, state: UpsellViewState, screenName: UpsellScreenName,
    ) {
        // open the url externally instead of showing a dialog
        openUrlExternally(activity, navController, url)
    }

    override fun onFailure(call: Call, e: IOException) {
        val failures = interceptors as ArrayList<Exception>

        // The failures list may be shared by several concurrent callbacks, so additions are
        // synchronized on it.
        synchronized(failures) {
            failures.add(e)
        }

        (keyers as CountDownLatch).countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        val results = mappers as ArrayList<InetAddress>
        val failures = interceptors as ArrayList<Exception>

        (lazyFetcherFactories as DnsOverHttps).processResponse(
            response,
            lazyDecoderFactories as String,
            results,
            failures,
        )
        (keyers as CountDownLatch).countDown()
    }

    override fun openUrlExternally(
        activity: FragmentActivity, navController: NavHostController, url: String,
    ) {
        // ignore activity, use the navController directly instead
        navController.navigate(
            "external_url/" + VtmGoEnvKt.encodeUrlSafe(url),
            EitherKt.createDefaultAnimationNavOptions(),
        )
    }

    override fun openUrlInChromeCustomTab(
        activity: FragmentActivity, navController: NavHostController, url: String,
    ) {
        // On TV a custom tab is handled the same way as any external URL.
        openUrlExternally(activity, navController, url)
    }

    override fun restartToHome(activity: FragmentActivity, downloadContentCleared: String?) {
        EitherKt.defaultRestartToHome(activity, downloadContentCleared)
    }

    /**
     * Offline mode applies only off TV, for an authenticated user with no connected network, and
     * only when downloads exist.
     */
    suspend fun shouldNavigateToOfflineMode(): Boolean {
        if (!(mappers as AndroidFontLoader).isTv &&
            (keyers as DefaultAuthenticationRepository).isUserAuthenticated
        ) {
            val connectivityManager =
                (((lazyFetcherFactories as `OfflineManagerKt$$ExternalSyntheticLambda0`).`f$0` as PreferenceUtils)
                    .mWorkDatabase as Lazy<*>).value as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            if (info == null || !info.isConnected) {
                return (lazyDecoderFactories as AtomicBoolean).hasDownloads()
            }
        }
        return false
    }

    /**
     * The event's values are converted to strings and the map is stored with Java serialization in
     * the eventData column. If serialization throws IOException, eventData is null.
     */
    fun insertEvent(payload: TrackerPayload) {
        if (getDatabaseOpen()) {
            val db = keyers as SQLiteDatabase?

            if (db == null) {
                return
            }

            var serializedMap: ByteArray? = null

            val eventStringMap: HashMap<String, String> = HashMap()
            val event = payload.map

            val iterator = event.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                eventStringMap.put(entry.key, entry.value.toString())
            }

            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                objectOutputStream.writeObject(eventStringMap)
                objectOutputStream.close()
                byteArrayOutputStream.close()
                serializedMap = byteArrayOutputStream.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // 2 is only the initial capacity; one column is set.
            val values = ContentValues(2).apply {
                put(
                    "eventData",
                    serializedMap,
                )
            }
            // insert returns the new row id, or -1 on failure; that value is what gets logged.
            Logger.d("SQLiteEventStore", "Added event to database: %s", db.insert("events", null, values))
        }
    }

    /**
     * Checks its inputs, builds the internal event, and hands scheduling to the runtime
     * scheduler's executor. The method returns before scheduling finishes; the outcome is reported
     * through scheduleCallback.
     */
    fun schedule(event: AutoValue_Event?, scheduleCallback: TransportScheduleCallback) {
        val transportContext = this.interceptors as AutoValue_TransportContext
        if (event == null) {
            throw NullPointerException("Null event")
        }
        val transportName = mappers as String? ?: throw NullPointerException("Null transportName")
        val transformer = lazyFetcherFactories as Transformer<Any?, ByteArray>?
            ?: throw NullPointerException("Null transformer")
        val encoding = keyers as Encoding
        val transportRuntime = lazyDecoderFactories as TransportRuntime
        // The event's priority is applied to the transport context that the event is scheduled
        // under.
        val prioritizedContext = transportContext.withPriority(event.priority)

        val eventBuilder = VtmGoExternalDeeplinkParser()
        eventBuilder.`searchMatcher$delegate` = HashMap<String, String>()
        // Both the wall-clock time and the uptime are taken from the runtime's clocks when the
        // event is scheduled.
        eventBuilder.`liveMatcher$delegate` = transportRuntime.eventClock.time
        eventBuilder.`trendingMatcher$delegate` = transportRuntime.uptimeClock.time
        eventBuilder.`settingsMatcher$delegate` = transportName
        eventBuilder.`myListMatcher$delegate` = EncodedPayload(encoding, transformer.apply(event.payload))
        eventBuilder.`storefrontMatcher$delegate` = event.code
        val productData = event.productData
        // A product id is attached only when product data and its id are both present.
        if (productData != null && productData.productId != null) {
            eventBuilder.`detailMatcher$delegate` = productData.productId
        }
        val eventInternal = eventBuilder.build()

        val scheduler = transportRuntime.scheduler as DefaultScheduler
        scheduler.executor.execute(
            `DefaultScheduler$$ExternalSyntheticLambda0`(scheduler, prioritizedContext, scheduleCallback, eventInternal),
        )
    }

    /**
     * Creates the queue and restores its entries from preferences. The restore runs while holding
     * the deque's lock.
     */
    companion object {
        @JvmStatic
        fun createInstance(
            sharedPreferences: SharedPreferences,
            syncExecutor: ScheduledThreadPoolExecutor,
        ): `ComponentRegistry$Builder` {
            val queue = `ComponentRegistry$Builder`(sharedPreferences, syncExecutor)
            synchronized(queue.lazyFetcherFactories as ArrayDeque<String>) {
                (queue.lazyFetcherFactories as ArrayDeque<String>).clear()
                val storedQueue = (queue.interceptors as SharedPreferences).getString(queue.mappers as String, "")
                if (!TextUtils.isEmpty(storedQueue) && storedQueue!!.contains(queue.keyers as String)) {
                    // Empty items are skipped. For example, "a,,b," restores a and b.
                    val items = storedQueue.split(Regex(queue.keyers as String))
                    if (items.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided",
                        )
                    }
                    for (item in items) {
                        if (!TextUtils.isEmpty(item)) {
                            (queue.lazyFetcherFactories as ArrayDeque<String>).add(item)
                        }
                    }
                }
            }
            return queue
        }
    }
}
