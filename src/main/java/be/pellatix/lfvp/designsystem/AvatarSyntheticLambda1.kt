/*
 * Stores the arguments for one of five composables and replays that call when invoked with a
 * composer as the first argument. Each constructor fixes classId and fills the shared fields,
 * whose roles change with it. Ids 0 to 4 call LargeAvatar, EditButton, UpDownSelector,
 * TopNavigationItemRow and MyListTeaser in that order. Most branches OR 1 into firstInt before
 * Updater.updateChangedFlags and pass lastInt through as the final argument. UpDownSelector is the
 * exception: it takes firstInt as its leading value and derives its flags from lastInt.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.os.BundleKt
import androidx.core.widget.EdgeEffectCompat
import androidx.work.OperationKt
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

class AvatarSyntheticLambda1 : Function2<Any?, Any?, Unit> {
    /**
     * Chooses the branch in invoke. Any value outside 0 to 3 falls through to MyListTeaser, so
     * classId and the types held in content, callback and extra must agree.
     */
    val classId: Int

    /**
     * For ids 0, 1, 3 and 4 this is the change mask, ORed with 1 before updateChangedFlags. For id
     * 2 it is a plain Int handed to UpDownSelector as its first argument.
     */
    val firstInt: Int

    /**
     * Holds the avatar state, button size, string list, composable lambda or MyList teaser state,
     * depending on classId.
     */
    val content: Any?

    val callback: Function<*>

    val modifier: Modifier

    val flag: Boolean

    /**
     * Holds the interaction source for ids 0, 2 and 3, the Size.Medium for id 1, and a second ()
     * -> Unit for id 4.
     */
    val extra: Any?

    val lastInt: Int

    /**
     * Builds the UpDownSelector call (id 2). Here lastInt carries the change mask and firstInt the
     * leading Int.
     */
    constructor(firstInt: Int, list: List<String>, callback: (Int) -> Unit, modifier: Modifier, flag: Boolean, mutableInteractionSourceImpl: MutableInteractionSourceImpl, lastInt: Int) {
        this.classId = 2
        this.firstInt = firstInt
        this.content = list
        // This is the only constructor that stores an (Int) -> Unit, which branch 2 casts back.
        // Every other branch casts callback to () -> Unit.
        this.callback = callback
        this.modifier = modifier
        this.flag = flag
        this.extra = mutableInteractionSourceImpl
        this.lastInt = lastInt
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?) {
        when (this.classId) {
            0 -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(this.firstInt or 1)
                EdgeEffectCompat.LargeAvatar(this.content as AvatarViewState, this.modifier, this.extra as MutableInteractionSourceImpl, this.flag, this.callback as () -> Unit, composer, updateChangedFlags, this.lastInt)
            }
            1 -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(this.firstInt or 1)
                OperationKt.EditButton(this.flag, this.modifier, this.content as ButtonSize, this.extra as Size.Medium, this.callback as () -> Unit, composer, updateChangedFlags, this.lastInt)
            }
            2 -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(this.lastInt or 1)
                BundleKt.UpDownSelector(this.firstInt, this.content as List<String>, this.callback as (Int) -> Unit, this.modifier, this.flag, this.extra as MutableInteractionSourceImpl, composer, updateChangedFlags)
            }
            3 -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(this.firstInt or 1)
                StorefrontContainerTopNavigationKt.TopNavigationItemRow(this.modifier, this.flag, this.extra as MutableInteractionSourceImpl, this.callback as () -> Unit, this.content as ComposableLambdaImpl, composer, updateChangedFlags, this.lastInt)
            }
            else -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(this.firstInt or 1)
                // The else branch reads extra as a second () -> Unit, matching the constructor
                // with classId 4.
                OperationKt.MyListTeaser(this.content as TeaserViewState.MyList, this.flag, this.callback as () -> Unit, this.modifier, this.extra as () -> Unit, composer, updateChangedFlags, this.lastInt)
            }
        }
    }

    constructor(modifier: Modifier, flag: Boolean, mutableInteractionSourceImpl: MutableInteractionSourceImpl, callback: () -> Unit, composableLambdaImpl: ComposableLambdaImpl, firstInt: Int, lastInt: Int) {
        this.classId = 3
        this.modifier = modifier
        this.flag = flag
        this.extra = mutableInteractionSourceImpl
        this.callback = callback
        this.content = composableLambdaImpl
        this.firstInt = firstInt
        this.lastInt = lastInt
    }

    constructor(avatarViewState: AvatarViewState, modifier: Modifier, mutableInteractionSourceImpl: MutableInteractionSourceImpl, flag: Boolean, callback: () -> Unit, firstInt: Int, lastInt: Int) {
        this.classId = 0
        this.content = avatarViewState
        this.modifier = modifier
        this.extra = mutableInteractionSourceImpl
        this.flag = flag
        this.callback = callback
        this.firstInt = firstInt
        this.lastInt = lastInt
    }

    constructor(myList: TeaserViewState.MyList, flag: Boolean, callback: () -> Unit, modifier: Modifier, secondCallback: () -> Unit, firstInt: Int, lastInt: Int) {
        this.classId = 4
        this.content = myList
        this.flag = flag
        this.callback = callback
        this.modifier = modifier
        this.extra = secondCallback
        this.firstInt = firstInt
        this.lastInt = lastInt
    }

    constructor(flag: Boolean, modifier: Modifier, size: ButtonSize, medium: Size.Medium, callback: () -> Unit, firstInt: Int, lastInt: Int) {
        this.classId = 1
        this.flag = flag
        this.modifier = modifier
        this.content = size
        this.extra = medium
        this.callback = callback
        this.firstInt = firstInt
        this.lastInt = lastInt
    }
}
