/*
 * Routes data binding requests for this module's 48 layouts to the binding classes that wrap them.
 * A layout resource id is first turned into a small index through layoutIndexById. The switch in
 * getDataBinder then checks the root view's tag against the string expected for that index and
 * builds the matching binding. getLayoutId works the other way, from tag to layout id, through
 * LayoutIdLookup. The index table, the switch cases and the tag table must list the same layouts
 * with the same tag strings, or lookups return null or 0, or throw. collectDependencies names
 * three further mappers, and convertBrIdToString turns a small variable id into its name.
 */
package com.wt.led;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CropImageBinding;
import app.binding.RootLayoutBinding;
import app.binding.ContainerBinding;
import app.binding.ColorPickerBinding;
import app.binding.DialogCancelBinding;
import app.binding.DialogTipBinding;
import app.binding.LoadingDialogBindingImpl;
import app.binding.FrameBinding;
import app.binding.VipDialogBindingImpl;
import app.binding.TipSheetVariantBinding;
import app.binding.TipSheetBinding;
import app.binding.PlayBinding;
import app.binding.RecyclerBinding;
import app.binding.HistoryBinding;
import app.binding.FragmentMainBinding;
import app.binding.SubscribeBinding;
import app.binding.TipBinding;
import app.binding.PhraseListBinding;
import app.binding.PhraseEditBinding;
import app.binding.PlayActivityBinding;
import app.binding.SubscribeActivityBinding;
import app.binding.MainBindingImpl;
import app.binding.ViewOnlyBindingImpl;
import app.binding.GotoTemplateBinding;
import app.binding.GuideButtonBinding;
import app.binding.GuideBinding;
import app.binding.ListEditBinding;
import app.binding.ExportToolbarBinding;
import app.binding.ToolbarBinding;
import app.binding.MarqueeItemBinding;
import app.binding.MarqueeCardBinding;
import app.binding.PhraseItemBindingImpl;
import app.binding.PhraseItemBindingImpl2;
import app.binding.TemplateItemBindingImpl;
import app.binding.GridMarqueeItemBinding;
import app.binding.MarqueeItemBinding2;
import app.binding.TabItemBinding;
import app.binding.LoadingBinding;
import app.binding.RootLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ActivitySysMediaBinding;
import app.binding2.MediaListBinding;
import app.binding2.PosterBinding;
import app.binding2.ItemBinding;

/**
 * All state is held in static tables filled once, in class initialisers, and only read afterwards,
 * so every instance of this mapper answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  // Maps a layout resource id to its index in the switch below.
  public static final SparseIntArray layoutIndexById = new SparseIntArray(48);
  
  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0 is
    // kept to mean "not one of this module's layouts". A new layout takes the next index, 49, plus
    // a matching case in getDataBinder and an entry in LayoutIdLookup. The capacity of 48 is only
    // a starting size and the array grows past it.
    layoutIndexById.put(R.layout.activity_image_crop, 1);
    layoutIndexById.put(R.layout.activity_main, 2);
    layoutIndexById.put(R.layout.activity_media_preview, 3);
    layoutIndexById.put(R.layout.activity_splash, 4);
    layoutIndexById.put(R.layout.activity_sys_media, 5);
    layoutIndexById.put(R.layout.dialog_color_select, 6);
    layoutIndexById.put(R.layout.dialog_custom_comment1, 7);
    layoutIndexById.put(R.layout.dialog_custom_comment2, 8);
    layoutIndexById.put(R.layout.dialog_export_tip, 9);
    layoutIndexById.put(R.layout.dialog_foreground, 10);
    layoutIndexById.put(R.layout.dialog_promotion, 11);
    layoutIndexById.put(R.layout.dialog_purchase_failed_to_connect_tip, 12);
    layoutIndexById.put(R.layout.dialog_restore_tip, 13);
    layoutIndexById.put(R.layout.fragment_creation, 14);
    layoutIndexById.put(R.layout.fragment_effect, 15);
    layoutIndexById.put(R.layout.fragment_history, 16);
    layoutIndexById.put(R.layout.fragment_main, 17);
    layoutIndexById.put(R.layout.fragment_medai_preview_image, 18);
    layoutIndexById.put(R.layout.fragment_medai_preview_video, 19);
    layoutIndexById.put(R.layout.fragment_member, 20);
    layoutIndexById.put(R.layout.fragment_network, 21);
    layoutIndexById.put(R.layout.fragment_phrase, 22);
    layoutIndexById.put(R.layout.fragment_phrase_edit, 23);
    layoutIndexById.put(R.layout.fragment_play, 24);
    layoutIndexById.put(R.layout.fragment_settings, 25);
    layoutIndexById.put(R.layout.fragment_sys_album, 26);
    layoutIndexById.put(R.layout.fragment_sys_media, 27);
    layoutIndexById.put(R.layout.fragment_template, 28);
    layoutIndexById.put(R.layout.guide_bg, 29);
    layoutIndexById.put(R.layout.guide_creation_template, 30);
    layoutIndexById.put(R.layout.guide_play_collect, 31);
    layoutIndexById.put(R.layout.guide_play_collect2, 32);
    layoutIndexById.put(R.layout.include_phrase, 33);
    layoutIndexById.put(R.layout.include_play_toolbar, 34);
    layoutIndexById.put(R.layout.include_play_toolbar2, 35);
    layoutIndexById.put(R.layout.include_toolbar, 36);
    layoutIndexById.put(R.layout.item_featured_template, 37);
    layoutIndexById.put(R.layout.item_history, 38);
    layoutIndexById.put(R.layout.item_phrase, 39);
    layoutIndexById.put(R.layout.item_phrase_select, 40);
    layoutIndexById.put(R.layout.item_sys_album, 41);
    layoutIndexById.put(R.layout.item_sys_media, 42);
    layoutIndexById.put(R.layout.item_template, 43);
    layoutIndexById.put(R.layout.item_template_grid, 44);
    layoutIndexById.put(R.layout.item_template_linear, 45);
    layoutIndexById.put(R.layout.item_template_tab, 46);
    layoutIndexById.put(R.layout.layout_loading, 47);
    layoutIndexById.put(R.layout.popup_delete, 48);
  }

  
  /**
   * Builds a new list with three new mapper instances on each call, in a fixed order: the base
   * adapters mapper from the data binding library, then one each from the com.melvivex.base and
   * com.rallevex.media packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls below, so the list does not need to resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melvivex.base.DataBinderMapperImpl());
    result.add(new com.rallevex.media.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout id and its inflated root view into a binding in three steps: look up the index,
   * require a tag, then match the tag in the case for that index. For example,
   * R.layout.fragment_play gives index 24; a root tagged "layout/fragment_play_0" yields a new
   * PlayActivityBinding, and any other tag throws IllegalArgumentException. A new binding object
   * is built on every successful call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id not in the table this is 0, so such a view falls straight through to the
    // null return, whatever its tag.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a null tag is an error only when this mapper is
      // meant to handle the layout.
      final Object tag = view.getTag();
      // Fails with a RuntimeException before the switch, so the per-case IllegalArgumentException
      // below is only reached for a tag that is present but different.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: an exact, case-sensitive equals against a single tag
      // string, then either a constructor call or a throw. No case falls through to the next one.
      switch(localizedLayoutId) {
        case  1: {
          // Putting the literal on the left of equals keeps the check working for a tag of any
          // type. A tag that is not a String never matches and ends in the throw below.
          if ("layout/activity_image_crop_0".equals(tag)) {
            return new CropImageBinding(bindingComponent, view);
          }
          // The message carries the received tag through string concatenation, so the wrong tag
          // can be seen in the stack trace.
          throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_media_preview_0".equals(tag)) {
            // RootLayoutBindingImpl also serves indices 18, 26 and 48. Those four layouts share
            // one binding class, and a change to that class affects all of them.
            return new RootLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new RootLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_sys_media_0".equals(tag)) {
            return new ActivitySysMediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_media is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_color_select_0".equals(tag)) {
            return new ColorPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_color_select is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_custom_comment1_0".equals(tag)) {
            return new DialogCancelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_comment1 is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_custom_comment2_0".equals(tag)) {
            return new DialogTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_comment2 is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_export_tip_0".equals(tag)) {
            return new LoadingDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export_tip is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_foreground_0".equals(tag)) {
            // FrameBinding is also returned for index 19, fragment_medai_preview_video, so this
            // dialog layout and that fragment share one binding class.
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_foreground is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_promotion_0".equals(tag)) {
            return new VipDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_promotion is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_purchase_failed_to_connect_tip_0".equals(tag)) {
            return new TipSheetVariantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_failed_to_connect_tip is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_restore_tip_0".equals(tag)) {
            return new TipSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_restore_tip is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_creation_0".equals(tag)) {
            // fragment_creation gets PlayBinding, while fragment_play, case 24, gets
            // PlayActivityBinding. The binding class names do not follow the layout names, so this
            // switch is the place to check which class a layout uses.
            return new PlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_effect_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_effect is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new HistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_medai_preview_image_0".equals(tag)) {
            return new RootLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medai_preview_image is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_medai_preview_video_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medai_preview_video is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_member_0".equals(tag)) {
            return new SubscribeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_network_0".equals(tag)) {
            return new TipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_phrase_0".equals(tag)) {
            return new PhraseListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phrase is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_phrase_edit_0".equals(tag)) {
            return new PhraseEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phrase_edit is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_play_0".equals(tag)) {
            return new PlayActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_settings_0".equals(tag)) {
            // fragment_settings is bound by SubscribeActivityBinding, and fragment_member, case
            // 20, by SubscribeBinding. These are two different classes.
            return new SubscribeActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_sys_album_0".equals(tag)) {
            return new RootLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sys_album is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_sys_media_0".equals(tag)) {
            return new MediaListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sys_media is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/guide_bg_0".equals(tag)) {
            return new ViewOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for guide_bg is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/guide_creation_template_0".equals(tag)) {
            return new GotoTemplateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for guide_creation_template is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/guide_play_collect_0".equals(tag)) {
            return new GuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for guide_play_collect is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/guide_play_collect2_0".equals(tag)) {
            return new GuideButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for guide_play_collect2 is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/include_phrase_0".equals(tag)) {
            return new ListEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_phrase is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/include_play_toolbar_0".equals(tag)) {
            return new ExportToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_play_toolbar is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/include_play_toolbar2_0".equals(tag)) {
            // Both play toolbars (cases 34 and 35) are bound by ExportToolbarBinding.
            return new ExportToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_play_toolbar2 is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_featured_template_0".equals(tag)) {
            return new MarqueeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_template is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_history_0".equals(tag)) {
            return new MarqueeCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_phrase_0".equals(tag)) {
            return new PhraseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_phrase is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_phrase_select_0".equals(tag)) {
            // The two phrase item layouts use two different classes, PhraseItemBindingImpl for
            // case 39 and PhraseItemBindingImpl2 here.
            return new PhraseItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_phrase_select is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_sys_album_0".equals(tag)) {
            return new PosterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_album is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/item_sys_media_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sys_media is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/item_template_0".equals(tag)) {
            return new TemplateItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/item_template_grid_0".equals(tag)) {
            return new GridMarqueeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_template_grid is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/item_template_linear_0".equals(tag)) {
            return new MarqueeItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_template_linear is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/item_template_tab_0".equals(tag)) {
            return new TabItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_template_tab is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/popup_delete_0".equals(tag)) {
            return new RootLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_delete is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIndexById, because every known index ends in
    // either a return or a throw inside its case.
    return null;
  }

  /**
   * Handles the form that receives several root views. It returns null for a null or empty array,
   * or for a layout this mapper does not know.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The short-circuit order matters: views.length is read only once views is known not to be
    // null, and views[0] is read only after length is known to be positive.
    if(views == null || views.length == 0 || layoutIndexById.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked. A known layout whose first root has no tag throws,
    // just as in the single-view method.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each of this mapper's layouts is matched in the switch of the single-view overload. None is
    // matched here, so a known layout with a tagged first view also gets null.
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource id, using LayoutIdLookup. It returns 0 for a
   * null tag or a tag the table lacks, the same "none" value that layoutIndexById uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, so the explicit check keeps a null tag giving 0 rather than
    // depending on the table's contents.
    if(tag == null) {
      return 0;
    }
    // The lookup is an exact string match, so "layout/fragment_play_0" gives
    // R.layout.fragment_play, while a tag with other case or extra spaces gives 0.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before returning.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  // Maps a view tag to its layout resource id.
  public static class LayoutIdLookup {
    /**
     * Holds 48 entries, one per layout in layoutIndexById. Each key must equal, character for
     * character, the string tested in the matching switch case. Otherwise getLayoutId and
     * getDataBinder would disagree about the same view.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(48);
    static {
      // Entries go in the same order as layoutIndexById, which makes it easier to check the two
      // tables against each other. HashMap itself keeps no order.
      tagToLayoutId.put("layout/activity_image_crop_0", R.layout.activity_image_crop);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_media_preview_0", R.layout.activity_media_preview);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_sys_media_0", R.layout.activity_sys_media);
      tagToLayoutId.put("layout/dialog_color_select_0", R.layout.dialog_color_select);
      tagToLayoutId.put("layout/dialog_custom_comment1_0", R.layout.dialog_custom_comment1);
      tagToLayoutId.put("layout/dialog_custom_comment2_0", R.layout.dialog_custom_comment2);
      tagToLayoutId.put("layout/dialog_export_tip_0", R.layout.dialog_export_tip);
      tagToLayoutId.put("layout/dialog_foreground_0", R.layout.dialog_foreground);
      tagToLayoutId.put("layout/dialog_promotion_0", R.layout.dialog_promotion);
      tagToLayoutId.put("layout/dialog_purchase_failed_to_connect_tip_0", R.layout.dialog_purchase_failed_to_connect_tip);
      tagToLayoutId.put("layout/dialog_restore_tip_0", R.layout.dialog_restore_tip);
      tagToLayoutId.put("layout/fragment_creation_0", R.layout.fragment_creation);
      tagToLayoutId.put("layout/fragment_effect_0", R.layout.fragment_effect);
      tagToLayoutId.put("layout/fragment_history_0", R.layout.fragment_history);
      tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
      tagToLayoutId.put("layout/fragment_medai_preview_image_0", R.layout.fragment_medai_preview_image);
      tagToLayoutId.put("layout/fragment_medai_preview_video_0", R.layout.fragment_medai_preview_video);
      tagToLayoutId.put("layout/fragment_member_0", R.layout.fragment_member);
      tagToLayoutId.put("layout/fragment_network_0", R.layout.fragment_network);
      tagToLayoutId.put("layout/fragment_phrase_0", R.layout.fragment_phrase);
      tagToLayoutId.put("layout/fragment_phrase_edit_0", R.layout.fragment_phrase_edit);
      tagToLayoutId.put("layout/fragment_play_0", R.layout.fragment_play);
      tagToLayoutId.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToLayoutId.put("layout/fragment_sys_album_0", R.layout.fragment_sys_album);
      tagToLayoutId.put("layout/fragment_sys_media_0", R.layout.fragment_sys_media);
      tagToLayoutId.put("layout/fragment_template_0", R.layout.fragment_template);
      tagToLayoutId.put("layout/guide_bg_0", R.layout.guide_bg);
      tagToLayoutId.put("layout/guide_creation_template_0", R.layout.guide_creation_template);
      tagToLayoutId.put("layout/guide_play_collect_0", R.layout.guide_play_collect);
      tagToLayoutId.put("layout/guide_play_collect2_0", R.layout.guide_play_collect2);
      tagToLayoutId.put("layout/include_phrase_0", R.layout.include_phrase);
      tagToLayoutId.put("layout/include_play_toolbar_0", R.layout.include_play_toolbar);
      tagToLayoutId.put("layout/include_play_toolbar2_0", R.layout.include_play_toolbar2);
      tagToLayoutId.put("layout/include_toolbar_0", R.layout.include_toolbar);
      tagToLayoutId.put("layout/item_featured_template_0", R.layout.item_featured_template);
      tagToLayoutId.put("layout/item_history_0", R.layout.item_history);
      tagToLayoutId.put("layout/item_phrase_0", R.layout.item_phrase);
      tagToLayoutId.put("layout/item_phrase_select_0", R.layout.item_phrase_select);
      tagToLayoutId.put("layout/item_sys_album_0", R.layout.item_sys_album);
      tagToLayoutId.put("layout/item_sys_media_0", R.layout.item_sys_media);
      tagToLayoutId.put("layout/item_template_0", R.layout.item_template);
      tagToLayoutId.put("layout/item_template_grid_0", R.layout.item_template_grid);
      tagToLayoutId.put("layout/item_template_linear_0", R.layout.item_template_linear);
      tagToLayoutId.put("layout/item_template_tab_0", R.layout.item_template_tab);
      tagToLayoutId.put("layout/layout_loading_0", R.layout.layout_loading);
      // This is the last of the 48 entries. If a layout's tag is renamed, this table and the
      // string in its getDataBinder case must change together.
      tagToLayoutId.put("layout/popup_delete_0", R.layout.popup_delete);
    }
  }
  /**
   * Returns the name kept for a variable id, or null for an id outside 0 to 10, because
   * SparseArray.get returns null for a missing key. For example, 2 gives "template" and 11 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Referring to the nested class here means its table is built on the first call to this
    // method, not when the mapper is loaded.
    return InnerBrLookup.sKeys.get(localId);
  }

  // The names of the variable ids the bindings pass to notifyPropertyChanged.
  private static class InnerBrLookup {
    /**
     * The capacity of 11 matches the length of the names array, so the ids run from 0 to 10 with
     * no gaps.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(11);
    static {
      // Each name's position in the array is its id, so inserting a name anywhere but the end
      // shifts every id after it. Entry 0 is "_all".
      String[] names = {"_all", "viewModel", "template", "imageResId", "mainViewModel", "phraseViewModel", "iconResId", "text", "textSizeRes", "model", "vipViewModel"};
      // The loop fills ids in ascending order from 0, which is the order SparseArray keeps its
      // keys sorted in, so each put appends at the end.
      for (int i = 0; i < names.length; i++) {
        sKeys.put(i, names[i]);
      }
    }
  }
}
