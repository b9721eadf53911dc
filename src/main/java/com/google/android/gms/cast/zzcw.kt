/*
 * One class fills many unrelated callback and adapter roles, chosen by the constructor used and by
 * the integer tag in classId. Every method casts the single shared field zza to the type its role
 * expects and forwards work to it. Cast media callbacks relay to listeners on a RemoteMediaPlayer,
 * and connection callbacks update a lock-guarded manager. Webview callbacks log signal events and
 * may retry, and image callbacks either pad artwork to 16:9 or show it on the expanded controller.
 * Other members build privacy contexts, TV channel view states with UTM-tagged links, weak-cache
 * writes and navigation, and each assumes one concrete type in zza, so a mismatched instance
 * throws at the cast.
 */
package com.google.android.gms.cast

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.compose.runtime.Stack
import androidx.compose.ui.node.UiApplier
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.WorkLauncherImpl
import androidx.work.url
import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.TeaserInEditModeHandler
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannel
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItem
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItemViewState
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewState
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.vtmgo.components.navigation.navigateToNavigationTarget
import coil3.Image
import coil3.memory.MemoryCache
import coil3.memory.MemoryCacheService
import coil3.memory.RealWeakMemoryCache
import coil3.memory.StrongMemoryCache
import coil3.util.findNavController
import coil3.util.getStringOrNull
import com.google.android.datatransport.cct.internal.AutoValue_ExternalPRequestContext
import com.google.android.datatransport.cct.internal.AutoValue_ExternalPrivacyContext
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zaaa
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import com.google.android.gms.dynamic.zah
import com.google.android.gms.internal.ads.zzacu
import com.google.android.gms.internal.ads.zzaqg
import com.google.android.gms.internal.ads.zzaql
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzgfk
import com.google.android.gms.internal.consent_sdk.zzag
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zznv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber

class zzcw :
    StrongMemoryCache,
    zzaqg,
    zzgfk,
    com.google.android.gms.cast.framework.media.internal.zza,
    com.google.android.gms.cast.internal.zzao,
    zabz,
    OnDelegateCreatedListener<LifecycleDelegate>,
    com.google.android.gms.internal.consent_sdk.zzdq,
    zzgu,
    Continuation<Any?, Any?>,
    MaterialButton.OnPressedChangeListener {

    /**
     * Role tag fixed at construction. zza(Bitmap) and navigateTo branch on it, so it must agree
     * with the type stored in zza.
     */
    @JvmField
    val classId: Int

    /**
     * The one delegate every method reads. It is mutable so setPrequest can replace it, and its
     * runtime type decides which methods can run without a cast failure.
     */
    @JvmField
    var zza: Any? = null

    constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * General-purpose constructor: the caller passes the object the role's methods will cast zza
     * to, together with the tag their branches test.
     */
    constructor(delegate: Any?, classId: Int) {
        this.classId = classId
        this.zza = delegate
    }

    /**
     * Only oidcParams is stored, and the tag is fixed at 15. None of the other arguments are kept.
     */
    constructor(
        oidcParams: OidcParameterProvider.Params,
        castHelper: zzt?,
        lfvpApi: Retrofit,
        stack: Stack<*>?,
        platformProvider: PlatformConfig,
        loginCallbacks: DelegatingLoginCallbacks?,
    ) {
        this.classId = 15
        this.zza = oidcParams
    }

    /**
     * Stores only the API, sets the tag to 8 and does not keep configParserLambda.
     */
    constructor(trendingApi: TrendingApi?, configParserLambda: Function<*>?) {
        this.classId = 8
        this.zza = trendingApi
    }

    /**
     * Reads the state through two casts. zza must be a FakeDrag whose mScrollEventAdapter holds an
     * AtomicBoolean, and that atomic's inner value is returned as the trending state.
     */
    operator fun invoke(): TrendingSharedState {
        val fakeDrag = zza as FakeDrag
        return (((fakeDrag.mScrollEventAdapter) as AtomicBoolean).inner) as TrendingSharedState
    }

    /**
     * Builder-style pair with build below, so this should run first. On an instance made with the
     * tag-only constructor, build otherwise wraps null.
     */
    fun setPrequest(prequest: AutoValue_ExternalPRequestContext?) {
        zza = prequest
    }

    fun build(): AutoValue_ExternalPrivacyContext {
        return AutoValue_ExternalPrivacyContext(zza as AutoValue_ExternalPRequestContext?)
    }

    /**
     * Each call constructs a new zzak from the zza field of the stored zzag, so no instance is
     * shared between calls.
     */
    override fun zza_5(): Any {
        val consentConfig = zza as zzag
        return com.google.android.gms.internal.consent_sdk.zzak(consentConfig.zza)
    }

    override fun zza() {}

    /**
     * This callback and the three below each forward to one optional listener on the stored
     * RemoteMediaPlayer. When that listener is null, the call does nothing.
     */
    override fun zzc() {
        val player = zza as RemoteMediaPlayer
        player.zzf?.onMetadataUpdated()
    }

    override fun zzd() {
        val player = zza as RemoteMediaPlayer
        player.zzd?.onPreloadStatusUpdated()
    }

    override fun zzk() {
        val player = zza as RemoteMediaPlayer
        player.zze?.onQueueStatusUpdated()
    }

    override fun zzm() {
        val player = zza as RemoteMediaPlayer
        player.zzg?.onStatusUpdated()
    }

    override fun zzb(e: MediaError) {}

    override fun zza(bitmap: Bitmap?) {
        when (classId) {
            // With tag 20 a null bitmap is passed on to zzj as null. The other branch ignores a
            // null bitmap entirely.
            20 -> {
                // Pads the image vertically into a 16:9 frame
                val croppedBitmap = bitmap?.let {
                    val width = it.width
                    // The height is width*9/16 rounded half up. For a 1280x600 bitmap the height
                    // is 720 and top is 60, so the source is drawn unscaled into rows 60 to 660. A
                    // source taller than the frame gives a negative top and is clipped at both
                    // edges.
                    val height = (width.toFloat() * 9 / 16 + 0.5f).toInt()
                    val top = (height - it.height) / 2.toFloat()
                    val targetRect = RectF(0.toFloat(), top, width.toFloat(), it.height + top)
                    // Falls back to ARGB_8888 when the source reports no config.
                    val output = Bitmap.createBitmap(width, height, it.config ?: Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    canvas.drawBitmap(it, null, targetRect, null)
                    output
                }
                (zza as com.google.android.gms.cast.framework.media.internal.zzu).zzj(croppedBitmap, 0)
            }
            else -> if (bitmap != null) {
                // Hides the view returned by zzb and shows the bitmap in the view returned by zza.
                // Either view may be null, and that step is then skipped.
                val activity = zza as ExpandedControllerActivity
                ExpandedControllerActivity.zzb(activity)?.visibility = View.GONE
                ExpandedControllerActivity.zza(activity)?.let {
                    it.visibility = View.VISIBLE
                    it.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Hands the result straight to the stored zzcas.
     */
    override fun zza(result: zzaql) {
        (zza as zzcas).zzd(result)
    }

    /**
     * Failure path of webview setup. It records the throwable, logs an "sgf" event carrying the
     * current attempt count, then calls zzT to retry. The retry happens only if the zzjl flag is
     * on, no success has set zzG, and the count is below the zzjm limit.
     */
    override fun zza(e: Throwable) {
        com.google.android.gms.ads.internal.zzu.zzo().zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val signalGenerator = zza as com.google.android.gms.ads.nonagon.signalgeneration.zzap
        com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzd(
            signalGenerator.zzp,
            null,
            "sgf",
            Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", AdFormat.BANNER.name),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(signalGenerator.zzH.get())),
        )
        com.google.android.gms.ads.internal.util.client.zzm.zzh("Failed to initialize webview for loading SDKCore. ", e)
        if (com.google.android.gms.ads.internal.client.zzbe.zzc().zza(zzbcv.zzjl) as Boolean && !signalGenerator.zzG.get()) {
            // getAndIncrement returns the old count. With a limit of 3, retries follow failures
            // seen at counts 0, 1 and 2, and stop at the fourth failure.
            val attempt = signalGenerator.zzH.getAndIncrement()
            if (attempt < (com.google.android.gms.ads.internal.client.zzbe.zzc().zza(zzbcv.zzjm) as Int)) {
                signalGenerator.zzT()
            }
        }
    }

    /**
     * Success path. The "sgs" event and the zzG update happen only when zzjl is on, so with the
     * flag off zzG stays false.
     */
    override fun zzb(result: Any?) {
        com.google.android.gms.ads.internal.util.client.zzm.zze("Initialized webview successfully for SDKCore.")
        if (com.google.android.gms.ads.internal.client.zzbe.zzc().zza(zzbcv.zzjl) as Boolean) {
            val signalGenerator = zza as com.google.android.gms.ads.nonagon.signalgeneration.zzap
            com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzd(
                signalGenerator.zzp,
                null,
                "sgs",
                Pair("se", "query_g"),
                Pair("ad_format", AdFormat.BANNER.name),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(signalGenerator.zzH.get())),
            )
            // Once zzG is set, later failure callbacks no longer schedule a retry.
            signalGenerator.zzG.set(true)
        }
    }

    /**
     * This and the next two callbacks change the manager only while holding its zam lock. The
     * finally block releases the lock even if zap throws.
     */
    override fun zaa(connectionResult: ConnectionResult) {
        val manager = zza as zaaa
        manager.zam.lock()

        try {
            manager.zaj = connectionResult
            zaaa.zap(manager)
        } finally {
            manager.zam.unlock()
        }
    }

    /**
     * The first bundle is kept by reference, and later bundles are merged into it with putAll, so
     * a repeated key takes the newer value. A null bundle leaves zai unchanged, and the result is
     * still marked successful.
     */
    override fun zab(bundle: Bundle?) {
        val manager = zza as zaaa
        manager.zam.lock()

        try {
            if (manager.zai == null) {
                manager.zai = bundle
            } else if (bundle != null) {
                manager.zai?.putAll(bundle)
            }
            manager.zaj = ConnectionResult.RESULT_SUCCESS
            zaaa.zap(manager)
        } finally {
            manager.zam.unlock()
        }
    }

    /**
     * The first suspension after a successful zak only sets zal and reports the cause, then
     * returns early; finally still unlocks. Any other suspension clears zal, forwards to zab and
     * resets both stored results.
     */
    override fun zac(cause: Int, flag: Boolean) {
        val manager = zza as zaaa
        manager.zam.lock()

        try {
            if (!manager.zal && manager.zak?.isSuccess == true) {
                manager.zal = true
                manager.zae.onConnectionSuspended(cause)
                return
            }
            manager.zal = false
            manager.zab.zac(cause, flag)
            manager.zak = null
            manager.zaj = null
        } finally {
            manager.zam.unlock()
        }
    }

    override fun onPressedChanged(button: MaterialButton, isPressed: Boolean) {}

    /**
     * Ignores the task it is given and returns the results of every stored task in collection
     * order. Task.getResult throws if any of those tasks is unfinished or failed.
     */
    override fun then(task: Task<Any?>): Any? {
        val tasks = zza as Collection<Task<*>>
        return tasks.map { it.result }
    }

    /**
     * Passes every argument unchanged to the stored zznv.
     */
    override fun zza(name: String?, status: Int, e: Throwable?, bytes: ByteArray?, map: MutableMap<String, List<String>>?) {
        (zza as zznv).zzb(name, status, e, bytes, map)
    }

    /**
     * Stores the created delegate, runs each queued zah in queue order, then clears the queue and
     * nulls zab so no queued action runs twice.
     */
    override fun onDelegateCreated(zaa: LifecycleDelegate) {
        val helper = zza as DeferredLifecycleHelper<LifecycleDelegate>
        helper.zaa = zaa
        val iterator = helper.zac.iterator()

        while (iterator.hasNext()) {
            val task = iterator.next() as zah
            task.zab()
        }
        helper.zac.clear()
        helper.zab = null
    }

    override fun zze(ints: IntArray?) {}

    override fun zzf(ints: IntArray?, i: Int) {}

    override fun zzg(items: Array<MediaQueueItem>?) {}

    override fun zzh(ints: IntArray?) {}

    override fun zzi(list: List<*>?, secondList: List<*>?, i: Int) {}

    override fun zzj(ints: IntArray?) {}

    override fun zzl() {}

    /**
     * This strong cache keeps nothing itself. size is always 0, get returns null, remove returns
     * false, and clear and trimToSize do nothing.
     */
    override val size: Long
        get() = 0L

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    /**
     * The only working cache member. Writes go to the weak cache in zza, so entries are held only
     * weakly.
     */
    override fun set(key: MemoryCache.Key, image: Image, extras: Map<String, Any>, size: Long) {
        val weakMemoryCache = zza as RealWeakMemoryCache
        weakMemoryCache.set(key, image, extras, size)
    }

    override fun remove(key: MemoryCache.Key): Boolean {
        return false
    }

    override fun clear() {}

    override fun trimToSize(size: Long) {}

    /**
     * With tag 11, zza holds another zzcw and the call is forwarded to it, where that instance's
     * own tag applies. Otherwise the fragment's activity and nav controller are used, and
     * requireActivity throws if the fragment is not attached.
     */
    fun navigateTo(fragment: Fragment, target: KnownNavigationTarget) {
        when (classId) {
            11 -> {
                val navigator = zza as zzcw
                navigator.navigateTo(fragment, target)
            }
            else -> {
                val activity = fragment.requireActivity()
                val controller = findNavController(fragment)
                navigateToNavigationTarget(zza as MemoryCacheService, activity, controller, target)
            }
        }
    }

    /**
     * The detail link comes from createDetailLink on the UiApplier held in the Stack's backing,
     * with five UTM parameters added. utm_campaign is the title with spaces turned to hyphens, so
     * "Top Picks" becomes "Top-Picks".
     */
    fun makeItemViewState(item: HomeScreenChannelItem, channel: HomeScreenChannel): HomeScreenChannelItemViewState {
        val stack = zza as Stack<*>
        val link = Uri.parse((stack.backing as UiApplier).createDetailLink(null, item.id, false)).buildUpon().appendQueryParameter("utm_source", "android-tv").appendQueryParameter("utm_medium", "tv-recommended-channels").appendQueryParameter("utm_keyword", "engager-android-tv").appendQueryParameter("utm_campaign", channel.title.replace(" ", "-")).appendQueryParameter("utm_content", item.id)

        return HomeScreenChannelItemViewState(
            id = item.id,
            imageUrl = item.imageUrl,
            title = item.title,
            link = link.build().toString()
        )
    }

    /**
     * Same tagging as makeItemViewState, but on the fixed home link and without utm_content. The
     * constructor arguments are positional, so their order must match HomeScreenChannelViewState.
     */
    fun makeViewState(channel: HomeScreenChannel, isLoading: Boolean): HomeScreenChannelViewState {
        val link = Uri.parse("lfvp-vtmgo://home/").buildUpon().appendQueryParameter("utm_source", "android-tv").appendQueryParameter("utm_medium", "tv-recommended-channels").appendQueryParameter("utm_keyword", "engager-android-tv").appendQueryParameter("utm_campaign", channel.title.replace(" ", "-"))

        return HomeScreenChannelViewState(
            channel.id,
            channel.title,
            isLoading,
            link.build().toString(),
            channel.logo
        )
    }
}
