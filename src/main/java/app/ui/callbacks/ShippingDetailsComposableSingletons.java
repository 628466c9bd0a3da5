/*
 * Each field is built once, in declaration order, during class initialization, by passing a fixed
 * key, a false tracked flag and a body to composableLambdaInstance. Eleven bodies come from static
 * fields of ComposableBodies and one comes from the arrow icon object. Each body is read at that
 * moment, so it must already be assigned when this class is first touched. Callers can read the
 * public static fields directly or call the getters, and both give the same object.
 */
package app.ui.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambdas created once when the class initializes. Every getter returns the shared
 * instance rather than building one per call.
 */
public abstract class ShippingDetailsComposableSingletons {
    /**
     * The false argument is the tracked flag, so these lambdas are created untracked.
     */
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-664979547, false, ComposableBodies.loadingBody);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(589430926, false, ComposableBodies.emptyStateBody);
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-2028513043, false, ComposableBodies.errorBody);
    public static final ComposableLambda retryLambda = ComposableLambdaKt.composableLambdaInstance(770393544, false, ComposableBodies.retryBody);
    public static final ComposableLambda cartLambda = ComposableLambdaKt.composableLambdaInstance(-1450034913, false, ComposableBodies.cartBody);
    /**
     * Every key in this class differs from the other eleven, so no two lambdas here share a group
     * key.
     */
    public static final ComposableLambda addressLambda = ComposableLambdaKt.composableLambdaInstance(-351489716, false, ComposableBodies.addressBody);
    public static final ComposableLambda wishlistLambda = ComposableLambdaKt.composableLambdaInstance(1325533611, false, ComposableBodies.wishlistBody);
    public static final ComposableLambda orderLambda = ComposableLambdaKt.composableLambdaInstance(-1292410358, false, ComposableBodies.orderBody);
    public static final ComposableLambda profileLambda = ComposableLambdaKt.composableLambdaInstance(1298469361, false, ComposableBodies.profileBody);
    /**
     * The fields come in no particular order relative to the getters below, so find a lambda by
     * its name and not by its position.
     */
    public static final ComposableLambda searchLambda = ComposableLambdaKt.composableLambdaInstance(2065468296, false, ComposableBodies.searchBody);
    /**
     * arrowDownIconLambda wraps ArrowDownIconComposable.INSTANCE rather than a ComposableBodies body.
     * Its key 935205130 matches that class's trace key.
     */
    public static final ComposableLambda arrowDownIconLambda = ComposableLambdaKt.composableLambdaInstance(935205130, false, ArrowDownIconComposable.INSTANCE);
    /**
     * settingsLambda is the last field set during class initialization.
     */
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(384612969, false, ComposableBodies.settingsBody);

    /**
     * The int passed for each lambda is the key the Compose runtime uses for its group; changing a
     * key changes that group's identity.
     */
    public static ComposableLambda getLoadingLambda() {
        // Returns the stored field without creating or wrapping anything, so repeated calls give
        // the same instance.
        return loadingLambda;
    }

    public static ComposableLambda getSearchLambda() {
        return searchLambda;
    }

    public static ComposableLambda getArrowDownIconLambda() {
        // The body behind this lambda is ArrowDownIconComposable.INSTANCE, read at class
        // initialization.
        return arrowDownIconLambda;
    }

    public static ComposableLambda getSettingsLambda() {
        return settingsLambda;
    }

    public static ComposableLambda getEmptyStateLambda() {
        return emptyStateLambda;
    }

    public static ComposableLambda getErrorLambda() {
        return errorLambda;
    }

    public static ComposableLambda getRetryLambda() {
        return retryLambda;
    }

    public static ComposableLambda getCartLambda() {
        return cartLambda;
    }

    public static ComposableLambda getAddressLambda() {
        // Each getter maps to exactly one field, so renaming a field means changing its getter
        // too.
        return addressLambda;
    }

    public static ComposableLambda getWishlistLambda() {
        return wishlistLambda;
    }

    public static ComposableLambda getOrderLambda() {
        return orderLambda;
    }

    public static ComposableLambda getProfileLambda() {
        // Returns profileLambda, whose key is 1298469361.
        return profileLambda;
    }
}
