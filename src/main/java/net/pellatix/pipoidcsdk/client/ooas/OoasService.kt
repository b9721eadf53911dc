package net.pellatix.pipoidcsdk.client.ooas

import x20.i_2

import z20.f_2
import z20.k_2

/**
 * The caller passes the full Authorization value; the reply parses as GetAccountInfoResponse.
 */
internal interface OoasService {
    @k_2(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    @f_2("/account")
    fun getAccount(
        @z20.i_2("Authorization") bearer: String,
    ): i_2<GetAccountInfoResponse>
}
