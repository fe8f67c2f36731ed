/*
 * Serves a red 8 by 8 SVG from a loopback HTTP server, shows CardImageUIComponent with that URL in
 * a 20 dp box under a blue content colour, and waits for the centre pixel to turn blue.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.dp
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Test

class CardImageTest {
    @Test
    fun svgFetchedFromAUrlIsDrawnAsATintedIcon() {
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="8" height="8"><rect width="8" height="8" fill="red"/></svg>"""
        // Port 0 lets the system pick a free port, read back later from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The header length is the string's length, which matches the bytes written only because
        // the SVG is plain ASCII.
        server.createContext("/image.svg") { exchange ->
            exchange.sendResponseHeaders(200, svg.length.toLong())
            exchange.responseBody.use { it.write(svg.toByteArray()) }
        }
        server.start()
        try {
            runComposeUiTest {
                setContent {
                    // An Icon takes the content colour; an Image would keep the SVG's red.
                    CompositionLocalProvider(LocalContentColor provides Color.Blue) {
                        Box(Modifier.size(20.dp).testTag("card")) {
                            CardImageUIComponent(value = "http://${server.address.hostString}:${server.address.port}/image.svg")
                        }
                    }
                }
                // Loading is asynchronous, so the pixel is polled for up to ten seconds rather
                // than checked once.
                waitUntil(timeoutMillis = 10_000) {
                    val pixels = onNodeWithTag("card").captureToImage().toPixelMap()
                    pixels[pixels.width / 2, pixels.height / 2] == Color.Blue
                }
            }
        } finally {
            // In finally so a failed wait still frees the server's port.
            server.stop(0)
        }
    }
}
