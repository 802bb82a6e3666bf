package com.dranonor.tracker.core;

import android.view.View;
import binding.BinderMapper;
import w0.e_2;

/** The binding mapper of the core module, which has no layouts of its own. */
public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public e_2 bindingFor(View view, int layoutId) {
        return null;
    }
}
