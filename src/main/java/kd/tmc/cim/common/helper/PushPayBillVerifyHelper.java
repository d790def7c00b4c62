/*
 * Checks a deposit bill before a payment is pushed from it, and returns the first failed rule as a
 * prefixed message, or an empty string when both rules pass.
 */
package kd.tmc.cim.common.helper;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 定期存款下推付款校验
 */
public class PushPayBillVerifyHelper {

    public static String verifyDepositBill(DynamicObject deposit, BigDecimal payAmount, String prefix) {
        if (!"C".equals(deposit.get("billstatus"))) {
            return prefix + "Deposit " + deposit.get("billno") + " is not audited.";
        }
        // A zero amount fails too, but an unaudited bill is reported before any amount problem.
        if (payAmount.signum() <= 0) {
            return prefix + "Payment amount must be above zero.";
        }
        return "";
    }
}
