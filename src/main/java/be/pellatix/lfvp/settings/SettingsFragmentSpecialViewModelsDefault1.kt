/*
 * Acts as a zero-argument function whose result depends on classId. For the ids paired with a
 * fragment it returns owner cast to that fragment type. For the ids paired with a view model it
 * builds a factory: it creates PreferenceUtils(13), registers one initializer for that view model
 * class and calls build(). Id 5 instead sets a MutableState<Boolean> to true. One class serves
 * many call sites, and owner carries whatever the chosen branch needs, so each classId must be
 * paired with an owner of the matching type or the cast throws ClassCastException.
 */
package be.pellatix.lfvp.settings

import androidx.compose.runtime.MutableState
import androidx.work.impl.utils.PreferenceUtils
import be.pellatix.lfvp.designsystem.ModalBodyLambda
import be.pellatix.lfvp.privacy.dpg.DpgPgExternalSyntheticLambda0
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.ProfileViewModel
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.search.presentation.SearchFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.search.presentation.SearchViewModel
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.searchcontainer.SearchContainerFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.searchcontainer.SearchContainerViewModel
import be.pellatix.lfvp.settings.presentation.SettingsViewModel
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewModel
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewModel
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingFilteredViewModel
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingViewModel
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.viewmodel.DropdownViewModel
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.upsell.presentation.UpsellViewModel
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragmentExternalSyntheticLambda0
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel
import coil3.util.UtilsKtExternalSyntheticLambda0
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilInitializer

// Shared view model delegate lambda: classId selects which owner or factory is produced.
class SettingsFragmentSpecialViewModelsDefault1(
  @JvmField val owner: Any,
  @JvmField val classId: Int,
) : () -> Any {
  /**
   * Each branch returns straight out of the when, so exactly one branch runs per call. Nothing is
   * cached, so every call to a factory branch builds a new factory.
   */
  override fun invoke(): Any {
    when (classId) {
      0 -> {
        // Owner branches only narrow the type. The cast is the plain as form, not as?, so a
        // mismatched owner throws here instead of yielding null.
        return owner as SettingsFragment
      }
      1 -> {
        return owner as ProfileFragment
      }
      2 -> {
        // run scopes addInitializer and build to the new PreferenceUtils instance. The initializer
        // wraps owner with ModalBodyLambda and this branch's own number, 21, and the built result
        // is returned typed as Any.
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as DpgPgExternalSyntheticLambda0, 21)
          addInitializer(ProfileViewModel::class, initializer)
          build()
        }
        return factory
      }
      3 -> {
        return owner as ProfileSwitcherFragment
      }
      4 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as ProfileSwitcherFragmentExternalSyntheticLambda0, 22)
          addInitializer(ProfileSwitcherViewModel::class, initializer)
          build()
        }
        return factory
      }
      5 -> {
        // Because of erasure, only the MutableState part of this cast is checked at runtime; the
        // Boolean type argument is not verified, so a state holding another type fails only where
        // its value is later read as Boolean.
        @Suppress("UNCHECKED_CAST")
        val state = owner as MutableState<Boolean>
        state.value = true
        // This branch acts by side effect: writing the state notifies Compose readers of it. It
        // returns Unit so the function still yields Any.
        return Unit
      }
      6 -> {
        return owner as SearchFragment
      }
      7 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as SearchFragmentExternalSyntheticLambda0, 23)
          addInitializer(SearchViewModel::class, initializer)
          build()
        }
        return factory
      }
      8 -> {
        return owner as SearchContainerFragment
      }
      9 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as SearchContainerFragmentExternalSyntheticLambda0, 24)
          addInitializer(SearchContainerViewModel::class, initializer)
          build()
        }
        return factory
      }
      10 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as DpgPgExternalSyntheticLambda0, 25)
          // Id 10 takes the same owner type as id 2 but registers SettingsViewModel, so the owner
          // type alone does not tell which view model a factory serves.
          addInitializer(SettingsViewModel::class, initializer)
          build()
        }
        return factory
      }
      11 -> {
        return owner as MyListStorefrontFragment
      }
      12 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as UtilsKtExternalSyntheticLambda0, 26)
          addInitializer(MyListStorefrontViewModel::class, initializer)
          build()
        }
        return factory
      }
      13 -> {
        return owner as StorefrontContainerFragment
      }
      14 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as StorefrontContainerFragmentExternalSyntheticLambda0, 27)
          addInitializer(StorefrontContainerViewModel::class, initializer)
          build()
        }
        return factory
      }
      15 -> {
        return owner as SwimlaneDetailFragment
      }
      16 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = ModalBodyLambda(owner as SwimlaneDetailFragmentExternalSyntheticLambda0, 28)
          addInitializer(SwimlaneDetailViewModel::class, initializer)
          build()
        }
        return factory
      }
      17 -> {
        return owner as SubscriptionFragment
      }
      18 -> {
        val factory: Any = PreferenceUtils(13).run {
          // From id 18 onward every factory branch uses OverridingUtilInitializer, with its own
          // numbering starting at 4, instead of ModalBodyLambda. The owner type here is the same
          // as in ids 12 and 24.
          val initializer = OverridingUtilInitializer(owner as UtilsKtExternalSyntheticLambda0, 4)
          addInitializer(SubscriptionViewModel::class, initializer)
          build()
        }
        return factory
      }
      19 -> {
        return owner as TrendingFilteredFragment
      }
      20 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = OverridingUtilInitializer(owner as TrendingFilteredFragmentExternalSyntheticLambda0, 5)
          addInitializer(TrendingFilteredViewModel::class, initializer)
          build()
        }
        return factory
      }
      21 -> {
        return owner as TrendingFragment
      }
      22 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = OverridingUtilInitializer(owner as TrendingFragmentExternalSyntheticLambda0, 6)
          addInitializer(TrendingViewModel::class, initializer)
          build()
        }
        return factory
      }
      23 -> {
        return owner as DropdownFragment
      }
      24 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = OverridingUtilInitializer(owner as UtilsKtExternalSyntheticLambda0, 7)
          addInitializer(DropdownViewModel::class, initializer)
          build()
        }
        return factory
      }
      25 -> {
        val factory: Any = PreferenceUtils(13).run {
          // Ids 25 and 27 both register UpsellViewModel with the same owner type. They differ only
          // in the number passed to OverridingUtilInitializer, 8 versus 9.
          val initializer = OverridingUtilInitializer(owner as UpsellFragmentExternalSyntheticLambda0, 8)
          addInitializer(UpsellViewModel::class, initializer)
          build()
        }
        return factory
      }
      26 -> {
        return owner as UpsellFragment
      }
      27 -> {
        val factory: Any = PreferenceUtils(13).run {
          val initializer = OverridingUtilInitializer(owner as UpsellFragmentExternalSyntheticLambda0, 9)
          addInitializer(UpsellViewModel::class, initializer)
          build()
        }
        return factory
      }
      28 -> {
        return owner as LfvpVideoPlayerFragment
      }
      else -> {
        // Every classId not matched above, negatives included, lands here and casts owner to
        // LfvpVideoPlayerFragmentExternalSyntheticLambda0 to build the
        // LfvpVideoPlayerFragmentViewModel factory.
        val factory: Any = PreferenceUtils(13).run {
          val initializer = OverridingUtilInitializer(owner as LfvpVideoPlayerFragmentExternalSyntheticLambda0, 10)
          addInitializer(LfvpVideoPlayerFragmentViewModel::class, initializer)
          build()
        }
        return factory
      }
    }
  }
}
