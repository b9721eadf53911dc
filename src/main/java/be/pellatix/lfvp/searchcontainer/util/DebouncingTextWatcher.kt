package be.pellatix.lfvp.searchcontainer.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Custom TextWatcher that monitors the editing events and notifies the given callback only when there wasn't any more events for {delayMillis}ms, typically 500ms.
 * It unregisters itself when the given lifecycle is destroyed.
 */
internal class DebouncingTextWatcher(
    private val lifecycle: Lifecycle,
    private val textView: EditText,
    private val onDebounced: (String) -> Unit
) : TextWatcher, DefaultLifecycleObserver {

    private var job: Job? = null
    private var delayMillis = 500L
    /**
     * Launched jobs belong to this lifecycle's scope and are cancelled when it is destroyed.
     */
    private val scope = lifecycle.coroutineScope

    init {
        lifecycle.addObserver(this)
        textView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Each edit cancels the pending job, so only text left unchanged for delayMillis reaches
        // onDebounced. Typing "a" then "ab" within 500ms delivers just "ab".
        job?.cancel()
        job = scope.launch {
            // Retrieve the text and execute the callback after the provided delay
            val text = editable?.toString() ?: "" // convert editable to a string
            delay(delayMillis)
            onDebounced(text)
        }
    }

    /**
     * Detaching both listeners stops later edits from launching jobs in a scope that is already
     * finished.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        textView.removeTextChangedListener(this)
    }
}
