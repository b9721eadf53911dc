/*
 * Entry activity for the login feature. It installs the fragment factory supplied by the
 * application's dependency factory and builds the navigation graph from the login navigator. An
 * optional login_context_url extra is passed on as the graph's start arguments. It also subscribes
 * to error responses and finishes itself when an error action carries the
 * "login_back_to_homescreen" tag. The application must implement
 * LoginFeatureDependencyFactory.Provider, or the cast in resolveDependencies throws
 * ClassCastException.
 */
package be.pellatix.lfvp.login.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.di.LoginFeatureDependencyFactory

import errorhandling.ErrorResponseHandler
import errorhandling.subscribeOnErrorResponse

public class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because fragments restored from saved state are
        // instantiated there.
        supportFragmentManager.fragmentFactory = dependencies.fragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val loginContextUrl = intent.getStringExtra("login_context_url")
        // Without the extra, arguments stays null and the graph starts with no arguments.
        val arguments = loginContextUrl?.let { bundleOf("login_context_url" to it) }
        getNavHostFragment().setGraph(getNavigator().createNavGraph(getNavHostFragment()), arguments)

        subscribeOnErrorResponse(
            uniqueTag = "be.pellatix.lfvp.login.presentation.LoginFragment_UNIQUE_ERROR_TAG",
            onDismiss = { handleUnitCallback() },
        ) {
            // Inside this lambda, this is the ErrorResponseHandler receiver, not the activity.
            handleErrorResponse(this)
        }
    }

    private fun onUniqueTag(uniqueTag: String) {
        // Tags other than "login_back_to_homescreen" are ignored.
        when (uniqueTag) {
            "login_back_to_homescreen" -> finish()
        }
    }

    private fun handleErrorResponse(handler: ErrorResponseHandler) {
        handler.onAction(::onUniqueTag)
    }

    /**
     * Dismissing the error needs no action, so this body is empty.
     */
    private fun handleUnitCallback() {}

    private fun getNavHostFragment() = findNavController(R.id.login_nav_host_container_fragment)

    private fun getNavigator() = dependencies.loginNavigator()

    /**
     * The lookup is lazy, so the application is first cast only when onCreate reads the fragment
     * factory.
     */
    private val dependencies: LoginFeatureDependencyFactory by lazy { resolveDependencies(this) }

    public companion object {

        private fun resolveDependencies(activity: LoginActivity): LoginFeatureDependencyFactory =
            (activity.application as LoginFeatureDependencyFactory.Provider).loginFeatureDependencyFactory()

        /**
         * A null contextUrl still stores the key, but getStringExtra then returns null and no
         * arguments are passed.
         */
        public fun createIntent(context: Context, contextUrl: String?): Intent =
            Intent(context, LoginActivity::class.java).apply {
                putExtra("login_context_url", contextUrl)
            }
    }

}
