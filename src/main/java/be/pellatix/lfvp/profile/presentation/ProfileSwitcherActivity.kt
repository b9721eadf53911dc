/*
 * Hosts the profile switcher screen. It gets its router and fragment factory from a dependency
 * factory that the Application exposes, installs the fragment factory, inflates the layout, and
 * then hands itself and the requested mode to the router. Callers build the launching Intent
 * through the companion helpers, which store the mode as a serializable extra that the activity
 * reads back in onCreate.
 */
package be.pellatix.lfvp.profile.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.profile.di.ProfileSwitcherFeatureDependencyFactory

import destination.Destination

import be.pellatix.lfvp.profile.R

import router.ProfileSwitcherRouter

class ProfileSwitcherActivity : AppCompatActivity() {

    /**
     * Lazy, so the Application is cast only on first use; the cast throws ClassCastException if
     * the Application does not implement the Provider interface.
     */
    private val dependencyFactory: ProfileSwitcherFeatureDependencyFactory by lazy {
        (application as ProfileSwitcherFeatureDependencyFactory.Provider).profileSwitcherFeatureDependencyFactory()
    }
    /**
     * A getter, not a stored value, so each access asks the dependency factory again.
     */
    private val profileRepository: ProfileSwitcherRouter get() = dependencyFactory.profileSwitcherRouter()
    private val fragmentFactory: FragmentFactory get() = dependencyFactory.fragmentFactory()

    /**
     * Null when the intent has no extras, has no entry under EXTRA_MODE, or holds a value of
     * another type; the safe cast avoids a crash on that foreign value.
     */
    private val profileSwitcherMode: Destination.ProfileSwitcher.Mode? get() = intent.extras
        ?.getSerializable(EXTRA_MODE)
        ?.let { it as? Destination.ProfileSwitcher.Mode }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so restored fragments are created by this factory.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_profile_switcher_activity)

        profileRepository.start(this, profileSwitcherMode)
    }


    companion object {
        private const val EXTRA_MODE = "be.pellatix.lfvp.profile.presentation.ProfileSwitcherActivity.MODE"

        /**
         * Mode defaults to Select, so intents built here always carry the extra; a null data or
         * action is simply set as null.
         */
        fun buildIntent(
            context: Context,
            data: Uri? = null,
            action: String? = null,
            profileSwitcherMode: Destination.ProfileSwitcher.Mode = Destination.ProfileSwitcher.Mode.Select
        ): Intent {
            val intent = Intent(context, ProfileSwitcherActivity::class.java)
            intent.action = action
            intent.data = data
            intent.putExtra(EXTRA_MODE, profileSwitcherMode)
            return intent
        }

        fun buildIntentFromUriString(
            context: Context,
            data: String? = null,
            action: String? = null,
            profileSwitcherMode: Destination.ProfileSwitcher.Mode = Destination.ProfileSwitcher.Mode.Select
        ): Intent {
            return buildIntent(
                context = context,
                data = data?.let { Uri.parse(it) },
                action = action,
                profileSwitcherMode = profileSwitcherMode
            )
        }
    }
}
