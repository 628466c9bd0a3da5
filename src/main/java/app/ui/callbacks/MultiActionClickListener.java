/*
 * Serves several screens from one click listener class, selected by kind; each case reads the
 * untyped target, arg and extra fields as different types and casts them unchecked. Kinds 0 and 2
 * open a picker for a text input. Kinds 1 and 3 join the names of selected options, send the
 * result to a callback and dismiss the dialog. Kind 4 opens a payment screen from an order
 * response. Kind 5 stops a payment screen's timers, handles its left title-bar button and cancels
 * a dialog. Any other kind calls a static method of the filter sub-list adapter.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.database.BaseBindingFragment;
import app.handlers.MiscCallbackLambdas;

import com.obvomex.baselibrary.button.AMSButtonComposeView;
import com.obvomex.baselibrary.posts.AMSFilterModel;
import com.obvomex.baselibrary.posts.AMSFilterSubListAdapter;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.diystoreiq.app.databinding.FragmentOrderDetailsBinding;
import com.diystoreiq.app.network.models.checkoutFields.MultipleOptionData;
import com.diystoreiq.app.network.models.order.CreateOrderResponse;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MultiActionClickListener implements View.OnClickListener {
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object arg;
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ MultiActionClickListener(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
        this.extra = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0, arg is the text input and extra its callback. The updater gets third
                // argument 0, whereas the focus listener passes 1.
                TextFieldUpdater textFieldUpdater = new TextFieldUpdater((TextInputEditText) this.arg, (StringCallback) this.extra, 0);
                ((CheckoutFieldEditorFragment) this.target).openPicker(textFieldUpdater);
                return;
            case 1:
                ArrayList arrayList = new ArrayList();
                // Only options whose isSelected() is true are kept, in list order. If none are
                // selected, the joined string is empty.
                for (Object obj : (ArrayList) this.target) {
                    if (((MultipleOptionData) obj).isSelected()) {
                        arrayList.add(obj);
                    }
                }
                // Each kept item is mapped by MappingFunction(1) and joined with ", " and no
                // prefix or postfix. A limit of -1 means no cap, so the "..." marker is never
                // added.
                String selectedNames = kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", (Function1) new MappingFunction(1));
                ((MiscCallbackLambdas) this.arg).invoke(selectedNames);
                ((AlertDialog) this.extra).dismiss();
                return;
            case 2:
                // Kind 2 mirrors kind 0 for the base editor fragment, but passes a FocusRunnable
                // built from the input and callback.
                FocusRunnable focusRunnable = new FocusRunnable((TextInputEditText) this.arg, (Function1) this.extra, 0);
                ((BaseCheckoutFieldEditorFragment) this.target).openPicker(focusRunnable);
                return;
            case 3:
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : (ArrayList) this.target) {
                    if (((MultipleOptionData) obj2).isSelected()) {
                        arrayList2.add(obj2);
                    }
                }
                // Kind 3 matches kind 1 except that items are mapped by MappingFunction(3).
                String selectedNames2 = kotlin.collections.CollectionsKt.joinToString(arrayList2, ", ", "", "", -1, "...", (Function1) new MappingFunction(3));
                ((MiscCallbackLambdas) this.arg).invoke(selectedNames2);
                ((AlertDialog) this.extra).dismiss();
                return;
            case 4:
                CreateOrderResponse createOrderResponse = (CreateOrderResponse) this.target;
                String order_checkout_payment_url = createOrderResponse.getOrder_checkout_payment_url();
                BaseBindingFragment baseBindingFragment = (OrderDetailsFragment) this.arg;
                // If both the checkout payment URL and the payment URL are null or empty, the pay
                // button plays the animation taken from the button view in extra. No screen opens
                // in that case.
                if (order_checkout_payment_url == null || order_checkout_payment_url.length() == 0) {
                    String payment_url = createOrderResponse.getPayment_url();
                    if (payment_url == null || payment_url.length() == 0) {
                        ((FragmentOrderDetailsBinding) baseBindingFragment.getBinding()).btnPay.startAnimation(((AMSButtonComposeView) this.extra).getAnimation());
                        return;
                    }
                }
                Fragment paymentHost = new PaymentHost();
                Bundle bundle = new Bundle();
                String order_checkout_payment_url2 = createOrderResponse.getOrder_checkout_payment_url();
                // A non-empty checkout URL wins over the plain payment URL. For example, checkout
                // "" and payment "u" stores "u". Both branches set from_my_order to true.
                if (order_checkout_payment_url2 == null || order_checkout_payment_url2.length() == 0) {
                    bundle.putString("payment_url", createOrderResponse.getPayment_url());
                    bundle.putBoolean("from_my_order", true);
                } else {
                    bundle.putString("payment_url", createOrderResponse.getOrder_checkout_payment_url());
                    bundle.putBoolean("from_my_order", true);
                }
                paymentHost.setArguments(bundle);
                // The owner opens the payment fragment only after its arguments bundle has been
                // attached.
                baseBindingFragment.openFragment(paymentHost);
                return;
            case 5:
                PaymentHost paymentHost2 = (PaymentHost) this.target;
                // primaryTimer and secondaryTimer are null-checked before being cancelled, while
                // pollTimer is cancelled directly.
                CountDownTimer countDownTimer = paymentHost2.primaryTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                paymentHost2.pollTimer.cancel();
                CountDownTimer countDownTimer2 = paymentHost2.secondaryTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                // The left-button type comes from arg. It is handled only after all three timers
                // are stopped, and the dialog in extra is cancelled last.
                paymentHost2.handleLeftButton((AMSTitleBar.LeftButtonType) this.arg, paymentHost2);
                ((AlertDialog) this.extra).cancel();
                return;
            default:
                AMSFilterModel aMSFilterModel = (AMSFilterModel) this.extra;
                // In this case target is the view holder, arg the adapter and extra the filter
                // model. The clicked view is passed along with them.
                AMSFilterSubListAdapter.a((AMSFilterSubListAdapter.CustomViewHolder) this.target, (AMSFilterSubListAdapter) this.arg, aMSFilterModel, view);
                return;
        }
    }
}
