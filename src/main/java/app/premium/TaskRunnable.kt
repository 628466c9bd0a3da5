package app.premium

import app.database.BaseBindingFragment
import app.handlers.ObserverAdapter
import app.handlers.UiActionHandler
import app.ui.callbacks.DefaultDataHandler
import app.ui.callbacks.GalleryViewHolder
import app.ui.callbacks.ItemSubscriber
import app.ui.callbacks.ProductAdapterHolder
import app.ui.callbacks.ProductDetailsAction
import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.TextInputHelper
import viewmodel.ProductDetailsViewModel
import viewmodel.ProductLiveDataSource
import settings.AppSettings2

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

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
import com.google.android.material.R
import com.google.common.util.concurrent.ListenableFuture
import com.onesignal.core.activities.PermissionsActivity
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.impl.BaseChannel
import com.pusher.client.channel.impl.ChannelManager
import com.pusher.client.channel.impl.InternalChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.connection.websocket.WebSocketConnection

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

// Runs one of several deferred actions, chosen by [action], on [target] with [argument].
public class TaskRunnable(action: Int, target: Any?, argument: Any?) : Runnable {
    val action: Int
    val target: Any?
    val argument: Any?
    init {
        this.action = action
        this.target = target
        this.argument = argument
    }


    /**
     * Each branch casts target and argument without checking, so a pair that does not match its
     * action code throws ClassCastException on whichever thread runs this.
     */
    override fun run() {
        when (action) {
            0 -> (target as ResultCallback).invoke(argument as EntitlementState)
            1 -> {
                SentryLogcatAdapter.e("PremiumAccessHelper", "Billing service disconnected")
                (target as (ErrorState) -> Unit).invoke(
                    ErrorState(
                        argument as String,
                        "Billing service disconnected"
                    )
                )
            }
            2 -> {
                val binding = argument as LayoutCustomFieldTextareaBinding
                val helper = target as TextInputHelper
                helper.applyStyle(binding.tvLabel)
                helper.applyStyle(binding.etValue)
            }
            3 -> (argument as CheckBox).let { (target as TextInputHelper).applyStyle(it) }
            4 -> (argument as AutoCompleteTextView).let { (target as TextInputHelper).applyStyle(it) }
            5 -> {
                (target as GalleryViewHolder).apply {
                    val binding = getBinding() as FragmentGalleryBinding
                    val pos = argument as ProductDetailsImageModel
                    binding.viewPager.setCurrentItem(pos.selectedImage)
                    selectImage(pos.selectedImage, list)
                }
            }
            6 -> {
                var found = false
                // Only the first Value is used, and first() throws NoSuchElementException on an
                // empty list.
                val value = (target as ArrayList<Value>).first() as Value
                val image = value?.image
                // A missing image or id becomes -1, and -1 skips the whole lookup, so nothing
                // changes on screen.
                val imageId = image?.id?:-1
                if(imageId != -1L) {
                    val fragment = argument as ProductDetailsFragment
                    val imageList = ((fragment.getViewModel() as ProductDetailsViewModel).getProduct().images)
                    if(imageList != null) {
                        // The found flag makes only the first image with a matching id act, even
                        // if the list holds that id more than once.
                        imageList.forEachIndexed { index, image ->
                            if (!found && image.id == imageId) {
                                found = true
                                try {
                                    fragment.adapter.updateImages(imageList)
                                    (fragment.getBinding() as FragmentProductDetailsBinding).viewPager.post {
                                        (fragment.getBinding() as FragmentProductDetailsBinding).viewPager.setCurrentItem(index)
                                    }
                                    fragment.getImageState().imageModel.value =
                                        ProductDetailsImageModel(
                                            selectedImage = 0,
                                            imageList
                                        )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        (target as ArrayList<Value>).first().image?.let {
                            // If no product image has the variation image's id, the variation
                            // image goes in front of a copy of the list and imageList itself is
                            // left as it was. For example, product images [A, B] with variation
                            // image C give [C, A, B], and selectedImage 0 points at C.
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
                                (fragment.getBinding() as FragmentProductDetailsBinding).viewPager.post(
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
                val h = target as ProductAdapterHolder
                h?.let {
                    val b = h?.productAdapter
                    b?.let {
                        // The whole list is replaced, and notifyDataSetChanged rebinds every row.
                        b.items = argument as ArrayList<WooCommerceProductResponseModelItem>
                        b.notifyDataSetChanged()
                    }
                }
            }
            8 -> {
                val g = target as DefaultDataHandler
                // The handler must be attached and have an activity before it gets the data.
                if(g.isAdded && g.activity != null){
                    if(g.isAdded){
                        g.handleData(argument as BaseBindingFragment<*>)
                    }
                }
            }
            9 -> {
                val g = target as DefaultDataHandler
                (g.getViewModel() as ProductLiveDataSource).liveData.observe(
                    g.viewLifecycleOwner,
                    ObserverAdapter(
                        UiActionHandler(
                            22,
                            g,
                            argument as ItemSubscriber
                        ),
                        26
                  )
                )
            }
            10 -> {
                val fragment = target as DefaultDataHandler
                // isAdded is checked first, and && stops there, so requireActivity is never
                // reached on a detached fragment, where it would throw.
                if (fragment.isAdded && fragment.requireActivity() is MainActivity) {
                    val activity = fragment.requireActivity() as MainActivity
                    val selectedLanguage: String = (argument as Ref.ObjectRef<String>).element
                    // Set locale to selected language
                    val locale = Locale(selectedLanguage)
                    val resources = activity.resources
                    val displayMetrics = resources.displayMetrics
                    // This changes the default locale for the whole process, not just this
                    // activity.
                    Locale.setDefault(locale)
                    val configuration = resources.configuration
                    // The layout direction comes from the locale: "ar" gives RTL and "en" gives
                    // LTR.
                    configuration.setLayoutDirection(locale)
                    resources.updateConfiguration(configuration, displayMetrics)
                    // Handle RTL
                    val layoutDirection = configuration.layoutDirection
                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        // let runs whether or not colorModel is null, so setRTL is always called
                        // on this path.
                        AppSettings2.colorModel.let {
                            AMSColorUtils.setRTL(true)
                        }
                    } else {
                        AppSettings2.colorModel.let {
                            AMSColorUtils.setRTL(false)
                        }
                        activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                }
            }
            // Codes 11 to 24 and 26 onward pass target and argument on unchanged. The order of the
            // two parameters follows each helper's signature, so in 11 and 18 the argument comes
            // second as the receiver-like value.
            11 -> PermissionsActivity.a(target as IntArray, argument as  PermissionsActivity)
            12 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            13 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, argument as Uri)
            14 -> ViewTransition.a(
                target as ViewTransition,
                argument as Array<View>
            )
            15 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            16 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            17 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            18 -> TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            19 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(target as ExtensionEmbeddingBackend.SplitListenerWrapper, argument as ArrayList<SplitInfo>)
            20 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, argument as WindowLayoutInfo)
            21 -> WorkerWrapper.a(
                target as WorkerWrapper,
                argument as ListenableFuture<*>
            )
            22 -> ConstraintTracker.a(target as List<ConstraintListener<Any?>>, argument as ConstraintTracker<Any?>?)
            23 -> WorkForegroundRunnable.a(target as WorkForegroundRunnable, argument as SettableFuture<Void?>)
            24 -> DoubleClick.a(target as DoubleClick, argument as View)
            25 -> {
                // This builds a three-line error: the invalid-format message, the expected
                // pattern, and an example date.
                val watcher = target as com.google.android.material.datepicker.h
                val textInputLayout = watcher.c
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    (argument as String).replace(' ', '\u00a0')
                )
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val date = Date(com.google.android.material.datepicker.J_2.f().timeInMillis)
                val formattedDate = watcher.e.format(date).replace(' ', '\u00a0')
                textInputLayout.error = invalidFormat + "\n" + useFormat + "\n" + String.format(example, formattedDate)
                // This runs only after the error text has been set.
                watcher.a()
            }
            26 -> BaseChannel.a(target as SubscriptionEventListener, argument as PusherEvent?)
            27 -> ChannelManager.b(target as InternalChannel, argument as Exception?)
            28 -> WebSocketConnection.g(target as ConnectionEventListener, argument as ConnectionStateChange?)
            else -> WebSocketConnection.c(target as WebSocketConnection, argument as Exception?)
        }
    }

}
