// Stand-in for ObjectBox's Query (ObjectBox is not served for this build), with the shortened member names the files
// call: finds the matching objects in order (by id when no order is given), the first of them, or their count.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> {
    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final List<QueryBuilder.Order> orders;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions, List<QueryBuilder.Order> orders) {
        this.box = box;
        this.conditions = conditions;
        this.orders = orders;
    }

    private List<Map.Entry<Long, Map<Integer, Object>>> matches() {
        List<Map.Entry<Long, Map<Integer, Object>>> result = new ArrayList<>();
        // Each stored row of the box is scanned in memory and tested against the conditions in
        // turn, stopping at the first that fails, whereas ObjectBox evaluates the query natively.
        for (Map.Entry<Long, Map<Integer, Object>> row : box.internalRows().entrySet()) {
            boolean match = true;
            for (QueryBuilder.Condition condition : conditions) {
                if (!condition.matches(row.getKey(), row.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                result.add(row);
            }
        }
        if (!orders.isEmpty()) {
            result.sort(comparator());
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<Map.Entry<Long, Map<Integer, Object>>> comparator() {
        return (a, b) -> {
            for (QueryBuilder.Order order : orders) {
                Object va = QueryBuilder.value(order.property, a.getKey(), a.getValue());
                Object vb = QueryBuilder.value(order.property, b.getKey(), b.getValue());
                int c;
                if (va == null || vb == null) {
                    c = va == vb ? 0 : (va == null ? -1 : 1);
                } else if (va instanceof String && (order.flags & QueryBuilder.CASE_SENSITIVE) == 0) {
                    c = ((String) va).compareToIgnoreCase((String) vb);
                } else {
                    c = ((Comparable) va).compareTo(vb);
                }
                if ((order.flags & QueryBuilder.DESCENDING) != 0) {
                    c = -c;
                }
                if (c != 0) {
                    return c;
                }
            }
            return Long.compare(a.getKey(), b.getKey());
        };
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** find */
    public List<T> c() {
        return find();
    }

    /** find with offset and limit (0: no limit) */
    public List<T> a(long offset, long limit) {
        return find(offset, limit);
    }

    private List<T> find(long offset, long limit) {
        List<T> result = new ArrayList<>();
        List<Map.Entry<Long, Map<Integer, Object>>> rows = matches();
        for (int i = (int) Math.min(offset, rows.size()); i < rows.size() && (limit == 0 || result.size() < limit); i++) {
            result.add(box.internalRead(rows.get(i).getKey(), rows.get(i).getValue()));
        }
        return result;
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    /** findFirst */
    public T b() {
        return findFirst();
    }

    /** count */
    public long d() {
        return matches().size();
    }

    /** For observing queries: runs the observer after each commit that changed the queried entity. */
    public Runnable internalSubscribe(Runnable observer) {
        return box.internalSubscribe(observer);
    }
}
