// Stand-in for the SSLCommerz payment library (a billing service, not rebuilt here): a paid transaction.
package com.sslwireless.sslcommerzlibrary.model.response;

public class TransactionInfoModel {

    private final String tranId;
    private final String amount;

    public TransactionInfoModel(String tranId, String amount) {
        this.tranId = tranId;
        this.amount = amount;
    }

    public String getTranId() {
        return tranId;
    }

    public String getAmount() {
        return amount;
    }
}
