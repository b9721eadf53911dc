/*
 * Moshi converter between JSON strings and VodType: reading upper-cases the string in the root
 * locale before matching a constant, and writing emits the constant's name unchanged.
 */
package be.pellatix.vtmgo.common.data

import app.common.core.data.model.VodType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class VodTypeConverter {

    @FromJson
    fun fromString(string: String?): VodType? = string?.let {
        // A string that matches no constant becomes null instead of failing the whole parse.
        try {
            VodType.valueOf(it.toUpperCase(Locale.ROOT))
        } catch (ignore: Exception) {
            null
        }
    }

    @ToJson
    fun toString(vodType: VodType?): String? = vodType?.name

}
