// Stand-in for the SSLCommerz payment library (a billing service, not rebuilt here). No payment is
// ever made: every request answers transactionFail, unless a test's own call to payNextRequest() has
// marked the next one as paid.
package com.sslwireless.sslcommerzlibrary.view.singleton;

import android.content.Context;

import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.TransactionResponseListener;

public class IntegrateSSLCommerz {

    private static boolean payNext;
    private SSLCommerzInitialization initialization;

    public static IntegrateSSLCommerz getInstance(Context context) {
        return new IntegrateSSLCommerz();
    }

    /** For tests only: the next request is answered as paid. */
    public static void payNextRequest() {
        payNext = true;
    }

    public IntegrateSSLCommerz addSSLCommerzInitialization(SSLCommerzInitialization initialization) {
        this.initialization = initialization;
        return this;
    }

    /**
     * Answers at once on the calling thread, before buildApiCall returns, and never calls
     * merchantValidationError; the library instead opens its payment screen and answers later.
     */
    public void buildApiCall(TransactionResponseListener listener) {
        if (payNext) {
            payNext = false;
            listener.transactionSuccess(new TransactionInfoModel(
                    initialization.tranId, String.valueOf(initialization.amount)));
        } else {
            listener.transactionFail("no payment was made (billing stand-in)");
        }
    }
}
