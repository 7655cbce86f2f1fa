/*
 * Walks up from the screen class to the class that directly extends the given MVP base, reads that
 * class's second type argument and builds it through its no-argument constructor.
 */
package com.app.main.framework.baseview;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Builds the presenter named by the second type argument an MVP screen gives its MVP base class. */
class PresenterFactory {
    static BasePresenterImpl<?> create(Class<?> screen, Class<?> mvpBase) {
        // Example: LoginActivity extends MVPBaseActivity<LoginView, LoginPresenter> yields a new
        // LoginPresenter; a class that extends the base without type arguments yields null.
        for (Class<?> c = screen; c != null && c != mvpBase; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (c.getSuperclass() == mvpBase && type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
                // A generic presenter such as P<X> is built from its raw class P.
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                try {
                    return (BasePresenterImpl<?>) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // A presenter without a usable no-argument constructor makes the screen's
                    // onCreate fail with this exception.
                    throw new RuntimeException("Cannot create presenter " + arg, e);
                }
            }
        }
        return null;
    }
}
