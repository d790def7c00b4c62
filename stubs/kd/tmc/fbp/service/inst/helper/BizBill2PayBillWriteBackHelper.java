// Platform stand-in: shared write-back checks.
package kd.tmc.fbp.service.inst.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.tmc.fbp.service.paywriteback.PayBillWriteBackParam;

public class BizBill2PayBillWriteBackHelper {

    public static void checkPayTypeWhenOnline(PayBillWriteBackParam param, DynamicObject bizBill) {
        if ("online".equals(bizBill.get("tradechannel")) && !"online".equals(param.getPayBill().get("paytype"))) {
            throw new KDBizException("Online bills need online payment.");
        }
    }
}
