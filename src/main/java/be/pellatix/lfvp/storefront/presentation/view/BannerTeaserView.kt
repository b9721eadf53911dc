/*
 * Shows a banner teaser: it fills in a BannerTeaser's title, subtitle, byline, background image,
 * logo and button list, and passes clicks and focus handoff on to optional lambda listeners. The
 * constructor inflates the layout, checks that every child exists, builds the binding, applies the
 * styled attributes, attaches the button adapter and installs a key interceptor. After that,
 * bind() can be called again for each teaser. Button clicks arrive through the
 * BannerButtonsListener callbacks and go on to the play or my-list listener.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import buttons.BannerButtonsAdapter
import be.pellatix.lfvp.storefront.databinding.BannerTeaserBinding
import images.load
import keys.KeyInterceptor
import model.BannerTeaser
import be.pellatix.lfvp.storefront.R

class BannerTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KeyInterceptingFrameLayout(context, attrs, defStyleAttr), BannerButtonsAdapter.BannerButtonsListener {

    private val binding: BannerTeaserBinding
    private val adapter: BannerButtonsAdapter

    /**
     * Each listener is optional, and when it is null its event is dropped.
     */
    var playButtonClickListener: (() -> Unit)? = null
    var myListButtonClickListener: (() -> Unit)? = null
    var bannerClickListener: (() -> Unit)? = null
    var moveFocusRightListener: (() -> Unit)? = null

    init {
        // Because root is this, the layout is attached to this view and the returned view is this
        // view itself, so findViewById searches the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.teaser_banner_view, this)

        // Every child of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val bannerBackgroundImageView = requireChild<View>(R.id.banner_background_image_view)
        val bannerButtonsRecyclerView = requireChild<View>(R.id.banner_buttons_recycler_view)
        val bannerBylineTextView = requireChild<AppCompatTextView>(R.id.banner_byline_text_view)
        val bannerLogoImageView = requireChild<ImageView>(R.id.banner_logo_image_view)
        val bannerOverlayContainer = requireChild<ConstraintLayout>(R.id.banner_overlay_container)
        val bannerSubtitleTextView = requireChild<AppCompatTextView>(R.id.banner_subtitle_text_view)
        val bannerTitleTextView = requireChild<AppCompatTextView>(R.id.banner_title_text_view)
        // button_space is only checked for presence and is not kept in the binding.
        requireChild<Space>(R.id.button_space)

        binding = BannerTeaserBinding(
            this,
            bannerBackgroundImageView,
            bannerButtonsRecyclerView,
            bannerBylineTextView,
            bannerLogoImageView,
            bannerOverlayContainer,
            bannerSubtitleTextView,
            bannerTitleTextView
        )

        adapter = BannerButtonsAdapter(this)

        // Only top and bottom padding come from attributes, with 0 as the default, and left and
        // right padding are forced to 0. The background drawables that are set are stacked with
        // Background1 under Background2. If neither is set, the layout's own background stays.
        // recycle must come after every read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.BannerTeaserView, defStyleAttr, 0).apply {
            binding.bannerOverlayContainer.setPadding(
                0,
                getDimensionPixelSize(R.styleable.BannerTeaserView_bannerOverlayTopSpacing, 0),
                0,
                getDimensionPixelSize(R.styleable.BannerTeaserView_bannerOverlayBottomSpacing, 0)
            )
            arrayOf(
                    getDrawable(R.styleable.BannerTeaserView_bannerOverlayBackground1),
                    getDrawable(R.styleable.BannerTeaserView_bannerOverlayBackground2)
                ).filterNotNull()
                .let { drawables ->
                    if (drawables.isNotEmpty())
                        binding.bannerOverlayContainer.background =
                            LayerDrawable(drawables.toTypedArray())
                }
            recycle()
        }

        (binding.bannerButtonsRecyclerView as RecyclerView).adapter = adapter

        // A click anywhere on the banner outside the buttons goes to bannerClickListener.
        setOnClickListener { bannerClickListener?.invoke() }

        keyInterceptor = object : KeyInterceptor() {

            // Hands focus over once the buttons cannot move it any further to the right
            override fun intercept(root: ViewGroup): Boolean = with(binding.bannerButtonsRecyclerView as RecyclerView) {
                val focused = focusedChild
                // If a rightward search from the focused button returns that same button, the
                // button is the rightmost one. The key is then consumed only when
                // moveFocusRightListener is set, and that listener is called. Otherwise false lets
                // the key pass on.
                if(focused == focusSearch(focused, View.FOCUS_RIGHT)) {
                    moveFocusRightListener?.let {
                        true
                            .also { _ -> it()  }
                    } ?: false
                } else false

            }
        }
    }

    fun bind(teaser: BannerTeaser) {
        // Calls may repeat for new teasers: the button list is replaced, and hidden parts use GONE
        // so they take no space. Texts are assigned even when their views are hidden.
        adapter.submitList(teaser.buttons)

        binding.bannerOverlayContainer.visibility = if (teaser.isOverlayVisible)
            VISIBLE else GONE
        binding.bannerSubtitleTextView.visibility = if (teaser.isSubtitleVisible)
            VISIBLE else GONE
        binding.bannerBylineTextView.visibility = if (teaser.isBylineVisible)
            VISIBLE else GONE

        binding.bannerTitleTextView.text = teaser.title
        binding.bannerSubtitleTextView.text = teaser.subtitle
        binding.bannerBylineTextView.text = teaser.byline
        (binding.bannerBackgroundImageView as ImageView).load(teaser.imageUrl)

        // A teaser without logoUrl hides the logo view, so a logo left over from an earlier bind
        // is not shown.
        if (teaser.logoUrl != null) {
            binding.bannerLogoImageView.visibility = VISIBLE

            binding.bannerLogoImageView.load(teaser.logoUrl)
        } else {
            binding.bannerLogoImageView.visibility = GONE
        }
    }

    override fun onPlayClick() {
        playButtonClickListener?.invoke()
    }

    override fun onMyListClick() {
        myListButtonClickListener?.invoke()
    }

    fun setBackgroundVisible(visible: Boolean, animate: Boolean) {
        with(binding.bannerBackgroundImageView) {
            // Any fade still running is cancelled first so it cannot override the new state. With
            // animate false, alpha jumps straight to 1 or 0.
            animate().cancel()

            if (animate)
                animate().alpha(if (visible) 1f else 0f)
            else
                alpha = if (visible) 1f else 0f
        }
    }
}
