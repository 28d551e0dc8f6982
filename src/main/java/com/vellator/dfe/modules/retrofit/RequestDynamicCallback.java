/*
 * Supplies the Retrofit call to run against NetworkApiInterface and takes back the response text,
 * tagged with the api package's ResponseType.
 */
package com.vellator.dfe.modules.retrofit;

import com.vellator.dfe.modules.api.ResponseType;
import com.vellator.dfe.modules.network.NetworkApiInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface RequestDynamicCallback {
    public void onCompletion(ResponseType responseType, String response);
    public Call<ResponseBody> getApiCall(NetworkApiInterface apiService);
}
