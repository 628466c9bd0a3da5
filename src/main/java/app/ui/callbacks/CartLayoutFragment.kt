package app.ui.callbacks

/** The cart section of the home screen: the home fragment itself. */
typealias CartLayoutFragment = DashboardRepository
