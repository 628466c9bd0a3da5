package app.ui.callbacks

/** The checkout custom-field editor under the name the checkout flow opens it by. */
class TextInputHelper : InputFieldOwner()
