/*
 * Registers the dropdown as a dialog destination whose single DropdownArgs argument is carried as
 * JSON in one path segment.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import com.squareup.moshi.Moshi

/**
 * A dropdown list shown as a dialog.
 */
fun NavGraphBuilder.addDropdownRoute(moshi: Moshi) {
    // A dialog destination is shown over the current screen instead of replacing it. The app
    // navigator emits a blurred screenshot of that screen before opening the dropdown.
    dialog<DropdownFragment>(
        route = "dropdown/{be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG}"
    ) {
        argument("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(DropdownArgs::class.java),
                DropdownArgs::class.java
            )
        }
    }
}
