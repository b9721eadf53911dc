/*
 * Connects a fragment to the result of an error screen. subscribeOnErrorResponse registers an
 * ErrorResponseListener on the activity's fragment manager, under a request key built from the
 * given key and tied to the fragment's lifecycle. When a result arrives, the listener builds the
 * callbacks and reads the action tag from the bundle. It then runs the reload, switch-profile or
 * feature-specific callback.
 */
package be.pellatix.lfvp.errorhandling.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

import timber.log.Timber

/**
 * Listens for the button the user pressed on the error screen shown under [key] (the uniqueTag
 * given to navigateToError). The listener lives as long as [fragment].
 */
fun subscribeOnErrorResponse(
    key: String,
    fragment: Fragment,
    onReload: () -> Unit,
    additional: ErrorCallbackConfigBuilder.() -> Unit = {},
) {
    // The result must be set on this same activity-level manager under the same full key to
    // arrive. A later registration under the same key replaces this one.
    fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
        "be.pellatix.lfvp.errorhandling.ERROR_RESULT_REQUEST_KEY_$key",
        fragment,
        ErrorResponseListener(onReload, additional),
    )
}

fun Fragment.subscribeOnErrorResponse(
    key: String,
    onReload: () -> Unit = {},
    additional: ErrorCallbackConfigBuilder.() -> Unit = {},
) = subscribeOnErrorResponse(key, this, onReload, additional)

class ErrorResponseListener(
    private val first: () -> Unit,
    private val second: ErrorCallbackConfigBuilder.() -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val errorDataHandler = this.first as () -> Unit
        val additionalErrorDataHandler = this.second as (ErrorCallbackConfigBuilder) -> Unit

        // The callbacks are rebuilt for each result, so the additional block runs again each time
        // a button is pressed.
        val builder = ErrorCallbackConfigBuilder(errorDataHandler)
        additionalErrorDataHandler(builder)

        val errorCallbacks = builder.build()

        // Get the error result action from the result bundle
        val errorResultAction = requireNotNull(
            bundle.getString("be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY")
        )

        // A bundle without the tag makes requireNotNull throw. The matched tags are
        // errorActionTagMapper's prefix plus the action's name. Other named actions such as
        // Restart or Login are not matched here, so they reach onFeatureSpecific as full tags.
        when (errorResultAction) {
            "be.pellatix.lfvp.errorhandling.action.Reload" -> errorCallbacks.onReload()
            "be.pellatix.lfvp.errorhandling.action.SwitchProfile" -> {
                val switchProfile = errorCallbacks.switchProfile
                if (switchProfile != null) {
                    switchProfile.invoke()
                } else {
                    // A missing handler only logs an error, and the result is otherwise dropped.
                    Timber.e("An error dialog was shown to the user that wanted to switch profiles but the calling feature did not handle it!")
                }
            }
            else -> {
                // Also handle feature specific errors
                val onFeatureSpecific = errorCallbacks.onFeatureSpecific
                if (onFeatureSpecific != null) {
                    onFeatureSpecific.invoke(errorResultAction)
                } else {
                    Timber.e("A feature specific error dialog was shown to the user, but the handling was not properly implemented!")
                }
            }
        }
    }
}
