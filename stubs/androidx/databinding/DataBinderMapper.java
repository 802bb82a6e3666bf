// Stand-in for the data-binding runtime's mapper base class (androidx.databinding.DataBinderMapper).
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the modules this one depends on, asked when this one knows no layout. */
    public List dependencyMappers() {
        return Collections.emptyList();
    }

    /** The binding of an inflated layout, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding bindingFor(View view, int layoutId);
}
