package be.pellatix.lfvp.navigation

import android.os.Bundle
import androidx.navigation.NavType
import com.squareup.moshi.Moshi

/**
 * A navigation argument that travels inside a route as JSON (percent-encoded by the caller and
 * decoded by the navigation library) and is kept in the arguments bundle as a Parcelable.
 */
class JsonSerializedParcelableType<T>(
    private val moshi: Moshi,
    private val parcelableType: NavType.ParcelableType<T>,
    private val type: Class<T>,
) : NavType<T>(isNullableAllowed = false) {

    override val name: String
        get() = type.name

    override fun put(bundle: Bundle, key: String, value: T) {
        parcelableType.put(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String): T? = parcelableType[bundle, key]

    override fun parseValue(value: String): T =
        requireNotNull(moshi.adapter(type).fromJson(value)) { "No ${type.simpleName} in $value" }

    override fun serializeAsValue(value: T): String = moshi.adapter(type).toJson(value)
}
