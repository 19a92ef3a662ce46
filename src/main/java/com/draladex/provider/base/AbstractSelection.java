package com.draladex.provider.base;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A where clause (with its arguments) and an order on one table, built by chaining conditions. The
 * conditions are joined by AND, or by OR where {@link #or()} is called between two of them.
 *
 * @param <T> the subclass
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {

    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>(5);
    private final StringBuilder mOrderBy = new StringBuilder();
    /**
     * False right after an operator (or at the start): no AND is needed before the next condition.
     */
    private boolean mNeedsOperator = false;

    /**
     * @return the content URI of the table
     */
    protected abstract Uri baseUri();

    public Uri uri() {
        return baseUri();
    }

    /**
     * @return a loader of the rows of this selection, as a cursor of the table
     */
    public abstract CursorLoader getCursorLoader(Context context, String[] projection);

    /**
     * @return the where clause, empty when there is no condition
     */
    public String sel() {
        return mSelection.toString();
    }

    public String[] args() {
        return mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
    }

    /**
     * @return the order, null when none was given
     */
    public String order() {
        return mOrderBy.length() == 0 ? null : mOrderBy.toString();
    }

    @SuppressWarnings("unchecked")
    public T or() {
        mSelection.append(" OR ");
        mNeedsOperator = false;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T and() {
        mSelection.append(" AND ");
        mNeedsOperator = false;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T openParen() {
        startCondition();
        mSelection.append("(");
        mNeedsOperator = false;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T closeParen() {
        mSelection.append(")");
        mNeedsOperator = true;
        return (T) this;
    }

    private void startCondition() {
        if (mNeedsOperator) {
            mSelection.append(" AND ");
        }
        mNeedsOperator = true;
    }

    /**
     * One condition per value, the conditions joined by the joiner; a null array or value is tested
     * with nullTest.
     */
    private void addConditions(String column, String operator, String nullTest, Object[] values, String joiner, String prefix, String suffix) {
        startCondition();
        if (values == null) {
            mSelection.append(column).append(" ").append(nullTest);
            return;
        }
        mSelection.append("(");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                mSelection.append(joiner);
            }
            if (values[i] == null) {
                mSelection.append(column).append(" ").append(nullTest);
            } else {
                mSelection.append(column).append(" ").append(operator).append(" ?");
                mSelectionArgs.add(prefix + valueOf(values[i]) + suffix);
            }
        }
        mSelection.append(")");
    }

    protected void addEquals(String column, Object[] value) {
        addConditions(column, "=", "IS NULL", value, " OR ", "", "");
    }

    protected void addNotEquals(String column, Object[] value) {
        addConditions(column, "<>", "IS NOT NULL", value, " AND ", "", "");
    }

    protected void addLike(String column, String[] value) {
        addConditions(column, "LIKE", "IS NULL", value, " OR ", "", "");
    }

    protected void addContains(String column, String[] value) {
        addConditions(column, "LIKE", "IS NULL", value, " OR ", "%", "%");
    }

    protected void addStartsWith(String column, String[] value) {
        addConditions(column, "LIKE", "IS NULL", value, " OR ", "", "%");
    }

    protected void addEndsWith(String column, String[] value) {
        addConditions(column, "LIKE", "IS NULL", value, " OR ", "%", "");
    }

    protected void addGreaterThan(String column, Object value) {
        addComparison(column, ">", value);
    }

    protected void addGreaterThanOrEquals(String column, Object value) {
        addComparison(column, ">=", value);
    }

    protected void addLessThan(String column, Object value) {
        addComparison(column, "<", value);
    }

    protected void addLessThanOrEquals(String column, Object value) {
        addComparison(column, "<=", value);
    }

    private void addComparison(String column, String operator, Object value) {
        startCondition();
        mSelection.append(column).append(" ").append(operator).append(" ?");
        mSelectionArgs.add(valueOf(value));
    }

    private static String valueOf(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    protected static Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    protected static Object[] toObjectArray(int... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    @SuppressWarnings("unchecked")
    public T orderBy(String column, boolean desc) {
        if (mOrderBy.length() > 0) {
            mOrderBy.append(", ");
        }
        mOrderBy.append(column);
        if (desc) {
            mOrderBy.append(" DESC");
        }
        return (T) this;
    }

    public T orderBy(String column) {
        return orderBy(column, false);
    }
}
