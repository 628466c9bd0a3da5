/*
 * No-argument action that builds an address fragment, fills its arguments from the host's flags,
 * hands it to host.openFragment and returns Unit. The host's fromCartScreen,
 * updateProfileInCheckout and radioDefaultSelection values are read at each invoke, so each new
 * fragment reflects the host's state at that moment.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Kind 0 opens BillingAddressFragment and any other kind opens ShippingAddressFragment. Both receive
 * the same four boolean arguments.
 */
public final class OpenAddressFragmentAction implements Function0 {
    public final int kind;
    public final AddressFragment host;

    public OpenAddressFragmentAction(AddressFragment addressFragment, int i) {
        this.kind = i;
        this.host = addressFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new fragment and Bundle are built on every invoke, so repeated calls never
                // share argument state.
                Fragment fragment = new BillingAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_cart_screen", this.host.fromCartScreen);
                bundle.putBoolean("update_profile_in_checkout", this.host.updateProfileInCheckout);
                bundle.putBoolean("radio_default_selection", this.host.radioDefaultSelection);
                // is_edit_address is set to true from both branches, whichever fragment is opened.
                bundle.putBoolean("is_edit_address", true);
                // Arguments are attached before openFragment hands the fragment over.
                fragment.setArguments(bundle);
                this.host.openFragment(fragment);
                return Unit.INSTANCE;
            // Handles every kind except 0, so an unexpected kind opens the shipping form instead
            // of failing.
            default:
                Fragment fragment2 = new ShippingAddressFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("from_cart_screen", this.host.fromCartScreen);
                bundle2.putBoolean("update_profile_in_checkout", this.host.updateProfileInCheckout);
                bundle2.putBoolean("radio_default_selection", this.host.radioDefaultSelection);
                bundle2.putBoolean("is_edit_address", true);
                fragment2.setArguments(bundle2);
                this.host.openFragment(fragment2);
                return Unit.INSTANCE;
        }
    }
}
