// Stand-in for the SSLCommerz payment library (a billing service, not rebuilt here): the payment request.
package com.sslwireless.sslcommerzlibrary.model.initializer;

public class SSLCommerzInitialization {

    public final String tranId;
    public final double amount;

    /**
     * Drops every argument but amount and tranId, unlike the library's class, which keeps them for
     * the request.
     */
    public SSLCommerzInitialization(String storeId, String storePassword, double amount, String currency,
                                    String tranId, String productCategory, String sdkType) {
        this.amount = amount;
        this.tranId = tranId;
    }
}
