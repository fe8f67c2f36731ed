/*
 * Coil decoder factory that handles only SVG sources. It builds an SvgDecoder with the
 * constructor's sizing and rendering flags and calls svgResult each time it does so. For any other
 * source create returns null, so Coil tries its other decoders.
 */
package com.valralia.dynamic.ui.components

import coil3.ImageLoader
import coil3.decode.DecodeUtils
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.svg.SvgDecoder
import coil3.svg.isSvg

class Factory(
    private val useViewBoundsAsIntrinsicSize: Boolean = true,
    private val renderToBitmap: Boolean = true,
    private val scaleToDensity: Boolean = false,
    private val svgResult: () -> Unit,
) : Decoder.Factory {
    override fun create(
        result: SourceFetchResult,
        options: Options,
        imageLoader: ImageLoader
    ): Decoder? {
        if (!isApplicable(result)) return null
        svgResult()
        return SvgDecoder(
            result.source,
            options,
            useViewBoundsAsIntrinsicSize,
            renderToBitmap,
            scaleToDensity
        )
    }

    /**
     * Accepts either a declared SVG MIME type or SVG content detected in the source bytes.
     */
    private fun isApplicable(result: SourceFetchResult) =
        result.mimeType == "image/svg+xml" ||
                DecodeUtils.isSvg(result.source.source())
}
