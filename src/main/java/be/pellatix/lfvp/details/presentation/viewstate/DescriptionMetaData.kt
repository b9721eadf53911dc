package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * One item under the description: a labelled text (a metadata line) or a rating icon.
 */
sealed class DescriptionMetaData : ViewStateDiffable {

    data class LabelAndText(override val id: String, val label: String, val text: String) : DescriptionMetaData()

    data class Icon(
        override val id: String,
        @DrawableRes val icon: Int,
        @StringRes val contentDescription: Int?,
    ) : DescriptionMetaData()
}
