package be.pellatix.lfvp.profile.api

/**
 * Three fixed values; any exhaustive `when` over this enum must also handle UNDEFINED.
 */
enum class Gender {
    MALE,
    FEMALE,
    UNDEFINED,
}
