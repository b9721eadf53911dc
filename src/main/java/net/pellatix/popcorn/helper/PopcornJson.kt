package net.pellatix.popcorn.helper

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi instance of the Butter requests and answers.
 */
val popcornJson: Moshi = Moshi.Builder()
    .add(VideoMarkerTypeSerializer())
    .add(StreamJsonAdapterFactory)
    .add(KotlinJsonAdapterFactory())
    .build()
