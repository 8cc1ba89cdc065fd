package app.creation.effect

import androidx.fragment.app.Fragment
import com.wt.led.R

/** The editor page that FragmentIdAdapter builds for the preview layout id: it shows fragment_creation_preview. */
class ContentFragment : Fragment(R.layout.fragment_creation_preview)
