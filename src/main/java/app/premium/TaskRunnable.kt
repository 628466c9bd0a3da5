/*
 * Dispatches a set of deferred actions from a single Runnable. The integer action picks a branch
 * in run, which casts target and argument to the types that branch needs. The branches deliver
 * entitlement and billing results, style checkout field views, keep product image pagers in step
 * with a selection, refresh a product adapter, drive splash-screen data, settings observation and
 * locale changes, and forward events to library listeners. run does no thread switching itself.
 */
package app.premium

import app.database.BaseBindingFragment
import app.handlers.ObserverAdapter
import app.handlers.MiscCallbackLambdas
import app.ui.callbacks.SplashFragment
import app.ui.callbacks.GalleryFragment
import app.ui.callbacks.SettingsLoadedCallback
import app.ui.callbacks.ProductAdapterHolder
import app.ui.callbacks.ProductDetailsAction
import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.CheckoutFieldEditorFragment
import viewmodel.ProductDetailsViewModel
import viewmodel.ProductLiveDataSource
import app.settings.AppSettings2

import android.app.job.JobParameters
import android.graphics.Typeface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import androidx.core.content.res.ResourcesCompat

import com.obvomex.baselibrary.bottombar.DoubleClick
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.diystoreiq.app.databinding.FragmentGalleryBinding
import com.diystoreiq.app.databinding.FragmentProductDetailsBinding
import com.diystoreiq.app.databinding.LayoutCustomFieldTextareaBinding
import com.diystoreiq.app.network.models.asyncDashboard.Image
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.products.WooCommerceProductResponseModelItem
import com.diystoreiq.app.network.models.productDetail.ProductDetailsImageModel
import com.diystoreiq.app.ui.activities.MainActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Locale

import kotlin.jvm.internal.Ref

// Runs one of several deferred actions, chosen by [action], on [target] with [argument].
public class TaskRunnable(action: Int, target: Any?, argument: Any?) : Runnable {
    /**
     * These are set once in init and only read by run. Each action expects specific runtime types,
     * and a mismatch shows up as a ClassCastException when run executes, not at construction.
     */
    val action: Int
    val target: Any?
    val argument: Any?
    init {
        this.action = action
        this.target = target
        this.argument = argument
    }


    /**
     * Codes not matched below, such as 11 or 13, fall through the when, which has no else, and do
     * nothing.
     */
    override fun run() {
        when (action) {
            // Delivers an entitlement result to its callback on whatever thread runs this task.
            0 -> (target as ResultCallback).invoke(argument as EntitlementState)
            1 -> {
                // Logs the disconnect, then reports an ErrorState whose first value is the string
                // passed as argument.
                SentryLogcatAdapter.e("PremiumAccessHelper", "Billing service disconnected")
                (target as (PurchaseCheckResult) -> Unit).invoke(
                    PurchaseCheckResult.ErrorState(
                        argument as String,
                        "Billing service disconnected"
                    )
                )
            }
            // Both the label and the value field of one custom textarea binding get the fragment's
            // style.
            2 -> {
                val binding = argument as LayoutCustomFieldTextareaBinding
                val helper = target as CheckoutFieldEditorFragment
                helper.applyStyle(binding.tvLabel)
                helper.applyStyle(binding.etValue)
            }
            3 -> (argument as CheckBox).let { (target as CheckoutFieldEditorFragment).applyStyle(it) }
            4 -> (argument as AutoCompleteTextView).let { (target as CheckoutFieldEditorFragment).applyStyle(it) }
            5 -> {
                (target as GalleryFragment).apply {
                    // Moves the gallery pager to the model's selected index and marks the same
                    // index selected in the fragment's list, so the pager and the selection stay
                    // in step.
                    val binding = this.binding as FragmentGalleryBinding
                    val imageModel = argument as ProductDetailsImageModel
                    binding.viewPager.setCurrentItem(imageModel.selectedImage)
                    selectImage(imageModel.selectedImage, list)
                }
            }
            // Matches the first variant value's image to the product's images by id. The target
            // list must not be empty, because first() throws otherwise. A missing image or id
            // gives -1, which skips all the work.
            6 -> {
                var found = false
                val value = (target as ArrayList<Value>).first()
                val image = value.image
                val imageId = image?.id?:-1
                if(imageId != -1L) {
                    val fragment = argument as ProductDetailsFragment
                    val imageList = ((fragment.viewModel as ProductDetailsViewModel).getProduct().images)
                    if(imageList != null) {
                        imageList.forEachIndexed { index, image ->
                            if (!found && image.id == imageId) {
                                found = true
                                try {
                                    // The page change is posted to the pager's queue, so it runs
                                    // on a later pass after updateImages has returned.
                                    fragment.adapter.updateImages(imageList)
                                    (fragment.binding as FragmentProductDetailsBinding).viewPager.post {
                                        (fragment.binding as FragmentProductDetailsBinding).viewPager.setCurrentItem(index)
                                    }
                                    fragment.getImageState().imageModel.value =
                                        ProductDetailsImageModel(
                                            selectedImage = index,
                                            imageList
                                        )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        (target as ArrayList<Value>).first().image?.let {
                            // With no match, the variant image is copied to index 0 of a new list,
                            // with its src reused as the thumbnail, and the selection resets to 0.
                            // The product's own image list is left unchanged.
                            if (!found) {
                                val imagesList = ArrayList<Image>()
                                imagesList.addAll(imageList)
                                imagesList.add(
                                    0, Image(
                                        alt = it.alt,
                                        date_created = it.date_created,
                                        date_created_gmt = it.date_created_gmt,
                                        date_modified = it.date_modified,
                                        date_modified_gmt = it.date_modified_gmt,
                                        id = it.id,
                                        name = it.name,
                                        src = it.src,
                                        thumbnail = it.src
                                    )
                                )
                                fragment.adapter.updateImages(imagesList)
                                (fragment.binding as FragmentProductDetailsBinding).viewPager.post(
                                  ProductDetailsAction(fragment, 3)
                                )
                                fragment.getImageState().imageModel.value =
                                    ProductDetailsImageModel(
                                        selectedImage = 0,
                                        imagesList
                                    )
                            }
                        }
                    }
                }
            }
            7 -> {
                val holder = target as ProductAdapterHolder
                // Replaces the adapter's items with the argument list and redraws every row. A
                // null adapter skips the refresh.
                holder?.let {
                    val adapter = holder?.productAdapter
                    adapter?.let {
                        adapter.items = argument as ArrayList<WooCommerceProductResponseModelItem>
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            8 -> {
                val handler = target as SplashFragment
                // The data is passed on only while the fragment is attached to an activity.
                if(handler.isAdded && handler.activity != null){
                    if(handler.isAdded){
                        handler.handleData(argument as BaseBindingFragment<*, *, *>)
                    }
                }
            }
            9 -> {
                // Observes with the view's lifecycle owner, so LiveData stops delivering once the
                // fragment's view is destroyed.
                val handler = target as SplashFragment
                (handler.viewModel as ProductLiveDataSource).liveData.observe(
                    handler.viewLifecycleOwner,
                    ObserverAdapter(
                        MiscCallbackLambdas(
                            22,
                            handler,
                            argument as SettingsLoadedCallback
                        ),
                        26
                  )
                )
            }
            10 -> {
                val fragment = target as SplashFragment
                // Runs only when the host is MainActivity. isAdded is checked first, so
                // requireActivity is not reached for a detached fragment.
                if (fragment.isAdded && fragment.requireActivity() is MainActivity) {
                    val activity = fragment.requireActivity() as MainActivity
                    // The language code arrives through a Ref.ObjectRef. The value read is
                    // whatever the element holds when the task runs, not when it was created.
                    val selectedLanguage: String = (argument as Ref.ObjectRef<String>).element
                    // Set locale to selected language
                    val locale = Locale(selectedLanguage)
                    val resources = activity.resources
                    val displayMetrics = resources.displayMetrics
                    // The new locale becomes the JVM default and is written into the activity's
                    // resource configuration. The layout direction is set from that same locale.
                    Locale.setDefault(locale)
                    val configuration = resources.configuration
                    configuration.setLocale(locale)
                    configuration.setLayoutDirection(locale)
                    resources.updateConfiguration(configuration, displayMetrics)
                    // Handle RTL
                    val layoutDirection = configuration.layoutDirection
                    // The direction is read back from the updated configuration. A right-to-left
                    // language code gives RTL, and the decor view and AMSColorUtils are switched
                    // to match.
                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        // let runs whether or not the settings are null, so setRTL is always called
                        // on this path.
                        AppSettings2.getSettings().let {
                            AMSColorUtils.setRTL(true)
                        }
                    } else {
                        AppSettings2.getSettings().let {
                            AMSColorUtils.setRTL(false)
                        }
                        activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                }
            }
            // Codes 12 to 28 pass target and argument on unchanged.
            12 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            15 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            24 -> DoubleClick.a(target as DoubleClick, argument as View)
            // The event and the state change are cast to nullable types, so a null argument is
            // forwarded as null rather than failing the cast.
            26 -> (target as SubscriptionEventListener).onEvent(argument as PusherEvent?)
            28 -> (target as ConnectionEventListener).onConnectionStateChange(argument as ConnectionStateChange?)
        }
    }

}
