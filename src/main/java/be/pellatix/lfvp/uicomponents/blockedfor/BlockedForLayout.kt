/*
 * Draws one of three blocked-state badges chosen by blockedForType, and draws nothing while that
 * is null. The constructor reads every drawable, height and margin once from the BlockedForLayout
 * styleable, falling back to the blockedForLayoutStyle theme attribute, and keeps them in
 * read-only fields. On each draw, the badge for the current type goes to drawIndicator, which
 * scales it to its configured height and places it in its Position corner; the subscription case
 * first paints a full-size overlay. Setting blockedForType invalidates the view, so onDraw runs
 * again with the new type.
 */
package be.pellatix.lfvp.uicomponents.blockedfor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import be.pellatix.lfvp.uicomponents.R

class BlockedForLayout(context: Context, attrs: AttributeSet?) :
    View(context, attrs, R.attr.blockedForLayoutStyle) {

    /**
     * If an attribute is absent, its height defaults to -1 px, its margin to 0 px and its drawable
     * to null, and onDraw skips a null drawable.
     */
    private val subscriptionBlockedIndicator: Drawable?
    private val subscriptionBlockedIndicatorHeight: Int
    private val subscriptionBlockedIndicatorBottomMargin: Int
    private val ageBlockedIndicator: Drawable?
    private val ageBlockedIndicatorHeight: Int
    private val ageBlockedIndicatorStartMargin: Int
    private val ageBlockedIndicatorBottomMargin: Int
    private val geoBlockedIndicator: Drawable?
    private val geoBlockedIndicatorHeight: Int
    private val geoBlockedIndicatorStartMargin: Int
    private val geoBlockedIndicatorBottomMargin: Int
    private val subscriptionBlockedOverlay: Drawable?
    private val subscriptionPosition: Position = Position.BOTTOM_LEFT
    /**
     * The subscription and age badges always use BOTTOM_LEFT; only the geo badge's corner comes
     * from an attribute.
     */
    private val agePosition: Position = Position.BOTTOM_LEFT
    private val geoPosition: Position

    var blockedForType: BlockedForType? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        @SuppressLint("CustomViewStyleable")
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BlockedForLayout,
            R.attr.blockedForLayoutStyle,
            0
        )
        subscriptionBlockedIndicator =
            typedArray.getDrawable(R.styleable.BlockedForLayout_subscriptionBlockedIndicator)
        subscriptionBlockedIndicatorHeight =
            typedArray.getDimensionPixelSize(
                R.styleable.BlockedForLayout_subscriptionBlockedIndicatorHeight,
                -1
            )
        subscriptionBlockedIndicatorBottomMargin =
            typedArray.getDimensionPixelSize(
                R.styleable.BlockedForLayout_subscriptionBlockedIndicatorBottomMargin,
                0
            )
        ageBlockedIndicator = typedArray.getDrawable(R.styleable.BlockedForLayout_ageBlockedIndicator)
        ageBlockedIndicatorHeight =
            typedArray.getDimensionPixelSize(
                R.styleable.BlockedForLayout_ageBlockedIndicatorHeight,
                -1
            )
        ageBlockedIndicatorStartMargin =
            typedArray.getDimensionPixelSize(R.styleable.BlockedForLayout_ageBlockedIndicatorStartMargin, 0)
        ageBlockedIndicatorBottomMargin =
            typedArray.getDimensionPixelSize(
                R.styleable.BlockedForLayout_ageBlockedIndicatorBottomMargin,
                0
            )
        geoBlockedIndicator = typedArray.getDrawable(R.styleable.BlockedForLayout_geoBlockedIndicator)
        geoBlockedIndicatorHeight =
            typedArray.getDimensionPixelSize(R.styleable.BlockedForLayout_geoBlockedIndicatorHeight, -1)
        geoBlockedIndicatorStartMargin =
            typedArray.getDimensionPixelSize(R.styleable.BlockedForLayout_geoBlockedIndicatorStartMargin, 0)
        geoBlockedIndicatorBottomMargin =
            typedArray.getDimensionPixelSize(R.styleable.BlockedForLayout_geoBlockedIndicatorBottomMargin, 0)
        // Maps the XML attribute value to an indicator position
        geoPosition = when (val identifier =
            typedArray.getInt(R.styleable.BlockedForLayout_geoBlockedIndicatorPosition, 1)) {
            // Value 1, which is also the default when unset, gives BOTTOM_LEFT and 2 gives
            // TOP_RIGHT; any other value throws IllegalStateException from error(), so the view
            // cannot be constructed.
            1 -> Position.BOTTOM_LEFT
            2 -> Position.TOP_RIGHT
            else -> error(
                "Unknown identifier: $identifier could not be mapped to a ${Position::class.simpleName}"
            )
        }
        subscriptionBlockedOverlay =
            typedArray.getDrawable(R.styleable.BlockedForLayout_subscriptionBlockedOverlay)
        // The array is recycled only after the last read, because every getter above needs it
        // still live.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        when (blockedForType) {
            BlockedForType.SUBSCRIPTION -> {
                // The overlay is stretched over the whole view and drawn before the indicator, so
                // the indicator stays visible on top of it.
                subscriptionBlockedOverlay?.apply {
                    setBounds(0, 0, width, height)
                    draw(canvas)
                }
                // The subscription indicator gets a start margin of 0; only its bottom margin is
                // read from attributes.
                subscriptionBlockedIndicator?.drawIndicator(
                    subscriptionPosition,
                    subscriptionBlockedIndicatorHeight,
                    0,
                    subscriptionBlockedIndicatorBottomMargin,
                    canvas
                )
            }
            BlockedForType.GEO -> geoBlockedIndicator?.drawIndicator(
                geoPosition,
                geoBlockedIndicatorHeight,
                geoBlockedIndicatorStartMargin,
                geoBlockedIndicatorBottomMargin,
                canvas
            )
            BlockedForType.AGE -> ageBlockedIndicator?.drawIndicator(
                agePosition,
                ageBlockedIndicatorHeight,
                ageBlockedIndicatorStartMargin,
                ageBlockedIndicatorBottomMargin,
                canvas
            )
            // With no type set, onDraw draws nothing itself.
            null -> {
            }
        }
    }

    // Scales the drawable to the given height, keeping its aspect ratio
    private fun Drawable.drawIndicator(
        position: Position,
        height: Int,
        startMargin: Int,
        bottomMargin: Int,
        canvas: Canvas
    ) {
        // For example, an intrinsic size of 96x48 drawn at height 24 gives scale 0.5 and width 48.
        val scale = height.toFloat() / intrinsicHeight
        val width = scale * intrinsicWidth
        val bounds = when (position) {
            Position.BOTTOM_LEFT -> {
                val top = this@BlockedForLayout.height - height - bottomMargin
                val bottom = this@BlockedForLayout.height - bottomMargin
                Rect(startMargin, top, (startMargin + width).toInt(), bottom)
            }
            Position.TOP_RIGHT -> {
                // TOP_RIGHT places the badge flush against the top and right edges and uses
                // neither margin; with view width 300 and scaled width 48 the bounds are Rect(252,
                // 0, 300, 24).
                val left = (this@BlockedForLayout.width - width).toInt()
                val right = (left + width).toInt()
                Rect(left, 0, right, height)
            }
        }
        // Bounds are set again before every draw, so a change in view size is picked up on the
        // next frame.
        setBounds(bounds)
        draw(canvas)
    }

    private enum class Position {
        BOTTOM_LEFT, TOP_RIGHT;

        companion object
    }
}
