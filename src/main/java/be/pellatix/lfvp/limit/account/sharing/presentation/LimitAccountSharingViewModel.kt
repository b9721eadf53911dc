package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

/**
 * Keeps the validate-account verdict the limit-account-sharing flow shows.
 */
internal class LimitAccountSharingViewModel(val state: ValidateAccount.Invalid) : ViewModel()

/** The fragment's view model of type [VM], made by [create] the first time it is read. */
internal inline fun <reified VM : ViewModel> Fragment.viewModelOf(noinline create: () -> VM): Lazy<VM> =
    viewModels { viewModelFactory { initializer { create() } } }

/** The NavHostFragment this fragment's view holds under [id]. */
internal fun Fragment.findNavHostFragment(@IdRes id: Int): NavHostFragment =
    childFragmentManager.findFragmentById(id) as NavHostFragment
