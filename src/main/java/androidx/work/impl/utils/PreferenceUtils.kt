/*
 * Bundles many unrelated behaviours behind one class whose single untyped field, mWorkDatabase,
 * holds whatever collaborator the chosen constructor stored, while classId records the mode that
 * constructor set. Most methods cast that field to the type they need: a user-data, navigation or
 * playable API for the suspend network calls, a FlingCalculator for decay-animation math, a
 * LazyListState for scroll distance, a UiApplier canvas for drawing transforms, a LongSparseArray
 * for pointer history, or a map of view-model initializers. The network calls catch failures, turn
 * them into LfvpError values with mapError, report them with logError and return an Either. An
 * instance only works through the methods that match what its constructor stored, and toString is
 * the only member that reads classId.
 */
package androidx.work.impl.utils

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.ContentFrameLayout
import androidx.collection.LongSparseArray
import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.animation.DecelerationRate
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.platformFlingScrollFriction
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChangeEventProducer.PointerInputData
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.util.fastFirstOrNull
import androidx.compose.ui.util.fastForEach
import androidx.core.os.HandlerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.media3.exoplayer.WakeLockManager
import androidx.media3.extractor.ts.UserDataReader
import androidx.preference.PreferenceManager
import androidx.room.TransactionElement
import androidx.work.impl.Api21Impl
import androidx.work.url
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.devsettings.api.DeveloperPrivacyInformationProvider
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.models.LfvpError.ForcedUpdate
import be.pellatix.lfvp.errorhandling.models.LfvpError.Generic
import be.pellatix.lfvp.errorhandling.models.LfvpError.GenericHttp
import be.pellatix.lfvp.errorhandling.models.LfvpError.NoNetwork
import be.pellatix.lfvp.errorhandling.models.LfvpError.NotFound
import be.pellatix.lfvp.errorhandling.models.LfvpError.NotFound.Age
import be.pellatix.lfvp.errorhandling.models.LfvpError.NotFound.Kids
import be.pellatix.lfvp.errorhandling.models.LfvpError.ProfileIssue
import be.pellatix.lfvp.errorhandling.models.LfvpError.Unauthorized
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.navigation.NavigationResponse
import be.pellatix.lfvp.playable.Playable
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.lfvp.playable.network.PlayableResponse
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.userdata.api.UserDataApi
import coil3.`ImageLoader$Builder$$ExternalSyntheticLambda0`
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.util.getStringOrNull
import com.google.android.gms.tasks.zzr
import com.google.android.material.internal.`ViewUtils$$ExternalSyntheticLambda0`
import java.net.UnknownHostException
import kotlin.math.exp
import kotlin.math.sign
import kotlin.reflect.KClass
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

public class PreferenceUtils :
    ContentFrameLayout.OnAttachListener,
    FloatDecayAnimationSpec,
    Animations,
    ImageRequest.Listener {

    /**
     * Mode tag fixed at construction; the single-argument Int constructor also uses it to choose
     * what mWorkDatabase is initialised to.
     */
    @JvmField
    public val classId: Int

    /**
     * Untyped slot for the collaborator each method casts to its own expected type; calling a
     * method that expects another type than the one stored makes that cast fail with an exception.
     */
    @JvmField
    public var mWorkDatabase: Any? = null

    /**
     * Stores the given object and mode as they are, so the caller decides which methods this
     * instance can serve.
     */
    public constructor(o: Any?, i: Int) {
        classId = i
        mWorkDatabase = o
    }

    /**
     * Adds nothing to the node info for any virtual view.
     */
    public fun addExtraDataToAccessibilityNodeInfo(
        virtualViewId: Int,
        info: AccessibilityNodeInfoCompat,
        extraDataKey: String?,
        arguments: Bundle?,
    ) {}

    /**
     * Requires mWorkDatabase to be the LinkedHashMap that the Int constructor creates for mode 13.
     */
    public fun <T : ViewModel> addInitializer(clazz: KClass<T>, function: CreationExtras.() -> T) {
        @Suppress("UNCHECKED_CAST")
        val initializers = mWorkDatabase as LinkedHashMap<KClass<*>, ViewModelInitializer<*>>
        // Each class may be registered once; a second call for the same KClass throws
        // IllegalArgumentException from require, with the qualified name in the message.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, function)
    }

    /**
     * Failures, both thrown exceptions and non-2xx responses, come back as Left after they have
     * been mapped and logged; success is Right(Unit).
     */
    public suspend fun addToMyList(contentId: String): Either<LfvpError, Unit> {
        return Either.catch {
                val userDataApi = mWorkDatabase as UserDataApi
                // The first argument is a fixed string constant, which every API call in this
                // class passes unchanged.
                val response = userDataApi.addToMyList("VTM_GO", contentId)
                // A non-2xx response is turned into an HttpException so it goes through the same
                // mapError path as transport failures.
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            .mapLeft { mapError(it) }
            .onLeft { logError(it) }
    }

    /**
     * Maps HTTP status to a typed error: 401 gives Unauthorized, 404 is handed to notFound for
     * body parsing, 426 gives ForcedUpdate, 488 gives ProfileIssue, and any other code gives
     * GenericHttp with the error body. A failed DNS lookup gives NoNetwork and anything else gives
     * Generic carrying the exception message.
     */
    private fun mapError(error: Throwable): LfvpError {
        return when (error) {
            is HttpException -> {
                val response = error.response()
                // The request id is taken from a response header and attached to every HTTP error
                // variant, or left null when the header or the response is missing.
                val requestId = response?.headers()?.get("akamai-request-id")

                when (error.code()) {
                    401 -> Unauthorized(error.url(), requestId)
                    404 -> notFound(error, response, requestId)
                    426 -> ForcedUpdate(requestId)
                    488 -> ProfileIssue(requestId)
                    else ->
                        GenericHttp(
                            error.url(),
                            response?.errorBody()?.string(),
                            requestId,
                            error.code(),
                        )
                }
            }
            is UnknownHostException -> NoNetwork
            else -> Generic(error.message)
        }
    }

    private fun notFound(
        httpException: HttpException,
        response: Response<*>?,
        requestId: String?,
    ): LfvpError {
        return either<String, NotFound> {
                // A missing body counts as a parse failure: it is logged below and then falls back
                // to NotFound.Generic.
                val errorBody = response?.errorBody()?.string() ?: raise("No error body found")
                // A present but blank body goes straight to NotFound.Generic and is not logged as
                // a parse failure.
                if (errorBody.isBlank()) {
                    NotFound.Generic(httpException.url(), requestId)
                } else {
                    // Invalid JSON becomes a Left string through bind, which ends the block early.
                    val errorJson =
                        Either.catch { JSONObject(errorBody) }
                            .mapLeft { "Could not parse $errorBody to a valid JSON" }
                            .bind()

                    // A JSON object without a message string also ends the block as a Left.
                    val message = errorJson.getStringOrNull("message")
                        ?: raise("no 'message' property found in JSON")
                    // Only the causes "AGE" and "KIDS_PROFILE" give specific errors. For example,
                    // {"message":"x","cause":"AGE"} gives Age("x", requestId), while a missing or
                    // unknown cause gives NotFound.Generic.
                    when (errorJson.getStringOrNull("cause")) {
                        "AGE" -> Age(message, requestId)
                        "KIDS_PROFILE" -> Kids(message, requestId)
                        else -> NotFound.Generic(httpException.url(), requestId)
                    }
                }
            }
            .onLeft { Timber.e(Exception(it)) }
            .fold(
                ifLeft = { NotFound.Generic(httpException.url(), requestId) },
                ifRight = { it },
            )
    }

    // Reports every mapped error to Timber with a short description.
    private fun logError(error: LfvpError) {
        // The when has no else branch, so any new LfvpError subtype needs its own branch here
        // before this compiles.
        val description =
            when (error) {
                is ForcedUpdate -> "Forced Update received"
                is Generic -> error.msg ?: "Generic error"
                is GenericHttp ->
                    "HTTP ${error.httpStatusCode}\n${error.requestUrl}\n${error.errorBody}\n"
                NoNetwork -> "No network"
                is Age -> "Age restricted"
                is NotFound.Generic -> "404\n${error.requestUrl}\n"
                is Kids -> "Kids profile"
                is ProfileIssue -> "Profile issue"
                is Unauthorized -> "401\n${error.requestUrl}\n"
            }
        Timber.e(Exception(description))
    }

    /**
     * Passes the initializers in registration order, because LinkedHashMap keeps insertion order.
     */
    public fun build(): InitializerViewModelFactory {
        @Suppress("UNCHECKED_CAST")
        val initializers = mWorkDatabase as LinkedHashMap<KClass<*>, ViewModelInitializer<*>>
        return InitializerViewModelFactory(*initializers.values.toTypedArray())
    }

    /**
     * Returns the anchor item's offset when it is visible. Otherwise it estimates the distance
     * from the average visible item size, and returns 0 when nothing is visible.
     */
    public fun calculateDistanceTo(index: Int): Float {
        val state = mWorkDatabase as LazyListState
        val layoutInfo = state.layoutInfo
        @Suppress("UNCHECKED_CAST")
        val visibleItemsInfo = layoutInfo.visibleItemsInfo as List<LazyListMeasuredItem>
        if (visibleItemsInfo.isEmpty()) {
            return 0f
        }
        val anchorItem = visibleItemsInfo.fastFirstOrNull { it.index == index }

        if (anchorItem == null) {
            // Integer division truncates. For example, sizes 100, 120 and 140 give 360 / 3 = 120,
            // and with 8 spacing the result is 128.
            val averageSize =
                visibleItemsInfo.sumOf { it.size } / visibleItemsInfo.size + layoutInfo.mainAxisItemSpacing
            // Continuing the example: for target index 10 with first visible index 4 and a stored
            // offset of 30, the estimate is 6 * 128 - 30 = 738. A target above the viewport gives
            // a negative result.
            return ((index - getFirstVisibleItemIndex()) * averageSize).toFloat() -
                (state.scrollPosition.finder as ParcelableSnapshotMutableIntState).intValue
        }
        // A visible target needs no estimate, because its measured offset is already the distance.
        return anchorItem.offset.toFloat()
    }

    /**
     * Forwards the clip straight to the applier's canvas without changing the coordinates.
     */
    public fun clipRect_N_I0leg(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        clipOp: Int,
    ) {
        (mWorkDatabase as UiApplier).canvas.clipRect_N_I0leg(left, top, right, bottom, clipOp)
    }

    /**
     * Provides no node for any virtual view id.
     */
    public fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Follows the same catch, check status, map and log sequence as addToMyList.
     */
    public suspend fun deleteFromContinueWatching(contentId: String): Either<LfvpError, Unit> {
        return Either.catch {
                val userDataApi = mWorkDatabase as UserDataApi
                val response = userDataApi.deleteFromContinueWatching("VTM_GO", contentId)
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            .mapLeft { mapError(it) }
            .onLeft { logError(it) }
    }

    /**
     * Follows the same catch, check status, map and log sequence as addToMyList.
     */
    public suspend fun deleteFromMyList(contentId: String): Either<LfvpError, Unit> {
        return Either.catch {
                val userDataApi = mWorkDatabase as UserDataApi
                val response = userDataApi.deleteFromMyList("VTM_GO", contentId)
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            .mapLeft { mapError(it) }
            .onLeft { logError(it) }
    }

    public suspend fun disabledStorefrontIdentifiers(): Either<LfvpError, List<String>> {
        val navigationApi = mWorkDatabase as NavigationApi
        // bind stops the either block at the first Left, so the storefront list is read only after
        // a successful fetch.
        return either {
            val navResponse: NavigationResponse =
                Either.catch { navigationApi.getNavigationResponse("VTM_GO") }
                    .mapLeft { mapError(it) }
                    .onLeft { logError(it) }
                    .bind()

            navResponse.disabledStorefronts
        }
    }

    public suspend fun fetchPlayable(contentId: String): Either<LfvpError, Playable> {
        val playableDataApi = mWorkDatabase as PlayableDataApi
        return either {
            val response: PlayableResponse =
                Either.catch { playableDataApi.getPlayableData("VTM_GO", contentId) }
                    .mapLeft { mapError(it) }
                    .onLeft { logError(it) }
                    .bind()

            response.toDomainModel()
        }
    }

    /**
     * Reports no focused virtual node for either focus type.
     */
    public fun findFocus(focus: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Returns the same stored spec whatever the index.
     */
    public override fun get(index: Int): FloatAnimationSpec = mWorkDatabase as FloatAnimationSpec

    /**
     * Zero means the decay never ends early because of a minimum velocity.
     */
    public override val absVelocityThreshold: Float
        get() = 0f

    /**
     * The exponent is the fling duration in milliseconds divided by 1000. It is scaled back to
     * milliseconds, truncated to a Long and then multiplied into nanoseconds.
     */
    public override fun getDurationNanos(absVelocity: Float): Long {
        val engine = mWorkDatabase as FlingCalculator
        val deceleration =
            AndroidFlingSpline.deceleration(absVelocity, engine.friction * engine.magicPhysicalCoefficient)
        return (exp(deceleration / (DecelerationRate - 1.0)) * 1000.0).toLong() * 1_000_000L
    }

    public fun getFirstVisibleItemIndex(): Int {
        return ((mWorkDatabase as LazyListState).scrollPosition.call as ParcelableSnapshotMutableIntState).intValue
    }

    /**
     * Predicts where a fling comes to rest. The distance comes from the same spline deceleration
     * and friction product as getDurationNanos, and the velocity's sign sets the direction.
     */
    public override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        val engine = mWorkDatabase as FlingCalculator
        val friction = engine.friction
        val magicPhysicalCoefficient = engine.magicPhysicalCoefficient
        val deceleration =
            AndroidFlingSpline.deceleration(initialVelocity, friction * magicPhysicalCoefficient)
        val decelerationRate = DecelerationRate
        val splineFlingDistance =
            (exp(decelerationRate / (decelerationRate - 1.0) * deceleration) *
                    (friction * magicPhysicalCoefficient)).toFloat()
        // For a negative velocity the distance is subtracted, so initialValue 100 with distance 40
        // ends at 60. Zero velocity gives a sign of 0 and leaves the value unchanged.
        return sign(initialVelocity) * splineFlingDistance + initialValue
    }

    public override fun getValueFromNanos(
        initialValue: Float,
        initialVelocity: Float,
        playTimeNanos: Long,
    ): Float {
        // Integer division drops sub-millisecond time, so 16_999_999 ns is read as 16 ms.
        val playTime = playTimeNanos / 1_000_000L
        return (mWorkDatabase as FlingCalculator).flingInfo(initialVelocity).position(playTime) + initialValue
    }

    public override fun getVelocityFromNanos(playTimeNanos: Long, initialVelocity: Float): Float {
        // The same millisecond truncation applies here as in getValueFromNanos.
        val playTime = playTimeNanos / 1_000_000L
        return (mWorkDatabase as FlingCalculator).flingInfo(initialVelocity).velocity(playTime)
    }

    /**
     * Does nothing when no view is stored.
     */
    public fun hide() {
        val view = mWorkDatabase as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    public fun inset(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Unit {
        with(mWorkDatabase as UiApplier) {
            val canvas = canvas

            // Shrinks the drawable area by the insets on both axes. For example, 100x50 with left
            // 10 and right 20 gives a width of 70.
            val insetSize =
                Size(
                    width = size.width - (left + right),
                    height = size.height - (top + bottom),
                )

            // The negated comparisons also reject NaN sizes, which a plain "< 0" test would let
            // through.
            if (!(insetSize.width >= 0f) || !(insetSize.height >= 0f)) {
                throw IllegalArgumentException(
                    "Width and height must be greater than or equal to zero"
                )
            }

            // The size is updated before the canvas shift, so later drawing sees both the smaller
            // area and an origin moved by (left, top).
            size = insetSize
            canvas.translate(left, top)
        }
    }

    /**
     * Runs the stored callback on any image load failure and ignores the result details.
     */
    public override fun onError(result: ErrorResult) {
        (mWorkDatabase as () -> Unit)()
    }

    public override fun onSuccess(result: SuccessResult) {}

    /**
     * Handles no accessibility action, so the caller's default handling applies.
     */
    public fun performAction(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?,
    ): Boolean {
        return false
    }

    /**
     * Builds a change for each pointer in the event by pairing its current data with the last data
     * stored for its id in mWorkDatabase, and updates that store as it goes.
     */
    public fun produce(
        toProduce: UserDataReader,
        view: AndroidComposeView,
    ): zzr {
        val productionMap = LongSparseArray<PointerInputChange>(toProduce.pointers.size)
        toProduce.pointers.fastForEach { eventData ->
            val id = eventData.id
            @Suppress("UNCHECKED_CAST")
            val previousData = mWorkDatabase as LongSparseArray<PointerInputData>
            val pointerInputData = previousData[id.value]
            val previousTime: Long
            val previousPosition: Offset
            val previousPressed: Boolean
            // A pointer seen for the first time reports its own time and position as previous
            // values and counts as not previously pressed.
            if (pointerInputData == null) {
                previousTime = eventData.uptime
                previousPosition = eventData.position
                previousPressed = false
            } else {
                previousTime = pointerInputData.uptime
                previousPressed = pointerInputData.down
                // The stored position is in screen coordinates, so it is converted to view-local
                // coordinates to match the current position.
                previousPosition = view.screenToLocal(pointerInputData.positionOnScreen)
            }

            val info = PointerInputChange(
                id = eventData.id,
                uptimeMillis = eventData.uptime,
                position = eventData.position,
                pressed = eventData.down,
                pressure = eventData.pressure,
                previousUptimeMillis = previousTime,
                previousPosition = previousPosition,
                previousPressed = previousPressed,
                type = eventData.type,
                historical = eventData.historical,
                scrollDelta = eventData.scrollDelta,
                originalEventPosition = eventData.originalEventPosition,
            )

            productionMap.put(id.value, info)

            // Only pressed pointers are kept, so a release drops the history and the next press of
            // that id starts fresh.
            if (eventData.down) {
                val newData = PointerInputData(
                    eventData.uptime,
                    eventData.positionOnScreen,
                    eventData.down,
                )
                previousData.put(id.value, newData)
            } else {
                previousData.remove(id.value)
            }
        }
        // Wraps the per-id changes together with the original input object.
        return zzr(productionMap, toProduce)
    }

    /**
     * Refreshes consent through the gate, then combines it with the consent string stored in the
     * default shared preferences, which is null when no string is stored.
     */
    public suspend fun providePrivacyInformation(
        activity: FragmentActivity
    ): DeveloperPrivacyInformationProvider.PrivacyInformation {

        val gate = mWorkDatabase as ConsentReadyAwarePrivacyGateSdk

        val consent: Consent = Api21Impl.refreshConsent(gate, activity)
        val privacyUuid = consent.privacyUuid
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activity)

        // The arguments are positional, so their order must match the constructor parameters of
        // PrivacyInformation.
        return DeveloperPrivacyInformationProvider.PrivacyInformation(
            privacyUuid,
            sharedPreferences.getString("IABTCF_TCString", null),
            consent.hasPersonalisationConsent,
            consent.hasMarketingConsent,
            consent.hasSocialMediaConsent,
            consent.tcfPurpose1StorageAndAccessData,
            consent.tcfPurpose2BasicAds,
            consent.tcfPurpose3PersonalizedAdsProfile,
            consent.tcfPurpose4PersonalizedAds,
            consent.tcfPurpose7MeasureAdsPerformance,
            consent.tcfPurpose9MarketingResearch,
            consent.tcfPurpose10ImprovementDataCollection,
            consent.hasDeviceLocationConsent,
        )
    }

    /**
     * Follows the same catch, check status, map and log sequence as addToMyList.
     */
    public suspend fun putSearchInRecentSearches(searchTerm: String): Either<LfvpError, Unit> {
        return Either.catch {
                val userDataApi = mWorkDatabase as UserDataApi
                val response = userDataApi.putRecentSearch("VTM_GO", searchTerm)
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            .mapLeft { mapError(it) }
            .onLeft { logError(it) }
    }

    /**
     * Scales around the pivot. For example, with pivot (50,50) and a factor of 2, the point
     * (50,50) stays fixed and (60,50) moves to (70,50).
     */
    public fun scale_0AR0LA0(
        scaleX: Float,
        scaleY: Float,
        pivot: Long,
    ) {
        val canvas = (mWorkDatabase as UiApplier).canvas
        val pivotX: Float = Offset.getX_impl(pivot)
        val pivotY = Offset.getY_impl(pivot)
        // The three calls apply in reverse to points, so they must stay in this order.
        canvas.translate(pivotX, pivotY)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivotX, -pivotY)
    }

    /**
     * Does nothing when no view is stored or when no candidate view has window focus.
     */
    public fun show() {
        val view = mWorkDatabase as View? ?: return
        // Focus goes to the stored view if it is a text editor or in edit mode. Otherwise it goes
        // to whatever in the hierarchy holds focus, and then falls back to the window's content
        // view.
        val focusableView =
            when {
                view.isInEditMode || view.onCheckIsTextEditor() -> {
                    view.requestFocus()
                    view
                }
                else -> view.rootView.findFocus()
            } ?: view.rootView.findViewById(android.R.id.content)

        if (focusableView != null && focusableView.hasWindowFocus()) {
            focusableView.post(`ViewUtils$$ExternalSyntheticLambda0`(focusableView, 1))
        }
    }

    public override fun toString(): String {
        // Only mode 14 gives a custom description, built from the stored ComponentName. Every
        // other mode uses the default Object string.
        return when (classId) {
            14 -> {
                val componentName = mWorkDatabase as ComponentName
                "ProviderMetadata{ componentName=" + componentName.flattenToShortString() + " }"
            }
            else ->
                super.toString()
        }
    }

    public fun translate(dx: Float, dy: Float): Unit =
        (mWorkDatabase as UiApplier).canvas.translate(dx, dy)

    public constructor(o: Any?, config: PlatformConfig, i: Int) {
        classId = i
        mWorkDatabase = o
    }

    /**
     * The value is built on first access through the lazy delegate, not at construction.
     */
    public constructor(context: Context) {
        classId = 16
        mWorkDatabase = lazy(`ImageLoader$Builder$$ExternalSyntheticLambda0`(context, 4))
    }

    public constructor(maestro: MaestroImpl) {
        classId = 22
        mWorkDatabase = maestro
    }

    public constructor(castSender: LfvpCastSender) {
        classId = 23
        mWorkDatabase = castSender
    }

    public constructor(privacyGateSdk: ConsentReadyAwarePrivacyGateSdk) {
        classId = 21
        mWorkDatabase = privacyGateSdk
    }

    /**
     * Creates the state each mode needs. Mode 26 leaves the slot null, and any mode not listed
     * gets a SparseArray with capacity 10.
     */
    public constructor(i: Int) {
        classId = i
        when (i) {
            8 -> mWorkDatabase = LongSparseArray<PointerInputData>()
            // The stored object depends on the device API level, with 28 and above taking the
            // first branch.
            9 ->
                mWorkDatabase =
                    if (Build.VERSION.SDK_INT >= 28) TransactionElement.Key() else WakeLockManager(10)
            // The provider receives this instance, which is still being constructed, and the class
            // is chosen by API level 26.
            11 ->
                mWorkDatabase =
                    if (Build.VERSION.SDK_INT >= 26) {
                        AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26(this)
                    } else {
                        AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19(this)
                    }
            13 -> mWorkDatabase = LinkedHashMap<KClass<*>, ViewModelInitializer<*>>()
            15 -> mWorkDatabase = HandlerCompat.createAsync(Looper.getMainLooper())
            26 -> {}
            else -> mWorkDatabase = SparseArray<Any>(10)
        }
    }

    /**
     * Uses the platform scroll friction with the given density, which all the fling methods read
     * back through the stored calculator.
     */
    public constructor(density: Density) {
        classId = 3
        mWorkDatabase = FlingCalculator(platformFlingScrollFriction, density)
    }

    /**
     * Stores a helper for the given TextView, which no method in this class reads.
     */
    public constructor(view: TextView) {
        classId = 12
        mWorkDatabase = EmojiTextViewHelper.SkippingHelper19(view)
    }
}
