// Local replacement for Firebase Realtime Database (reads a JSON file):
// an immutable value read from one path of the JSON tree.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Only String and Integer targets convert here, and anything else throws; real Firebase also
     * maps to Long, Double, Boolean, Map, List and plain Java objects.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class && value instanceof String) {
            return (T) value;
        }
        if ((valueType == Integer.class || valueType == Integer.TYPE) && value instanceof Number) {
            Integer i = toInteger((Number) value);
            if (i != null) {
                return (T) i;
            }
        }
        throw new DatabaseException("Failed to convert value of type "
                + value.getClass().getName() + " to " + valueType.getName());
    }

    private static Integer toInteger(Number n) {
        if (n instanceof Integer) {
            return (Integer) n;
        }
        if (n instanceof Long) {
            long l = n.longValue();
            return l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? Integer.valueOf((int) l) : null;
        }
        double d = n.doubleValue();
        if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
            return (int) d;
        }
        return null;
    }
}
