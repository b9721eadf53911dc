/*
 * The two ways a request body can be sent: as a JSON body or as URL-encoded form fields.
 */
package be.pellatix.lfvp.login.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RequestMode {
    JSON_BODY,
    FORM_URL_ENCODED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    RequestMode() {
    }
}
