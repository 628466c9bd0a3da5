/*
 * Builds one button per entry of the language_names array and pairs name i with code i of
 * language_codes. A tap passes that code to choose, which picks between the in-place path and the
 * restart path by the host activity's type. This fragment also serves as the
 * LanguageSelectionCallback that DispatchTask receives.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.handlers.LanguageSelectionCallback
import app.premium.DispatchTask
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentLanguageBinding
import com.diystoreiq.app.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

/**
 * The language selection screen. In a [MainActivity] a choice is applied under its overlay
 * (DispatchTask kind 1); elsewhere the choice is kept and the app starts again from its launcher,
 * which applies it.
 */
class LanguageFragment : Fragment(), LanguageSelectionCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLanguageBinding.inflate(inflater, container, false)
        // Both arrays must have the same order; a name with no code at its index throws when
        // tapped.
        val codes = resources.getStringArray(R.array.language_codes)
        resources.getStringArray(R.array.language_names).forEachIndexed { index, name ->
            binding.languageList.addView(Button(requireContext()).apply {
                text = name
                // index is captured per button, so each button keeps its own code.
                setOnClickListener { choose(codes[index]) }
            })
        }
        return binding.root
    }

    private fun choose(languageCode: String) {
        if (requireActivity() is MainActivity) {
            // The code travels in an ObjectRef and a new BooleanRef that starts false; this
            // fragment is passed both as the fragment and as the selection callback.
            DispatchTask(this, Ref.ObjectRef<String>().apply { element = languageCode }, Ref.BooleanRef(), this).run()
        } else {
            MainActivity.chooseLanguage(requireContext(), languageCode)
            // The !! throws if the package has no launcher activity.
            val launcher = requireContext().packageManager.getLaunchIntentForPackage(requireContext().packageName)!!
            // NEW_TASK together with CLEAR_TASK clears the current task, so the launcher starts on
            // a fresh stack; finish then ends this activity.
            startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            requireActivity().finish()
        }
    }
}
