package be.pellatix.lfvp.errorhandling.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the error screen shows: [tag] is the unique tag under which the pressed button goes back to
 * the screen that asked for the error; [accountIds] are the lines under the buttons.
 */
@Parcelize
data class ErrorViewData(
    val title: String,
    val tag: String,
    val icon: Int?,
    val subtitle: String? = null,
    val buttons: List<Button>,
    val accountIds: List<String> = emptyList(),
) : Parcelable {

    val footer: String?
        get() = accountIds.takeIf { it.isNotEmpty() }?.joinToString("\n")

    /**
     * [tag] names the action of the button (an [ErrorAction] tag or a feature's JSON action);
     * [dismissOnClick] pops the error before the action runs.
     */
    @Parcelize
    data class Button(
        val text: String,
        val type: Type,
        val tag: String,
        val dismissOnClick: Boolean = true,
    ) : Parcelable {
        enum class Type { Primary, Secondary }
    }
}
