/*
 * bindingFor returns null for every view and layout id, so looking up a binding through this
 * mapper always yields null.
 */
package com.dranonor.tracker.core;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/** The binding mapper of the core module, which has no layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding bindingFor(View view, int layoutId) {
        return null;
    }
}
