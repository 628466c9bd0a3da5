/*
 * Renders the review-text hint as a medium-weight Compose Text in the owner's textColor, with the
 * current paragraph font or, if that is null, the review screen font.
 */
package app.ui.callbacks

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.diystoreiq.app.R

@Composable
fun ReviewTextContent(owner: NewReviewFragment) {
    val stringResource = owner.getString(R.string.review_text_hint)
    Text(
        text = stringResource,
        color = owner.textColor,
        fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: AMSFontUtils.getReviewScreenFont(),
        fontWeight = FontWeight.Medium,
    )
}
