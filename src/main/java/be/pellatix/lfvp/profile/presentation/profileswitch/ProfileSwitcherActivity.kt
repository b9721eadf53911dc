/*
 * Sets up the profile switcher screen: it registers the activity with the activity and error
 * trackers, inflates its layout, configures the navigator with the provided config and attaches
 * the presenter with parameters parsed from the launch intent's extras. Each collaborator is
 * resolved from Koin only on first access, which happens inside onCreate.
 */
package be.pellatix.lfvp.profile.presentation.profileswitch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import main.ConfigProvider
import be.pellatix.lfvp.profile.R
import org.koin.android.ext.android.getKoin
import parameters.ParametersParser
import presenter.Presenter
import tracking.ErrorTracker
import ui.ActivityTracker
import ui.Navigator

class ProfileSwitcherActivity : AppCompatActivity() {

    /**
     * Synchronized lazy access resolves each dependency once per activity instance, even if first
     * read from several threads.
     */
    private val errorTracker: Lazy<ErrorTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ErrorTracker>()
    }
    private val configProvider: Lazy<ConfigProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConfigProvider>()
    }
    private val activityTracker: Lazy<ActivityTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ActivityTracker>()
    }
    private val presenter: Lazy<Presenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Presenter>()
    }
    private val navigator: Lazy<Navigator> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Navigator>()
    }

    private val parametersParser: Lazy<ParametersParser> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ParametersParser>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracking and error registration run before super.onCreate, so they are in place before
        // the base class restores state.
        activityTracker.value.track(this)
        errorTracker.value.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_profile_switcher_activity)
        // The layout is set first, so the navigator and presenter receive an activity whose views
        // already exist.
        navigator.value.setUp(this, configProvider.value.provide())
        presenter.value.attach(this, parametersParser.value.parse(intent.extras))
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
