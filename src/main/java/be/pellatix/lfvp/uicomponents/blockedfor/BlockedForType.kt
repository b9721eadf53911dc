package be.pellatix.lfvp.uicomponents.blockedfor

/**
 * Why content is blocked for the user: no subscription for it, outside the country (geo) or the
 * profile's age.
 */
enum class BlockedForType {
    SUBSCRIPTION,
    GEO,
    AGE,
}
