/*
 * Fills BaseQrLoginActivity's QR login screen from this app's layout: the second-step URL text,
 * the device code, the QR image and the refresh button. Views and theme values are looked up
 * lazily on first use, so they must not be read before the layout from layoutResId is set. The QR
 * bitmap is drawn through Glide with rounded corners, and a themed fallback image shows while it
 * loads or if it fails.
 */
package be.pellatix.lfvp.login.vtmgo.presentation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import be.pellatix.lfvp.login.vtmgo.R
import com.bumptech.glide.Glide
import imaging.CornerRadiusTransformation
import qrlogin.BaseQrLoginActivity
import ui.resolveDimension
import ui.resolveDrawable

class VtmGoQrLoginActivity : BaseQrLoginActivity() {

    private val qrCodeImageView by lazy {
        findViewById<ImageView>(R.id.login_tv_qrcode_imageview)
    }

    private val deviceCodeText by lazy {
        findViewById<TextView>(R.id.tv_login_device_code)
    }

    private val refreshView by lazy {
        findViewById<View>(R.id.tv_login_refresh)
    }

    /**
     * A null from resolveDrawable makes the first access, such as the first showQrCode call, throw
     * IllegalArgumentException.
     */
    private val fallbackImage: Drawable by lazy {
        R.attr.tvLoginQrCodeFallbackImage.resolveDrawable(this)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The radius is read from the theme once and reused for every QR code.
     */
    private val cornerRadius: CornerRadiusTransformation by lazy {
        CornerRadiusTransformation(R.attr.tvLoginQrCodeCornerRadius.resolveDimension(this))
    }

    override fun layoutResId() = R.layout.activity_qr_login

    override fun showSecondStepUrl(spannable: Spanned) {
        // This view is looked up on each call rather than cached like the others.
        findViewById<AppCompatTextView>(R.id.tv_login_second_step_url_textview).text = spannable
    }

    override fun showDeviceCode(code: String) {
        deviceCodeText.text = code
    }

    override fun showQrCode(bitmap: Bitmap) {
        Glide.with(this)
            .asBitmap()
            .load(bitmap)
            .transform(cornerRadius)
            .placeholder(fallbackImage)
            .error(fallbackImage)
            .into(qrCodeImageView)
    }

    override fun refreshButton(): View = refreshView

}
