package model

import source.Source
import binding.GuideBgBinding

/**
 * Adds a source to GuideBgBinding.
 */
interface TypedSource : GuideBgBinding {
    val source: Source
}
