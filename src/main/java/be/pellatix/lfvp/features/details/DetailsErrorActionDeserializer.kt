/*
 * Exposes the Moshi adapter for details error actions. The single implementation only holds an
 * injected adapter.
 */
package be.pellatix.lfvp.features.details

import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import com.squareup.moshi.JsonAdapter

interface DetailsErrorActionDeserializer {
    val adapter: JsonAdapter<DetailsErrorAction>
}

class DetailsErrorActionJsonDeserializer(
    override val adapter: JsonAdapter<DetailsErrorAction>,
) : DetailsErrorActionDeserializer
