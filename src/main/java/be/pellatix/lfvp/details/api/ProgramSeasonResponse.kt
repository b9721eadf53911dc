package be.pellatix.lfvp.details.api

import be.pellatix.lfvp.details.domain.ProgramSeason
import be.pellatix.lfvp.details.domain.Upsell
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramSeasonResponse(
  val episodes: List<ProgramEpisodeResponse> = emptyList(),
  val index: Int = 0,
  val upsell: UpsellResponse? = null,
) {
  /**
   * An absent upsell yields no Upsell; otherwise only its webUrl is carried over.
   */
  fun toDomain(): ProgramSeason =
    ProgramSeason(episodes = episodes.map { it.toDomainModel() }, index = index,
        upsell = upsell?.let { Upsell(it.webUrl) })
}
