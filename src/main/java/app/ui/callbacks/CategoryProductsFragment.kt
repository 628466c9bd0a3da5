package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The products of a category. Arguments: "categories" and "category_title". */
open class CategoryProductsFragment : Fragment()
