package app.ui.callbacks

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentPostDetailsBinding
import com.obvomex.baselibrary.custompost.AMSPostListValue

/** A post's details. Argument: "post", the [AMSPostListValue] shown. */
class PostDetailsFragment : Fragment() {

    private var _binding: FragmentPostDetailsBinding? = null

    /** Valid from onCreateView until onDestroyView. */
    val binding: FragmentPostDetailsBinding
        get() = checkNotNull(_binding) { "${javaClass.simpleName} has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPostDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val post = (if (Build.VERSION.SDK_INT >= 33) PlatformCompat.getPostSerializable(args)
            else @Suppress("DEPRECATION") args.getSerializable("post")) as? AMSPostListValue
        binding.postTitle.text = post?.itemTitle
        val images = post?.images.orEmpty()
        // One placeholder per picture; pictures are not fetched.
        images.forEach { binding.postImages.addView(ImageView(requireContext()).apply { setImageResource(R.drawable.placeholder_post_image) }) }
        // A single picture has nothing to swipe to, so moves stop there; a gallery keeps them.
        binding.postImages.setOnTouchListener(PageDetailTouchListener(if (images.size > 1) 1 else 0))
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /** The details of [post]. */
        fun newInstance(post: AMSPostListValue) = PostDetailsFragment().apply {
            arguments = Bundle().apply { putSerializable("post", post) }
        }
    }
}
