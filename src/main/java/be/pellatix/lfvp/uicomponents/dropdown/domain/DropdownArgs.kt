/*
 * Carries a dropdown's result key, its items, the selected item id and an optional ctx, and is
 * both Parcelable and JSON-mapped by Moshi.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DropdownArgs(
    val resultKey: String,
    val items: List<DropdownItem>,
    val selectedItemId: String?,
    val ctx: String? = null,
) : Parcelable
