package com.draladex.util;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static util class to convert between {@link Bundle} and {@link PersistableBundle}.
 */
public final class BundleUtil {

    /**
     * Convert a {@link PersistableBundle persitent bundle} to a standard {@link Bundle}
     * @param persistableBundle the persistent {@link Bundle} to convert or {@code null}
     * @return {@code null} if the argument is {@code null}, otherwise a standard {@link Bundle} initialized with the same content as the specified persistent {@link Bundle}
     */
    @Nullable
    public static Bundle toBundle(@Nullable PersistableBundle persistableBundle) {
        @Nullable
        Bundle result = null;
        if (persistableBundle != null) {
            result = new Bundle();
            // Copies every top-level mapping. A null argument yields null, not an empty Bundle.
            result.putAll(persistableBundle);
        }
        return result;
    }

    /**
     * Convert a standard {@link Bundle} to a {@link PersistableBundle persitent bundle}
     * @param bundle the standard {@link Bundle} to convert to a persistent {@link Bundle}
     * @return {@link PersistableBundle}
     */
    @Nullable
    public static PersistableBundle toPersistableBundle(@Nullable Bundle bundle) {
        @Nullable
        PersistableBundle result = null;
        if (bundle != null) {
            result = new PersistableBundle();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Null values and unsupported types, including plain Bundle, are dropped silently
                // here. putIntoBundle therefore never receives them from this path.
                if (isPersistableBundleType(value)) {
                    // otherwise nothing to do -> field is ignored
                    putIntoBundle(result, key, value);
                }
            }
        }
        return result;
    }

    private static boolean isPersistableBundleType(Object object) {
        return (object instanceof PersistableBundle ||
                object instanceof Integer ||
                object instanceof int[] ||
                object instanceof Long ||
                object instanceof long[] ||
                object instanceof Double ||
                object instanceof double[] ||
                object instanceof String ||
                object instanceof String[] ||
                object instanceof Boolean ||
                object instanceof boolean[]); // available since API-22
    }


    private static void putIntoBundle(@NonNull final BaseBundle baseBundle, String key, Object object) throws IllegalArgumentException {
        if (object == null) {
            throw new IllegalArgumentException("Unable to determine type of null values");
        }
        if (object instanceof Integer) {
            baseBundle.putInt(key, (Integer) object);
        } else if (object instanceof int[]) {
            baseBundle.putIntArray(key, (int[]) object);
        } else if (object instanceof Long) {
            baseBundle.putLong(key, (Long) object);
        } else if (object instanceof long[]) {
            baseBundle.putLongArray(key, (long[]) object);
        } else if (object instanceof Double) {
            baseBundle.putDouble(key, (Double) object);
        } else if (object instanceof double[]) {
            baseBundle.putDoubleArray(key, (double[]) object);
        } else if (object instanceof String) {
            baseBundle.putString(key, (String) object);
        } else if (object instanceof String[]) {
            baseBundle.putStringArray(key, (String[]) object);
        } else if (object instanceof Boolean) {
            // PersistableBundle accepts booleans only from API 22. On older versions Boolean
            // values pass the type check but are dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                baseBundle.putBoolean(key, (boolean) (Boolean) object);
            }
        } else if (object instanceof boolean[]) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                baseBundle.putBooleanArray(key, (boolean[]) object);
            }
        } else if (object instanceof PersistableBundle) {
            // A nested PersistableBundle is stored under key, keeping its nesting.
            if (baseBundle instanceof PersistableBundle) {
                ((PersistableBundle) baseBundle).putPersistableBundle(key, (PersistableBundle) object);
            } else if (baseBundle instanceof Bundle) {
                ((Bundle) baseBundle).putParcelable(key, (PersistableBundle) object);
            }
        } else {
            throw new IllegalArgumentException("Objects of type " +
                    object.getClass().getSimpleName() + " can not be put into a " + BaseBundle.class.getSimpleName());
        }
    }
}
