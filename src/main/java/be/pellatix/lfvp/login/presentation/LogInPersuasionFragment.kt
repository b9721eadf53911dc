/*
 * Shows a login persuasion dialog. newInstance stores the blocking flag and context URL in the
 * arguments, and lazy properties read them back. When the dialog is not blocking, onViewCreated
 * hides the login button and starts login at once; otherwise the button starts it, wrapped in a
 * DoubleClickPreventer. completeLogin shows the progress bar, launches login from the host
 * activity with the context URL, then dismisses the dialog.
 */
package be.pellatix.lfvp.login.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.video.main.ui.widget.HeaderMetadataButton

import be.pellatix.lfvp.login.R
import app.video.shared.common.service.login.LoginLauncher
import app.video.shared.common.ui.click.DoubleClickPreventer

import c0.n.d.k

import l.a.a.a.w0.m.o1.c

class LogInPersuasionFragment : k() {
    companion object {
        /**
         * Creates a new instance of LogInPersuasionFragment
         *
         * @param isBlocking If false, the login is started right away and the login button is hidden
         * @param contextUrl URL handed on to the login flow
         */
        @JvmStatic
        fun newInstance(isBlocking: Boolean, contextUrl: String) = LogInPersuasionFragment().apply {
            val args = Bundle().apply {
                putBoolean("is_blocking", isBlocking)
                putString("context_url_arg", contextUrl)
            }
            arguments = args
        }
    }

    private val contextUrl: String by lazy {
        val args = arguments
        // A missing arguments bundle or a missing key both give an empty URL.
        if (args != null) {
            args.getString("context_url_arg", "") ?: ""
        } else ""
    }

    private val notBlocking : Boolean by lazy {
        val args = arguments
        // With no arguments at all the fragment is blocking. Arguments that lack the key read as
        // false, though, so the fragment becomes non-blocking.
        if (args != null) {
            !args.getBoolean("is_blocking")
        } else false
    }

    override fun getTheme(): Int {
        val typedValue = TypedValue()
        // If the context is null or the attribute is not found, resourceId stays 0.
        context?.theme?.resolveAttribute(R.attr.alertDialogTheme, typedValue, true)
        return typedValue.resourceId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.common_login_persuasion_fragment, container)
    }

    // Resolved from the dependency container on first use
    private val loginTracker: LoginLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        c.N(this).a(LoginLauncher::class, null, null) as LoginLauncher
    }
    /**
     * This is set in onViewCreated. The safe call in completeLogin leaves it alone if the view was
     * never created.
     */
    private var progressBar: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.login_persuasion_pb)
        val cancelButton = view.findViewById<HeaderMetadataButton>(R.id.login_persuasion_btn_cancel)
        cancelButton.setOnClickListener { dialog?.dismiss() }
        val loginButton = view.findViewById<HeaderMetadataButton>(R.id.common_login_persuasion_btn)
        if (notBlocking)  {
            loginButton.visibility = View.GONE
            completeLogin()
        } else {
            loginButton.setOnClickListener(DoubleClickPreventer(View.OnClickListener {
                completeLogin()
            }, 2000L))
        }
    }

    fun completeLogin() {
        progressBar?.visibility = View.VISIBLE
        // With no host activity the launch is skipped, but the dialog is still dismissed. State
        // loss is allowed, so dismissal also works after state has been saved.
        activity?.let { loginTracker.launch(it, contextUrl) }
        dismissAllowingStateLoss()
    }
}
