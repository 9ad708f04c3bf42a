/*
 * Declares the Retrofit endpoints the app calls: a GET that returns the package list and a form
 * POST that records a bought package. Both return a UserResponse wrapped in a Call, which callers
 * enqueue.
 */
package com.mivenia.englishquran;

import com.mivenia.englishquran.model.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {

    @GET("english/user/getpackage")
    Call<UserResponse> getDonnerList();

    @FormUrlEncoded
    @POST("english/save/package")
    Call<UserResponse> saveDonnerList(@Field("name") String name,
                                      @Field("mobile") String mobile,
                                      @Field("address") String address,
                                      @Field("amount") String amount,
                                      @Field("package_name") String package_name,
                                      @Field("package_start_date") String package_start_date,
                                      @Field("name_status") String name_status);


}
