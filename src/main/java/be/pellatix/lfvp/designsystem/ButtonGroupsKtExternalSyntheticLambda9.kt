/*
 * Turns a single-argument callback into one of three actions chosen by classId: 0 forwards a focus
 * change, 1 a grid item click, and any other value a swimlane item click. The captured Int is
 * passed along as the extra index in each case, and the receiver is either the focus state or the
 * clicked item number.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.focus.FocusStateImpl

import be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder

class ButtonGroupsKtExternalSyntheticLambda9(captured0: Any?, captured1: Int, classId: Int) : Function1<Any?, Any?> {
    val classId: Int = classId
    val captured0: Any? = captured0
    val captured1: Int = captured1

    override fun invoke(receiver: Any?): Any? {
        if (this.classId != 0) {
            if (this.classId != 1) {
                onSwimlaneItemClicked(this.captured0 as ExploreSwimlaneViewHolder, receiver as Int, this.captured1)
                return Unit
            }

            onGridItemClicked(this.captured0 as ExploreGridViewHolder, receiver as Int, this.captured1)
            return Unit
        }

        onFocusChanged(receiver as FocusStateImpl, this.captured0, this.captured1)
        return Unit
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun onFocusChanged(
            focusState: FocusStateImpl,
            onFocused: Any?,
            index: Int,
        ) {
            // Calls back only while focus is present, so losing focus does nothing. A captured0
            // that is not a Function1, or is null, fails the unchecked cast here.
            if (focusState.hasFocus) {
                (onFocused as Function1<Int, Any?>).invoke(index)
            }
        }

        private fun onSwimlaneItemClicked(
            viewHolder: ExploreSwimlaneViewHolder,
            item: Int,
            index: Int,
        ) {
            // onItemClicked is nullable, so a view holder without a listener drops the click; item
            // 4 at index 2 becomes onItemClicked(4, 2).
            viewHolder.onItemClicked?.invoke(item, index)
        }

        private fun onGridItemClicked(
            viewHolder: ExploreGridViewHolder,
            item: Int,
            index: Int,
        ) {
            // Same forwarding as the swimlane case, with the same silent drop when no listener is
            // set.
            viewHolder.onItemClicked?.invoke(item, index)
        }
    }
}
