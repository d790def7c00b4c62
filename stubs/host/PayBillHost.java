// Example host: plays the payment bill's part.
package host;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.tmc.cim.mservice.paybill.Deposit2PayBillWriteBackService;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.service.paywriteback.PayBillWriteBackParam;

public class PayBillHost {

    public static String run(String... args) {
        DynamicObject deposit = new DynamicObject();
        PayBillWriteBackParam param = new PayBillWriteBackParam();
        DynamicObject payBill = param.getPayBill();
        deposit.set("id", 1L);
        payBill.set("id", 1001L);
        payBill.set("sourcebillid", 1L);
        for (int i = 1; i < args.length; i++) {
            String[] field = args[i].split("=", 2);
            DynamicObject bill = field[0].startsWith("pay.") ? payBill : deposit;
            bill.set(field[0].replace("pay.", ""), field[1]);
        }
        TmcDataServiceHelper.save(deposit);
        try {
            new Deposit2PayBillWriteBackService().writeBack(args[0], param);
        } catch (KDBizException e) {
            return e.getMessage();
        }
        return deposit.get("paybill") + " " + deposit.getBigDecimal("lockpayamt");
    }

    public static void main(String[] args) {
        System.out.println(run(args));
    }
}
