/*
 * Pairs an item id with its Text label. It is Parcelable and serialized by
 * DropdownItemJsonAdapter.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import android.os.Parcelable
import be.pellatix.lfvp.designsystem.Text
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DropdownItem(
    val id: String,
    val text: Text
) : Parcelable
