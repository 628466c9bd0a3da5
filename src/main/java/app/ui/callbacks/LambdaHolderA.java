/*
 * Shares fourteen ComposableLambda instances across the app. Each static field pairs a fixed
 * integer key with a body from ComposableBodies, or from TabComposableBody for the tab, and a
 * matching static getter returns it. All fields are created together during class initialisation
 * and are never reassigned, so every caller that reads one gets the same object. Callers usually
 * fetch a lambda through its getter and invoke it inside composition, where it runs its body.
 */
package app.ui.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static members, so callers use the fields or getters and never need an
 * instance.
 */
public abstract class LambdaHolderA {
    /**
     * All fields here are built when the class is first initialised, so the first access to any
     * one of them creates all fourteen. Later reads allocate nothing new during composition.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1141539315, false, ComposableBodies.headerBody);
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-56972284, false, ComposableBodies.buttonBody);
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(869782469, false, ComposableBodies.labelBody);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1796537222, false, ComposableBodies.iconBody);
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-1571675321, false, ComposableBodies.dividerBody);
    public static final ComposableLambda textLambda = ComposableLambdaKt.composableLambdaInstance(527828874, false, ComposableBodies.textBody);
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(362452307, false, ComposableBodies.cardBody);
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(-644920568, false, ComposableBodies.rowBody);
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(281834185, false, ComposableBodies.sheetBody);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1208588938, false, ComposableBodies.footerBody);
    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(-2111911359, false, ComposableBodies.badgeBody);
    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(-2125002294, false, ComposableBodies.chipBody);
    /**
     * tabLambda takes its body from TabComposableBody; every other lambda here uses
     * ComposableBodies.
     */
    public static final ComposableLambda tabLambda = ComposableLambdaKt.composableLambdaInstance(-1117932536, false, TabComposableBody.tabBody);
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(2135343691, false, ComposableBodies.bannerBody);

    /**
     * Each getter returns its field directly, so fetching it again gives the identical instance
     * and callers may compare or cache it.
     */
    public static ComposableLambda getHeaderLambda() {
        return headerLambda;
    }

    public static ComposableLambda getFooterLambda() {
        return footerLambda;
    }

    public static ComposableLambda getBadgeLambda() {
        return badgeLambda;
    }

    public static ComposableLambda getChipLambda() {
        return chipLambda;
    }

    public static ComposableLambda getTabLambda() {
        return tabLambda;
    }

    public static ComposableLambda getBannerLambda() {
        return bannerLambda;
    }

    public static ComposableLambda getButtonLambda() {
        return buttonLambda;
    }

    public static ComposableLambda getLabelLambda() {
        return labelLambda;
    }

    public static ComposableLambda getIconLambda() {
        return iconLambda;
    }

    public static ComposableLambda getDividerLambda() {
        return dividerLambda;
    }

    public static ComposableLambda getTextLambda() {
        return textLambda;
    }

    public static ComposableLambda getCardLambda() {
        return cardLambda;
    }

    public static ComposableLambda getRowLambda() {
        return rowLambda;
    }

    public static ComposableLambda getSheetLambda() {
        return sheetLambda;
    }
}
