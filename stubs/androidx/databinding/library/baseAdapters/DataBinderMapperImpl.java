// Stand-in for the data-binding library's base-adapters mapper: it maps no layout of this app.
package androidx.databinding.library.baseAdapters;

import android.view.View;
import binding.BinderMapper;
import w0.e_2;

public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public e_2 bindingFor(View view, int layoutId) {
        return null;
    }
}
