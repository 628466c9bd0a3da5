/*
 * Turns observed values into home-screen reactions: each kind casts its single argument to the
 * type it expects and acts on it. Kinds 2, 3 and the default branch only show a short toast, which
 * lets kind 5 pass fresh instances as callbacks for the text handed back by the language utility.
 * Kind 4 schedules menu loading through HomeMenuRunnable, and every call returns Unit.
 */
package app.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.diystoreiq.app.R
import com.diystoreiq.app.ui.activities.HomeActivity
import app.settings.AppSettings

/** Observer callbacks of the home screen, selected by [kind]. */
class HomeEventHandler(
    private val activity: HomeActivity,
    private val kind: Int,
) : ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-Boolean value throws here and in case 1; cases 4 and 5 cast to
                // Boolean? and tolerate null.
                val it = p1 as Boolean
                if (it) {
                    activity.finishAffinity()
                }
            }
            1 -> {
                val requireAll = p1 as Boolean
                if (requireAll) {
                    // Opens the MIUI permission editor for this app
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", activity.packageName)
                    // A device without this activity throws ActivityNotFoundException, which is caught.
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val message = p1 as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val message = p1 as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val it = p1 as Boolean?
                if (it==true){
                    // Posting false clears the flag, so an observer attaching later receives false
                    // rather than repeating the load; the load itself is posted to the container's
                    // queue with retry count 0 and runs after work already queued there.
                    val loginViewModel = activity.loginViewModel.value
                    loginViewModel.reloadMenu.postValue(false)
                    activity.mBinding.homeContainer.post(HomeMenuRunnable(activity,0,1))
                }
            }
            5 -> {
                // Nothing is shown when the all-apps entry is hidden or the value is null; in both
                // visible cases the icon is refreshed first.
                val it = p1 as Boolean?
                if (AppSettings.isAllAppsVisible(activity) && it!=null){
                    if(it){
                        val img = activity.mBinding.imgAllApps
                        activity.updateAllAppsIcon(img)
                        // suppressAllAppsToast skips only the description message; the
                        // no-privilege message in the false branch is always requested.
                        if (!AppSettings.suppressAllAppsToast){
                            AMSLanguageUtils.downloadLanguageStaticModel(activity.getString(R.string.ams_static_content_all_app_des),HomeEventHandler(activity,2))
                        }
                    }else{
                        val img = activity.mBinding.imgAllApps
                        activity.updateAllAppsIcon(img)
                        AMSLanguageUtils.downloadLanguageStaticModel(activity.getString(R.string.ams_static_content_no_privila),HomeEventHandler(activity,3))
                    }
                }
                // Reset on every call, whatever branch ran, so a suppression set before one event
                // covers that event only.
                AppSettings.suppressAllAppsToast = false
            }
            else -> {
                val message = p1 as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
