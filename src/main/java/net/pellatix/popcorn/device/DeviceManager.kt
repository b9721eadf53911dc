package net.pellatix.popcorn.device

/**
 * Log tag for this file only; private, so other files declare their own.
 */
private const val TAG = "DeviceManager"
