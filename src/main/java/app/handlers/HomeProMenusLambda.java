package app.handlers;

import com.diystoreiq.app.network.models.defaultData.CustomProMenus;
import com.diystoreiq.app.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Function0 bound to one CustomProMenus value. Whatever caseIndex holds, invoke calls
 * onProMenuClick with that value.
 */
public final class HomeProMenusLambda implements Function0 {

    public final int caseIndex;
    public final HomeActivity activity;
    public final CustomProMenus menus;

    public HomeProMenusLambda(HomeActivity activity, CustomProMenus menus, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.menus = menus;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                int stability = HomeActivity.stability;
                activity.onProMenuClick(menus, true);
                return unit;
            }

            case 1: {
                int stability = HomeActivity.stability;
                activity.onProMenuClick(menus, true);
                return unit;
            }

            case 2: {
                int stability = HomeActivity.stability;
                activity.onProMenuClick(menus, true);
                return unit;
            }

            case 3: {
                int stability = HomeActivity.stability;
                activity.onProMenuClick(menus, true);
                return unit;
            }

            default: {
                int stability = HomeActivity.stability;
                activity.onProMenuClick(menus, true);
                return unit;
            }
        }
    }
}
