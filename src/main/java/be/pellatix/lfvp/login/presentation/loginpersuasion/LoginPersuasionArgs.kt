/*
 * Parcelable, JSON-serializable argument holder whose only value, an optional context URL,
 * defaults to null.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class LoginPersuasionArgs(
    val contextUrl: String? = null
) : Parcelable
