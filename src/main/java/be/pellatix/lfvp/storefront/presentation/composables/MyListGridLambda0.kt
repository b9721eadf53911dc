/*
 * Puts three unrelated one-argument callbacks behind one class, picked by classId: 0 fills the My
 * List lazy grid, 1 sets accessibility semantics, and any other value configures the swimlane
 * detail toolbar. The generic fields first, second, third and flag carry each branch's inputs as
 * Any?. Each branch casts them back to the types it expects, so callers must fill the slots the
 * way their branch reads them or a ClassCastException follows.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.stateDescription
import be.pellatix.lfvp.designsystem.`InputKt$Input$4$2$2$1`
import be.pellatix.lfvp.designsystem.LazyGridScopeImpl
import be.pellatix.lfvp.designsystem.ToolbarKt
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import coil3.util.UtilsKt
import coil3.util.`UtilsKt$$ExternalSyntheticLambda0`
import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`

/**
 * Branch 0 reads first as the MyList view state, second as the focus owner and third as the teaser
 * click callback. Branch 1 reads first as a transition state and second and third as descriptions.
 * Other values read first as nullable content, second as the fragment and third as the view model.
 */
class MyListGridLambda0(
    @JvmField val classId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Moves its arguments into the primary slots with classId 1, so flag decides whether a state
     * description is set.
     */
    constructor(flag: Boolean, state: MutableTransitionState<*>, second: String, third: String) :
        this(1, state, second, third, flag)

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // Grid content: one MyListTeaser item per teaser of the list
                val scope = p1 as LazyGridScopeImpl
                val viewState = first as MyListStorefrontViewModel.ViewState.MyList
                val teasers = viewState.teasers
                val teaserKey = `CombinedContext$$ExternalSyntheticLambda0`(11)
                val size = teasers.size
                val itemKey = `InputKt$Input$4$2$2$1`(7, teaserKey, teasers)
                val itemContentType =
                    `MyListGridKt$MyListGrid_FJfuzF0$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`(0, teasers)
                val focusManager = second as FocusOwner
                val onTeaserClicked = third as (Any) -> Unit
                val isTv = flag
                val itemContent = MyListGridItemsIndexed4(
                    teasers,
                    viewState,
                    isTv,
                    focusManager,
                    onTeaserClicked,
                    scope
                )
                // The item count is teasers.size, the same list MyListGridItemsIndexed4 indexes
                // into, so no index can go past its end.
                scope.items(size, itemKey, null, itemContentType, ComposableLambdaImpl(itemContent, true, -336707839))
            }
            1 -> {
                // Semantics: assertive live region, with a state description when enabled
                val configuration = p1 as SemanticsConfiguration
                configuration.liveRegion = LiveRegionMode.Assertive
                if (flag) {
                    val description =
                        (if ((first as MutableTransitionState<*>).targetState as Boolean) second else third) as String
                    configuration.stateDescription = description
                }
            }
            else -> {
                // Toolbar: title, edit toggle and back navigation
                val toolbar = p1 as ToolbarScopeImpl
                val content = first as SwimlaneDetailViewModel.ViewState.Content?
                if (content != null) {
                    ToolbarKt.withTitle(toolbar, content.title)
                }
                if (content != null) {
                    val editing = content.editing
                    if (editing != null) {
                        val viewModel = third as SwimlaneDetailViewModel
                        val onEdit = `UtilsKt$$ExternalSyntheticLambda0`(viewModel, 2)
                        val config = toolbar.config
                        val isEditing = editing.isEditing
                        // copy keeps the toolbar's other config fields and replaces only edit.
                        // Without an editing state the edit entry is left as it was.
                        toolbar.config = config.copy(edit = ToolbarScopeImpl.Config.Edit(isEditing, onEdit))
                    }
                }
                // With flag true no back action is attached. Otherwise back calls navigateUp on
                // the fragment's NavController, which is looked up here.
                if (!flag) {
                    val controller = UtilsKt.findNavController(second as SwimlaneDetailFragment)
                    toolbar.withBack(controller::navigateUp)
                }
            }
        }
        // Every branch works by side effects on its argument, so Unit is returned in all cases.
        return Unit
    }
}
