package be.pellatix.lfvp.login.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment

import com.google.android.gms.cast.zzcw
import com.google.android.gms.common.zzac

class FunctionalPopUpFragmentFactory(
    private val resourceProvider: DefaultFunctionalPopUpCallbacks,
    private val loginNavigator: zzcw,
) : FragmentFactory() {

    /**
     * This is a getter, not a stored field, so each access builds a new zzac and every dialog gets
     * its own instance.
     */
    private val component: zzac
        get() {
            return zzac(12, resourceProvider, loginNavigator)
        }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            className == FunctionalPopUpDialogFragment::class.java.name -> FunctionalPopUpDialogFragment(component)
            else -> super.instantiate(classLoader, className)
        }
}
