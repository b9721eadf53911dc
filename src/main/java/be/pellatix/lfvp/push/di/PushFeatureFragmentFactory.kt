/*
 * Builds fragments for the fragment manager, handing the shared DefaultPushHelper to the
 * permission fragment, which needs it in its constructor.
 */
package be.pellatix.lfvp.push.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.push.PreTiramisuPushNotificationPermissionFragment
import be.pellatix.lfvp.push.internal.DefaultPushHelper

class PushFeatureFragmentFactory(
    private val pushHelper: DefaultPushHelper
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // Matches on the fully qualified class name; any other name goes to the default
            // factory.
            PreTiramisuPushNotificationPermissionFragment::class.java.name -> PreTiramisuPushNotificationPermissionFragment(
                pushHelper
            )
            else -> super.instantiate(classLoader, className)
        }
    }
}
