/*
 * Supplies ViewPager2 pages keyed by layout ids. The preview layout maps to ContentFragment and
 * every other id to EffectFragment. The ids also serve as the adapter's item ids, which it uses to
 * match pages it has already created.
 */
package app.creation.effect

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wt.led.R

/**
 * 以 id 列表为页面标识的 ViewPager2 适配器。
 */
class FragmentIdAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val itemIds: List<Int>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val id = itemIds[position]
        return when (id) {
            R.layout.fragment_creation_preview -> ContentFragment()
            R.layout.fragment_effect_list -> EffectFragment()
            else -> EffectFragment()
        }.apply { arguments = bundleOf("position" to position) }
    }

    override fun getItemCount(): Int = itemIds.size

    override fun getItemId(position: Int): Long = itemIds[position].toLong()

    /**
     * Ids in itemIds must be unique, because getItemId and containsItem use them to tell pages
     * apart.
     */
    override fun containsItem(itemId: Long): Boolean = itemIds.any { it.toLong() == itemId }
}
