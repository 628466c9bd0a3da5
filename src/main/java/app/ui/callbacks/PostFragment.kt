package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The posts screen opened from the profile. Argument: "postTitle". */
class PostFragment : Fragment()
