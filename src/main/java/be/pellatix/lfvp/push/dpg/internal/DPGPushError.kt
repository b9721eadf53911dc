/*
 * DPGPushError is just another name for LfvpError, so the two are interchangeable.
 */
package be.pellatix.lfvp.push.dpg.internal

import be.pellatix.lfvp.errorhandling.models.LfvpError

typealias DPGPushError = LfvpError
