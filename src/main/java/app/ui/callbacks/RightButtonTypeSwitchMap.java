/*
 * Lookup table from title-bar right button types to small case numbers, built once when the class
 * initializes.
 */
package app.ui.callbacks;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

// Maps each right button type's ordinal to its case index in switch statements.
public abstract class RightButtonTypeSwitchMap {
    public static final int[] $SwitchMap$com$obvomex$baselibrary$titlebar$AMSTitleBar$RightButtonType;

    static {
        int[] map = new int[AMSTitleBar.RightButtonType.values().length];
        // Types other than SEARCH and CART keep Java's default 0; a NoSuchFieldError for a
        // constant missing at run time is swallowed, leaving that slot 0 as well.
        try {
            map[AMSTitleBar.RightButtonType.SEARCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AMSTitleBar.RightButtonType.CART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvomex$baselibrary$titlebar$AMSTitleBar$RightButtonType = map;
    }
}
