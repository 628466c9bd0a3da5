/*
 * Runs a home menu step from the UI queue. Kind 0 selects a pending bottom menu entry, reading
 * pendingMenuItems at the captured position. Other kinds use position as a retry count. They find
 * the fragment and menu item of the selected tab and repost while that fragment is not attached.
 * They then hand the fragment to the first show method whose check matches the item.
 */
package app.handlers

import com.diystoreiq.app.ui.activities.HomeActivity
import listeners.MenuLoadCallback

/** Kind 0 selects a bottom menu entry; any other kind loads the selected menu, retrying while its fragment is detached. */
class HomeMenuRunnable(
    private val activity: HomeActivity,
    private val position: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.onBottomMenuSelected(activity.pendingMenuItems.get(position),position)
            }
            else -> {
                // A null selected position falls back to tab 0; a missing menu item at that tab
                // makes the run do nothing.
                val selectedPosition = activity.selectedPosition ?: 0
                val currentFragment =
                    activity.mBinding.homeContainer.getCurrentFragment(selectedPosition)
                val menuItem = activity.menuItems[selectedPosition]
                if (menuItem != null) {
                    val menuPosition = activity.getMenuPosition(selectedPosition)
                    // shouldRefresh is true only when no menu position is known, and then callback
                    // is also null; a BottomPosition or MorePosition gets a selection lambda of
                    // kind 0.
                    val shouldRefresh = (activity.getMenuPosition(selectedPosition) == null)
                    val callback: (() -> Any?)? = when (menuPosition) {
                        is BottomPosition -> SelectBottomPositionLambdas(activity, menuPosition, 0)
                        is MorePosition -> SelectMorePositionLambdas(activity, menuPosition, 0)
                        else -> null
                    }

                    // Example: a run started with 0 reposts with 1, 2, 3, 4 and 5 while the
                    // fragment stays detached; the run with 5 goes on to load.
                    if (currentFragment != null && !currentFragment.isAdded) {
                        // Retries at most up to the fifth attempt, then loads anyway
                        if (position < 5) {
                            activity.mBinding.homeContainer.post(HomeMenuRunnable(activity,position+1,1))
                            return
                        }
                    }

                    // Checks run in order: built-in screen, typed screen, non-empty link, post
                    // menu, category menu; an item that matches none of these shows nothing.
                    if (activity.isBuiltInScreen(menuItem.item_type)) {
                        activity.showBuiltInScreen(
                            currentFragment,
                            shouldRefresh,
                            callback,
                            MenuLoadCallback(1)
                        )
                    } else if (activity.isTypedScreen(menuItem.item_type)) {
                        activity.showTypedScreen(
                            menuItem.item_type,
                            currentFragment,
                            shouldRefresh,
                            callback,
                            MenuLoadCallback(1)
                        )
                    } else {
                        // A null or empty link falls through to the post and category checks.
                        val link = activity.getMenuLink(menuItem)
                        if (!link.isNullOrEmpty()){
                            activity.showLink(link,
                                currentFragment,
                                shouldRefresh,
                                callback,
                                MenuLoadCallback(1))
                        }else if(activity.isPostMenu(menuItem )) {
                            activity.showPostMenu(
                                menuItem ,
                                currentFragment,
                                shouldRefresh,
                                callback,
                                MenuLoadCallback(1)
                            )
                        } else if(activity.isCategoryMenu(menuItem)){
                            activity.showCategoryMenu(
                                menuItem,
                                currentFragment,
                                shouldRefresh,
                                callback,
                                MenuLoadCallback(1)
                            )
                        }
                    }
                }
            }
        }
    }
}
