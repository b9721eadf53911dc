/*
 * Hosts the login navigation flow and installs a graph built by the login graph factory. It pulls
 * its dependencies from the application, which must implement
 * LoginFeatureDependencyFactory.Provider or the cast fails.
 */
package be.pellatix.lfvp.login.presentation.qr

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.di.LoginFeatureDependencyFactory
import navigation.ActivityNavigation

class QrLoginActivity : AppCompatActivity() {

    private val dependencyProvider: LoginFeatureDependencyFactory
        get() = (application as LoginFeatureDependencyFactory.Provider).loginFeatureDependencyFactory

    private val loginFeatureHandler
        get() = dependencyProvider.loginGraphFactory

    private fun findNavHost() =
        ActivityNavigation.findNavController(this, R.id.login_nav_host_container_fragment)

    /**
     * Lazy, so the lookup runs only after setContentView has added the nav host container.
     */
    private val navController by lazy(::findNavHost)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that fragments restored from savedInstanceState are rebuilt
        // with this factory.
        supportFragmentManager.fragmentFactory = dependencyProvider.fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        navController.setGraph(loginFeatureHandler.createGraph(navController))
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}
