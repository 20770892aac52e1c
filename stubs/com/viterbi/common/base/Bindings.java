// Stand-in for the maker's common UI library: binds a layout with the binding class a screen
// names as the first type argument of BaseActivity / BaseFragment, through its static bind(View).
package com.viterbi.common.base;

import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class Bindings {
    private Bindings() {
    }

    @SuppressWarnings("unchecked")
    static <VB> VB bind(Class<?> cls, Class<?> base, View root) {
        Type t = cls.getGenericSuperclass();
        while (!(t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base)) {
            cls = cls.getSuperclass();
            t = cls.getGenericSuperclass();
        }
        Class<?> vb = (Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0];
        try {
            return (VB) vb.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot bind with " + vb.getName(), e);
        }
    }
}
