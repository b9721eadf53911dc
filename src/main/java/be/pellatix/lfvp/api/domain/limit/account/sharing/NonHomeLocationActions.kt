package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Actions for the user to choose from when the account belongs to a different location.
 */
@JsonClass(generateAdapter = true)
data class NonHomeLocationActions(

  /**
   * Click action to logout the user
   */
  @Json(name = "logout") val logout: ClientAction,

  /**
   * Click action to create a new account.
   */
  @Json(name = "newAccount") val newAccount: NonHomeLocationNewAccountScreen,

  /**
   * Click action to be used when the user is on holiday.
   */
  @Json(name = "holiday") val holiday: EnterCodeSteps?,

  /**
   * Click action to be used when the user wants to change his/her home location.
   */
  @Json(name = "newHomeLocation") val newHomeLocation: EnterCodeSteps?
)
