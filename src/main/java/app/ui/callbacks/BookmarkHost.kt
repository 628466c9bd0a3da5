package app.ui.callbacks

/** The bookmarks screen as the profile opens it; the same screen as [BookmarkFragment]. */
open class BookmarkHost : BookmarkFragment()
