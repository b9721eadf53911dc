/*
 * Stack wraps one untyped `backing` object whose runtime type is set by the constructor called,
 * and each member casts `backing` to the type it expects. A member used with the wrong constructor
 * fails its cast and throws. The members form separate paths. One adjusts an AppCompat delegate's
 * action-mode view and status guard for window insets. One records frame durations into a
 * histogram, and `remove` detaches that recorder from an activity. One sends a player position and
 * maps any failure to an `LfvpError`. One cancels a deferred job.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray
import android.view.FrameMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.platform.EncodeHelper
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.BlockRunner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.OperationKt
import androidx.work.impl.WorkDatabase
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.presentation.orientation.OrientationMode
import be.pellatix.lfvp.config.LfvpConfig
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import be.pellatix.lfvp.download.domain.DownloadButtonResult
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.landingpage.OnboardingBackgroundMapper
import be.pellatix.lfvp.userdata.api.UpdatePlayerPositionRequest
import be.pellatix.lfvp.userdata.api.UserDataApi
import coil3.memory.RealStrongMemoryCache
import coil3.request.Disposable
import coil3.request.ImageResult
import coil3.util.FileSystemsKt
import com.google.android.gms.internal.ads.zzbwf
import com.google.android.gms.measurement.internal.zzgk
import com.google.android.gms.measurement.internal.zzhy
import com.google.firebase.messaging.Store
import kotlinx.coroutines.Deferred
import net.pellatix.popcorn.device.DeviceIdProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okio.Options
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.UUID
import be.pellatix.lfvp.download.domain.Details as DownloadDetails

public class Stack : OnApplyWindowInsetsListener, Animations, DeviceIdProvider, Disposable, zzgk {
    // The object every member of this class works on; its type depends on the constructor used.
    @JvmField
    public var backing: Any? = null

    /**
     * Stores the argument as it is, so any later member works only if its cast matches this
     * object's runtime type.
     */
    public constructor(backing: Any?) {
        this.backing = backing
    }

    public constructor(backing: Any?, extra: Any?) {
        this.backing = backing
    }

    /**
     * `kind` picks what `backing` becomes: 5 builds a frame-duration recorder, 10 a lazily created
     * OkHttpClient, 12 a main-looper Handler, and any other value an empty list. For example, kind
     * 7 yields an empty ArrayList.
     */
    public constructor(kind: Int) {
        backing = when (kind) {
            5 -> {
                // The paint's fields are used as containers. `internalPaint` holds nine histogram
                // slots, `internalShader` the weak activity references that `remove` searches,
                // `internalColorFilter` the listener that `remove` detaches, and `_blendMode` a
                // bit mask whose bit 1 turns duration recording on.
                val paint = AndroidPaint()
                paint.internalPaint = arrayOfNulls<SparseIntArray>(9)
                paint.internalShader = ArrayList<Any?>()
                paint.internalColorFilter = Window.OnFrameMetricsAvailableListener { _, frameMetrics, _ ->
                    @Suppress("UNCHECKED_CAST")
                    val metrics = paint.internalPaint as Array<SparseIntArray?>
                    // Records the total frame duration, rounded to milliseconds
                    if (paint._blendMode and 1 != 0) {
                        // Adding half a millisecond in nanoseconds before integer division rounds
                        // to the nearest millisecond. For example, 16,600,000 ns plus 500,000 is
                        // 17,100,000, which divides to 17 ms, while 16,400,000 ns gives 16 ms.
                        val durationMs =
                            ((frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) + 500_000L) / 1_000_000L).toInt()
                        // Slot 0 is created on the first recorded frame. Its keys are durations in
                        // milliseconds and its values are frame counts.
                        val bucket = metrics[0] ?: SparseIntArray().also { metrics[0] = it }
                        // SparseIntArray.get returns 0 for an absent key, so the first frame of a
                        // given duration stores a count of 1.
                        bucket.put(durationMs, bucket.get(durationMs) + 1)
                    }
                }
                // Bit 1 is set before the recorder is returned, so the listener counts total
                // durations from its first callback.
                paint._blendMode = 1
                paint
            }
            // The client is built only when the lazy value is first read, not when this
            // constructor runs.
            10 -> lazy { OkHttpClient() }
            12 -> {
                // Work posted through this handler runs on the main thread.
                val handler = Handler(Looper.getMainLooper())
                handler
            }
            else -> ArrayList<Any?>()
        }
    }

    public constructor(workDatabase: WorkDatabase) {
        backing = workDatabase
    }

    public constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory?,
        defaultCreationExtras: CreationExtras,
    ) {
        val applier = UiApplier(store, factory, defaultCreationExtras)
        backing = applier
    }

    /**
     * Leaves `backing` null, so every member that casts it throws until something assigns
     * `backing`.
     */
    public constructor()

    /**
     * The job is cancelled only while it is active. A completed or already cancelled job is left
     * untouched, so calling this again has no further effect.
     */
    override fun dispose() {
        val job = backing as Deferred<*>
        if (!job.isActive) {
            return
        }
        job.cancel()
    }

    /**
     * The index is ignored, and every call returns the same spring spec held in `backing`.
     */
    override fun get(index: Int): FloatAnimationSpec = backing as FloatSpringSpec

    override fun getDeviceId(): String = retrieveDeviceId()

    /**
     * Exposes the same deferred object that `dispose` cancels. The cast does not check the result
     * type at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override val job: Deferred<ImageResult>
        get() = backing as Deferred<ImageResult>

    /**
     * While the action-mode view is shown, its margins are set to the fitted system insets, and a
     * status guard view as tall as the top margin fills the gap. If the guard exists and action
     * mode does not overlay the content, the top inset is consumed before the insets go to the
     * view's own handling.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The incoming top inset is kept so that the check at the end can tell whether the top was
        // changed and the insets must be rebuilt.
        val systemWindowInsetTop = insets.systemWindowInsetTop
        val delegate = backing as AppCompatDelegateImpl
        var newTop = insets.systemWindowInsetTop
        val actionModeView = delegate.mActionModeView
        var showStatusGuard: Boolean
        // Without margin layout params the view cannot be offset, so the guard is only hidden.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = true
            if (delegate.mActionModeView.isShown) {
                // Both rectangles are allocated once and reused on later inset passes.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = Rect()
                    delegate.mTempRect2 = Rect()
                }
                val insetsRect = delegate.mTempRect1
                val localInsets = delegate.mTempRect2
                // `insetsRect` starts as the raw window insets. `computeFitSystemWindows` on the
                // sub-decor then adjusts it in place, so the top, left and right read afterwards
                // are the fitted values.
                insetsRect.set(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom,
                )
                val subDecor = delegate.mSubDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtils.Api29Impl.computeFitSystemWindows(subDecor, insetsRect, localInsets)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection
                    if (!ViewUtils.sInitComputeFitSystemWindowsMethod) {
                        ViewUtils.sInitComputeFitSystemWindowsMethod = true
                        try {
                            ViewUtils.sComputeFitSystemWindowsMethod = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!ViewUtils.sComputeFitSystemWindowsMethod.isAccessible) {
                                ViewUtils.sComputeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val computeFitSystemWindowsMethod = ViewUtils.sComputeFitSystemWindowsMethod
                    if (computeFitSystemWindowsMethod != null) {
                        try {
                            computeFitSystemWindowsMethod.invoke(subDecor, insetsRect, localInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootWindowInsets = ViewCompat.Api23Impl.getRootWindowInsets(delegate.mSubDecor)
                // With no root insets the guard gets zero side margins.
                val rootLeft = rootWindowInsets?.systemWindowInsetLeft ?: 0
                val rootRight = rootWindowInsets?.systemWindowInsetRight ?: 0
                val marginsUpdated: Boolean
                // Margins are written only when they differ. `marginsUpdated` decides whether the
                // layout params are assigned back, which triggers a new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    marginsUpdated = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsUpdated = true
                }
                val context = delegate.mContext
                // A guard is created only when there is a top inset. It starts GONE and becomes
                // visible at the end of the method, and its height equals the top margin. For
                // example, a top of 63 px gives a 63 px guard.
                if (top > 0 && delegate.mStatusGuard == null) {
                    delegate.mStatusGuard = View(context)
                    delegate.mStatusGuard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        layoutParams.topMargin,
                        Gravity.TOP or Gravity.LEFT,
                    )
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, params)
                } else {
                    val statusGuard = delegate.mStatusGuard
                    if (statusGuard != null) {
                        // This branch also runs when the top is 0 and a guard already exists,
                        // which shrinks the guard to zero height.
                        val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                        if (guardParams.height != layoutParams.topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = layoutParams.topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.mStatusGuard.layoutParams = guardParams
                        }
                    }
                }
                showStatusGuard = delegate.mStatusGuard != null
                // The colour is set only while the guard is not yet visible. The light variant is
                // used when the light-status-bar flag is on.
                if (showStatusGuard && delegate.mStatusGuard.visibility != View.VISIBLE) {
                    val statusGuard = delegate.mStatusGuard
                    statusGuard.setBackgroundColor(
                        if (statusGuard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                        } else {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                        },
                    )
                }
                // The top inset is consumed so content below is not padded a second time. For
                // example, with a top inset of 63, no overlay and an existing guard, `newTop`
                // becomes 0.
                if (!delegate.mOverlayActionMode && showStatusGuard) {
                    newTop = 0
                }
                marginsChanged = marginsUpdated
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = false
            } else {
                showStatusGuard = false
                marginsChanged = false
            }
            if (marginsChanged) {
                delegate.mActionModeView.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = false
        }
        val statusGuard = delegate.mStatusGuard
        if (statusGuard != null) {
            statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        var result: WindowInsetsCompat
        // New insets are built only when the top changed. Left, right and bottom are carried over
        // unchanged.
        if (systemWindowInsetTop != newTop) {
            val systemWindowInsetLeft = insets.systemWindowInsetLeft
            val systemWindowInsetRight = insets.systemWindowInsetRight
            val systemWindowInsetBottom = insets.systemWindowInsetBottom
            val helper = EncodeHelper(insets)
            helper.setSystemWindowInsets(
                Insets.of(systemWindowInsetLeft, newTop, systemWindowInsetRight, systemWindowInsetBottom),
            )
            result = helper.build_2()
        } else {
            result = insets
        }
        // The insets go through the view's default platform handling. A different result is
        // wrapped back against the view, and if there is no platform form, the result is returned
        // as it is.
        val platformInsets = result.toWindowInsets()
        if (platformInsets != null) {
            val applied = ViewCompat.Api20Impl.onApplyWindowInsets(view, platformInsets)
            if (applied != platformInsets) {
                result = WindowInsetsCompat.toWindowInsetsCompat(view, applied)
            }
        }
        return result
    }

    /**
     * Removes only the first reference whose referent is this exact activity, and `break` stops
     * the iteration right after that removal. The frame listener is detached from the activity's
     * window whether or not a reference was found.
     */
    public fun remove(activity: Activity) {
        val paint = backing as AndroidPaint
        @Suppress("UNCHECKED_CAST")
        val references = paint.internalShader as ArrayList<WeakReference<*>>
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() === activity) {
                references.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(
            paint.internalColorFilter as Window.OnFrameMetricsAvailableListener,
        )
    }

    /**
     * Success returns Right(Unit). Any failure is mapped to an `LfvpError`, logged, and returned
     * as Left. A non-successful response is thrown as an HttpException, so HTTP errors and
     * exceptions share one mapping path.
     */
    public suspend fun updatePlayerPosition(
        assetId: String,
        positionSeconds: Int,
        durationSeconds: Int,
        assetType: String?,
    ): Either<LfvpError, Unit> {
        val api = backing as UserDataApi
        val either: Either<Throwable, Unit> = Either.catch {
            val request = UpdatePlayerPositionRequest(positionSeconds, durationSeconds, assetType)
            // The first argument is always the fixed string "VTM_GO", whatever the asset.
            val response = api.updatePlayerPosition("VTM_GO", assetId, request)
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            Unit
        }
        val result: Either<LfvpError, Unit> = either.mapLeft { throwable ->
            val error: LfvpError = when (throwable) {
                is HttpException -> {
                    val response = throwable.response()
                    // The request id comes from a response header and is null when there is no
                    // response or no such header.
                    val requestId = response?.raw()?.headers?.get("akamai-request-id")
                    when (val code = throwable.code()) {
                        401 -> LfvpError.Unauthorized(OperationKt.url(throwable), requestId)
                        // A blank body gives NotFound.Generic. A JSON body with a `message` and a
                        // `cause` of AGE or KIDS_PROFILE gives the matching subtype, and any other
                        // cause gives Generic. For example, {"message":"Too young","cause":"AGE"}
                        // becomes NotFound.Age("Too young", requestId).
                        404 -> {
                            val notFound = either<String, LfvpError.NotFound> {
                                val errorBody = response?.errorBody()?.string() ?: raise("No error body found")
                                if (errorBody.isBlank()) {
                                    LfvpError.NotFound.Generic(OperationKt.url(throwable), requestId)
                                } else {
                                    val json = Either.catch { JSONObject(errorBody) }
                                        .mapLeft { "Could not parse $errorBody to a valid JSON" }
                                        .bind()
                                    val message = FileSystemsKt.getStringOrNull(json, "message")
                                        ?: raise("no 'message' property found in JSON")
                                    when (FileSystemsKt.getStringOrNull(json, "cause")) {
                                        "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                        "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                        else -> LfvpError.NotFound.Generic(OperationKt.url(throwable), requestId)
                                    }
                                }
                            }
                            // A missing body, JSON that does not parse or a missing `message`
                            // raises a text reason. That reason is logged here and replaced by
                            // NotFound.Generic on the next line.
                            notFound.onLeft { Timber.e(Exception(it)) }
                            notFound.getOrElse { LfvpError.NotFound.Generic(OperationKt.url(throwable), requestId) }
                        }
                        // Status 426 and 488 carry only the request id.
                        426 -> LfvpError.ForcedUpdate(requestId)
                        488 -> LfvpError.ProfileIssue(requestId)
                        else -> LfvpError.GenericHttp(
                            OperationKt.url(throwable),
                            response?.errorBody()?.string(),
                            requestId,
                            code,
                        )
                    }
                }
                is UnknownHostException -> LfvpError.NoNetwork
                else -> LfvpError.Generic(throwable.message)
            }
            error
        }
        // Every error is logged with a short text. The GenericHttp text puts the status, URL and
        // body on separate lines.
        result.onLeft { error ->
            val message = when (error) {
                is LfvpError.ForcedUpdate -> "Forced Update received"
                is LfvpError.Generic -> error.msg ?: "Generic error"
                is LfvpError.GenericHttp ->
                    "HTTP ${error.httpStatusCode}\n${error.requestUrl}\n${error.errorBody}\n"
                LfvpError.NoNetwork -> "No network"
                is LfvpError.NotFound.Age -> "Age restricted"
                is LfvpError.NotFound.Generic -> "404\n${error.requestUrl}\n"
                is LfvpError.NotFound.Kids -> "Kids profile"
                is LfvpError.ProfileIssue -> "Profile issue"
                is LfvpError.Unauthorized -> "401\n${error.requestUrl}\n"
            }
            Timber.e(Exception(message))
        }
        return result
    }

    /**
     * Returns true only when both checks pass, and the second check runs only if the first is
     * true.
     */
    override fun zza(): Boolean {
        val host = backing as zzhy
        return host.zzae() && host.zzj().zza(3)
    }

    public companion object {
        /**
         * Wraps a platform CollectionInfo built as non-hierarchical with the given row count,
         * column count and selection mode.
         */
        @JvmStatic
        public fun obtain(rowCount: Int, columnCount: Int, selectionMode: Int): Stack =
            Stack(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
    }
}
