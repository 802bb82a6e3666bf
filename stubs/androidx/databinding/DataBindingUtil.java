// Stand-in for the data-binding runtime's androidx.databinding.DataBindingUtil: inflates a layout and asks the
// app's generated mapper, then its dependency mappers, for the layout's binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayDeque;
import java.util.Deque;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // When attached, inflate returns the parent, which this stub binds; the library binds the
        // added children instead.
        View view = inflater.inflate(layoutId, parent, attachToParent);
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        mappers.add(new com.dranonor.tracker.DataBinderMapperImpl());
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            ViewDataBinding binding = mapper.bindingFor(view, layoutId);
            if (binding != null) {
                return (T) binding;
            }
            mappers.addAll(mapper.dependencyMappers());
        }
        return null;
    }
}
