/*
 * Storefront sections, each with its API parameter name; fromName matches constant names exactly
 * and falls back to MAIN for null or unknown input.
 */
package be.pellatix.vtmgo.common.domain

import androidx.annotation.Keep

@Keep
enum class StorefrontType(val apiParamName: String) {
    MAIN("main"),
    MOVIES("movies"),
    SERIES("series"),
    SHORTIES("shorties"),
    KIDS("kids"),
    MY_LIST(""),
    STUDIO100("studio100"),
    STREAMZ("streamz"),
    ;

    companion object {
        fun fromName(input: String?): StorefrontType =
            input?.let { value -> values().firstOrNull { value == it.name } } ?: MAIN
    }
}
