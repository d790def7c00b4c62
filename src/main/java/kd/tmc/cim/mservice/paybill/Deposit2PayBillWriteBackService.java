/*
 * Writes payment-bill events back onto a fixed-deposit bill, entity cim_deposit, so the deposit
 * records which payment bill pays it and how much is locked. Save and submit store the payment
 * bill's id and amount. Delete, chargeback and renote clear the link and reset the locked amount
 * to zero. Save, submit and pay validation run the base checks, then the deposit verification,
 * then the online pay-type check, and any failure throws.
 */
package kd.tmc.cim.mservice.paybill;

import java.math.BigDecimal;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.tmc.cim.common.helper.PushPayBillVerifyHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.service.inst.helper.BizBill2PayBillWriteBackHelper;
import kd.tmc.fbp.service.paywriteback.AbstractPayBillWriteBackService;
import kd.tmc.fbp.service.paywriteback.PayBillWriteBackParam;

/**
 * 定期存款回写
 */
public class Deposit2PayBillWriteBackService extends AbstractPayBillWriteBackService {

    /**
     * Properties loaded for the source deposit: paybill and lockpayamt are the fields
     * updateBizBill writes, and accepttransfer, transferamount and amount feed
     * getSourceBillPayAmount.
     */
    private static final String selectProps = "id,billno,currency,paybill,lockpayamt,amount,accepttransfer,transferamount,tradechannel,investvarieties,isredepositgenerate,isinit,eassrcid,bebankstatus,billstatus,bizstatus";

    @Override
    protected void doSaveExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        // The full payment-bill amount becomes the deposit's locked amount, so a later save
        // overwrites rather than adds to it.
        updateBizBill(sourceBill, param.getPayBill().getPayBillId(), param.getPayBill().getAmount());
    }

    @Override
    protected void doSubmitExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        updateBizBill(sourceBill, param.getPayBill().getPayBillId(), param.getPayBill().getAmount());
    }

    protected void doDeleteExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        // A null id with a zero amount unlinks the payment bill and releases the lock; chargeback
        // and renote below do the same.
        updateBizBill(sourceBill, null, BigDecimal.ZERO);
    }

    protected void doChargebackExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        updateBizBill(sourceBill, null, BigDecimal.ZERO);
    }

    protected void doRenoteExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        updateBizBill(sourceBill, null, BigDecimal.ZERO);
    }

    @Override
    protected void doSaveValidateExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        super.doSaveValidateExecute(param, sourceBill);
        // Runs after the base checks, so the deposit-specific rules see only input that already
        // passed them.
        validateBizCore(param, sourceBill);
        BizBill2PayBillWriteBackHelper.checkPayTypeWhenOnline(param, sourceBill);
    }

    @Override
    protected void doSubmitValidateExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        super.doSubmitValidateExecute(param, sourceBill);
        validateBizCore(param, sourceBill);
        BizBill2PayBillWriteBackHelper.checkPayTypeWhenOnline(param, sourceBill);
    }

    @Override
    protected void doPayValidateExecute(PayBillWriteBackParam param, DynamicObject sourceBill) {
        super.doPayValidateExecute(param, sourceBill);
        validateBizCore(param, sourceBill);
        BizBill2PayBillWriteBackHelper.checkPayTypeWhenOnline(param, sourceBill);
    }

    protected DynamicObject getSourceBill(PayBillWriteBackParam.PayBillInfo payBillInfo) {
        return TmcDataServiceHelper.loadSingle("cim_deposit", selectProps,
                new QFilter[]{new QFilter("id", "=", payBillInfo.getSourceBillId())});
    }

    protected Long getSourceBillCurrencyId(DynamicObject sourceBill) {
        // Returns 0 rather than null when the bill or its currency is missing, e.g. a deposit with
        // no currency set yields 0L.
        return Optional.ofNullable(sourceBill)
                .map(r -> r.getDynamicObject("currency"))
                .map(r -> r.getLong("id"))
                .orElse(0L);
    }

    protected BigDecimal getSourceBillPayAmount(DynamicObject sourceBill) {
        // With an accepted transfer, the transfer amount is what gets paid instead of the deposit
        // amount.
        if (sourceBill.getBoolean("accepttransfer")) {
            return sourceBill.getBigDecimal("transferamount");
        }
        return sourceBill.getBigDecimal("amount");
    }

    private void updateBizBill(DynamicObject sourceBill, Long payBillId, BigDecimal lockPayAmt) {
        sourceBill.set("paybill", payBillId);
        sourceBill.set("lockpayamt", lockPayAmt);
        // Both changed fields are persisted together through the base class's update.
        DBTxBizUpdate(sourceBill);
    }

    private void validateBizCore(PayBillWriteBackParam param, DynamicObject sourceBill) {
        // The verifier returns an error message, empty when the deposit passes, checked against
        // the payment bill's amount.
        String msg = PushPayBillVerifyHelper.verifyDepositBill(sourceBill, param.getPayBill().getAmount(), "");
        if (EmptyUtil.isNoEmpty(msg)) {
            throw new KDBizException(msg);
        }
    }
}
