/*
 * Hosts the profile editor screen by inflating its layout once an injected configurator has set up
 * the activity.
 */
package be.pellatix.lfvp.profile.presentation.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import injection.InjectionExtensions
import be.pellatix.lfvp.profile.R
import setup.ActivityConfigurator

class ProfileEditorActivity : AppCompatActivity() {
    private val profileHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InjectionExtensions.getScope(this).get<ActivityConfigurator>(null, ActivityConfigurator::class, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The configurator runs before super.onCreate, so whatever it applies is in place before
        // the base activity restores its state.
        profileHelper.configure(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_editor_activity)
    }
}
