// Stand-in for the data-binding runtime's binding base class (androidx.databinding.ViewDataBinding).
package w0;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class e_2 {
    private final View root;

    protected e_2(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Inflates a layout of the app and returns its binding. */
    public static e_2 c1(LayoutInflater inflater, int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    /**
     * Puts each view of the tree into its slot: the root, tagged "layout/<name>_<slot>", into that slot,
     * every view whose id is in viewsWithIds into the slot mapped to it.
     */
    public static void d1(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            String name = (String) tag;
            bindings[Integer.parseInt(name.substring(name.lastIndexOf('_') + 1))] = view;
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                d1(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Runs the pending bindings. */
    public void e1() {
        if (b1()) {
            a1();
        }
    }

    /** Executes the bindings. */
    public abstract void a1();

    /** Whether bindings are pending. */
    public abstract boolean b1();
}
