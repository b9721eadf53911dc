/*
 * Supplies BaseLandingActivity with this app's landing layout and the views for its login and
 * continue-browsing buttons.
 */
package be.pellatix.lfvp.login.vtmgo.presentation

import android.view.View
import be.pellatix.lfvp.login.vtmgo.R
import landing.BaseLandingActivity

class VtmGoLandingPageActivity : BaseLandingActivity() {

    override fun layoutResId(): Int {
        return R.layout.activity_landing_page
    }

    override fun loginButton(): View = findViewById(R.id.button_login)
    /**
     * This is null when the layout lacks button_continue_browsing.
     */
    override fun continueBrowsingButton(): View? = findViewById(R.id.button_continue_browsing)

}
