package data

/**
 * Supertype of the home menu positions [app.handlers.BottomPosition] and
 * [app.handlers.MorePosition], the values `HomeActivity.getMenuPosition` returns.
 */
abstract class AppRepository
