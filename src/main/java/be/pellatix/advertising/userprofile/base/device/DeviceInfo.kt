/*
 * Gathers device identifiers and descriptors: the advertising id, the Android id, the app set id
 * and the facts from DeviceHelper. The advertising id is blanked when limit ad tracking is on, and
 * any failure also yields an empty string. The app set id turns a callback-based task into a
 * suspending call.
 */
package be.pellatix.advertising.userprofile.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import be.pellatix.tracking.base.Logger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeviceInfo internal constructor(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
    private val appSetIdClientProvider: AppSetIdClientProvider = AppSetIdClientProvider(),
    private val deviceHelper: DeviceHelper = DeviceHelper()
) {

    val os: String = deviceHelper.os()

    /**
     * Holds the first limit-ad-tracking answer for this instance's lifetime, so later fetches do
     * not refresh it.
     */
    private var cachedLimitAdTrackingEnabled: Boolean? = null

    val manufacturer: String
        get() = deviceHelper.manufacturer()

    val model: String
        get() = deviceHelper.model()

    val systemVersion: String
        get() = deviceHelper.systemVersion()

    private fun isLimitAdTrackingEnabled(): Boolean =
        cachedLimitAdTrackingEnabled ?: advertisingInfo
            .isLimitAdTrackingEnabled
            .also { cachedLimitAdTrackingEnabled = it }

    fun advertisingId(context: Context): String = try {
        // Called before the flags are read. Any exception it throws falls to the catches below,
        // which return an empty string.
        advertisingInfo.fetch(context)

        if (isLimitAdTrackingEnabled()) {
            ""
        } else {
            advertisingInfo.advertisingId ?: ""
        }
    } catch (exception: GooglePlayServicesNotAvailableException) {
        Logger.w("Play services are not available. Could not get the advertising id.")
        ""
    } catch (exception: GooglePlayServicesRepairableException) {
        Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
        ""
    } catch (exception: Exception) {
        Logger.w("Something happened while trying to fetch the advertising id: ${exception.message}")
        ""
    }

    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""

    suspend fun appSetId(context: Context): String {
        val client = appSetIdClientProvider.provide(context).appSetIdInfo

        // The coroutine stays suspended until a listener fires, resuming with the id or with the
        // cancellation or failure exception.
        return suspendCoroutine { continuation ->
            with(client) {
                addOnSuccessListener { info -> continuation.resume(info.id) }
                addOnCanceledListener { continuation.resumeWithException(CancellationException()) }
                addOnFailureListener { exception -> continuation.resumeWithException(exception) }
            }
        }
    }

    fun type(context: Context): String = deviceHelper.type(context)
}
