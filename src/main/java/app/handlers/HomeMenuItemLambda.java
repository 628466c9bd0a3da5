package app.handlers;

import com.diystoreiq.app.network.models.defaultData.BottomMenuItems;
import com.diystoreiq.app.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Function0 bound to one bottom menu entry. It holds the items object and its position so the
 * click can be reported later without a lookup. Every caseIndex takes the same path.
 */
public final class HomeMenuItemLambda implements Function0 {

    public final int caseIndex;
    public final HomeActivity activity;
    public final BottomMenuItems items;
    public final int position;

    public HomeMenuItemLambda(HomeActivity activity, BottomMenuItems items, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                int stability = HomeActivity.stability;
                // items and position are passed as captured at construction. A menu list that
                // changed since then is not re-read here.
                activity.onBottomMenuItemClick(items, position);
                return unit;
            }

            case 1: {
                int stability = HomeActivity.stability;
                activity.onBottomMenuItemClick(items, position);
                return unit;
            }

            case 2: {
                int stability = HomeActivity.stability;
                activity.onBottomMenuItemClick(items, position);
                return unit;
            }

            case 3: {
                int stability = HomeActivity.stability;
                activity.onBottomMenuItemClick(items, position);
                return unit;
            }

            default: {
                int stability = HomeActivity.stability;
                activity.onBottomMenuItemClick(items, position);
                return unit;
            }
        }
    }
}
