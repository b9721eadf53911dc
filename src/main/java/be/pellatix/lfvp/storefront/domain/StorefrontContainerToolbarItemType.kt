/*
 * Lists storefront toolbar item kinds and maps a string to one of them, ignoring case, with HOME
 * as the fallback.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.annotation.Keep

@Keep
enum class StorefrontContainerToolbarItemType {
    HOME,
    MOVIES,
    SERIES,
    STUDIO100,
    MY_LIST,
    EXIT_KIDS,
    SEARCH,
    SHORTIES,
    STREAMZ,
    DROPDOWN;

    companion object {
        /**
         * For example, "my_list" returns MY_LIST, while null or "unknown" returns HOME, so callers
         * never get null.
         */
        fun fromName(input: String?): StorefrontContainerToolbarItemType {
            input?.let { name ->
                entries.forEach { type ->
                    if (name.equals(type.name, ignoreCase = true)) {
                        return type
                    }
                }
            }

            return HOME
        }
    }
}
