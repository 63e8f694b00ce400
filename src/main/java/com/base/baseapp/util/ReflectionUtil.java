package com.base.baseapp.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the T of a callback such as OnRequestResultCallBack<T> and makes an instance of it.
 */
public class ReflectionUtil {

    /**
     * The generic interfaces the object's class implements, e.g. OnRequestResultCallBack<User>.
     */
    public static Type[] getParameterizedTypeswithInterfaces(Object o) {
        return o.getClass().getGenericInterfaces();
    }

    /**
     * The type arguments of the parameterized entries, in order.
     */
    public static List<Type> methodHandler(Type[] types) {
        List<Type> result = new ArrayList<>();
        if (types == null) {
            return result;
        }
        for (Type type : types) {
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    result.add(argument);
                }
            }
        }
        return result;
    }

    /**
     * New instance of the type's class through its no-argument constructor.
     */
    public static Object newInstance(Type type) {
        Class<?> cls;
        if (type instanceof ParameterizedType) {
            cls = (Class<?>) ((ParameterizedType) type).getRawType();
        } else {
            cls = (Class<?>) type;
        }
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("no public no-argument constructor: " + cls, e);
        }
    }
}
