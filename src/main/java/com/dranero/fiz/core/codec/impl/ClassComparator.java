/*
 * Orders classes so that a supertype sorts before any class assignable to it, with unrelated
 * classes compared by name; BeanUtils builds its TreeSet of a class hierarchy with it.
 */
package com.dranero.fiz.core.codec.impl;

import java.util.Comparator;

/**
 * Ordering: superclasses and interfaces before their subclasses, otherwise by
 * class name.
 */
public class ClassComparator implements Comparator<Class<?>> {

    public ClassComparator() {
    }

    @Override
    public int compare(Class<?> o1, Class<?> o2) {
        if (o1 == o2) {
            return 0;
        }
        // Null sorts before any class.
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        if (o1.isAssignableFrom(o2)) {
            return -1;
        }
        if (o2.isAssignableFrom(o1)) {
            return 1;
        }
        return o1.getName().compareTo(o2.getName());
    }

}
