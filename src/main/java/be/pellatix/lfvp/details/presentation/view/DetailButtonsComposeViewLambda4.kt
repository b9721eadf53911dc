/*
 * Holds the arguments for one of two composables and calls that composable again when Compose
 * invokes it with a composer. The constructor used sets classId: 0 for the detail Button and 1 for
 * MultiPageTopNavigation. Both constructors fill the same fields, so a field's real type depends
 * on classId. For example, styleOrCallback holds a ButtonStyle in one case and a callback in the
 * other, and invoke casts each field back according to classId.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.room.RoomDatabaseKt
import be.pellatix.lfvp.designsystem.buttons.ButtonStyle
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState.MultiPage.TopNavigation

class DetailButtonsComposeViewLambda4 : Function2<ComposerImpl, Int, Unit> {
    val classId: Int
    val state: Any
    val modifier: Modifier
    /**
     * Holds a ButtonStyle when classId is 0 and the onCastClick callback when classId is 1.
     */
    val styleOrCallback: Any
    val firstCallback: () -> Unit
    val action: (Any?) -> Unit
    /**
     * Typed as Function<*> because it holds a one-argument callback for classId 0 and a
     * no-argument callback for classId 1.
     */
    val secondAction: Function<*>
    val lastCallback: () -> Unit
    val changedFlags: Int

    constructor(
        button: RoomDatabaseKt,
        modifier: Modifier,
        buttonStyle: ButtonStyle,
        onPrimaryClicked: () -> Unit,
        onPrimaryLongClicked: (Any?) -> Unit,
        onUpsellUrlClicked: (Any?) -> Unit,
        onUpsellClicked: () -> Unit,
        changed: Int,
    ) : super() {
        classId = 0
        state = button
        this.modifier = modifier
        styleOrCallback = buttonStyle
        firstCallback = onPrimaryClicked
        action = onPrimaryLongClicked
        secondAction = onUpsellUrlClicked
        lastCallback = onUpsellClicked
        changedFlags = changed
    }

    constructor(
        returnTap: () -> Unit,
        viewState: TopNavigation,
        onWatchlistTap: (Any?) -> Unit,
        onSearchClicked: () -> Unit,
        onCastClick: () -> Unit,
        openLoginMenu: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : super() {
        classId = 1
        firstCallback = returnTap
        state = viewState
        action = onWatchlistTap
        lastCallback = onSearchClicked
        // Stored out of parameter order. invoke passes lastCallback, styleOrCallback and
        // secondAction in that order, which gives onSearchClicked, onCastClick and openLoginMenu
        // as received here.
        styleOrCallback = onCastClick
        secondAction = openLoginMenu
        this.modifier = modifier
        changedFlags = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Sets the lowest bit of the captured flags; the changed argument of invoke is ignored.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // The casts below hold only when the fields were filled by the matching constructor, and
        // classId is what keeps that pairing.
        when (classId) {
            0 -> {
                `SlideKitkat$2`.Button(
                    state as RoomDatabaseKt,
                    modifier,
                    styleOrCallback as ButtonStyle,
                    firstCallback,
                    action,
                    secondAction as (Any?) -> Unit,
                    lastCallback,
                    composer,
                    updateChangedFlags
                )
            }

            else -> {
                StorefrontContainerTopNavigationKt.MultiPageTopNavigation(
                    firstCallback,
                    state as TopNavigation,
                    action,
                    lastCallback,
                    styleOrCallback as () -> Unit,
                    secondAction as () -> Unit,
                    modifier,
                    composer,
                    updateChangedFlags
                )
            }
        }
    }
}
