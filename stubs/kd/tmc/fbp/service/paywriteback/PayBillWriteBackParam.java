// Platform stand-in: write-back parameter.
package kd.tmc.fbp.service.paywriteback;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;

public class PayBillWriteBackParam {

    private final PayBillInfo payBill = new PayBillInfo();

    public PayBillInfo getPayBill() {
        return payBill;
    }

    public static class PayBillInfo extends DynamicObject {

        public Long getPayBillId() {
            return getLong("id");
        }

        public Long getSourceBillId() {
            return getLong("sourcebillid");
        }

        public BigDecimal getAmount() {
            return getBigDecimal("amount");
        }
    }
}
