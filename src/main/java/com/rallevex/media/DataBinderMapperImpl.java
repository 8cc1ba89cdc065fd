package com.rallevex.media;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the media module. Its layouts (activity_sys_media, fragment_sys_media, item_sys_*) are
 * mapped by the app's com.wt.led.DataBinderMapperImpl, so this one maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Null here, and 0 from getLayoutId, mean no layout or tag belongs to this module.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR id 0 is "_all"; no other id is known here.
        return localId == 0 ? "_all" : null;
    }
}
