package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.api.domain.limit.account.sharing.NonHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.OkAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.SetHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidateAccountResponse
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Reads the validate-account answer by its "type": a valid account, sharing detected (set a home
 * location) or a non-home location. The Moshi the LFVP API is built with needs it.
 */
val validateAccountResponseAdapter: PolymorphicJsonAdapterFactory<ValidateAccountResponse> =
    PolymorphicJsonAdapterFactory.of(ValidateAccountResponse::class.java, "type")
        .withSubtype(OkAccountValidationResponse::class.java, "OK")
        .withSubtype(SetHomeLocationAccountValidationResponse::class.java, "SET_HOME_LOCATION")
        .withSubtype(NonHomeLocationAccountValidationResponse::class.java, "NON_HOME_LOCATION")
