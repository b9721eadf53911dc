/*
 * Holds the LfvpConfig as the value that VtmGoConfigDataSource returns.
 */
package be.pellatix.lfvp.config

data class VtmGoConfig(
    val lfvpConfig: LfvpConfig
)
