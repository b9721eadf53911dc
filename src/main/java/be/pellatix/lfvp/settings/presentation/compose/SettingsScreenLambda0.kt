/*
 * Packs the arguments of one of six composable calls into a single Function2 object. When invoked
 * with a composer, it casts them back and makes that call. Each typed constructor fixes the
 * classId and stores its arguments into the shared fields in its own order, so one field carries
 * different types in different branches. The changed argument is not used; each branch computes
 * its own mask through Updater.updateChangedFlags.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.room.util.StringUtil
import androidx.transition.`FragmentTransitionSupport$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedStep.Intro
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentKt
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt
import kotlin.math.MathKt

// Each classId replays a different composable call with the arguments captured by its constructor.
class SettingsScreenLambda0 private constructor(
    @JvmField val classId: Int,
    @JvmField val subject: Any?,
    @JvmField val action: Function0<*>?,
    @JvmField val callback: Function<*>?,
    @JvmField val extra: Any?,
    @JvmField val otherCallback: Function<*>?,
    @JvmField val trailing: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * classId 2, for the Intro step. Here extra is a Function0 and both otherCallback and trailing
     * are Function1, matching the casts in branch 2.
     */
    constructor(
        intro: Intro?,
        action: Function0<*>?,
        callback: Function1<*, *>?,
        extra: Function0<*>?,
        otherCallback: Function1<*, *>?,
        trailing: Function1<*, *>?,
        tag: Int
    ) : this(2, intro, action, callback, extra, otherCallback, trailing)

    /**
     * classId 1, for the code-entry screen. Here extra is a Function2 and trailing a Function0,
     * unlike the Intro variant's types.
     */
    constructor(
        screen: EnterCodeScreen?,
        action: Function0<*>?,
        extra: Function2<*, *, *>?,
        otherCallback: Function0<*>?,
        callback: Function1<*, *>?,
        trailing: Function0<*>?,
        tag: Int
    ) : this(1, screen, action, callback, extra, otherCallback, trailing)

    /**
     * classId 0, for the settings screen. callback and otherCallback are the two Function1
     * handlers, extra is the Function2 category handler and trailing is the Modifier.
     */
    constructor(
        state: SettingsViewState?,
        action: Function0<*>?,
        callback: Function1<*, *>?,
        otherCallback: Function1<*, *>?,
        extra: Function2<*, *, *>?,
        trailing: Modifier?,
        tag: Int
    ) : this(0, state, action, callback, extra, otherCallback, trailing)

    /**
     * classId 3. Here extra carries a StorefrontTrailerViewState instead of a function, and
     * trailing the Modifier.
     */
    constructor(
        banner: TopBanner?,
        extra: StorefrontTrailerViewState?,
        trailing: Modifier?,
        callback: Function1<*, *>?,
        otherCallback: Function1<*, *>?,
        action: Function0<*>?,
        tag: Int
    ) : this(3, banner, action, callback, extra, otherCallback, trailing)

    /**
     * classId 4. Every callback is a Function0 except extra, which is a Function2.
     */
    constructor(
        branded: LargeBranded?,
        trailing: Modifier?,
        action: Function0<*>?,
        extra: Function2<*, *, *>?,
        callback: Function0<*>?,
        otherCallback: Function0<*>?,
        tag: Int
    ) : this(4, branded, action, callback, extra, otherCallback, trailing)

    /**
     * classId 5, handled by the else branch of invoke. All four callbacks are Function0.
     */
    constructor(
        state: RecommendationViewState?,
        trailing: Modifier?,
        action: Function0<*>?,
        callback: Function0<*>?,
        otherCallback: Function0<*>?,
        extra: Function0<*>?,
        tag: Int
    ) : this(5, state, action, callback, extra, otherCallback, trailing)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = composerArg as ComposerImpl
                // Both branches that receive the wizard steps use 7 instead of 1 here.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val onCategoryChanged = extra as Function2<*, *, *>?
                val screenModifier = trailing as Modifier?
                StringUtil.SettingsScreen(
                    subject as SettingsViewState?, action, callback as Function1<*, *>?,
                    otherCallback as Function1<*, *>?, onCategoryChanged, screenModifier, composer, updateChangedFlags
                )
            }
            1 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(7)
                val screen = subject as EnterCodeScreen?
                val onCodeChanged = callback as Function1<*, *>?
                val onTrailing = trailing as Function0<*>?
                NonHomeLocationDetectedWizardFragmentKt.CodeEntry(
                    screen, action, extra as Function2<*, *, *>?, otherCallback as Function0<*>?,
                    onCodeChanged, onTrailing, composer, updateChangedFlags
                )
            }
            2 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(7)
                val onOther = otherCallback as Function1<*, *>?
                val onTrailing = trailing as Function1<*, *>?
                NonHomeLocationDetectedWizardFragmentKt.Intro(
                    subject as Intro?, action, callback as Function1<*, *>?, extra as Function0<*>?,
                    onOther, onTrailing, composer, updateChangedFlags
                )
            }
            3 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val banner = subject as TopBanner?
                val onOther = otherCallback as Function1<*, *>?
                val onAction = action
                // This call passes the trailer state and modifier before the three callbacks and
                // ends with action, unlike the branches where action comes second.
                MathKt.TopBanner(
                    banner, extra as StorefrontTrailerViewState?, trailing as Modifier?,
                    callback as Function1<*, *>?, onOther, onAction, composer, updateChangedFlags
                )
            }
            4 -> {
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val branded = subject as LargeBranded?
                val onCallback = callback as Function0<*>?
                val onOther = otherCallback as Function0<*>?
                `FragmentTransitionSupport$1`.LargeBrandedSwimlane(
                    branded, trailing as Modifier?, action, extra as Function2<*, *, *>?,
                    onCallback, onOther, composer, updateChangedFlags
                )
            }
            else -> {
                // Any classId above 4 lands here. Only the RecommendationViewState constructor
                // produces fields that match these casts.
                val composer = composerArg as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val state = subject as RecommendationViewState?
                val onOther = otherCallback as Function0<*>?
                val onExtra = extra as Function0<*>?
                RecommendationsKt.RecommendationButtons(
                    state, trailing as Modifier?, action, callback as Function0<*>?,
                    onOther, onExtra, composer, updateChangedFlags
                )
            }
        }
        return Unit
    }
}
