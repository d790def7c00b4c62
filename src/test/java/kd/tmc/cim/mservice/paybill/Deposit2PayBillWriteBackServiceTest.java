/*
 * Drives the deposit write-back service through PayBillHost, which takes an operation name
 * followed by field=value pairs, where "pay." fields go to the pay bill and the rest to the
 * deposit, and returns either the deposit's linked pay bill id and locked amount or the error
 * message.
 */
package kd.tmc.cim.mservice.paybill;

import static host.PayBillHost.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Deposit2PayBillWriteBackServiceTest {

    private static final String BASE = "Pay bill does not fit its source bill.";

    @Test
    public void saveAndSubmitLinkThePayBill() {
        // Passing saves and submits should leave the deposit linked to pay bill 1001, with the pay
        // amount locked.
        assertEquals("1001 9", run("save", "billstatus=C", "amount=9", "tradechannel=online", "pay.paytype=online", "pay.amount=9"));
        assertEquals("1001 8", run("submit", "billstatus=C", "amount=9", "accepttransfer=true", "transferamount=8", "pay.amount=8"));
    }

    @Test
    public void deleteChargebackAndRenoteReleaseIt() {
        for (String operation : new String[]{"delete", "chargeback", "renote"}) {
            // Each of these operations should clear the link and reset the preset lock of 9 to
            // zero.
            assertEquals("null 0", run(operation, "paybill=1001", "lockpayamt=9"));
        }
    }

    @Test
    public void validationStopsOnEachRule() {
        // With an accepted transfer of 8, a pay amount of 9 fails the fit check, even though the
        // deposit amount is 9.
        assertEquals(BASE, run("pay", "amount=9", "accepttransfer=true", "transferamount=8", "pay.amount=9"));
        assertEquals(BASE, run("pay", "pay.currency=2"));
        assertEquals("Deposit D3 is not audited.", run("save", "billno=D3", "billstatus=A"));
        assertEquals("Payment amount must be above zero.", run("submit", "billstatus=C"));
        // This bill passes the amount and status checks, but an online deposit with no pay type
        // set is refused.
        assertEquals("Online bills need online payment.", run("pay", "billstatus=C", "amount=9", "pay.amount=9", "tradechannel=online"));
    }
}
