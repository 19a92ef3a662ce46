package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiIntrospectorException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reflection helpers for finding methods across a class hierarchy and checking bean and primitive
 * types.
 */
public class BeanUtils {

    public static interface IMethodIntrospectorFilter {

        public boolean isInFilter(Method method);

    }

    /**
     * Duplicate checking is on here, so despite the variable name each method name appears once,
     * and overloads with different parameters throw.
     */
    public static List<Method> getMethodAnnotatedWith(final Class<?> fromClass, final Class<? extends Annotation> annotation) {

        List<Method> listWithDuplicate = BeanUtils.getAllMethodFromSuperClasses(fromClass, true, new BeanUtils.IMethodIntrospectorFilter() {

            @Override
            public boolean isInFilter(Method method) {
                return method.getAnnotation(annotation) != null;
            }

        });

        return listWithDuplicate;
    }

    /**
     * No duplicate method names in this list. Methods with the same name and
     * the same parameters found in several classes of the hierarchy are
     * returned once (the last one met wins).
     */
    public static List<Method> getAllMethodFromSuperClasses(final Class<?> fromClass, final IMethodIntrospectorFilter filter) {
        return getAllMethodFromSuperClasses(fromClass, true, filter);
    }

    /**
     * When checkDuplicates is set, there are no duplicate method names in this
     * list: methods with the same name and the same parameters found in
     * several classes of the hierarchy are returned once (the last one met
     * wins), and methods with the same name but different parameters are
     * rejected. Otherwise every matching method is returned.
     */
    public static List<Method> getAllMethodFromSuperClasses(final Class<?> fromClass, boolean checkDuplicates, final IMethodIntrospectorFilter filter) {

        List<Method> list;
        if (checkDuplicates) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
        }
        // Keyed by name only, so overloads with different parameters collide.
        Map<String, Method> inheritanceMethodHandlingMantel = new HashMap<>();

        // look for all interaces and wrapper Classes
        Set<Class<?>> allClasses = new TreeSet<>(new ClassComparator());
        // The TreeSet keeps a class reached through several paths only once. The comparator places
        // a supertype before a subtype it is compared with, so a subclass method usually replaces
        // the inherited entry in the map.
        buildAllInheritancyList(fromClass, allClasses);

        for (final Class<?> clazz : allClasses) {

            // getMethods lists public methods only, inherited ones included; non-public methods
            // are never considered.
            Method[] declaredMethods = clazz.getMethods();
            for (final Method method : declaredMethods) {

                // Each method is kept only on the class that declares it, so inherited copies are
                // not counted twice.
                if (!(method.getDeclaringClass().equals(clazz)) || method.isBridge()) {
                    continue;
                }
                boolean inFilter = filter.isInFilter(method);
                if (!inFilter) {
                    continue;
                }

                if (checkDuplicates) {
                    Method oldMethod = inheritanceMethodHandlingMantel.get(method.getName());
                    if (oldMethod != null) {
                        // Same name with the same parameter types is a redeclaration and replaces
                        // the earlier entry.
                        if (!(Arrays.deepEquals(method.getParameterTypes(), oldMethod.getParameterTypes()))) {
                            throw new FizApiIntrospectorException(" two different method (different parameters) with the same name " + method.getName() + " will obfuscate themselves in class " + fromClass + ". Methods are " + method + " and " + oldMethod);
                        }
                    }
                    inheritanceMethodHandlingMantel.put(method.getName(), method);
                } else {
                    list.add(method);
                }
            }
        }

        // With checking on, the list is empty and this adds the map values in no defined order;
        // with checking off, the map is empty.
        list.addAll(inheritanceMethodHandlingMantel.values());

        return list;
    }

    /**
     * Build list of interface of this class and of its superclasses. Should be
     * without duplicate.
     *
     */
    public static void buildAllInheritancyList(Class<?> fromClass, Set<Class<?>> allClasses) {

        // Recursion stops at null, which is the superclass of interfaces, and at Object; Object
        // itself is never added.
        if ((fromClass == null) || fromClass.equals(Object.class)) {
            return;
        }
        allClasses.add(fromClass);

        Class<?>[] superinterfaces = fromClass.getInterfaces();
        for (Class<?> superClass : superinterfaces) {
            buildAllInheritancyList(superClass, allClasses);
        }

        Class<?> superclass = fromClass.getSuperclass();
        buildAllInheritancyList(superclass, allClasses);
    }

    /**
     * If a class is superclass/interface of a class already in the list, it's
     * placed before it; otherwise it is appended at the end.
     */
    public static LinkedList<Class<?>> sortInheritancyList(Set<Class<?>> allClasses) {
        // Each class is inserted just before the first element it is a supertype of, otherwise
        // appended. For example, {B, A} with A a supertype of B gives [B], then [A, B].
        LinkedList<Class<?>> result = new LinkedList<>();
        for (Class<?> newly : allClasses) {
            boolean found = false;
            ListIterator<Class<?>> iterator = result.listIterator();
            while (iterator.hasNext()) {
                Class<?> currentIt = iterator.next();
                if (newly.isAssignableFrom(currentIt)) {
                    // Replacing the element and then adding it back after the cursor inserts newly
                    // just before currentIt.
                    iterator.set(newly);
                    iterator.add(currentIt);
                    found = true;
                    break;
                }
            }
            if (!found) {
                iterator.add(newly);
            }
        }

        return result;
    }

    /**
     *
     * @param clazz "int.class"
     * @return "Integer.class"
     */
    public static Class<?> getPrimitiveBoxedClass(Class<?> clazz) {
        if (clazz == Integer.TYPE) {
            return Integer.class;
        }
        if (clazz == Short.TYPE) {
            return Short.class;
        }
        if (clazz == Long.TYPE) {
            return Long.class;
        }
        if (clazz == Float.TYPE) {
            return Float.class;
        }
        if (clazz == Double.TYPE) {
            return Double.class;
        }
        if (clazz == Boolean.TYPE) {
            return Boolean.class;
        }
        if (clazz == Character.TYPE) {
            return Character.class;
        }
        if (clazz == Byte.TYPE) {
            return Byte.class;
        }
        if (clazz == Void.TYPE) {
            return Void.class;
        }
        // Boxed classes and any non-primitive type throw rather than being returned unchanged.
        throw new FizRuntimeException("Type " + clazz + " is not primitive");
    }

    /**
     * Validates as a java bean. This means a public class, with a public
     * no-argument constructor (or no public constructor at all).
     */
    public static boolean validateAsJavabean(Class<?> type) {
        if (type.isInterface()) {
            return false;
        }
        boolean valid = false;
        Constructor<?>[] constructors = type.getConstructors();

        if (!Modifier.isPublic(type.getModifiers())) {
            return false;
        }
        if (constructors.length == 0) { // By definition, If no constructors are defined, take the default constructor
            return true;
        }

        for (Constructor<?> constructor : constructors) {
            if (constructor.getParameterTypes().length == 0) {
                valid = true;
                break;
            }
        }
        return valid;
    }

}
