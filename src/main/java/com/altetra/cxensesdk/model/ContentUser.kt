package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

/**
 * Generic user in Altetra platform.
 * @property ids (map): A mapping from user id type to user id. Several different identifiers may be provided for the same user.
 *      Example, setting user ids scheme 1 and 2:
 *          user.ids["1"] = "order_id"
 *          user.ids["2"] = "user_id"
 *          or
 *          user.ids.putAll( mapOf(
 *                  "1" to "order_id",
 *                  "2" to "user_id",
 *          ))
 *
 */
@JsonClass(generateAdapter = true)
class ContentUser() {

    /**
     * Stores userId under the "usi" id type, so ContentUser("abc") starts with ids = {"usi":
     * "abc"}.
     */
    constructor(userId:String) : this(){
        ids[USI_ID] = userId
    }

    var dislikes: UserPreference? = null
    var likes: UserPreference? = null
    var ids:MutableMap<String, String> = mutableMapOf()
        /**
         * Callers outside the module can change the map's entries but cannot replace the map.
         */
        internal set
    companion object{
        const val USI_ID = "usi"
    }
}
