// Platform stand-in: a bill's fields by name.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.HashMap;

public class DynamicObject extends HashMap<String, Object> {

    public void set(String name, Object value) {
        put(name, value);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public long getLong(String name) {
        return get(name) == null ? 0L : Long.parseLong(get(name).toString());
    }

    public boolean getBoolean(String name) {
        return Boolean.parseBoolean(String.valueOf(get(name)));
    }

    public BigDecimal getBigDecimal(String name) {
        return get(name) == null ? BigDecimal.ZERO : new BigDecimal(get(name).toString());
    }
}
