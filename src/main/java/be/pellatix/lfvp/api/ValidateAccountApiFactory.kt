/*
 * Builds the validate-account Retrofit API and the interactor that uses it. The API's Moshi
 * converter uses a copy of the given Moshi with validateAccountResponseAdapter added, so the
 * caller's instance is left unchanged. The interactor is given a new DefaultValidateAccountMapper,
 * that API and the platform config.
 */
package be.pellatix.lfvp.api

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.validateAccountInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.validateAccountResponseAdapter
import be.pellatix.lfvp.login.domain.DefaultValidateAccountMapper
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The validate-account API at [baseUrl]; its answers are read by their type. */
fun createValidateAccountApi(baseUrl: String, client: OkHttpClient, moshi: Moshi): LfvpApi =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi.newBuilder().add(validateAccountResponseAdapter).build()))
        .build()
        .create(LfvpApi::class.java)

/**
 * Each call builds a new Retrofit API and mapper; nothing is reused between calls.
 */
fun createValidateAccountInteractor(
    baseUrl: String,
    client: OkHttpClient,
    moshi: Moshi,
    platformConfig: PlatformConfig,
): ValidateAccountInteractor =
    validateAccountInteractor(DefaultValidateAccountMapper(), createValidateAccountApi(baseUrl, client, moshi), platformConfig)
