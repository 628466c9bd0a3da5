/*
 * Static helpers that wrap platform text-layout, input-editor, bundle and back-navigation calls,
 * so callers can reach them through one class. Each method forwards its arguments to a single
 * platform call and keeps no state.
 */
package app.ui.callbacks;

import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.obvomex.baselibrary.custompost.AMSPostListValue;

import java.io.Serializable;

public abstract class PlatformCompat {

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true for fallback line spacing and null for the metrics object, so the platform
     * allocates new metrics. If the text is not boring, the result is null.
     */
    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics metrics, boolean includePadding, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The fallbackLineSpacing argument is taken before ellipsize but moved to the last
        // position, because that is where the platform constructor expects it.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMultiplier, spacingAddition, metrics, includePadding, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    public static Serializable getPostSerializable(Bundle bundle) {
        // Reads the "post" entry with a type check against the post list value class. The result
        // is null when the key is missing or holds another type.
        return bundle.getSerializable("post", AMSPostListValue.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // Registers at overlay priority, so this callback is offered back events ahead of
        // default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // Unchecked cast; a non-callback argument throws ClassCastException.
        return (OnBackInvokedCallback) obj;
    }
}
