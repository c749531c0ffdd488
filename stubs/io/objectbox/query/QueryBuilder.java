// Stand-in for ObjectBox's QueryBuilder (ObjectBox is not served for this build), with the shortened member names the
// files call. Conditions join with AND unless or()/and() stand between two of them: then those two are combined,
// left to right, as ObjectBox does. String conditions ignore case unless CASE_SENSITIVE is given.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;

    interface Condition {
        boolean matches(long id, Map<Integer, Object> row);
    }

    static final class Order {
        final Property property;
        final int flags;

        Order(Property property, int flags) {
            this.property = property;
            this.flags = flags;
        }
    }

    private enum Operator { NONE, AND, OR }

    private final Box<T> box;
    private final EntityInfo<T> info;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private Condition lastCondition;
    private Operator combineNextWith = Operator.NONE;

    public QueryBuilder(Box<T> box, EntityInfo<T> info) {
        this.box = box;
        this.info = info;
    }

    static Object value(Property p, long id, Map<Integer, Object> row) {
        return p.isId ? Long.valueOf(id) : row.get(p.id);
    }

    private static long longValue(Property p, long id, Map<Integer, Object> row) {
        Object v = value(p, id, row);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    private static String stringValue(Property p, long id, Map<Integer, Object> row) {
        Object v = value(p, id, row);
        return v instanceof String ? (String) v : null;
    }

    private QueryBuilder<T> add(Condition condition) {
        if (combineNextWith != Operator.NONE) {
            final Condition left = lastCondition;
            final Condition right = condition;
            final boolean or = combineNextWith == Operator.OR;
            conditions.remove(left);
            conditions.remove(right);
            condition = or
                    ? (id, row) -> left.matches(id, row) || right.matches(id, row)
                    : (id, row) -> left.matches(id, row) && right.matches(id, row);
            combineNextWith = Operator.NONE;
        }
        conditions.add(condition);
        lastCondition = condition;
        return this;
    }

    private QueryBuilder<T> combine(Operator operator) {
        if (lastCondition == null) {
            throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        }
        if (combineNextWith != Operator.NONE) {
            throw new IllegalStateException("Another operator is pending. Use operators like and() and or() only between two conditions.");
        }
        combineNextWith = operator;
        return this;
    }

    private QueryBuilder<T> order(Property property, int flags) {
        if (combineNextWith != Operator.NONE) {
            throw new IllegalStateException("An operator is pending. Use operators like and() and or() only between two conditions.");
        }
        orders.add(new Order(property, flags));
        return this;
    }

    public QueryBuilder<T> equal(Property property, String value) {
        return add((id, row) -> {
            String v = stringValue(property, id, row);
            return v != null && v.equalsIgnoreCase(value);
        });
    }

    public QueryBuilder<T> equal(Property property, long value) {
        return add((id, row) -> longValue(property, id, row) == value);
    }

    /** equal */
    public QueryBuilder<T> a(Property property, String value) {
        return equal(property, value);
    }

    /** equal */
    public QueryBuilder<T> a(Property property, long value) {
        return equal(property, value);
    }

    /** equal */
    public QueryBuilder<T> a(Property property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    /** notEqual */
    public QueryBuilder<T> b(Property property, String value) {
        return add((id, row) -> {
            String v = stringValue(property, id, row);
            return v == null || !v.equalsIgnoreCase(value);
        });
    }

    /** notEqual */
    public QueryBuilder<T> b(Property property, long value) {
        return add((id, row) -> longValue(property, id, row) != value);
    }

    /** less */
    public QueryBuilder<T> c(Property property, long value) {
        return add((id, row) -> longValue(property, id, row) < value);
    }

    /** startsWith */
    public QueryBuilder<T> c(Property property, String value) {
        return add((id, row) -> {
            String v = stringValue(property, id, row);
            return v != null && v.regionMatches(true, 0, value, 0, value.length());
        });
    }

    /** notNull */
    public QueryBuilder<T> c(Property property) {
        return add((id, row) -> value(property, id, row) != null);
    }

    public QueryBuilder<T> between(Property property, long value1, long value2) {
        return add((id, row) -> {
            long v = longValue(property, id, row);
            return v >= value1 && v <= value2;
        });
    }

    /** or */
    public QueryBuilder<T> c() {
        return combine(Operator.OR);
    }

    /** and */
    public QueryBuilder<T> d() {
        return combine(Operator.AND);
    }

    /** order, ascending */
    public QueryBuilder<T> a(Property property) {
        return order(property, 0);
    }

    /** order, with flags such as DESCENDING; after or()/and() no order may follow, so there it is equal (an int value) */
    public QueryBuilder<T> a(Property property, int flags) {
        // If or()/and() is pending, this stub turns the call into an equal test on the int value,
        // whereas ObjectBox's order with a pending operator throws IllegalStateException.
        return combineNextWith != Operator.NONE ? equal(property, (long) flags) : order(property, flags);
    }

    /** orderDesc */
    public QueryBuilder<T> b(Property property) {
        return order(property, DESCENDING);
    }

    public Query<T> build() {
        if (combineNextWith != Operator.NONE) {
            throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        }
        return new Query<>(box, new ArrayList<>(conditions), new ArrayList<>(orders));
    }

    /** build */
    public Query<T> b() {
        return build();
    }
}
