/*
 * Reacts to tab clicks from TemplateTabAdapter. When a different tab is chosen, it logs that tab
 * type, updates the featured section's visibility for the type and saves the type's ordinal to
 * preferences. Repeat clicks on the current tab and all other actions do nothing.
 */
package ui.template.list

import action.ActionType
import com.wt.led.model.TemplateTab
import com.wt.led.ui.template.TemplateFragment

class TemplateTabActionHandler(private val fragment: TemplateFragment) :
  (TemplateTab, Int, ActionType) -> Unit {

  override fun invoke(tab: TemplateTab, pos: Int, action: ActionType) {
    when (action) {
      ActionType.CLICK -> {
        val adapter = fragment.binding.tabs.adapter as TemplateTabAdapter
        // TemplateTabAdapter calls this before it updates selectedPosition, so the old tab is
        // still recorded here. For example, with 0 selected, a click on 2 makes intoTab true, and
        // a click on 0 makes it false.
        val intoTab = pos != adapter.selectedPosition
        if (intoTab) {
          fragment.logEvent(
            when (tab.type) {
              TemplateTab.Type.MyCollection -> "我的收藏"
              TemplateTab.Type.Concert -> "演唱会"
              TemplateTab.Type.LiveInteraction -> "活动现场"
              TemplateTab.Type.SpecialHoliday -> "特殊节日"
              TemplateTab.Type.SocialEntertainment -> "社交娱乐"
              TemplateTab.Type.SportsEvents -> "体育赛事"
            }, "TemplateImportPageTabBarTap"
          )
          TemplateFragment.updateFeaturedVisibility(fragment, tab.type)
          // save tab selected.
          val sp = fragment.appContext.prefs
          val editor = sp.edit()
          // The enum ordinal is stored, so reordering TemplateTab.Type changes which tab a saved
          // value means; apply writes in the background.
          editor.putInt("sp_template_tab_selected", tab.type.ordinal)
          editor.apply()
        }
      }
      else -> {
      }
    }
  }
}
