package be.pellatix.lfvp.settings

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.`LazyGridSpanLayoutProvider$LazyGridItemSpanScopeImpl`
import androidx.compose.material.TextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Modifier$Companion`
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.CoroutineLiveData
import androidx.navigation.NavHostController
import androidx.room.util.StringUtil
import androidx.transition.`FragmentTransitionSupport$1`
import arrow.resilience.`Schedule$step$1`
import be.pellatix.lfvp.designsystem.CurrentFragmentProviderKt
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.`ModifierExtKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.api.`DesignSystemDependencyFactory$Provider`
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.designsystem.buttons.`EditButton$Content$1$1`
import be.pellatix.lfvp.live.presentation.`LiveFragment$onAttach$1`
import be.pellatix.lfvp.push.PreTiramisuPushNotificationPermissionFragment
import be.pellatix.lfvp.push.`PreTiramisuPushNotificationPermissionFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.`MyListStorefrontFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.`StorefrontFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.`SwimlaneDetailFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.storefront.domain.`BrandingStyle$Large`
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.`Swimlane$ComingSoon$Teaser`
import be.pellatix.lfvp.storefront.domain.`Swimlane$ContinueWatching$Teaser`
import be.pellatix.lfvp.storefront.domain.`Swimlane$Default`
import be.pellatix.lfvp.storefront.domain.`Swimlane$Default$Teaser`
import be.pellatix.lfvp.storefront.domain.`Swimlane$HeroTeaser`
import be.pellatix.lfvp.storefront.domain.`Swimlane$Live$Teaser`
import be.pellatix.lfvp.storefront.domain.`Swimlane$MyList$Teaser`
import be.pellatix.lfvp.storefront.domain.`Swimlane$Top10$Teaser`
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt
import be.pellatix.lfvp.storefront.presentation.container.`StorefrontContainerViewState$MultiPage$TopNavigation`
import be.pellatix.lfvp.storefront.presentation.container.`StorefrontContainerViewState$MultiPage$TopNavigation$Item`
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent
import be.pellatix.lfvp.storefront.presentation.domain.`StorefrontTrailerViewState$PlayerPosition`
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.subscription.presentation.`SubscriptionFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewState
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.`UpsellDialogFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.`UpsellFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.videoplayer.domain.`LfvpPlayerViewState$RecoInPlayerState`
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt
import be.pellatix.vtmgo.VtmGoApplication
import coil3.util.UtilsKt
import kotlin.collections.CollectionsKt
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$ExternalSyntheticOutline0`
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

// Shared lambda body; classId selects which composable content or callback runs.
class `SettingsFragment$onCreateView$1$1`(
    val classId: Int,
    val thisRef: Any?,
    val viewStateDelegate: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the settings root variant: classId 7, with the fragment stored in thisRef and the
     * activity in viewStateDelegate. Branch 7 reads them in exactly that order, which is the
     * reverse of the other branches that read activity.application, where thisRef holds the
     * activity. Swapping the two arguments here would make both casts in branch 7 fail.
     */
    constructor(activity: FragmentActivity, fragment: SettingsFragment) : this(7, fragment, activity)

    /**
     * Body of branch 25. thisRef must be an LfvpPlayerViewState$RecoInPlayerState and
     * viewStateDelegate a one-argument function, which is handed to RecommendationLabel unchanged
     * as its callback. It follows the same skip check and trace bracketing as the composable
     * branches of invoke and always returns Unit.
     */
    private fun invokeRecoInPlayerLabel(start: Any?, p1: Any?): Any? {
        val impl = start as ComposerImpl
        // Compose skip check: when the low two bits of the change flags equal 2, no argument is
        // reported as changed, and if the composer is also skipping, skipToGroupEnd reuses the
        // previous output. For example, flags 6 give 6 and 3 = 2, so the group can be skipped;
        // flags 1 give 1, so the label is emitted again.
        if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // The trace start and the trace end each check isTraceInProgress separately, so a
            // trace event is opened and closed only while tracing is active and costs nothing
            // otherwise.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.videoplayer.recommendations.view.RecoInPlayer.<anonymous> (recommendations.kt:137)")
            }
            // The first argument is the negation of shouldTransitionToNextPlayable. A state with
            // the flag true passes false to the label, and a state with the flag false passes
            // true.
            RecommendationsKt.RecommendationLabel(
                !(thisRef as `LfvpPlayerViewState$RecoInPlayerState`).shouldTransitionToNextPlayable,
                viewStateDelegate as Function1<*, *>, null, impl, 48
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Dispatches on classId. The composable branches cast start to ComposerImpl and p1 to the
     * change flags, branch 12 casts them to a swimlane and a hero teaser, and branch 17 casts them
     * to a grid span scope and an item index. The result is Unit for most branches, a GridItemSpan
     * for branch 17 and a Boolean for the descriptor comparison.
     */
    override fun invoke(
        start: Any?,
        p1: Any?,
    ): Any? = when (classId) {
        // Settings screen content. viewStateDelegate must be a MutableState holding a
        // SettingsViewState and thisRef the SettingsFragment. Because the state is read during
        // composition, a new value schedules this lambda to run again with the updated view state.
        0 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.settings.SettingsFragment.onCreateView.<anonymous>.<anonymous> (SettingsFragment.kt:36)")
                }
                val value = (viewStateDelegate as MutableState<*>).value as SettingsViewState
                val fragment = thisRef as SettingsFragment
                // The navigation controller is looked up again on every run that is not skipped.
                // The remembered navigateUp reference is rebuilt only when changedInstance reports
                // that this controller is a different object from the last run.
                val controller = UtilsKt.findNavController(fragment)
                // Each remembered callback lives in its own replace group, opened with a key and
                // closed by end(false) before the next one starts. The open and close calls must
                // stay balanced and in this order, or the remembered slots would no longer line up
                // with the groups on later recompositions.
                impl.startReplaceGroup(-1506915577)
                val changedInstance = impl.changedInstance(controller)
                var o2 = impl.rememberedValue()
                val policy = `Composer$Companion`.Empty
                // A new value is built when the key instance changed or when nothing has been
                // remembered yet, which rememberedValue signals by returning the Empty sentinel.
                // Otherwise the stored object is reused, so SettingsScreen receives the same
                // callback object across recompositions.
                if (changedInstance || o2 === policy) {
                    // A reference to NavHostController.navigateUp, bound to the controller found
                    // above. It is stored and later used as a zero-argument function.
                    o2 = `EditButton$Content$1$1`(0, controller, NavHostController::class.java, "navigateUp",
                        "navigateUp()Z", 8, 7)
                    impl.updateRememberedValue(o2)
                }
                val function = o2 as Function0<*>
                impl.end(false)
                impl.startReplaceGroup(-1506913022)
                // The remaining three callbacks are keyed on the fragment instance rather than the
                // controller, so they persist for as long as the same SettingsFragment drives the
                // composition.
                val changedInstance1 = impl.changedInstance(fragment)
                var o3 = impl.rememberedValue()
                if (changedInstance1 || o3 === policy) {
                    // A bound reference to the fragment's onDownloadsCheckedChange, which takes a
                    // Boolean. It is read back as a KFunction and then used as a one-argument
                    // function for SettingsScreen.
                    o3 = `LiveFragment$onAttach$1`(1, fragment, SettingsFragment::class.java,
                        "onDownloadsCheckedChange", "onDownloadsCheckedChange(Z)V", 0, 20)
                    impl.updateRememberedValue(o3)
                }
                val function1 = o3 as KFunction<*>
                impl.end(false)
                val function2 = function1 as Function1<*, *>
                impl.startReplaceGroup(-1506910402)
                val changedInstance2 = impl.changedInstance(fragment)
                var o4 = impl.rememberedValue()
                if (changedInstance2 || o4 === policy) {
                    // A bound reference to onPushEnabledClicked(Boolean), remembered under its own
                    // group and passed on as a one-argument function.
                    val pushEnabledCallback = `LiveFragment$onAttach$1`(1, fragment,
                        SettingsFragment::class.java, "onPushEnabledClicked", "onPushEnabledClicked(Z)V", 0, 21)
                    impl.updateRememberedValue(pushEnabledCallback)
                    o4 = pushEnabledCallback
                }
                val function3 = o4 as KFunction<*>
                impl.end(false)
                val function4 = function3 as Function1<*, *>
                impl.startReplaceGroup(-1506908065)
                val changedInstance3 = impl.changedInstance(fragment)
                var o5 = impl.rememberedValue()
                if (changedInstance3 || o5 === policy) {
                    // A two-argument reference to onPushCategoryClicked, taking a String and a
                    // Boolean. It is cast to Function2, which is the shape SettingsScreen expects
                    // for per-category toggles.
                    val pushCategoryCallback = `Schedule$step$1`(2, fragment, SettingsFragment::class.java,
                        "onPushCategoryClicked", "onPushCategoryClicked-iHEKi08(Ljava/lang/String;Z)V", 0,
                        10)
                    impl.updateRememberedValue(pushCategoryCallback)
                    o5 = pushCategoryCallback
                }
                val function5 = o5 as KFunction<*>
                impl.end(false)
                // Passes the view state, the four callbacks in the order navigate-up, downloads,
                // push enabled, push category, and a modifier that paints the background with the
                // baseColorUiDark1 brush from the style dictionary read through the composer.
                StringUtil.SettingsScreen(value, function, function2, function4, function5 as Function2<*, *, *>,
                    ImageKt.`background$default`(`Modifier$Companion`.`$$INSTANCE`,
                        GapKt.toComposeBrush(LfvpStyleDictionaryKt.getLfvpStyleDictionary(impl)
                            .baseColorUiDark1), null, 6), impl, 0)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Placeholder text for a profile text field. thisRef is a nullable String and
        // viewStateDelegate the StyleDictionary whose formTypographyPlaceholder style is applied.
        1 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileTextField.kt:58)")
                }
                // When the string is null nothing is emitted, but the trace event is still closed
                // and the branch still returns Unit.
                val s = thisRef as String?
                if (s != null) {
                    TextKt.Text__4IGK_g(s, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        (viewStateDelegate as StyleDictionary).formTypographyPlaceholder, impl, 0, 0,
                        65534)
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Fragment root for PreTiramisuPushNotificationPermissionFragment, taking the activity
        // through requireActivity. requireActivity throws IllegalStateException if the fragment is
        // not attached to an activity. Both thisRef and viewStateDelegate are read as this
        // fragment type.
        2 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as PreTiramisuPushNotificationPermissionFragment).requireActivity()
                // The helper receives the composer, the group key 750860150, the activity and a
                // cast-failure message. Its result must be both a
                // DesignSystemDependencyFactory$Provider and a VtmGoApplication, otherwise the
                // casts throw ClassCastException before any content is emitted.
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                // The factory's root, current and stack are cast to DesignSystemResProvider,
                // CoroutineLiveData and LfvpStyleDictionary, and all three are handed to the
                // content lambda together with the fragment.
                impl.startReplaceGroup(2059934193)
                val fragment = viewStateDelegate as PreTiramisuPushNotificationPermissionFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                // The screen is wrapped in LfvpCurrentFragmentProvider for the activity. Its
                // content lambda is remembered under key -1105615337 through
                // rememberComposableLambda, so later recompositions reuse the same lambda
                // instance.
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `PreTiramisuPushNotificationPermissionFragment$onCreateView$$inlined$setContent$2$1`(root,
                            current, stack, fragment, 0), impl), impl, 48)
                // The helper's Boolean result, computed from the composer, decides whether the
                // trace event opened above is ended.
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based root for the same push-permission fragment. Here the activity arrives
        // directly in thisRef instead of through requireActivity.
        3 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                // Opens the replace group under the same key, 750860150, that branch 2 passes to
                // its helper, then reads the application from the activity.
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                // The application object must implement DesignSystemDependencyFactory$Provider and
                // also be a VtmGoApplication. Any other Application type fails the cast here.
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                val fragment = viewStateDelegate as PreTiramisuPushNotificationPermissionFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `PreTiramisuPushNotificationPermissionFragment$onCreateView$$inlined$setContent$2$1`(root,
                            current, stack, fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Fragment root for NotificationSettingsRedirectionFragment through requireActivity. Both
        // fields are read as that fragment, and the content lambda receives 0 as its last
        // argument.
        4 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                // Throws if the fragment is detached, before the composer or the factory are
                // touched.
                val activity = (thisRef as NotificationSettingsRedirectionFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                val fragment = viewStateDelegate as NotificationSettingsRedirectionFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `NotificationSettingsRedirectionFragment$onCreateView$$inlined$setContent$2$1`(root,
                            current, stack, fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based root for NotificationSettingsRedirectionFragment. The activity is in
        // thisRef, the fragment in viewStateDelegate, and the content lambda receives 3 as its
        // last argument.
        5 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The fragment is read from viewStateDelegate, so a branch-5 instance built with
                // the activity and fragment swapped fails this cast or the activity cast above.
                val fragment = viewStateDelegate as NotificationSettingsRedirectionFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `NotificationSettingsRedirectionFragment$onCreateView$$inlined$setContent$2$1`(root,
                            current, stack, fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // SettingsFragment root through requireActivity. Both fields are read as SettingsFragment,
        // and the content lambda receives 0 as its last argument.
        6 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                // The activity comes from the fragment in thisRef, unlike branch 7, where it is
                // supplied separately.
                val activity = (thisRef as SettingsFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                val fragment = viewStateDelegate as SettingsFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `SettingsFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // SettingsFragment root used by the secondary constructor. The composer and factory steps
        // match the other application-based branches; only the field roles are reversed.
        7 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                // The activity is read from viewStateDelegate here because the constructor stores
                // it there; every other application-based branch reads it from thisRef.
                val activity = viewStateDelegate as FragmentActivity
                val application = activity.application
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The fragment is read from thisRef, and the content lambda later receives 3 as
                // its last argument, matching the other application-based roots.
                val fragment = thisRef as SettingsFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `SettingsFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // MyListStorefrontFragment root through requireActivity, with both fields read as that
        // fragment and 0 passed as the last argument.
        8 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as MyListStorefrontFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The same fragment type is expected in viewStateDelegate, and that object is the
                // one handed to the content lambda.
                val fragment = viewStateDelegate as MyListStorefrontFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `MyListStorefrontFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based MyListStorefrontFragment root. The activity comes from thisRef and the
        // content lambda receives 3 as its last argument.
        9 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                // The design-system factory is fetched on every run that is not skipped; nothing
                // in this branch caches it between recompositions.
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                val fragment = viewStateDelegate as MyListStorefrontFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `MyListStorefrontFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // StorefrontFragment root through requireActivity, with both fields read as
        // StorefrontFragment and 0 passed as the last argument.
        10 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as StorefrontFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // viewStateDelegate supplies the fragment that the content lambda renders, while
                // thisRef only supplies the activity.
                val fragment = viewStateDelegate as StorefrontFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `StorefrontFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based StorefrontFragment root. The activity comes from thisRef and the
        // content lambda receives 3 as its last argument.
        11 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The fragment in viewStateDelegate must be a StorefrontFragment, or the cast
                // fails after the two replace groups have already been opened.
                val fragment = viewStateDelegate as StorefrontFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `StorefrontFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Hero-teaser selection handler. It is not composable, needs no composer and emits no
        // content. It first updates the storefront view state and then starts or stops the
        // trailer, so the hero content is already replaced when the trailer command runs.
        12 -> {
            val swimlane = start as Swimlane
            val teaser = p1 as `Swimlane$HeroTeaser`
            val fragment = thisRef as StorefrontFragment
            // The view model's _viewState is read and written directly; the retry loop below is
            // what keeps concurrent writers from losing each other's updates.
            val viewmodel = fragment.viewmodel
            // Atomically replace the hero content in the current view state
            do {
                // compareAndSet succeeds only if the flow still holds the exact state read in this
                // pass. If another update landed in between, the loop reads again and recomputes
                // the hero content, so a stale copy never replaces a newer state.
                val flow = viewmodel._viewState
                val state = flow.value as StorefrontViewState
                // The mapper is looked up inside the loop, so each retry maps the teaser again
                // against the current view model fields.
                val viewStateMapper = viewmodel.viewStateMapper
                val heroContentViewstateMapper = viewStateMapper.heroContentViewstateMapper
                // The teaser's runtime type picks one of six mapping functions, checked in order:
                // MyList, ContinueWatching, Live, ComingSoon, Default, Top10. Each result is cast
                // to HeroContent.
                val content = if (teaser is `Swimlane$MyList$Teaser`) {
                    heroContentViewstateMapper.`f$0`.invoke(teaser) as HeroContent
                } else if (teaser is `Swimlane$ContinueWatching$Teaser`) {
                    heroContentViewstateMapper.`f$1`.invoke(teaser) as HeroContent
                } else if (teaser is `Swimlane$Live$Teaser`) {
                    heroContentViewstateMapper.`f$2`.invoke(teaser) as HeroContent
                } else if (teaser is `Swimlane$ComingSoon$Teaser`) {
                    heroContentViewstateMapper.`f$3`.invoke(teaser) as HeroContent
                } else if (teaser is `Swimlane$Default$Teaser`) {
                    heroContentViewstateMapper.`f$4`.invoke(teaser) as HeroContent
                } else {
                    // Any other teaser subtype throws NoWhenBranchMatchedException before
                    // compareAndSet runs, so the view state stays unchanged and no trailer command
                    // is sent.
                    if (teaser !is `Swimlane$Top10$Teaser`) {
                        throw NoWhenBranchMatchedException()
                    }
                    heroContentViewstateMapper.`f$5`.invoke(teaser) as HeroContent
                }
            } while (!flow.compareAndSet(state,
                    StorefrontViewState.`copy$default`(state, null, false, null, null, content, null, 111)))
            // The trailer view model is read through the fragment's delegate; viewStateDelegate
            // carries the FormFactor in this branch.
            val value = fragment.`trailerViewModel$delegate`.value as StorefrontTrailerViewModel
            val factor = viewStateDelegate as FormFactor
            // The trailer plays only on Tv. For example, on Tv a non-Default swimlane gives a null
            // cast, null is not BrandingStyle$Large, so playTrailer runs; on Tv a Default swimlane
            // with Large branding calls stopTrailer; any other form factor always calls
            // stopTrailer.
            if (factor == FormFactor.Tv) {
                val defaultSwimlane = swimlane as? `Swimlane$Default`
                if (defaultSwimlane?.brandingStyle !is `BrandingStyle$Large`) {
                    // Plays the teaser's own trailerId in the TOP_RIGHT player position.
                    value.playTrailer(teaser.trailerId,
                        `StorefrontTrailerViewState$PlayerPosition`.TOP_RIGHT)
                } else {
                    value.stopTrailer()
                }
            } else {
                value.stopTrailer()
            }
            Unit
        }

        // SwimlaneDetailFragment root through requireActivity, with both fields read as that
        // fragment and 0 passed as the last argument.
        13 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as SwimlaneDetailFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The fragment read from viewStateDelegate is the one handed to the content lambda
                // built below.
                val fragment = viewStateDelegate as SwimlaneDetailFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `SwimlaneDetailFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based SwimlaneDetailFragment root. The activity comes from thisRef and the
        // content lambda receives 3 as its last argument.
        14 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                // As in the other application-based roots, the application must be a provider and
                // a VtmGoApplication, or this cast throws.
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                val fragment = viewStateDelegate as SwimlaneDetailFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `SwimlaneDetailFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Expanded top-navigation list. thisRef is the multi-page TopNavigation and
        // viewStateDelegate the item click handler.
        15 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.MultiPageTopNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontContainerTopNavigation.kt:167)")
                }
                StorefrontContainerTopNavigationKt.TopNavigationItemList(
                    CollectionsKt.drop((thisRef as `StorefrontContainerViewState$MultiPage$TopNavigation`).items as Iterable<*>, 1),
                    null, viewStateDelegate as Function1<*, *>, impl, 0)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Collapsed top-navigation entry. thisRef is a single navigation Item and
        // viewStateDelegate the zero-argument click handler passed to CollapsedTopNavigationItem.
        16 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.MultiPageTopNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontContainerTopNavigation.kt:170)")
                }
                StorefrontContainerTopNavigationKt.CollapsedTopNavigationItem(
                    thisRef as `StorefrontContainerViewState$MultiPage$TopNavigation$Item`,
                    null, null, viewStateDelegate as Function0<*>, impl, 0)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Span lookup for a lazy grid. start is the span scope and p1 the item index;
        // viewStateDelegate is the list of items and thisRef the span function that is called.
        17 -> {
            val impl = start as `LazyGridSpanLayoutProvider$LazyGridItemSpanScopeImpl`
            val intValue = (p1 as Number).toInt()
            // The index is used directly against the list, so an index outside 0 until size fails
            // the lookup instead of producing a default span.
            val item = (viewStateDelegate as List<*>)[intValue]
            // The span function receives the scope, the index and the item. Its GridItemSpan is
            // unpacked to packedValue and wrapped again, so the returned span equals the one the
            // function produced.
            val packedValue = ((thisRef as `ModifierExtKt$$ExternalSyntheticLambda0`)
                .invoke(impl, intValue, item) as GridItemSpan).packedValue
            GridItemSpan(packedValue)
        }

        // SubscriptionFragment root through requireActivity, with both fields read as
        // SubscriptionFragment and 0 passed as the last argument.
        18 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as SubscriptionFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // viewStateDelegate must hold a SubscriptionFragment, which is the fragment passed
                // on to the content lambda.
                val fragment = viewStateDelegate as SubscriptionFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `SubscriptionFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based SubscriptionFragment root. The activity comes from thisRef and the
        // content lambda receives 3 as its last argument.
        19 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The fragment cast happens after both replace groups have been opened, just as in
                // the other application-based roots.
                val fragment = viewStateDelegate as SubscriptionFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `SubscriptionFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Subscription screen content. viewStateDelegate must be a MutableState holding a
        // SubscriptionScreenViewState, and reading it during composition makes this lambda run
        // again when the state changes.
        20 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.subscription.presentation.SubscriptionFragment.onCreateView.<anonymous>.<anonymous> (SubscriptionFragment.kt:37)")
                }
                val value = (viewStateDelegate as MutableState<*>).value as SubscriptionScreenViewState
                // thisRef must be the SubscriptionFragment, and the navigation controller is
                // looked up from it on every run that is not skipped.
                val controller = UtilsKt.findNavController(thisRef as SubscriptionFragment)
                impl.startReplaceGroup(-1285943615)
                val changedInstance = impl.changedInstance(controller)
                var o2 = impl.rememberedValue()
                // The navigateUp reference is rebuilt only when the controller instance changed or
                // nothing has been remembered yet. Otherwise the stored reference is reused, and
                // end(false) closes its group before the screen is emitted.
                if (changedInstance || o2 === `Composer$Companion`.Empty) {
                    val navigateUp = `EditButton$Content$1$1`(0, controller,
                        NavHostController::class.java, "navigateUp", "navigateUp()Z", 8, 9)
                    impl.updateRememberedValue(navigateUp)
                    o2 = navigateUp
                }
                val function = o2 as Function0<*>
                impl.end(false)
                // The screen gets the view state, a fill-max-size modifier and the remembered
                // navigateUp as its back action.
                `FragmentTransitionSupport$1`.SubscriptionScreen(value, SizeKt.FillWholeMaxSize, function, impl,
                    48)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // UpsellDialogFragment root through requireActivity, with both fields read as that dialog
        // fragment and 0 passed as the last argument.
        21 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as UpsellDialogFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The dialog fragment in viewStateDelegate is the one the content lambda renders.
                val fragment = viewStateDelegate as UpsellDialogFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `UpsellDialogFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based UpsellDialogFragment root. The activity comes from thisRef and the
        // content lambda receives 3 as its last argument.
        22 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // A mismatched object in viewStateDelegate fails this cast after the factory has
                // already been fetched.
                val fragment = viewStateDelegate as UpsellDialogFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `UpsellDialogFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack,
                            fragment, 3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // UpsellFragment root through requireActivity, with both fields read as UpsellFragment and
        // 0 passed as the last argument.
        23 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)")
                }
                val activity = (thisRef as UpsellFragment).requireActivity()
                val applier = (`KClassImpl$Data$$ExternalSyntheticOutline0`.m(impl, 750860150, activity,
                    "null cannot be cast to non-null type be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory.Provider")
                    as `DesignSystemDependencyFactory$Provider` as VtmGoApplication).designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // The fragment read here from viewStateDelegate, not the one in thisRef, is what
                // the content lambda receives.
                val fragment = viewStateDelegate as UpsellFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `UpsellFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack, fragment,
                            0), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Application-based UpsellFragment root. The activity comes from thisRef and the content
        // lambda receives 3 as its last argument.
        24 -> {
            val impl = start as ComposerImpl
            if (((p1 as Number).toInt() and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)")
                }
                impl.startReplaceGroup(750860150)
                val activity = thisRef as FragmentActivity
                val application = activity.application
                val applier = (application as `DesignSystemDependencyFactory$Provider` as VtmGoApplication)
                    .designSystemDependencyFactory()
                impl.startReplaceGroup(2059934193)
                // Like every other root branch, this one finishes by ending the trace only when
                // the helper's Boolean result says so.
                val fragment = viewStateDelegate as UpsellFragment
                val root = applier.root as DesignSystemResProvider
                val current = applier.current as CoroutineLiveData<*>
                val stack = applier.stack as LfvpStyleDictionary
                CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity,
                    ThreadMap_jvmKt.rememberComposableLambda(-1105615337,
                        `UpsellFragment$onCreateView$$inlined$setContent$2$1`(root, current, stack, fragment,
                            3), impl), impl, 48)
                if (`Anchor$$ExternalSyntheticOutline0`.m(impl, false, false)) {
                    Updater.traceEventEnd()
                }
            }
            Unit
        }

        // Recommendation label in the player; the work is done in invokeRecoInPlayerLabel.
        25 -> invokeRecoInPlayerLabel(start, p1)

        else -> {
            // Every classId not listed above, including negative ones, lands here. It returns true
            // only when start equals the descriptor in thisRef and p1 equals the one in
            // viewStateDelegate, using equals, so two nulls in matching positions also count as
            // equal.
            val descriptor = start as DeclarationDescriptor?
            val descriptor1 = p1 as DeclarationDescriptor?
            descriptor == (thisRef as CallableDescriptor?)
                && descriptor1 == (viewStateDelegate as CallableDescriptor?)
        }
    }
}
