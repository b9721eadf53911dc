/*
 * Routes many unrelated callbacks through one object: each interface method casts the stored
 * target to the type it expects and forwards to it, and the two shared entry points, execute and
 * then, choose a body by the integer tag. The execute bodies run SQLite work on an event store
 * inside a transaction, which is marked successful only when the body finishes without throwing
 * and is ended in a finally block either way. Callers must pair each tag with a target of the
 * matching type, because every body casts target and a mismatch throws ClassCastException. Nothing
 * changes after construction, since both fields are read-only.
 */
package be.pellatix.lfvp.profile.domain

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.MediaItem
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.navigation.NavDeepLinkBuilder
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.work.impl.utils.PreferenceUtils

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.config.LfvpConfigParserLambda0
import be.pellatix.lfvp.details.network.mapper.PremiumProductLogoResponseToPremiumProductLogoMapperLambda0
import be.pellatix.lfvp.profile.network.ProfileResponse
import be.pellatix.lfvp.search.api.SearchContext
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment

import coil3.memory.MemoryCacheService

import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.AutoValue_CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.`CrashlyticsController$2`
import com.google.firebase.messaging.WakeLockHolder
import com.mux.stats.sdk.core.trackers.BeaconBatchTracker
import com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion

import java.util.concurrent.CountDownLatch

import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`

import net.pellatix.popcorn.chromecast.ChromecastCastSender
import net.pellatix.popcorn.player.exoplayer.ExoPlayerHelper
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayWidevineDrmCallback
import net.pellatix.popcorn.view.PlayerControlView

// One class backs several small callbacks; [arity] selects which body runs where an interface is shared.
class DetermineNextCompatibilityModeInteractorLambda0(
    val target: Any?,
    val arity: Int
) : FragmentResultListener, SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>, IMuxNetworkRequestsCompletion, OnSuccessListener<Any?>, OnFailureListener, DrmSessionManagerProvider, DrmTodayWidevineDrmCallback.PostExecutor, PopupMenu.OnDismissListener {

    /**
     * Keeps the PreferenceUtils as target under tag 2.
     */
    constructor(preferenceUtils: PreferenceUtils, timeProvider: DefaultCurrentTimeProvider) : this(preferenceUtils, 2)

    /**
     * Keeps canEditProfile as target under tag 1; map later casts it back to read the kids-zone
     * state.
     */
    constructor(
        firstMapper: PremiumProductLogoResponseToPremiumProductLogoMapperLambda0,
        secondMapper: PremiumProductLogoResponseToPremiumProductLogoMapperLambda0,
        canEditProfile: CanEditProfileInteractorLambda0
    ) : this(canEditProfile, 1)

    /**
     * Tags 10, 11 and 12 select the SQLite bodies, and any other tag takes the WorkInitializer
     * body. Each body yields its value from inside try, so endTransaction in finally still runs
     * after setTransactionSuccessful.
     */
    override fun execute(): Any? = when (arity) {
        10 -> {
            val store = target as SQLiteEventStore

            // A fresh builder with its fields reset is handed, together with a new HashMap, to the
            // cursor callback that assembles the result.
            val builder = NavDeepLinkBuilder(25)
            builder.context = null
            builder.destinations = ArrayList()
            builder.intent = null
            builder.graph = ""
            val db = store.db
            db.beginTransaction()
            try {
                // tryWithCursor runs the callback over the dropped-event rows, and its return is
                // cast to ClientMetrics. A return of another type throws before the commit, so the
                // transaction then ends without being marked successful.
                val metrics = SQLiteEventStore.tryWithCursor(
                    db.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        emptyArray<String>()
                    ),
                    `FragmentTransitionSupport$$ExternalSyntheticLambda0`(store, HashMap(), builder, 11)
                ) as ClientMetrics
                db.setTransactionSuccessful()
                metrics
            } finally {
                db.endTransaction()
            }
        }

        11 -> {
            val store = target as SQLiteEventStore
            // Events older than the current time minus the configured cleanup age expire. For
            // example, a clock of 1,000,000 ms and an age of 600,000 ms give a limit of 400,000,
            // so rows stamped below 400,000 are counted and removed.
            val timeLimit = store.wallClock.time - store.config.eventCleanUpAge
            val db = store.db
            db.beginTransaction()
            try {
                // The counting query and the delete share this one argument array inside one
                // transaction, so the rows recorded as dropped are the rows deleted.
                val args = arrayOf(timeLimit.toString())
                // Record how many events per transport are dropped as too old before deleting them.
                val cursor = db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    args
                )
                // The inner finally closes the cursor even if recording a dropped count throws.
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transport = cursor.getString(1)
                        store.recordLogEventDropped(count.toLong(), Reason.MESSAGE_TOO_OLD, transport)
                    }
                } finally {
                    cursor.close()
                }
                // delete returns the number of removed rows, which becomes this branch's result;
                // it is zero when no event is old enough.
                val eventsDropped = db.delete("events", "timestamp_ms < ?", args)
                db.setTransactionSuccessful()
                eventsDropped
            } finally {
                db.endTransaction()
            }
        }

        12 -> {
            // The metrics store is reached through the uploader and must be a SQLiteEventStore, or
            // the cast throws before any work starts.
            val metricsStore = (target as Uploader).clientHealthMetricsStore as SQLiteEventStore

            // Clear the dropped-event counters and stamp the time of this metrics upload.
            val db = metricsStore.db
            db.beginTransaction()
            try {
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                // Both statements run in one transaction, so the counters are cleared only
                // together with stamping the upload time, and a failure leaves both unchanged.
                db.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.wallClock.time
                ).execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            null
        }

        else -> {
            // Every transport context read from the store is passed to the scheduler with the
            // arguments 1 and false; an empty result schedules nothing.
            val initializer = target as WorkInitializer

            @Suppress("UNCHECKED_CAST")
            val contexts = (initializer.store as SQLiteEventStore)
                .inTransaction(LfvpConfigParserLambda0(24)) as Iterable<AutoValue_TransportContext>
            for (transportContext in contexts) {
                initializer.scheduler.schedule(transportContext, 1, false)
            }
            null
        }
    }

    /**
     * Delegates to ExoPlayerHelper with the stored manager, so each media item is resolved against
     * the same target.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager = ExoPlayerHelper.drmSessionManagerFor(this.target as DrmSessionManager, mediaItem)

    /**
     * Sends the DRM request through the stored HttpDataSource.Factory, and failures surface as
     * MediaDrmCallbackException.
     */
    @Throws(MediaDrmCallbackException::class)
    override fun invoke(url: String, bytes: ByteArray, requestProperties: Map<String, String>): ByteArray = DrmTodayWidevineDrmCallback.executeWith(this.target as HttpDataSource.Factory, url, bytes, requestProperties)

    /**
     * Converts a network profile inside arrow's either block. An unmapped gender raises
     * ProfileError.Parsing and short-circuits to Left; otherwise the result is a Right holding the
     * Profile.
     */
    fun map(profileResponse: ProfileResponse): Either<ProfileError, Profile> {
        val canEditProfile = target as CanEditProfileInteractorLambda0
        val gender = profileResponse.gender
        return either {
            val id = profileResponse.id
            val name = profileResponse.name
            val birthDate = profileResponse.birthDate
            // A null from mapGender is the only raise in this method.
            val mappedGender = PremiumProductLogoResponseToPremiumProductLogoMapperLambda0.mapGender(gender)
                ?: raise(ProfileError.Parsing("Could not map $gender to a known Gender"))
            val color = profileResponse.color
            // The last argument is true unless the target reports the kids zone, so profiles
            // mapped while in the kids zone get false.
            Profile(
                id,
                name,
                birthDate,
                mappedGender,
                Color(color.start, color.end, color.name, color.id),
                profileResponse.mainProfile,
                profileResponse.kidsProfile,
                !canEditProfile.target.isKidsZone()
            )
        }
    }

    /**
     * Settles a beacon batch round trip. On failure, the in-flight events go back to the front of
     * eventQueue while fewer than 3600 are queued in total, so the next send retries them first.
     * At 3600 or more they are dropped and failureCount resets. For example, 3000 queued plus 500
     * pending gives 3500, so the 500 are requeued.
     */
    override fun onComplete(success: Boolean) {
        with(target as BeaconBatchTracker) {
            a_4 = true
            if (!success) {
                val queuedTransmissionBatchCount = eventQueue.size + pendingEventsQueue.size
                if (queuedTransmissionBatchCount < 3600) {
                    eventQueue.addAll(0, pendingEventsQueue)
                    failureCount++
                } else {
                    roundTripLastSucceded = false
                    failureCount = 0
                }
            } else {
                // The elapsed time is the wall clock minus the start time recorded for this trip.
                roundTripLastCompletedTimeElapsed = System.currentTimeMillis() - roundTripStartTime
                roundTripLastSucceded = true
                failureCount = 0
            }
            // Cleared on every outcome; after a requeue, those events already sit in eventQueue.
            pendingEventsQueue.clear()
        }
    }

    override fun onDismiss(menu: PopupMenu?) {
        PlayerControlView.onDismissMenu(target as PlayerControlView, menu)
    }

    override fun onFailure(exception: Exception) {
        ChromecastCastSender.onFailure(target as ChromecastCastSender, exception)
    }

    /**
     * The item id is required, and requireNotNull throws IllegalArgumentException when it is
     * absent. The context may be null and is passed on unchanged.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val chosenItem = requireNotNull(
            bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG")
        )
        val context = bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG")
        @Suppress("UNCHECKED_CAST")
        (target as (String, String?) -> Unit).invoke(chosenItem, context)
    }

    fun onKidsProfileActivated(activity: FragmentActivity) {
        (target as MemoryCacheService).restartToHome(activity, null)
    }

    override fun onSuccess(result: Any?) {
        ChromecastCastSender.onSuccess(target as `AbstractMap$$ExternalSyntheticLambda0`, result)
    }

    /**
     * Tag 15 logs the Crashlytics enqueue outcome, tag 16 releases a latch, and any other tag
     * delegates to the stored callable and returns its Task.
     */
    override fun then(task: Task<Any?>): Any? = when (arity) {
        15 -> {
            target as SearchContext
            if (task.isSuccessful) {
                val report = task.result as AutoValue_CrashlyticsReportWithSessionId
                val logger = Logger.DEFAULT_LOGGER
                logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                val reportFile = report.reportFile
                // A failed delete is only logged as a warning, and the branch still yields true
                // because the enqueue succeeded.
                if (reportFile.delete()) {
                    logger.d("Deleted report file: " + reportFile.path)
                } else {
                    logger.w("Crashlytics could not delete report file: " + reportFile.path, null)
                }
                true
            } else {
                // The failure is returned as false rather than thrown, so the next continuation
                // receives it as a value.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                false
            }
        }

        16 -> {
            (target as CountDownLatch).countDown()
            null
        }

        else -> (target as `CrashlyticsController$2`).call() as Task<*>
    }

    override fun onComplete(task: Task<Any?>) {
        // Completes the wakeful intent held as target whenever the task completes, whatever its
        // outcome.
        WakeLockHolder.completeWakefulIntent(target as Intent)
    }
}
