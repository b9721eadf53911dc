/*
 * Groups several unrelated behaviours around one stored delegate object: collection click
 * tracking, pager stepping, video sink callbacks, a single-event subtitle, WebView provider
 * factory calls, route descriptor flags, marketing feedback with error mapping, and playable and
 * token fetching. Each method casts mBoundaryInterface to the type it needs, so a given instance
 * only serves the methods that match what its constructor received. Any other method fails with a
 * cast exception, except the route flag methods, which treat a null delegate as a default. There
 * is no required call order and no other shared state.
 */
package androidx.webkit.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoSink
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.ts.UserDataReader
import androidx.mediarouter.media.MediaRouteProvider
import androidx.navigation.NavDeepLinkBuilder
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ListenableFutureKt
import androidx.work.OperationKt
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.collection.domain.Collection
import be.pellatix.lfvp.collection.domain.CollectionTeaser
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.config.TargetMapper
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.domain.CallToAction
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.CallToActionResponse
import be.pellatix.lfvp.details.presentation.composable.UpsellBannerComposeView
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastProgramDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.`GetDownloadsInteractorKt$getDownloadsInteractor$1`
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.offline.ProfileTypeMapper
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.login.domain.DeviceToken
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewState
import be.pellatix.lfvp.marketingmessages.di.MarketingContext
import be.pellatix.lfvp.marketingmessages.overlay.FeedbackRequest
import be.pellatix.lfvp.playable.`FetchDownloadPlayerTokenInteractorKt$defaultFetchDownloadPlayerTokenInteractor$1`
import be.pellatix.lfvp.playable.`PlayableRepositoryKt$defaultPlayableRepository$1`
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import coil3.util.FileSystemsKt
import com.google.android.gms.cast.zzcw
import kotlin.UnsignedKt
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import kotlin.math.roundToInt

public class WebMessagePortImpl : VideoSink.Listener, Subtitle,
    AccessibilityViewCommand, WebViewProviderFactory {
    /**
     * Untyped delegate set by the constructors; every method reinterprets it, and only inflate
     * creates instances internally.
     */
    @JvmField
    public var mBoundaryInterface: Any? = null

    /**
     * Sends a product_click analytics event for a teaser tapped inside a collection; the delegate
     * must be a DefaultLiveCallbacks.
     */
    public operator fun invoke(
        collection: Collection,
        teaser: CollectionTeaser,
    ) {
        val list = collection.teasers
        // Position is one-based: a teaser at index 2 gives 3, and a teaser missing from the list
        // gives -1 + 1 = 0.
        val position = (list.indexOf(teaser) + 1).toLong()
        val collectionTitle = collection.title
        // True whenever comingSoon is set, whatever its value.
        val comingSoon = teaser.comingSoon != null
        val collectionId = collection.id

        val listOrientation = "portrait"
        val eventName = "product_click"

        val tracker = (mBoundaryInterface as DefaultLiveCallbacks).tracker
        val assetId = teaser.detailId

        // A LinkedHashMap keeps the parameters in insertion order when handed to the tracker.
        val eventParams = LinkedHashMap<String, Any?>()
        eventParams["screen_name"] = "collection"
        eventParams["asset_id"] = assetId
        eventParams["list_asset_position"] = position
        eventParams["list_name"] = collectionTitle
        eventParams["coming_soon"] = comingSoon
        eventParams["list_id"] = collectionId
        eventParams["list_orientation"] = listOrientation

        tracker.track(eventName, eventParams)
    }

    public constructor(mBoundaryInterface: Any?) {
        this.mBoundaryInterface = mBoundaryInterface
    }

    /**
     * Stores the repository as the delegate; methods whose casts do not match it will fail.
     */
    public constructor(authenticationRepository: DefaultAuthenticationRepository) {
        this.mBoundaryInterface = authenticationRepository
    }

    /**
     * Reads the current item from the given pager and moves the delegate's pager to the next
     * index, animated, but only while that pager accepts user input. For example, current item 3
     * requests item 4. It returns true either way.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val newItemPosition = pager.currentItem + 1
        ((mBoundaryInterface as NavDeepLinkBuilder).destinations as ViewPager2).also { pager2 ->
            if (pager2.mUserInputEnabled) pager2.setCurrentItemInternal(newItemPosition, true)
        }
        return true
    }

    public companion object {
        @JvmStatic
        public fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): WebMessagePortImpl {
            // Inflates without attaching to the parent and throws a NullPointerException tagged
            // rootView if inflation yields null; the view then becomes the delegate.
            val view = inflater.inflate(R.layout.duplicate_content_banner_item, parent, false)
                ?: throw NullPointerException("rootView")
            return WebMessagePortImpl(view as UpsellBannerComposeView)
        }
    }
    /**
     * Leaves the delegate null: the route flag methods answer with their defaults, and the other
     * methods fail.
     */
    public constructor()

    /**
     * Forwards the first-frame signal to the renderer only when it has a display surface.
     */
    override fun onFirstFrameRendered() = with(mBoundaryInterface as MediaCodecVideoRenderer) {
        if (displaySurface != null) MediaCodecVideoRenderer.`_access$100`(this)
        Unit
    }

    override fun onFrameDropped() = with(mBoundaryInterface as MediaCodecVideoRenderer) {
        // Records the dropped frame only when the renderer has a display surface.
        if (displaySurface != null) updateDroppedBufferCounters(0, 1)
        Unit
    }

    /**
     * The subtitle always has exactly one event, at time 0.
     */
    override fun getEventTimeCount(): Int = 1

    override fun getEventTime(i: Int): Long {
        // Any index other than 0 fails the argument check.
        UnsignedKt.checkArgument(i == 0)
        return 0L
    }

    /**
     * Negative times still have the event at 0 ahead, giving index 0; from 0 onward none remain,
     * giving -1. For example, -5 gives 0 and 0 gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int = if (timeUs < 0L) 0 else -1

    /**
     * The delegate list is the cue set from time 0 onward; earlier times get an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> = if (timeUs >= 0L) mBoundaryInterface as List<Cue> else emptyList()

    /**
     * Feature names come directly from the boundary factory without filtering.
     */
    override fun getWebViewFeatures(): Array<out String> {
        return (mBoundaryInterface as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Wraps the factory's statics object as the typed boundary interface through
     * castToSuppLibClass.
     */
    override fun getStatics(): StaticsBoundaryInterface? {
        return ListenableFutureKt.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (mBoundaryInterface as WebViewProviderFactoryBoundaryInterface).getStatics()
        )
    }

    /**
     * Creates the provider for the given WebView through the factory and wraps it as the typed
     * interface in the same way.
     */
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface? {
        return ListenableFutureKt.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (mBoundaryInterface as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        )
    }

    /**
     * A null delegate reports not groupable; otherwise the descriptor's flag is returned.
     */
    fun isGroupable(): Boolean {
        val routeDescriptor =
            mBoundaryInterface as MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor? ?: return false
        return routeDescriptor.mIsGroupable
    }

    public fun isTransferable(): Boolean {
        // A null delegate reports not transferable.
        return (mBoundaryInterface as MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor? ?: return false).mIsTransferable
    }

    fun isUnselectable(): Boolean {
        // Unlike the other two flags, a null delegate counts as unselectable.
        return (mBoundaryInterface as MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor? ?: return true).mIsUnselectable
    }

    /**
     * Posts feedback for a marketing event and maps any caught failure to an LfvpError. The error
     * is logged twice, once as a readable message and once with the error itself, and nothing is
     * rethrown or returned.
     */
    suspend fun sendFeedback(
        eventId: String,
        feedbackType: FeedbackRequest.FeedbackType
    ) {
        val marketingContext = mBoundaryInterface as MarketingContext

        Either.catch {
            val api = marketingContext.api
            api.sendMarketingNotificationFeedback("VTM_GO", eventId, FeedbackRequest(feedbackType))
        }.mapLeft<LfvpError> { throwable ->
            when (throwable) {
                is HttpException -> {
                    val response = throwable.response()
                    // Request id is null when there is no response or the header is absent.
                    val requestId = response?.raw()?.headers?.get("akamai-request-id")
                    // Maps 401, 404, 426 and 488 to dedicated errors; every other status becomes
                    // GenericHttp carrying the error body and code.
                    when (val code = throwable.code()) {
                        401 -> LfvpError.Unauthorized(OperationKt.url(throwable), requestId)
                        404 -> {
                            // A 404 body may carry a JSON "cause" telling why the content is unavailable.
                            either<String, LfvpError.NotFound> {
                                // A missing body raises a reason that is logged, and the result
                                // falls back to NotFound.Generic.
                                val body = response?.errorBody()?.string() ?: raise("No error body found")
                                // A blank body goes straight to NotFound.Generic without logging.
                                if (body.isBlank()) {
                                    LfvpError.NotFound.Generic(OperationKt.url(throwable), requestId)
                                } else {
                                    val json = Either.catch { JSONObject(body) }
                                        .mapLeft { "Could not parse $body to a valid JSON" }
                                        .bind()
                                    // JSON without a message string raises and falls back as
                                    // above.
                                    val message = FileSystemsKt.getStringOrNull(json, "message")
                                        ?: raise("no 'message' property found in JSON")
                                    // Only the causes AGE and KIDS_PROFILE get specific errors;
                                    // any other or absent cause yields Generic.
                                    when (FileSystemsKt.getStringOrNull(json, "cause")) {
                                        "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                        "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                        else -> LfvpError.NotFound.Generic(OperationKt.url(throwable), requestId)
                                    }
                                }
                            }.onLeft { reason ->
                                Timber.e(Exception(reason))
                            }.getOrElse {
                                // Reached after any raised reason has been logged by onLeft.
                                LfvpError.NotFound.Generic(OperationKt.url(throwable), requestId)
                            }
                        }
                        426 -> LfvpError.ForcedUpdate(requestId)
                        488 -> LfvpError.ProfileIssue(requestId)
                        else -> LfvpError.GenericHttp(
                            OperationKt.url(throwable),
                            response?.errorBody()?.string(),
                            requestId,
                            code
                        )
                    }
                }
                is UnknownHostException -> LfvpError.NoNetwork
                else -> LfvpError.Generic(throwable.message)
            }
        }.onLeft { error ->
            val message = when (error) {
                is LfvpError.ForcedUpdate -> "Forced Update received"
                is LfvpError.Generic -> error.msg ?: "Generic error"
                is LfvpError.GenericHttp -> buildString {
                    // Lines run status, then URL, then body; a null URL or body is appended as the
                    // text null.
                    appendLine("HTTP ${error.httpStatusCode}")
                    appendLine(error.requestUrl)
                    appendLine(error.errorBody)
                }
                // NoNetwork is a single object, so it is matched by equality rather than by type.
                LfvpError.NoNetwork -> "No network"
                is LfvpError.NotFound.Age -> "Age restricted"
                is LfvpError.NotFound.Generic -> "404\n${error.requestUrl}\n"
                is LfvpError.NotFound.Kids -> "Kids profile"
                is LfvpError.ProfileIssue -> "Profile issue"
                is LfvpError.Unauthorized -> "401\n${error.requestUrl}\n"
            }
            // Logs the readable message; the next onLeft logs the same error again with its own
            // string form.
            Timber.e(Exception(message))
        }.onLeft { error ->
            Timber.e("An error occurred when marking a marketing message as read. $error")
        }
    }

    /**
     * Delegates to the interactor's `$tmp0` and returns its result unchanged.
     */
    suspend fun fetchDownloadPlayerToken(playableId: String) =
        (mBoundaryInterface as `FetchDownloadPlayerTokenInteractorKt$defaultFetchDownloadPlayerTokenInteractor$1`)
            .`$tmp0`
            .fetchDownloadPlayerToken(playableId)

    /**
     * Delegates to the repository's `$tmp0` to fetch the playable for the asset.
     */
    suspend fun fetchPlayableFromAsset(assetId: String) =
        (mBoundaryInterface as `PlayableRepositoryKt$defaultPlayableRepository$1`)
            .`$tmp0`
            .fetchPlayable(assetId)
}
