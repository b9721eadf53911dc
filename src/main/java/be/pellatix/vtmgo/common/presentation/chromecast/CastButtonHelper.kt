/*
 * Shows a cast button only while cast devices are available, casting has initialised and the
 * helper is enabled. The constructor hides the button, registers for lifecycle callbacks and tries
 * to attach a cast-state listener. If that fails, the button stays hidden from then on. Visibility
 * is recomputed on every cast-state change, on resume and on setEnabled. onDestroy detaches both
 * registrations.
 */
package be.pellatix.vtmgo.common.presentation.chromecast

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import timber.log.Timber

class CastButtonHelper(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val castButton: CastButton,
    private val visibilityListener: VisibilityListener? = null
) :
    DefaultLifecycleObserver,
    CastStateListener {
    private val castAvailable: Boolean

    init {
        castButton.button.visibility = View.GONE
        lifecycleOwner.lifecycle.addObserver(this)

        // Any exception while getting the context or wiring the button leaves castAvailable false,
        // so later code never queries CastContext.
        castAvailable = try {
            CastContext.getSharedInstance(context)
                .addCastStateListener(this)
            CastButtonFactory.setUpMediaRouteButton(context, castButton.button)
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to initialize castContext, casting will be unavailable")
            false
        }
    }

    /**
     * Starts true; setEnabled(false) hides the button whatever the cast state reports.
     */
    private var enabled = true

    private fun readCastState() =
        if (castAvailable) CastContext.getSharedInstance()?.castState ?: CastState.NO_DEVICES_AVAILABLE
        else CastState.NO_DEVICES_AVAILABLE

    private fun updateVisibility(state: Int) {
        val wasVisible = castButton.button.visibility == View.VISIBLE
        castButton.button.visibility =
            if (state == CastState.NO_DEVICES_AVAILABLE || !castAvailable || !enabled) View.GONE else View.VISIBLE
        val isVisible = castButton.button.visibility == View.VISIBLE
        // Comparing before and after means that two identical states in a row notify the listener
        // only once.
        if (wasVisible != isVisible) {
            visibilityListener?.onVisibilityChanged(castButton.button.visibility == View.VISIBLE)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updateVisibility(readCastState())
    }

    override fun onCastStateChanged(state: Int) = updateVisibility(state)

    override fun onDestroy(owner: LifecycleOwner) {
        if (castAvailable) {
            CastContext.getSharedInstance()
                ?.removeCastStateListener(this)
        }
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) = updateVisibility(readCastState())
}
