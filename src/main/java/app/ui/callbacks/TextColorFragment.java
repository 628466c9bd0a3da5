package app.ui.callbacks;

import androidx.fragment.app.Fragment;

/**
 * Base of the Compose form screens whose text colour the Java label lambdas read as a public
 * field. The field holds the packed value of a Compose {@code Color}; Kotlin code reads it as a
 * {@code Color} through the subclass's {@code textColor} property.
 */
public abstract class TextColorFragment extends Fragment {
    public long textColor;
}
