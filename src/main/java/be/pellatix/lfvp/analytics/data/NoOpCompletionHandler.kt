/*
 * Completion callback that ignores the value it receives.
 */
package be.pellatix.lfvp.analytics.data

import d0.g.w.b

internal object NoOpCompletionHandler : b.a {
    override fun a(with: b) {}
}
