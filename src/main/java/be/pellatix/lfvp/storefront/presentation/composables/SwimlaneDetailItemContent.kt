/*
 * Renders one cell of the swimlane detail grid: the entry at the given index is cast to
 * TeaserViewState.Detail, and a when on its subtype picks one of four teaser composables. Every
 * branch sends a click to viewModel.teaserSelected with the teaser id, the cell index, and the
 * swimlane id and type from content, so the index passed in must be the entry's position in items.
 * ContinueWatching also gets a delete callback, and isEditing reaches only the ContinueWatching
 * and MyList teasers. Default and MyList sizing goes through lazyGridScope.gridConfig with a
 * config from getStorefrontComposeConfigProvider(); the other two use the incoming modifier as is.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.material.Strings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.tracing.Trace
import androidx.work.ContinueWatchingTeaser
import androidx.work.MyListTeaser
import be.pellatix.lfvp.designsystem.LazyGridScopeImpl
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * One instance serves as the content lambda for every cell of the grid; items is untyped, and each
 * entry is cast only when its cell is composed.
 */
@Suppress("LongParameterList")
class SwimlaneDetailItemContent(
    private val items: List<*>,
    private val lazyGridScope: LazyGridScopeImpl,
    private val viewModel: SwimlaneDetailViewModel,
    private val content: SwimlaneDetailViewModel.ViewState.Content,
    private val isEditing: Boolean,
) : @Composable (LazyGridItemScopeImpl, Modifier, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScopeImpl, modifiers: Modifier, index: Int) {
        // An entry that is not a TeaserViewState.Detail throws ClassCastException here, and an
        // index outside items throws before the cast is reached.
        val teaser = items[index] as TeaserViewState.Detail

        when (teaser) {
            is TeaserViewState.ComingSoon -> {
                // The remember keys are teaser, index, content and viewModel, so the click lambda
                // is kept across recompositions and rebuilt only when one of them changes. This
                // means it does not keep an older teaser or index. The ComingSoon teaser gets the
                // raw modifier and a null config.
                Strings.ComingSoonLandscapeWithOverlay(
                    lazyGridScope,
                    configuration = teaser,
                    onClick = remember(teaser, index, content, viewModel) {
                        {
                            viewModel.teaserSelected(
                                teaserId = teaser.teaserId,
                                teaserIndex = index,
                                swimlaneId = content.swimlaneConfiguration.swimlaneId,
                                swimlaneType = content.swimlaneConfiguration.swimlaneType,
                            )
                        }
                    },
                    modifier = modifiers,
                    config = null,
                )
            }
            is TeaserViewState.ContinueWatching -> {
                // The modifier is passed through unchanged here, unlike in the Default and MyList
                // branches.
                ContinueWatchingTeaser(
                    continueWatching = teaser,
                    isInEditMode = isEditing,
                    onClick = remember(teaser, index, content, viewModel) {
                        {
                            viewModel.teaserSelected(
                                teaserId = teaser.teaserId,
                                teaserIndex = index,
                                swimlaneId = content.swimlaneConfiguration.swimlaneId,
                                swimlaneType = content.swimlaneConfiguration.swimlaneType,
                            )
                        }
                    },
                    onDeleteFromContinueWatching = remember(viewModel, teaser) {
                        {
                            // This callback is keyed only on viewModel and teaser, since deleting
                            // needs neither the index nor any swimlane data.
                            viewModel.deleteContinueWatching(teaser)
                        }
                    },
                    modifier = modifiers,
                )
            }
            is TeaserViewState.Default -> {
                // The config provider is read on each composition of this cell, and Default
                // teasers take its regularLandscape grid config.
                Trace.LandscapeTeaser(
                    teaserViewState = teaser,
                    onClick = remember(teaser, index, content, viewModel) {
                        {
                            viewModel.teaserSelected(
                                teaserId = teaser.teaserId,
                                teaserIndex = index,
                                swimlaneId = content.swimlaneConfiguration.swimlaneId,
                                swimlaneType = content.swimlaneConfiguration.swimlaneType,
                            )
                        }
                    },
                    modifier = lazyGridScope.gridConfig(
                        modifiers = modifiers,
                        config = getStorefrontComposeConfigProvider().grid.regularLandscape,
                    ),
                )
            }
            is TeaserViewState.MyList -> {
                // MyList teasers take the myList grid config instead of regularLandscape, and they
                // also receive the edit-mode flag.
                MyListTeaser(
                    teaserViewState = teaser,
                    isInEditMode = isEditing,
                    onClick = remember(teaser, index, content, viewModel) {
                        {
                            viewModel.teaserSelected(
                                teaserId = teaser.teaserId,
                                teaserIndex = index,
                                swimlaneId = content.swimlaneConfiguration.swimlaneId,
                                swimlaneType = content.swimlaneConfiguration.swimlaneType,
                            )
                        }
                    },
                    modifier = lazyGridScope.gridConfig(
                        modifiers = modifiers,
                        config = getStorefrontComposeConfigProvider().grid.myList,
                    ),
                )
            }
        }
    }
}
