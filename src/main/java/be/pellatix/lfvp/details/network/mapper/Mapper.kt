/*
 * A single-method converter from From to To, usable as a lambda.
 */
package be.pellatix.lfvp.details.network.mapper

fun interface Mapper<in From, out To> {
    fun map(from: From): To
}
