package be.pellatix.advertising.userprofile.base

/**
 * Told after each change of the consent the SDK holds.
 */
fun interface ConsentChangeListener {
    fun onConsentChanged()
}
