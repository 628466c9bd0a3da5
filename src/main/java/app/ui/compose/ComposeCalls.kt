/*
 * Gives Java code plain-named entry points, all gathered in one class named ComposeCalls: Text and
 * Icon forward to the Material composables of the same name, and toArgb to Color.toArgb. Each
 * wrapper passes its arguments through unchanged and adds no state or behaviour of its own.
 */
@file:JvmName("ComposeCalls")

package app.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/*
 * Java-callable names for Compose functions whose JVM names are mangled (inline-class parameters).
 * Each keeps the parameter list, defaults and compiled shape (Composer, $changed, $default) of the
 * function it calls, so the compiled Java lambdas pass the same arguments and masks.
 */

@JvmName("Text")
@Composable
fun MaterialText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Arguments go by position, so their order must follow Material Text's parameter list;
    // fontSize, letterSpacing and lineHeight are all TextUnit, so swapping two of them would still
    // compile but style the text wrongly.
    Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        onTextLayout, style,
    )
}

/**
 * The default tint is read from the composition at call time: the current content colour with its
 * alpha replaced by the current content alpha.
 */
@JvmName("Icon")
@Composable
fun MaterialIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    Icon(imageVector, contentDescription, modifier, tint)
}

/**
 * Not composable, so it can run outside composition; it returns the colour packed as a 32-bit ARGB
 * int.
 */
@JvmName("toArgb")
fun colorToArgb(color: Color): Int = color.toArgb()
