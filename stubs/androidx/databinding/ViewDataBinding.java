package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (databinding-runtime, not served): a
 * binding holds the root view of its inflated layout and the variables set on it; there is no
 * generated expression code, so executing the bindings has nothing to apply.
 */
public class ViewDataBinding extends BaseObservable {
    private final View mRoot;
    private final SparseArray<Object> mVariables = new SparseArray<>();
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public ViewDataBinding(View root) {
        this(null, root, 0);
    }

    public View getRoot() {
        return mRoot;
    }

    /** Keeps {@code value} as the variable {@code variableId}; returns true (every id is accepted). */
    public boolean setVariable(int variableId, Object value) {
        mVariables.put(variableId, value);
        return true;
    }

    public Object getVariable(int variableId) {
        return mVariables.get(variableId);
    }

    public void executePendingBindings() {
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void unbind() {
        mVariables.clear();
    }
}
