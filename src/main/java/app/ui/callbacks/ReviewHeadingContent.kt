/*
 * Renders the review-heading hint as a medium-weight Compose Text in the owner's textColor, using
 * the current paragraph font or, when that is null, the review screen font.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.diystoreiq.app.R

@Composable
fun ReviewHeadingContent(owner: NewReviewFragment) {
    val stringResource = owner.getString(R.string.review_heading_hint)
    androidx.compose.material.Text(
        text = stringResource,
        color = owner.textColor,
        fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: AMSFontUtils.getReviewScreenFont(),
        fontWeight = FontWeight.Medium,
    )

}
