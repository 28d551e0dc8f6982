/*
 * Retrofit service describing the HTTP calls of the network layer: GET reads with either fixed
 * query parameters or a free query map, a config fetch, a PUT with a JSON body, a POST of user
 * metrics, a multipart image upload and a DELETE. Every method takes the target through @Url per
 * call, and each returns an unparsed ResponseBody call that the caller must execute or enqueue.
 */
package com.vellator.dfe.modules.network;

import com.vellator.dfe.models.metrics.User_Metrics;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetworkApiInterface {

    @GET
    Call<ResponseBody> fetch(@Url String url,
                             @Query("device") String device,
                             @Query("version") String version,
                             @Query("format") String format,
                             @Query("query") String fields,
                             @Query("sport_key") String sportKey,
                             @Query("env_key") String envKey,
                             @HeaderMap Map<String, Object> header);


    @GET
    Call<ResponseBody> fetch(@Url String url,
                             @HeaderMap Map<String, Object> header,
                             @QueryMap Map<String, Object> parameters);

    /**
     * Same query names as the first fetch but in a different argument order, so callers must match
     * positions, not names.
     */
    @GET
    Call<ResponseBody> fetchConfig(@Url String url,
                                   @HeaderMap Map<String, Object> header,
                                   @Query("device") String device,
                                   @Query("version") String version,
                                   @Query("format") String format,
                                   @Query("sport_key") String sportKey,
                                   @Query("env_key") String envKey,
                                   @Query("query") String fields
    );


    /**
     * The JSONObject body is converted by whichever converter the Retrofit instance was built
     * with.
     */
    @PUT
    Call<ResponseBody> update(@Url String url,
                              @HeaderMap Map<String, Object> header,
                              @Body JSONObject parameters);

    @POST
    Call<ResponseBody> save(@Url String url,
                            @HeaderMap Map<String, Object> header,
                            @Body User_Metrics user_metrics);


    /**
     * Sends three parts: the image part, a form part named name built from folderName, and a
     * further part whose name comes from the MultipartBody.Part itself.
     */
    @Multipart
    @POST
    Call<ResponseBody> postImage(@Url String url, @HeaderMap Map<String, Object> header, @Part MultipartBody.Part image, @Part("name") RequestBody folderName, @Part MultipartBody.Part name);


    @DELETE
    Call<ResponseBody> delete(@Url String url,
                              @HeaderMap Map<String, Object> header);

}
