// Platform stand-in: write-back base class.
package kd.tmc.fbp.service.paywriteback;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

public abstract class AbstractPayBillWriteBackService {

    public void writeBack(String operation, PayBillWriteBackParam param) {
        DynamicObject sourceBill = getSourceBill(param.getPayBill());
        switch (operation) {
        case "save":
            doSaveValidateExecute(param, sourceBill);
            doSaveExecute(param, sourceBill);
            break;
        case "submit":
            doSubmitValidateExecute(param, sourceBill);
            doSubmitExecute(param, sourceBill);
            break;
        case "pay":
            doPayValidateExecute(param, sourceBill);
            break;
        case "delete":
            doDeleteExecute(param, sourceBill);
            break;
        case "chargeback":
            doChargebackExecute(param, sourceBill);
            break;
        case "renote":
            doRenoteExecute(param, sourceBill);
            break;
        }
    }

    protected abstract DynamicObject getSourceBill(PayBillWriteBackParam.PayBillInfo payBillInfo);
    protected abstract Long getSourceBillCurrencyId(DynamicObject sourceBill);
    protected abstract BigDecimal getSourceBillPayAmount(DynamicObject sourceBill);
    protected abstract void doSaveExecute(PayBillWriteBackParam param, DynamicObject sourceBill);
    protected abstract void doSubmitExecute(PayBillWriteBackParam param, DynamicObject sourceBill);
    protected abstract void doDeleteExecute(PayBillWriteBackParam param, DynamicObject sourceBill);
    protected abstract void doChargebackExecute(PayBillWriteBackParam param, DynamicObject sourceBill);
    protected abstract void doRenoteExecute(PayBillWriteBackParam param, DynamicObject sourceBill);

    protected void doSaveValidateExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        validate(param, sourceBill);
    }

    protected void doSubmitValidateExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        validate(param, sourceBill);
    }

    protected void doPayValidateExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        validate(param, sourceBill);
    }

    private void validate(PayBillWriteBackParam param, DynamicObject sourceBill) {
        if (param.getPayBill().getLong("currency") != getSourceBillCurrencyId(sourceBill)
                || param.getPayBill().getAmount().compareTo(getSourceBillPayAmount(sourceBill)) > 0) {
            throw new KDBizException("Pay bill does not fit its source bill.");
        }
    }

    protected void DBTxBizUpdate(DynamicObject bill) {
        TmcDataServiceHelper.save(bill);
    }
}
