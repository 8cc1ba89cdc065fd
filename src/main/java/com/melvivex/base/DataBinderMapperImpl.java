/*
 * Maps this module's two data-binding layouts to their generated binding classes. getDataBinder
 * looks up the layout id in a fixed index table, checks the root view's tag and builds the
 * matching binding. getLayoutId goes the other way, from tag to layout id, so both must agree on
 * the tag strings.
 */
package com.melvivex.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

import layouts.FeedbackBindingImpl;
import layouts.WebBindingImpl;

/**
 * Mapper of the base module's layouts: the feedback screen and the agreement page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutIndexById = new SparseIntArray(2);

    static {
        layoutIndexById.put(R.layout.activity_feedback, 1);
        layoutIndexById.put(R.layout.fragment_agreement, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout id not in the table returns
        // null.
        int index = layoutIndexById.get(layoutId);
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Index 1 is activity_feedback, and any other positive index is fragment_agreement, since
        // the table holds only 1 and 2. A known layout with a wrong tag throws instead of
        // returning null.
        if (index == 1) {
            if ("layout/activity_feedback_0".equals(tag)) {
                return new FeedbackBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        if ("layout/fragment_agreement_0".equals(tag)) {
            return new WebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_feedback_0".equals(tag)) {
            return R.layout.activity_feedback;
        }
        if ("layout/fragment_agreement_0".equals(tag)) {
            return R.layout.fragment_agreement;
        }
        // 0 means the tag names none of this module's layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0, the catch-all property, has a name here.
        return localId == 0 ? "_all" : null;
    }
}
