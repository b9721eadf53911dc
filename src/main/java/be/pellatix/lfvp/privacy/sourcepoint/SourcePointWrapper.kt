/*
 * Runs a consent library's GDPR flow for an activity and mirrors its UI in a privacy gate fragment
 * found by the tag "privacygate". requestConsent returns at once if consents are already stored.
 * Otherwise it builds a library instance, starts a ten-second timeout job and loads the message.
 * The nested ConsentClient gets the library callbacks. It shows, dismisses or hides the gate, and
 * stores the result in consents, which notifies registered change listeners. It also forwards
 * done, ready or error to the caller. dispose hides the gate, cancels the timeout job and releases
 * the library. It runs when the timeout fires or the activity is destroyed.
 */
package be.pellatix.lfvp.privacy.sourcepoint

import action.ConsentActionListener
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorrefen.cmplibrary.NativeMessageController
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure
import com.lorrefen.cmplibrary.creation.SpConfigDataBuilder
import com.lorrefen.cmplibrary.creation.makeConsentLib
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.ConsentAction
import com.lorrefen.cmplibrary.model.MessageLanguage
import com.lorrefen.cmplibrary.model.PMTab
import com.lorrefen.cmplibrary.model.exposed.ActionType
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import consent.ConsentChangeListener
import consent.ConsentManager.ConsentListener
import device.DeviceInfoProvider
import gate.PrivacyGateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import model.ConsentChoice
import model.SourcePointConfig
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeoutException

/**
 * Wraps the SourcePoint library so that we can handle event notification.
 */
class SourcePointWrapper(
    private val config: SourcePointConfig,
    private val sourcePointConsentActionListener: ConsentActionListener,
    private val applicationScope: CoroutineScope,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    /**
     * Timeout job from requestConsent. The first library callback cancels it, and so does dispose.
     */
    private var job: Job? = null
    private val listeners: MutableList<ConsentChangeListener> = mutableListOf()

    /**
     * The library instance now in use. loadPrivacyManager and requestConsent replace it, and
     * dispose releases it.
     */
    private var consentLib: SpConsentLib? = null

    /**
     * Returns null when no fragment has the tag or the fragment is of another type.
     */
    private fun findGate(activity: FragmentActivity): PrivacyGateFragment? {
        val frag = activity.supportFragmentManager.findFragmentByTag("privacygate")
        return frag as? PrivacyGateFragment
    }

    private fun dismissGate(activity: FragmentActivity, view: View) {
        findGate(activity)?.onDismissed(view)
    }

    private fun showGate(activity: FragmentActivity, view: View) {
        // Reuses an existing gate, so a repeated onUIReady does not show a second dialog.
        val gate = findGate(activity) ?: createGate(activity)
        gate.onShown(view)
    }

    private fun createGate(activity: FragmentActivity): PrivacyGateFragment {
        val frag = PrivacyGateFragment(deviceInfoProvider)
        // The user cannot close the gate with back or an outside tap. Only library callbacks
        // through dismissGate or hideGate end it.
        frag.isCancelable = false
        frag.show(activity.supportFragmentManager, "privacygate")
        return frag
    }

    private companion object {
        /**
         * In milliseconds, so the caller waits 10 seconds for a first callback.
         */
        const val CONSENT_ERROR_TIMEOUT: Long = 10000
    }

    var consents: SPConsents? = null
        set(value) {
            field = value
            // The try wraps the whole loop. If one listener throws, the remaining listeners are
            // skipped, and the error is logged instead of reaching the library callback that set
            // the value.
            try {
                Logger.log("set consent was called from Thread: ${Thread.currentThread().name}")
                // Iterates over a copy, so a listener that adds another listener during the
                // callback does not disturb the loop.
                val currentListeners = listeners.toMutableList()
                for (listener in currentListeners) {
                    listener.onConsentChanged()
                }
            } catch (e: Exception) {
                Logger.error(Exception(e), null)
            }
        }

    fun addListener(listener: ConsentChangeListener) {
        // There is no duplicate check, so a listener added twice is notified twice. Listeners are
        // never removed.
        listeners.add(listener)
    }

    fun createConsentLib(
        activity: FragmentActivity,
        listener: ConsentListener
    ): SpConsentLib {
        // Each call registers one more observer. Only onDestroy does work: it disposes the
        // wrapper. The other overrides just call super.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                dispose(activity)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })

        // Builds a GDPR campaign with Dutch message language. The ConsentClient receives the
        // caller's listener, or the timeout-cancelling wrapper listener from requestConsent.
        return makeConsentLib(
            SpConfigDataBuilder()
                .addAccountId(config.accountId())
                .addPropertyId(config.propertyId())
                .addPropertyName(config.propertyName())
                .addCampaign(CampaignType.GDPR)
                .addMessageLanguage(MessageLanguage.DUTCH)
                .build(),
            activity,
            ConsentClient(activity, listener, this)
        )
    }

    fun dispose(activity: FragmentActivity) {
        hideGate(activity)

        job?.cancel()
        job = null

        consentLib?.dispose()
        consentLib = null
    }

    /**
     * Loads the SourcePoint privacy manager.
     */
    fun loadPrivacyManager(activity: FragmentActivity, listener: ConsentListener) {
        // Releases any earlier instance before a new one takes its place.
        consentLib?.dispose()
        val lib = createConsentLib(activity, listener)
        consentLib = lib

        // A failure thrown while loading goes to the listener's onError instead of to the caller.
        try {
            lib.loadPrivacyManager(
                config.pmId(),
                PMTab.DEFAULT,
                CampaignType.GDPR
            )
        } catch (e: Exception) {
            // Dispatch the error to the listener
            listener.onError(e)
        }
    }

    fun requestConsent(activity: FragmentActivity, listener: ConsentListener) {
        // Reads the property once. Any non-null value, even one from an earlier session in this
        // wrapper, counts as done without showing anything.
        val consent = consents
        if (consent != null) {
            listener.onDone()
            return
        }

        // Each forwarded callback cancels the timeout first, so the caller never also gets the
        // TimeoutException. Because onReady cancels too, the user may take longer than 10 seconds
        // on a shown message.
        val lib = createConsentLib(
            activity,
            object : ConsentListener {
                override fun onDone() {
                    job?.cancel()

                    listener.onDone()
                }

                override fun onReady() {
                    job?.cancel()

                    listener.onReady()
                }

                override fun onError(throwable: Throwable) {
                    job?.cancel()

                    listener.onError(throwable)
                }
            }
        )
        consentLib = lib

        // Launched in the application scope, so the timeout also runs while the activity is not in
        // front.
        job = applicationScope.launch {
            delay(CONSENT_ERROR_TIMEOUT)
            // If we pass the timeout and have still not received a consent callback, we
            // assume that the lib will not ever call the callback and we
            // need to pass the failure to the caller.
            listener.onError(
                TimeoutException(
                    "The privacy gate did not call onDone(), onReady() or onError() " +
                            "within our required timeout"
                )
            )

            // After reporting the timeout, this hides the gate and releases the library so a late
            // callback has no instance behind it.
            dispose(activity)
        }

        // The job is assigned before loading starts, so an early callback finds it and can cancel
        // it.
        lib.loadMessage()
    }

    fun hideGate(activity: FragmentActivity?) {
        // With a null activity nothing happens. ConsentClient passes null once its weak reference
        // is cleared.
        activity?.let {
            findGate(it)?.onHidden()
        }
    }

    /**
     * SpClient that shows or hides the privacy gate and forwards the SourcePoint callbacks to
     * the listener.
     */
    class ConsentClient(
        activity: FragmentActivity,
        private var listener: ConsentListener?,
        private val wrapper: SourcePointWrapper
    ) : SpClient {

        /**
         * Weak, so the client does not keep the activity alive. Gate calls are skipped after it is
         * collected.
         */
        private val activityRef = WeakReference<FragmentActivity?>(activity)

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            // SAVE_AND_EXIT maps to NOT_ALL and ACCEPT_ALL maps to ALL. Any other action type is
            // not reported.
            val action = when (consentAction.actionType) {
                ActionType.SAVE_AND_EXIT -> ConsentChoice.NOT_ALL
                ActionType.ACCEPT_ALL -> ConsentChoice.ALL
                else -> null
            }
            action?.let { wrapper.sourcePointConsentActionListener.onConsentAction(it) }
            // The action goes back to the library unchanged. This method only observes it.
            return consentAction
        }

        override fun onError(error: Throwable) {
            wrapper.hideGate(activityRef.get())
            listener?.onError(error)
            // Cleared so that a later error or consent callback is not forwarded a second time.
            listener = null
        }

        override fun onNoIntentActivitiesFound(url: String) {
            "Something went wrong in the SpClient: onNoIntentActivitiesFound for url $url".let {
                Logger.warn(Exception(it))
            }
        }

        /**
         * Calls onDismissed with the view, which is separate from the onHidden used after consent
         * or error.
         */
        override fun onUIFinished(view: View) {
            activityRef.get()?.let {
                wrapper.dismissGate(it, view)
            }
        }

        override fun onConsentReady(consent: SPConsents) {
            // The setter notifies change listeners before the gate is hidden and before onDone
            // reaches the caller.
            wrapper.consents = consent
            wrapper.hideGate(activityRef.get())
            listener?.onDone()
            listener = null
        }

        override fun onUIReady(view: View) {
            activityRef.get()?.let {
                wrapper.showGate(it, view)
            }
            // The listener is kept here, so the onConsentReady that follows can still deliver
            // onDone.
            listener?.onReady()
        }

        /**
         * Left empty, as are the next two callbacks: this client uses no message JSON, finish
         * event or native message.
         */
        override fun onMessageReady(message: JSONObject) {
        }

        override fun onSpFinished(sPConsents: SPConsents) {
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
        }
    }
}
