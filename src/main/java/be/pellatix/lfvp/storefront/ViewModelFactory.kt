/*
 * Builds ViewModelProvider factories from a plain lambda, and reads required string arguments from
 * a fragment.
 */
package be.pellatix.lfvp.storefront

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The lambda runs on every create call. modelClass is ignored, so the lambda must return the type
 * the caller requests.
 */
internal fun <VM : ViewModel> viewModelFactory(factory: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        // The cast is unchecked: a type mismatch only surfaces where the caller uses the returned
        // model.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
    }

/**
 * Fails with IllegalArgumentException, naming the key, when the key is absent or holds null.
 * requireArguments itself fails when the fragment has no arguments at all.
 */
internal fun Fragment.requireStringArg(key: String): String =
    requireArguments().getString(key) ?: throw IllegalArgumentException("Required argument $key was null.")
