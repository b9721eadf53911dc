/*
 * Declares the initial-token call: a TokenRequest is sent and the TokenResponse comes back as
 * LiveData wrapped in ApiResponse.
 */
package be.pellatix.lfvp.login.data

import androidx.lifecycle.LiveData

import app.video.shared.common.service.network.ApiResponse

import be.pellatix.lfvp.login.domain.TokenRequest
import be.pellatix.lfvp.login.domain.TokenResponse

import l0.g0.o
import l0.g0.s

interface TokensApi {
    @o("{platform}/tokens")
    fun getInitialToken(@s("platform") platform : String, @l0.g0.a tokenRequest: TokenRequest): LiveData<ApiResponse<TokenResponse>>
}
