package be.pellatix.lfvp.designsystem

/**
 * Fills a modal dialog body with a title, a text and two buttons.
 * [classId] 0 is used for the transparent dialog, any other value for the dark one.
 */
class LogOffDialogLambda(
    val title: String,
    val text: String,
    val primaryText: String,
    val primaryAction: () -> Unit,
    val nonPrimaryText: String,
    val nonPrimaryAction: () -> Unit,
    val classId: Int
) : Function1<Any?, Any?> {

    /**
     * Both branches make the same calls, so classId does not change the body. Keep them in step
     * when editing either one.
     */
    override fun invoke(p1: Any?): Any? {
        // Any other argument type throws ClassCastException.
        val builder = p1 as ModalBodyBuilderImpl
        when (classId) {
            0 -> {
                builder.title(title)
                builder.text(text = text)
                builder.primaryButton(text = primaryText, action = primaryAction)
                builder.nonPrimaryButton(text = nonPrimaryText, action = nonPrimaryAction)
            }
            else -> {
                builder.title(title)
                builder.text(text = text)
                builder.primaryButton(text = primaryText, action = primaryAction)
                builder.nonPrimaryButton(text = nonPrimaryText, action = nonPrimaryAction)
            }
        }
        return Unit
    }
}
