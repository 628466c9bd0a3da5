package app.ui.callbacks

/** The billing-address form, as the address screens open it. */
class BillingAddressFragment : BillingDetailsFragmentCompose()
