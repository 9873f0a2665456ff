// Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime is not served): inflates a
// layout and binds it through the app's mapper registry, androidx.databinding.DataBinderMapperImpl.
// That registry is the app's generated code, built after this runtime, so it is loaded by its name.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return sMapper;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) root = parent.getChildAt(parent.getChildCount() - 1);
        return (T) mapper().getDataBinder(null, root, layoutId);
    }
}
