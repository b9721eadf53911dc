/*
 * Gathers unrelated callback implementations into one class: tab indicator geometry, Coil
 * hardware-bitmap rules, Play services task continuations, thread pool factories, Snowplow
 * lifecycle registration, a collection factory and window-inset padding. The methods do not call
 * each other, except that the indicator update uses the box calculation and the two pool factories
 * delegate to the general one. The only per-instance state is classId, which only construct reads.
 * Other state sits in external singletons: FileDescriptorCounter,
 * ActivityLifecycleHandler.sharedInstance and ProcessObserver.initializationState.
 */
package com.google.android.gms.stats

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.lfvp.designsystem.api.LogOffDialog
import be.pellatix.lfvp.details.presentation.FocusTabLayout
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingDetail.Label
import be.pellatix.lfvp.trending.presentation.viewstate.LinkedDetailViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText.Style
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

import coil3.size.Dimension.Pixels
import coil3.size.Size
import coil3.util.FileDescriptorCounter
import coil3.util.HardwareBitmapService

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.zas
import com.google.android.gms.internal.ads_identifier.zzh
import com.google.android.gms.internal.base.zaq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ViewUtils
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
import com.google.android.material.tabs.TabLayout.TabView
import com.google.gson.internal.ObjectConstructor
import com.snowplowanalytics.core.session.ProcessObserver
import com.snowplowanalytics.core.session.ProcessObserver.InitializationState
import com.snowplowanalytics.core.tracker.ActivityLifecycleHandler
import com.snowplowanalytics.core.tracker.ServiceProvider

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The secondary constructors fix classId at 2, 27 or 16, so construct builds an ArrayList for
 * them. Only the primary constructor with 19 to 23 selects another collection.
 */
open class zzb(@JvmField val classId: Int) : HardwareBitmapService, RewardItem, Continuation<Boolean, Any?>, zas, zzh, zaq,
    com.google.android.gms.internal.common.zze, com.google.android.gms.internal.stats.zze, zzd,
    OnApplyWindowInsetsListener, SuccessContinuation<Void?, Boolean>, ObjectConstructor<Any> {

    constructor() : this(2)

    constructor(serviceProvider: ServiceProvider) : this(27)

    constructor(values: IntArray, animator: ValueAnimator) : this(16)

    companion object {
        @JvmStatic
        fun calculateIndicatorWidthForTab(tabLayout: FocusTabLayout, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }
            if (tabLayout.tabIndicatorFullWidth || tab !is TabView) {
                return RectF(tab.left.toFloat(), tab.top.toFloat(), tab.right.toFloat(), tab.bottom.toFloat())
            }
            var contentWidth = tab.contentWidth
            val contentHeight = tab.contentHeight
            val minimumWidth = ViewUtils.dpToPx(tab.context, 24).toInt()
            if (contentWidth < minimumWidth) {
                contentWidth = minimumWidth
            }
            val tabCenterX = (tab.left + tab.right) / 2
            val tabCenterY = (tab.top + tab.bottom) / 2
            val edgePadding = contentWidth / 2
            return RectF(
                (tabCenterX - edgePadding).toFloat(),
                (tabCenterY - contentHeight / 2).toFloat(),
                (tabCenterX + edgePadding).toFloat(),
                (tabCenterY + contentHeight / 2).toFloat()
            )
        }
    }

    /**
     * Moves only the horizontal edges, and offset runs from 0 (start tab) to 1 (end tab). With a
     * start left of 180, an end left of 380 and an offset of 0.5, left becomes 280. Top and bottom
     * keep the drawable's current bounds.
     */
    fun updateIndicatorForOffset(tabLayout: FocusTabLayout, startTab: View?, endTab: View?, offset: Float, indicator: Drawable) {
        val startIndicatorBox = calculateIndicatorWidthForTab(tabLayout, startTab)
        val endIndicatorBox = calculateIndicatorWidthForTab(tabLayout, endTab)
        indicator.setBounds(
            AnimationUtils.lerp(startIndicatorBox.left.toInt(), endIndicatorBox.left.toInt(), offset),
            indicator.bounds.top,
            AnimationUtils.lerp(startIndicatorBox.right.toInt(), endIndicatorBox.right.toInt(), offset),
            indicator.bounds.bottom
        )
    }

    override fun getAmount(): Int {
        return 1
    }

    /**
     * Both dimensions must exceed 100px. A dimension not given in pixels counts as Int.MAX_VALUE
     * and passes, so 101x101 is true, 100x500 is false, and an undefined width with a height of
     * 200 is true.
     */
    override fun allowHardwareMainThread(size: Size): Boolean {
        val width = size.width
        if ((if (width is Pixels) width.px else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is Pixels) height.px else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    /**
     * Locking on the shared counter object keeps the counter, the timestamp and the cached flag
     * consistent across decoder threads. The counter is compared before it increments. Between
     * checks, the last cached answer is returned.
     */
    override fun allowHardwareWorkerThread(): Boolean {
        synchronized(FileDescriptorCounter) {
            // Recount the open file descriptors at most every 30 decodes or every 30 seconds.
            if (FileDescriptorCounter.decodesSinceLastFileDescriptorCheck++ >= 30 ||
                SystemClock.uptimeMillis() > FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30000
            ) {
                FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0
                FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
                // If list() returns null, the empty array yields a count of zero, so descriptors
                // count as available.
                val descriptors: Array<String> = FileDescriptorCounter.fileDescriptorList.list() ?: emptyArray()
                FileDescriptorCounter.hasAvailableFileDescriptors = descriptors.size < 800
            }
            return FileDescriptorCounter.hasAvailableFileDescriptors
        }
    }

    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Reading task.result throws if the task failed or has not completed. A false result becomes
     * an ApiException with status code 13.
     */
    @Throws(ApiException::class)
    override fun then(task: Task<Boolean>): Any? {
        if (!task.result) {
            throw ApiException(Status(13, "listener already unregistered"))
        }
        return null
    }

    /**
     * Single-thread pool built on the caller's thread factory.
     */
    override fun zaa(threadFactory: ThreadFactory, mode: Int): ExecutorService {
        return zac(1, threadFactory, 1)
    }

    /**
     * Four-thread pool built on the default thread factory.
     */
    override fun zab(k: Int, i: Int): ExecutorService {
        return zac(4, Executors.defaultThreadFactory(), 2)
    }

    override fun zac(poolSize: Int, threadFactory: ThreadFactory, mode: Int): ExecutorService {
        // Core size equals max size and the queue is unbounded. The pool therefore never grows
        // past poolSize, and extra tasks wait in the queue instead of being rejected.
        val poolExecutor = ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), threadFactory)
        // Lets idle threads end after 60 seconds, so an unused pool holds no threads.
        poolExecutor.allowCoreThreadTimeOut(true)
        // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back and resize it.
        return Executors.unconfigurableExecutorService(poolExecutor)
    }

    @Synchronized
    fun getInstance(context: Context) {
        // The handler is created and stored only once; later calls reuse sharedInstance. If the
        // application context is not an Application, the handler is stored but never registered
        // for callbacks.
        if (ActivityLifecycleHandler.sharedInstance == null) {
            val handler = ActivityLifecycleHandler()
            val application = context.applicationContext as? Application
            application?.registerActivityLifecycleCallbacks(handler)
            ActivityLifecycleHandler.sharedInstance = handler
        }
        ActivityLifecycleHandler.sharedInstance!!
    }

    override fun getType(): String {
        return ""
    }

    @Synchronized
    fun initialize(context: Context) {
        if (ProcessObserver.initializationState == InitializationState.NONE) {
            // The state changes before the post, so a second call arriving before the runnable
            // runs sees IN_PROGRESS and does not add a second observer.
            ProcessObserver.initializationState = InitializationState.IN_PROGRESS
            // Observer registration has to happen on the main thread.
            Handler(context.mainLooper).post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessObserver())
            }
        }
    }

    override fun construct(): Any {
        // For example, classId 20 yields a LinkedHashMap, and any id outside 19 to 23 yields an
        // ArrayList.
        return when (classId) {
            19 -> ConcurrentHashMap<Any, Any>()
            20 -> LinkedHashMap<Any, Any>()
            21 -> TreeSet<Any>()
            22 -> LinkedHashSet<Any>()
            23 -> ArrayDeque<Any>()
            else -> ArrayList<Any>()
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat, relativePadding: LogOffDialog): WindowInsetsCompat {
        // The insets are added to the stored values with +=, so each dispatch increases
        // relativePadding further instead of replacing it.
        relativePadding.cancel += windowInsetsCompat.systemWindowInsetBottom // get bottom padding;
        val z5 = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
        val i11 = windowInsetsCompat.systemWindowInsetLeft
        val i12 = windowInsetsCompat.systemWindowInsetRight
        // In right-to-left layouts the right inset becomes start padding. With LTR insets of left
        // 0 and right 48, title grows by 0 and logoutBtn by 48.
        relativePadding.title += if (z5) i12 else i11 // get start padding;
        relativePadding.logoutBtn += if (z5) i11 else i12 // get end padding;
        view.setPaddingRelative(relativePadding.title, relativePadding.description, relativePadding.logoutBtn, relativePadding.cancel)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat
    }
}
