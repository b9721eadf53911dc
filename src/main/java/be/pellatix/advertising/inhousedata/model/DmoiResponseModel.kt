package be.pellatix.advertising.inhousedata.model

import kotlinx.serialization.Serializable

/**
 * The dmoi service's answer: the in-house data id given to the user's ids.
 */
@Serializable
data class DmoiResponseModel(
    val dmoi: String,
)
