package be.pellatix.lfvp.download.api

import j60.f_2
import j60.s_2

interface DownloadTokenApi {

    /**
     * The {platform} placeholder matches the name given to the parameter's annotation, so the two
     * must stay in sync.
     */
    @f_2("{platform}/manage-downloads")
    suspend fun getDownloadToken(@s_2("platform") platform: String): DownloadTokenResponse
}
