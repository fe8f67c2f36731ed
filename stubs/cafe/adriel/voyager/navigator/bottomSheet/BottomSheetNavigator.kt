/*
 * STAND-IN for Voyager's bottom-sheet navigator (voyager-bottom-sheet-navigator), which no registry
 * here serves. It is a small working replacement written from this project's callers alone, with
 * only the members they use: the sheet's stack is a Voyager Navigator, the sheet material3's
 * ModalBottomSheet.
 */
package cafe.adriel.voyager.navigator.bottomSheet

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

val LocalBottomSheetNavigator = staticCompositionLocalOf<BottomSheetNavigator> {
    error("No BottomSheetNavigator: wrap the content in BottomSheetNavigator { }")
}

/** The only screen of a hidden sheet. */
object HiddenBottomSheetScreen : Screen {
    override val key = "HiddenBottomSheetScreen"

    @Composable
    override fun Content() = Unit
}

/** The stack of the sheet's screens; the top one shows while the sheet is visible. */
class BottomSheetNavigator internal constructor(private val navigator: Navigator) {
    var isVisible by mutableStateOf(false)
        private set

    val items: List<Screen> get() = navigator.items

    fun push(screen: Screen) = navigator.push(screen)

    fun pop() = navigator.pop()

    fun show(screen: Screen) {
        navigator.replaceAll(screen)
        isVisible = true
    }

    fun hide() {
        isVisible = false
        navigator.replaceAll(HiddenBottomSheetScreen)
    }
}

/** Provides LocalBottomSheetNavigator to content and draws the sheet over it while shown. */
@Composable
fun BottomSheetNavigator(content: @Composable (BottomSheetNavigator) -> Unit) =
    Navigator(HiddenBottomSheetScreen) { navigator ->
        val bottomSheetNavigator = remember(navigator) { BottomSheetNavigator(navigator) }
        CompositionLocalProvider(LocalBottomSheetNavigator provides bottomSheetNavigator) {
            content(bottomSheetNavigator)
            if (bottomSheetNavigator.isVisible) {
                ModalBottomSheet(onDismissRequest = bottomSheetNavigator::hide) { CurrentScreen() }
            }
        }
    }
