package net.pellatix.popcorn.exception

/**
 * An error of the player: who raised it ([owner]), what it is ([code]) and the raw code of the
 * source, such as Butter's error body code or the SDK's error code ([rest]).
 */
class PopcornException(
    ownerCode: Owner,
    val code: Code,
    nativeCode: Int? = null,
    cause: Throwable? = null,
) : Exception("$ownerCode.$code${nativeCode?.let { ".$it" } ?: ""}", cause) {

    val owner: Owner = ownerCode

    val rest: Int? = nativeCode
}
