// Platform stand-in: data service, in memory.
package kd.tmc.fbp.common.helper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class TmcDataServiceHelper {

    private static final Map<Long, DynamicObject> bills = new HashMap<>();

    /**
     * This stub ignores the entity and the field list and treats the first filter's value as an
     * in-memory id, unlike the platform, which queries the database.
     */
    public static DynamicObject loadSingle(String entity, String props, QFilter[] filters) {
        return bills.get(filters[0].getValue());
    }

    public static void save(DynamicObject bill) {
        bills.put(bill.getLong("id"), bill);
    }
}
