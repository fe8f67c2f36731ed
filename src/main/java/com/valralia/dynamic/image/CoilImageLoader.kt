package com.valralia.dynamic.image

import java.net.URI
import kotlin.io.encoding.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoilImageLoader {
    /** Reads the bytes at an http(s) or file: URL, off the main thread, as Base64 text. */
    suspend fun loadImage(value: String): String = withContext(Dispatchers.IO) {
        Base64.encode(URI(value).toURL().readBytes())
    }
}
