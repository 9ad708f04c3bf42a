/*
 * Shows the package list fetched from the server. onCreate stores the path extra and calls
 * getPackage. Its asynchronous Retrofit callback replaces userData with the server's list and
 * passes it to showDonnerList, which fills the RecyclerView. The back key uses path to choose the
 * screen to reopen.
 */
package com.mivenia.englishquran.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.RetrofitClient;
import com.mivenia.englishquran.adapters.PackageAdapter;
import com.mivenia.englishquran.model.UserData;
import com.mivenia.englishquran.model.UserResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonnerActivity extends AppCompatActivity {

    private Context context;
    private RecyclerView recyclerView;
    private PackageAdapter packageAdapter;
    private LinearLayoutManager llm;
    private GridLayoutManager glm;
    private FragmentManager manager;
    private List<UserData> userData = new ArrayList<>();
    /**
     * "0" or "1" selects the screen onBackPressed starts; any other value, including null, falls
     * through to the default back behaviour.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donner);

        Intent intent= getIntent();
        path = intent.getStringExtra("path");

        context = this;
        recyclerView = findViewById(R.id.recyclerView);

        getPackage();
    }

    private void getPackage(){
        Call<UserResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .getDonnerList();
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.d("boss", "onResponse: " + response);
                try {
                    if (response.isSuccessful()) {
                        UserResponse res = response.body();
                        if (res.getSuccess().equals(true)) {
                            // The old list is emptied, then the field is pointed at the list from
                            // the response.
                            userData.clear();

                            userData = res.getData();

                            showDonnerList(userData);
                        } else {
                            Toast.makeText(context, "Data Load Failed!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Reached for non-2xx HTTP statuses.
                        Toast.makeText(context, "Internal Error!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the response ends here, so the result is a toast
                    // instead of a crash.
                    Log.d("boss", "onResponse: ");
                    Toast.makeText(context, "Exception Error!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Toast.makeText(context, "Connection Error!\nTry Again", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showDonnerList(List<UserData> userData) {
        // An empty list leaves the RecyclerView as it was, with no adapter and no empty-state
        // message.
        if (userData.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            // llm is configured but never attached. The grid with a span count of 1 is the manager
            // actually used, which gives a single column.
            llm = new LinearLayoutManager(context);
            llm.setOrientation(RecyclerView.VERTICAL);

            glm = new GridLayoutManager(context, 1);

            // Turning nested scrolling off keeps the list from scrolling on its own inside a
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(glm);
            packageAdapter = new PackageAdapter(context, userData);
            recyclerView.setAdapter(packageAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // For "0" or "1" the matching screen is started and this one finished.
        // super.onBackPressed() still runs afterwards, and for any other value it is the only
        // action taken.
        if("0".equals(path)){
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        }else if("1".equals(path)){
            startActivity(new Intent(getApplicationContext(), AdsFreeListActivity.class));
            finish();
        }

        super.onBackPressed();
    }
}
