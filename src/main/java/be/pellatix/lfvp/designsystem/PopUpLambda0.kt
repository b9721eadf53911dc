/*
 * Holds the arguments of one of several composable calls so Compose can re-run that call on
 * recomposition. Each secondary constructor puts its parameters into the generic slots in the
 * order the matching branch of invoke casts them back, and sets classId to pick that branch. arg3
 * holds the changed bits, the defaults mask or, for classId 11, the countdown value, depending on
 * the branch.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.Strings
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.core.math.MathUtils
import androidx.core.os.BundleKt
import androidx.core.os.ExecutorCompat
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.work.ListenableFutureKt
import androidx.work.impl.Api21Impl

import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.profile.presentation.composable.GenderSelectorViewState
import be.pellatix.lfvp.profile.presentation.composable.ProfileButtonViewState
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt

// Recomposition lambda shared by several composables; classId selects which one is restarted.
class PopUpLambda0(val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Int, val classId: Int) : Function2<ComposerImpl, Int, Unit> {

/**
 * countDown goes into arg3 and changed is dropped, so the else branch uses a fixed flag constant.
 */
constructor(countDown: Int, modifier: Modifier, function: Function0<Unit>, function1: Function0<Unit>, changed: Int) : this(function, modifier, function1, countDown, 11)

/**
 * Keeps changed in arg3; branch 10 casts arg2 back to LazyItemScopeImpl and arg0 to the function.
 */
constructor(scope: LazyItemScopeImpl, function: Function0<Unit>, modifier: Modifier, changed: Int) : this(function, modifier, scope, changed, 10)

/**
 * Keeps defaults rather than changed in arg3, because branch 5 passes arg3 as its defaults
 * argument and takes its flags from the constant 3073.
 */
constructor(modifier: Modifier, vertical: BiasAlignment.Vertical, content: ComposableLambdaImpl, changed: Int, defaults: Int) : this(vertical, modifier, content, defaults, 5)

constructor(modifier: Modifier, first: String, second: String, changed: Int) : this(first, modifier, second, changed, 4)

constructor(group: ModalButtonGroup, style: ModalStyle, modifier: Modifier, changed: Int) : this(group, modifier, style, changed, 3)

/**
 * Like the BiasAlignment form, this keeps defaults in arg3 and drops changed; branch 6 takes its
 * flags from the constant 1.
 */
constructor(state: PlayerState.NextVideoState, function: Function0<Unit>, modifier: Modifier, changed: Int, defaults: Int) : this(function, modifier, state, defaults, 6)

/**
 * The view state goes into arg1, not arg2, to match the cast order in branch 9.
 */
constructor(standalone: StorefrontContainerViewState.Standalone, function: Function0<Unit>, function1: Function0<Unit>, changed: Int) : this(function, standalone, function1, changed, 9)

/**
 * Generic form for branches whose call takes a value, a modifier, a function and defaults, such as
 * 1 and 8; changed is dropped and defaults is stored in arg3.
 */
constructor(value: Any?, modifier: Modifier, function: Function0<Unit>, changed: Int, defaults: Int, classId: Int) : this(function, modifier, value, defaults, classId)

/**
 * The incoming changed argument is never read: every branch rebuilds its flags from arg3 or a
 * constant. A slot holding the wrong type for its branch throws ClassCastException.
 */
override fun invoke(impl: ComposerImpl, changed: Int) {
  when (this.classId) {
    0 -> {
      // OR-ing with 1 sets the lowest bit of the stored changed value before conversion, so 6
      // becomes 7 and 7 stays 7.
      val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
      val modifier = arg1 as Modifier
      val content = arg2 as ComposableLambdaImpl
      ListenableFutureKt.PopUp(arg0 as Function0<Unit>, modifier, content, impl, updateChangedFlags)
    }
    1 -> {
      val updateChangedFlags = Updater.updateChangedFlags(1)
      val text = arg2 as String
      val function = arg0 as Function0<Unit>
      ListenableFutureKt.DropdownButton(text, arg1 as Modifier, function, impl, updateChangedFlags, arg3)
    }
    2 -> {
      val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
      val function = arg1 as Function0<Unit>
      // Branch 2 needs arg2 to be exactly Modifier.Companion, not just any Modifier chain.
      BundleKt.LogOffDialog(updateChangedFlags, impl, arg2 as Modifier.Companion, arg0 as Function0<Unit>, function)
    }
    3 -> {
      val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
      ExecutorCompat.ModalButtons(arg0 as ModalButtonGroup, arg2 as ModalStyle, arg1 as Modifier, impl, updateChangedFlags)
    }
    4 -> {
      GapKt.DummyImage(Updater.updateChangedFlags(arg3 or 1), impl, arg1 as Modifier, arg0 as String, arg2 as String)
    }
    5 -> {
      val updateChangedFlags = Updater.updateChangedFlags(3073)
      val content = arg2 as ComposableLambdaImpl
      `SlideKitkat$2`.SmallBox(arg1 as Modifier, arg0 as BiasAlignment.Vertical, content, impl, updateChangedFlags, arg3)
    }
    6 -> {
      val updateChangedFlags = Updater.updateChangedFlags(1)
      val modifier = arg1 as Modifier
      Api21Impl.NextVideoOverview(arg2 as PlayerState.NextVideoState, arg0 as Function0<Unit>, modifier, impl, updateChangedFlags, arg3)
    }
    7 -> {
      val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
      val modifier = arg1 as Modifier
      val function = arg2 as Function1<Any?, Unit>
      MathUtils.GenderSelectionItem(arg0 as GenderSelectorViewState.GenderViewState, modifier, function, impl, updateChangedFlags)
    }
    8 -> {
      val updateChangedFlags = Updater.updateChangedFlags(1)
      val state = arg2 as ProfileButtonViewState
      val function = arg0 as Function0<Unit>
      Strings.MobileProfileButton(state, arg1 as Modifier, function, impl, updateChangedFlags, arg3)
    }
    9 -> {
      val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
      StorefrontContainerTopNavigationKt.StandaloneTopNavigation(arg1 as StorefrontContainerViewState.Standalone, arg0 as Function0<Unit>, arg2 as Function0<Unit>, impl, updateChangedFlags)
    }
    10 -> {
      val updateChangedFlags = Updater.updateChangedFlags(arg3 or 1)
      Api21Impl.ViewAllTeaser(arg2 as LazyItemScopeImpl, arg0 as Function0<Unit>, arg1 as Modifier, impl, updateChangedFlags)
    }
    else -> {
      // Runs for classId 11 and for any id not matched above. The flags come from the fixed value
      // 49 because arg3 holds the countdown here, which is passed first to PlayCountDownButton.
      val updateChangedFlags = Updater.updateChangedFlags(49)
      val function = arg0 as Function0<Unit>
      val function1 = arg2 as Function0<Unit>
      RecommendationsKt.PlayCountDownButton(arg3, arg1 as Modifier, function, function1, impl, updateChangedFlags)
    }
  }
}
}
