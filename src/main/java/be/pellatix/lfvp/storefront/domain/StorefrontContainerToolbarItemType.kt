package be.pellatix.lfvp.storefront.domain

import androidx.annotation.Keep

import y50.m_2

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
         * A null or unmatched input falls back to HOME; the first match in declaration order wins.
         */
        fun fromName(input: String?): StorefrontContainerToolbarItemType {
            input?.let { name ->
                entries.forEach { type ->
                    if (m_2.j1(name, type.name)) {
                        return type
                    }
                }
            }

            return HOME
        }
    }
}
