// Stand-in for the Gemius audience SDK (not served by a registry): the consent purposes (TCF ids)
// the SDK needs before it counts a hit.
package com.gemius.sdk.usertracking.cmp

class CmpPurposes(vararg ids: Int) {
    val ids: List<Int> = ids.toList()
}
