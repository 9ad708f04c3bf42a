// Stand-in for the SSLCommerz payment library (a billing service, not rebuilt here).
package com.sslwireless.sslcommerzlibrary.viewmodel.listener;

import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

public interface TransactionResponseListener {

    void transactionSuccess(TransactionInfoModel transactionInfoModel);

    void transactionFail(String s);

    void merchantValidationError(String s);
}
