package be.pellatix.advertising.userprofile.base.model

import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager

/**
 * What a started id source gives the SDK: where its consent is read and set, and its ids.
 */
data class InitializationResult(
    val consentManager: ConsentReader,
    val idManager: IdManager,
)
