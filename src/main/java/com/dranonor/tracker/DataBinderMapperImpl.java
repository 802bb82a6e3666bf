/*
 * Maps inflated views to their generated data-binding classes. A static table turns each layout
 * resource id into a kind from 1 to 5. bindingFor looks up the kind and checks the view's tag
 * against the expected "layout/..._0" string for that kind. It then builds the matching binding,
 * or throws if the tag differs. dependencyMappers supplies the library and core mappers that the
 * data-binding framework also consults.
 */
package com.dranonor.tracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;

import com.dranonor.tracker.nativeads.TemplateView;

import app.databinding.AboutUsBinding;
import app.databinding.GraphBinding;
import app.databinding.SettingsBinding;
import app.databinding.TemplateBinding;
import app.databinding.TrackerBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Kinds start at 1 because SparseIntArray.get returns 0 for a key that is not present, and
     * bindingFor reads 0 as an unknown layout.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

    static {
        LAYOUT_IDS.put(R.layout.activity_about, 1);
        LAYOUT_IDS.put(R.layout.activity_graph, 2);
        LAYOUT_IDS.put(R.layout.activity_main, 3);
        LAYOUT_IDS.put(R.layout.activity_settings, 4);
        LAYOUT_IDS.put(R.layout.banner_layout, 5);
    }

    @Override
    public final List dependencyMappers() {
        // The framework also asks these two mappers, so layouts registered there resolve even
        // though they are absent from LAYOUT_IDS.
        ArrayList mappers = new ArrayList(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.dranonor.tracker.core.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding bindingFor(View view, int layoutId) {
        int kind = LAYOUT_IDS.get(layoutId);
        // Layout ids missing from the table return null rather than throwing, leaving other
        // mappers free to handle them.
        if (kind <= 0) {
            return null;
        }
        // The root view of an inflated binding layout carries its layout tag; a view with no tag
        // cannot be matched to any layout and fails here.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (kind == 1) {
            if ("layout/activity_about_0".equals(tag)) {
                return new AboutUsBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_about is invalid. Received: ".concat(String.valueOf(tag)));
        } else if (kind == 2) {
            if ("layout/activity_graph_0".equals(tag)) {
                return new GraphBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_graph is invalid. Received: ".concat(String.valueOf(tag)));
        } else if (kind == 3) {
            if ("layout/activity_main_0".equals(tag)) {
                return new TrackerBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: ".concat(String.valueOf(tag)));
        } else if (kind == 4) {
            if ("layout/activity_settings_0".equals(tag)) {
                return new SettingsBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: ".concat(String.valueOf(tag)));
        } else if (kind != 5) {
            return null;
        } else {
            if ("layout/banner_layout_0".equals(tag)) {
                // Filled by mapBindings with the views listed in TemplateBinding.sViewsWithIds, in
                // that list's order.
                Object[] views = new Object[2];
                // The casts below depend on the order of TemplateBinding.sViewsWithIds: slot 0 must be
                // the FrameLayout and slot 1 the TemplateView.
                ViewDataBinding.mapBindings(view, views, TemplateBinding.sViewsWithIds, true);
                FrameLayout container = (FrameLayout) views[0];
                TemplateView templateView = (TemplateView) views[1];
                TemplateBinding templateBinding = new TemplateBinding(view, container, templateView);
                templateBinding.mDirtyFlags = -1;
                // The container's tag is cleared once it has been captured in the binding.
                templateBinding.container.setTag(null);
                // The binding is stored on the view under R.id.dataBinding before its flags are
                // set to 1 and the rebind runs.
                view.setTag(R.id.dataBinding, templateBinding);
                // mDirtyFlags is written under the binding's own monitor.
                synchronized (templateBinding) {
                    templateBinding.mDirtyFlags = 1;
                }
                // Runs the pending rebind at once, so the returned binding has already bound its
                // views.
                templateBinding.executePendingBindings();
                return templateBinding;
            }
            throw new IllegalArgumentException("The tag for banner_layout is invalid. Received: ".concat(String.valueOf(tag)));
        }
    }
}
