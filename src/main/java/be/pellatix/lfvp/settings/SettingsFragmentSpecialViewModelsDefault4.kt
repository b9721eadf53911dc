/*
 * Acts as a zero-argument function that reads the owner from a Lazy and returns one of two things
 * chosen by classId: the owner's ViewModelStore or its default CreationExtras. Reading
 * ownerDelegate.value first creates the owner if the Lazy has not run yet, so the first call to
 * any branch triggers that creation and later calls reuse the same instance. Lambda<Any>(0)
 * declares arity zero, which matches the () -> Any it also implements.
 */
package be.pellatix.lfvp.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Resolves the lazily created owner; classId selects its view model store or its default creation extras.
class SettingsFragmentSpecialViewModelsDefault4(
  @JvmField val ownerDelegate: Lazy<ViewModelStoreOwner>,
  @JvmField val classId: Int,
) : Lambda<Any>(0), () -> Any {
  /**
   * Store branches are ids 0, 1, 3, 5, 7 and every even id from 10 to 28. Extras branches are 2,
   * 4, 6, 8, 9, every odd id from 11 to 27, and any other id. For example, classId 9 returns
   * extras while 10 returns the store.
   */
  override fun invoke(): Any {
    when (classId) {
      0 -> {
        // viewModelStore is a member of ViewModelStoreOwner, so this branch needs no cast and has
        // no fallback.
        return ownerDelegate.value.viewModelStore
      }
      1 -> {
        return ownerDelegate.value.viewModelStore
      }
      2 -> {
        // An owner that does not implement HasDefaultViewModelProviderFactory yields
        // CreationExtras.Empty instead of failing the safe cast.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      3 -> {
        return ownerDelegate.value.viewModelStore
      }
      4 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      5 -> {
        return ownerDelegate.value.viewModelStore
      }
      6 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      7 -> {
        return ownerDelegate.value.viewModelStore
      }
      8 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      9 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      10 -> {
        return ownerDelegate.value.viewModelStore
      }
      11 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      12 -> {
        return ownerDelegate.value.viewModelStore
      }
      13 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      14 -> {
        return ownerDelegate.value.viewModelStore
      }
      15 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      16 -> {
        return ownerDelegate.value.viewModelStore
      }
      17 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      18 -> {
        return ownerDelegate.value.viewModelStore
      }
      19 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      20 -> {
        return ownerDelegate.value.viewModelStore
      }
      21 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      22 -> {
        return ownerDelegate.value.viewModelStore
      }
      23 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      24 -> {
        return ownerDelegate.value.viewModelStore
      }
      25 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      26 -> {
        return ownerDelegate.value.viewModelStore
      }
      27 -> {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      28 -> {
        return ownerDelegate.value.viewModelStore
      }
      else -> {
        // Unlisted ids, negatives included, return the extras, so an id meant for a store branch
        // but missing from the list yields a CreationExtras object instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
    }
  }
}
