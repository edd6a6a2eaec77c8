/*
 * Stand-in for the data binding runtime, which no registry here serves: only what the app's
 * binding classes use.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvalin.magazine.databinding.DataBinderMapperImpl;

/**
 * Inflates a layout and binds it through the app's mapper, which picks the binding class from the
 * layout id and the root view's tag.
 */
public class DataBindingUtil {
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent,
            View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    /**
     * The app has no binding adapters, so there is no default component.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
