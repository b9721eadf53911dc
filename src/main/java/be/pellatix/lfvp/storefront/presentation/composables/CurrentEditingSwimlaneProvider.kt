package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/** Which swimlane of the page is in edit mode: [currentEditingSwimlaneId], null while none is. */
class CurrentEditingSwimlaneProvider(val currentEditingSwimlaneId: String?) {
    fun isEditing(swimlaneId: String): Boolean = currentEditingSwimlaneId == swimlaneId
}

val LocalCurrentEditingSwimlaneProvider = compositionLocalOf { CurrentEditingSwimlaneProvider(null) }

val currentEditingSwimlaneProvider: CurrentEditingSwimlaneProvider
    @Composable
    get() = LocalCurrentEditingSwimlaneProvider.current
