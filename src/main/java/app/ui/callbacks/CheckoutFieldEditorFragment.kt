package app.ui.callbacks

/** The checkout custom-field editor, as the checkout flow opens it. */
class CheckoutFieldEditorFragment : BaseCheckoutFieldEditorFragment()
