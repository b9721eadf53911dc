/*
 * Serialisable feedback request carrying which of three pop-up interactions happened.
 */
package be.pellatix.lfvp.marketingmessages.overlay

class FeedbackRequest(val action: FeedbackType) {

    enum class FeedbackType {
        CLOSE,
        VIEW,
        CALL_TO_ACTION,
    }
}
