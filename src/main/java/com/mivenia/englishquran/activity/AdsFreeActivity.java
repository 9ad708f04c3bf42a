/*
 * Runs the purchase of an ad-free period. onCreate reads amount, time and type from the launching
 * intent and shows the offer. The pay button checks the name and mobile fields, hides the form and
 * builds an SSLCommerzInitialization, which payment() hands to the payment library with this
 * activity as the listener. On transactionSuccess the activity stores the ad-free flag, the type
 * and the start date in the "Quran" preferences. It then posts the buyer's details through
 * savePackage, which opens DonnerActivity once the server confirms. Fields set in onCreate and in
 * the click handler are read later by the callbacks, so the callbacks depend on that click having
 * run first.
 */
package com.mivenia.englishquran.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.RetrofitClient;
import com.mivenia.englishquran.model.UserResponse;
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.TransactionResponseListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing TransactionResponseListener is what lets the payment library report its outcome
 * through transactionSuccess, transactionFail and merchantValidationError.
 */
public class AdsFreeActivity extends AppCompatActivity implements TransactionResponseListener {

    TextView textView;
    /**
     * These are intent extras. amount is parsed as a double at pay time, time is sent to the
     * server as package_name, and type is stored under ads_type.
     */
    String amount, time, type;
    /**
     * editTextMobile is bound to the view id editTextAmount, but it holds the mobile number sent
     * to the server.
     */
    EditText editTextMobile, editTextName, editAddress;
    Button buttonPayNow;
    private Context context;

    TextView tx;

    private SSLCommerzInitialization sslCommerzInitialization;

    private RadioGroup donner;
    /**
     * Set in the click handler from the group's checked id; its text is sent later as name_status.
     */
    private RadioButton radioButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_free);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        time = intent.getStringExtra("time");
        type = intent.getStringExtra("type");

        context = this;

        textView = findViewById(R.id.text);
        tx = findViewById(R.id.tx);
        editTextMobile = findViewById(R.id.editTextAmount);
        editTextName = findViewById(R.id.editTextName);
        buttonPayNow = findViewById(R.id.buttonPayNow);
        editAddress = findViewById(R.id.editAddress);

        donner = findViewById(R.id.donner);

        // A missing extra is concatenated as the text "null".
        textView.setText("If you want to see the app ad free.\n Pay: Tk " + amount + "\nDuration: "+time+"\nThis money will be used for the development of this app or for the development of Panchagarh Hafiziya Madrasa Insha Allah.");

        buttonPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds only when both name and mobile are non-empty; the address and the radio
                // choice are not checked here.
                if (editTextMobile.getText().toString() != null && !editTextMobile.getText().toString().isEmpty() &&
                        editTextName.getText().toString() != null && !editTextName.getText().toString().isEmpty()) {

                    String randomString = UUID.randomUUID().toString();
                    // Hiding the inputs and the button keeps the form from being submitted again,
                    // and textView is reused to show status.
                    editTextMobile.setVisibility(View.GONE);
                    editTextName.setVisibility(View.GONE);
                    buttonPayNow.setVisibility(View.GONE);
                    donner.setVisibility(View.GONE);
                    editAddress.setVisibility(View.GONE);
                    tx.setVisibility(View.GONE);

                    textView.setText("Sending payment request. Please wait...");
                    textView.setVisibility(View.VISIBLE);

                    // The choice is captured now because transactionSuccess reads radioButton's
                    // text after the form is hidden.
                    int selectedId = donner.getCheckedRadioButtonId();
                    radioButton = findViewById(selectedId);

                    Log.d("boss", "onClick: " + randomString);

                    Log.d("boss", "onClick: " + randomString);

                    String store_id = getString(R.string.store_id);
                    String store_password = getString(R.string.store_password);

                    // The amount in BDT comes from the extra string. The transaction id is a fresh
                    // UUID with its hyphens removed, so 36 characters become 32. This UUID differs
                    // from randomString, which is only logged.
                    sslCommerzInitialization = new SSLCommerzInitialization(
                            store_id,
                            store_password,
                            Double.parseDouble(amount),
                            "BDT",
                            UUID.randomUUID().toString().replaceAll("-", ""),
                            "test",
                            "LIVE"
                    );

                    payment();
                } else {
                    Toast.makeText(AdsFreeActivity.this, "Please enter your name and mobile number", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void payment() {
        // buildApiCall(this) registers the activity as the listener, so the result arrives in the
        // callbacks below rather than as a return value.
        IntegrateSSLCommerz
                .getInstance(context)
                .addSSLCommerzInitialization(sslCommerzInitialization)
                .buildApiCall(this);
    }

    @Override
    public void transactionSuccess(TransactionInfoModel transactionInfoModel) {

        // The id and amount come from the library's TransactionInfoModel, not from the local
        // amount field.
        String string = "Payment ID: " + transactionInfoModel.getTranId() + "\n" +
                "Payment Status: " + "Successful" + " \n" +
                "Payment Amount: " + transactionInfoModel.getAmount() + "\n";
        textView.setText(string);


        // commit() writes synchronously. freeads becomes 1, and adsactive holds today's date as
        // yyyy-MM-dd. These are saved before, and whatever the outcome of, the server call below.
        SharedPreferences.Editor editor =
                getSharedPreferences("Quran", Context.MODE_PRIVATE).edit();
        editor.putInt("freeads", 1);
        editor.putString("ads_type", type);
        editor.putString("adsactive", getCurrentTime());
        editor.commit();

        // Argument order follows saveDonnerList: the duration text goes as package_name, today's
        // date as package_start_date and the chosen radio label as name_status.
        savePackage(editTextName.getText().toString(), editTextMobile.getText().toString(), editAddress.getText().toString(), amount, time, getCurrentTime(), radioButton.getText().toString());

    }


    @Override
    public void transactionFail(String s) {

        String string = "Transaction Fail: " + s;
        // Failure only shows a toast; the form stays hidden, so the user has to reopen the screen
        // to try again.
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void merchantValidationError(String s) {

        String string = "Merchant Validation Error: " + s;
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();

    }

    /**
     * Asynchronous; the callbacks run later on the main thread, after this method has already
     * returned.
     */
    private void savePackage(String name, String mobile, String address, String amount, String package_name, String package_start_date, String name_status) {
        Call<UserResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .saveDonnerList(name, mobile, address, amount, package_name, package_start_date, name_status);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                try {
                    // Navigates only when the HTTP status succeeds and the body's success flag is
                    // true. Every other outcome, including exceptions caught below and network
                    // failures, leaves the receipt text on screen.
                    if (response.isSuccessful() && response.body().getSuccess().equals(true)) {
                        Toast.makeText(context, "Payment Successfully", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(AdsFreeActivity.this, DonnerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Uses the device's default time zone, so the date is the local calendar day.
     */
    public static String getCurrentTime() {

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());

    }

    /**
     * A WebViewClient that sends mailto links to a viewing intent and tel links to the dialer, and
     * loads every other URL in the same WebView. It also shows a progress dialog from page start
     * to page finish.
     */
    public class Client extends WebViewClient {
        ProgressDialog progressDialog;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // If url contains mailto link then open Mail Intent
            if (url.contains("mailto:")) {

                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                return true;

            } else if (url.contains("tel:")) {

                // Open the dialer with the number
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {

                // Returning true after loadUrl keeps the navigation inside this WebView instead of
                // passing it to another app.
                view.loadUrl(url);

                return true;
            }

        }

        //Show loader on url load
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The null check keeps redirects from stacking several dialogs; onPageFinished resets
            // the field so the next load shows a new one.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(AdsFreeActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The try also covers a finish event arriving when no dialog was ever created.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }
}
