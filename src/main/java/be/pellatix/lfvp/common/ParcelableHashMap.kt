package be.pellatix.lfvp.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ParcelableHashMap {
    /**
     * Declaration order fixes each ordinal, with INT as 0.
     */
    enum class DataType {
        INT,
        DOUBLE,
        FLOAT,
        LONG,
        STRING,
        BOOLEAN
    }

    /**
     * One entry in JSON: its value as a string and the type to read it back as, since JSON
     * numbers don't tell an Int from a Long or a Float from a Double.
     */
    data class Entry(val type: DataType, val value: String)

    companion object {
        /**
         * Writes the player's tracking map as {key: {type, value}}; a value of another type than
         * the six above is written as its string.
         */
        @JvmField
        val jsonAdapter = object {
            @ToJson
            fun toJson(map: net.pellatix.popcorn.helper.ParcelableHashMap): Map<String, Entry> =
                map.mapValues { (_, value) ->
                    val type = when (value) {
                        is Int -> DataType.INT
                        is Double -> DataType.DOUBLE
                        is Float -> DataType.FLOAT
                        is Long -> DataType.LONG
                        is Boolean -> DataType.BOOLEAN
                        else -> DataType.STRING
                    }
                    Entry(type, value.toString())
                }

            @FromJson
            fun fromJson(json: Map<String, Entry>): net.pellatix.popcorn.helper.ParcelableHashMap =
                net.pellatix.popcorn.helper.ParcelableHashMap().apply {
                    json.forEach { (key, entry) ->
                        put(key, when (entry.type) {
                            DataType.INT -> entry.value.toInt()
                            DataType.DOUBLE -> entry.value.toDouble()
                            DataType.FLOAT -> entry.value.toFloat()
                            DataType.LONG -> entry.value.toLong()
                            DataType.STRING -> entry.value
                            DataType.BOOLEAN -> entry.value.toBoolean()
                        })
                    }
                }
        }
    }
}
