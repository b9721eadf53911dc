/*
 * Hosts the TV details screen. It requires a DetailsCallerParameters extra under
 * detailCallerParameters and passes it unchanged, as an argument of a DetailsFragment, into the
 * layout's container. The tracker is attached before super.onCreate, and the ErrorTracker held in
 * the field named navigator is attached after the layout is set.
 */
package be.pellatix.lfvp.details.presentation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.nav.DetailsCallerParameters

import errors.ErrorTracker

import org.koin.android.ext.android.getKoin

import tracking.Tracker

/**
 * The Details Activity for TV.
 */
class DetailsTvActivity : AppCompatActivity() {
    private val navigator: ErrorTracker by lazy { getKoin().get() }
    private val tracker: Tracker by lazy { getKoin().get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        tracker.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_details)
        navigator.attach(this)
        if (intent.hasExtra("detailCallerParameters")) {
            val detailsCallerParameters = intent.getParcelableExtra<DetailsCallerParameters>("detailCallerParameters")
            val fragment = DetailsFragment()
            fragment.arguments = bundleOf(
                "detailCallerParameters" to detailsCallerParameters,
            )
            // On recreation the fragment manager restores the earlier fragment, so a new one is
            // added only on first creation. In that case the fragment built above is simply
            // discarded.
            if (savedInstanceState == null) with(supportFragmentManager.beginTransaction()) {
                add(
                    R.id.details_tv_activity_nav_host_container_fragment,
                    fragment,
                    null,
                )
                commit()
            }
        } else {
            // Because the check runs on every creation, including recreation, a launch without the
            // extra always crashes here.
            throw IllegalArgumentException("DetailsTvActivity cannot be launched without the caller parameters")
        }
    }
}
