package be.pellatix.lfvp.designsystem

/**
 * A full-screen background image, one URL per screen: [phone] under a smallest width of 600dp,
 * [tablet] from there, [tv] for the large (TV) layout.
 */
class Background(val phone: String?, val tablet: String?, val tv: String?) {

    fun getImage(screenSize: Int, large: Boolean): String? = when {
        large -> tv
        screenSize >= TABLET_SMALLEST_WIDTH -> tablet
        else -> phone
    }

    private companion object {
        const val TABLET_SMALLEST_WIDTH = 600
    }
}
