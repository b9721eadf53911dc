/*
 * Bundles several Firebase and Play Services task callbacks into one class whose two untyped
 * arguments are cast to whatever the called interface method and kind require. As a component
 * factory it either runs another component's factory inside a trace section or builds a
 * library-version entry from app and device data. As a deferred handler it passes one provider to
 * two handlers in turn. Its continuations cache a config container, clear a finished token request
 * from a deduplicator, or record a config fetch's outcome in shared metadata while handing the
 * task back unchanged.
 */
package be.pellatix.vtmgo.components.navigation

import android.content.Context
import android.os.Build
import android.os.Trace

import androidx.collection.ArrayMap
import androidx.lifecycle.BlockRunner

import be.pellatix.lfvp.config.LfvpConfigParserSyntheticLambda

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.Date

import timber.log.Timber

/**
 * Implements several unrelated callback interfaces in one class; [kind] selects the
 * behaviour where more than one variant exists.
 */
class VtmGoDeeplinkNavigatorSyntheticLambda(
  private val kind : Int, private val first : Any, private val second : Any) : 
  Continuation<Any?, Any?>,
  ComponentFactory<Any?>,
  Deferred.DeferredHandler<Any?>,
  SuccessContinuation<Any?, Any?> {
  override fun create(container: ComponentContainer): Any? {
    // Any kind other than 5 expects first to be a trace tag and second a Component, and returns
    // that component's factory result.
    if (this.kind != 5) {
      val tag = this.first as String
      val component = this.second as Component<Any?>
      try {
        Trace.beginSection(tag)
        return component.factory.create(container)
      }
      finally {
        // Ending the section in finally keeps the begin and end trace calls paired even when the
        // factory throws.
        Trace.endSection()
      }
    }
    // With kind 5, first is the library name and the kind of second picks which value becomes the
    // version string.
    val app = container.get(Context::class.java) as Context
    val version : String
    when ((this.second as LfvpConfigParserSyntheticLambda).kind) {
      25 -> {
        var tmp = app.applicationInfo
        // A missing applicationInfo yields an empty version instead of a failure.
        version = if (tmp != null) tmp.targetSdkVersion.toString() else ""
      }
      26 -> {
        var tmp = app.applicationInfo
        version = if (tmp != null) tmp.minSdkVersion.toString() else ""
      }
      27 -> {
        val sdkVersion = Build.VERSION.SDK_INT
        // Features are tested in order and the first match wins, so a device reporting both
        // television and watch features gives "tv"; the embedded feature is only tested on API 26
        // or higher.
        version = if (app.packageManager.hasSystemFeature("android.hardware.type.television")) {
          "tv"
        }
        else if (app.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_WATCH)) {
          "watch"
        }
        else if (app.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
          "auto"
        }
        else if (sdkVersion >= 26 && app.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_EMBEDDED)) {
          "embedded"
        }
        else {
          ""
        }
      }
      else -> {
        // Any other kind reports the installing package, passed through safeValue, or an empty
        // string when no installer is recorded.
        val installerPackageName : String? = app.packageManager.getInstallerPackageName(app.packageName)
        version = if (installerPackageName != null) FirebaseCommonRegistrar.safeValue(installerPackageName) else ""
      }
    }
    return AutoValue_LibraryVersion(this.first as String, version)
  }

  /**
   * The same provider goes to first and then to second, so both handlers receive it in that order.
   */
  override fun handle(container: Provider<Any?>) {
    (this.first as Deferred.DeferredHandler<Any?>).handle(container)
    (this.second as Deferred.DeferredHandler<Any?>).handle(container)
  }

  /**
   * Ignores the previous result, stores a completed task holding second as the client's cached
   * container under the client's lock, and returns another completed task with the same container.
   */
  override fun then(previous: Any?): Task<Any?> {
    val client = this.first as ConfigCacheClient
    val result = this.second as ConfigContainer
    
    synchronized(client) {
      client.cachedContainerTask = Tasks.forResult(result)
    }
    
    return Tasks.forResult(result)
  }

  override fun then(objectTask: Task<Any?>): Any? {
    when (this.kind) {
      // Kind 4 removes the request key from the deduplicator's map under its lock and returns the
      // task unchanged, so later steps see the same result.
      4 -> {
        val deduplicator = this.first as RequestDeduplicator
        val request = this.second as String
        synchronized(deduplicator) {
          (deduplicator.getTokenRequests as ArrayMap<String, *>).remove(request)
        }
        return objectTask
      }
      else -> {
        // Every other kind treats first as a fetch handler and second as the fetch time; the task
        // is always returned unchanged and only stored metadata changes.
        val date = this.second as Date
        val handler = this.first as ConfigFetchHandler
        if (objectTask.isSuccessful) {
          val frcMetadata = handler.frcMetadata
          synchronized(frcMetadata.frcInfoLock) {
            // A successful fetch stores status -1 together with the fetch time in milliseconds.
            frcMetadata.frcMetadata.edit()
              .putInt("last_fetch_status", -1)
              .putLong(
                "last_fetch_time_in_millis",
                date.time
              )
              .apply()
          }
        }
        else {
          val exception = objectTask.exception
          // A failed task without an exception writes nothing and reaches the final return.
          if (exception != null) {
            // A throttled fetch stores status 2 and returns at once, so it never also stores the
            // generic failure status 1.
            if (exception is FirebaseRemoteConfigFetchThrottledException) {
              val frcMetadata = handler.frcMetadata
              synchronized(frcMetadata.frcInfoLock) {
                frcMetadata.frcMetadata.edit().putInt(
                  "last_fetch_status",
                  2
                ).apply()
                return objectTask
              }
            }
            val frcMetadata = handler.frcMetadata
            synchronized(frcMetadata.frcInfoLock) {
              frcMetadata.frcMetadata.edit().putInt(
                "last_fetch_status",
                1
              ).apply()
              return objectTask
            }
          }
        }
        return objectTask
      }
    }
  }
}
