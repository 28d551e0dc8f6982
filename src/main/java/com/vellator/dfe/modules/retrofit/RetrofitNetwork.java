/*
 * Sends HTTP requests through Retrofit and hands the raw response text, or an error message, back
 * to a RequestDynamicCallback. Each request method builds a fresh Retrofit instance, asks the
 * callback for the actual Call from the generated NetworkApiInterface, and enqueues it. When the
 * response arrives, an error body is reported as ErrorResponse and a normal body as
 * NetworkResponse, both read fully into one String. Transport failures also end as ErrorResponse,
 * carrying the throwable's message. The GET methods take their base URL from the DFEManager
 * config, while DELETE, POST and PUT take it from the NetworkRequest.
 */
package com.vellator.dfe.modules.retrofit;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.modules.Request;
import com.vellator.dfe.modules.api.ResponseType;
import com.vellator.dfe.modules.network.NetworkApiInterface;
import com.vellator.dfe.modules.network.NetworkRequest;
import com.vellator.dfe.modules.utilities.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import javax.annotation.ParametersAreNonnullByDefault;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP verb in each method name only labels the log lines. The verb and path actually used
 * come from whatever Call dynamicCallback.getApiCall returns.
 */
public class RetrofitNetwork {

    final private static String TAG = "RetrofitNetwork";
    /**
     * Holds the Retrofit instance built by the most recent request method; every request method
     * replaces it before use, so it never carries configuration from one request to the next.
     */
    Retrofit mRetrofit;

    /**
     * Reads the base URL from DFEManager's config and uses a client with a one-minute connect
     * timeout. It returns as soon as the call is enqueued, and the result reaches
     * dynamicCallback.onCompletion later.
     */
    public void requestGET(Request request, RequestDynamicCallback dynamicCallback) {

        // Only the connect timeout is changed here; read and write timeouts keep OkHttp's
        // defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .build();

        // Retrofit.Builder.baseUrl rejects a null URL and throws IllegalArgumentException if the
        // URL's path does not end in "/", so the configured host URL must satisfy both. The
        // responses are read as ResponseBody, which Retrofit passes through raw, so the Gson
        // factory applies only to other types the interface declares.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(DFEManager.getInst().getConfig().getHostURL())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // prepare call
        NetworkApiInterface networkDataApiInterface = mRetrofit.create(NetworkApiInterface.class);

        // The callback decides which interface method to call and with what arguments; this class
        // only supplies the interface proxy bound to the base URL above.
        Call<ResponseBody> call = dynamicCallback.getApiCall(networkDataApiInterface);
        // enqueue runs the request off the calling thread and delivers exactly one of onResponse
        // or onFailure.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Retrofit sets errorBody only for non-2xx responses and body only for 2xx ones.
                // When both are null, for example a successful response without content, neither
                // branch runs and onCompletion is not called.
                if (response.errorBody() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(response.errorBody().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        // readLine strips line terminators and the lines are appended without a
                        // separator, so a body of "{\n\"a\":1\n}" reaches the callback as
                        // "{\"a\":1}".
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }

                        // The server's error payload is passed on as text; the HTTP status code is
                        // not passed on.
                        dynamicCallback.onCompletion(ResponseType.ErrorResponse, total.toString());
                    } catch (Exception e) {
                        // If reading fails, the exception is only logged and dynamicCallback
                        // receives no completion for this request.
                        LogUtils.d(TAG, "requestGET Exception: " + e.toString());
                    }
                } else if (response.body() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(response.body().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }

                        // A successful body is reported as NetworkResponse with its lines joined
                        // as shown in the error branch.
                        dynamicCallback.onCompletion(ResponseType.NetworkResponse, total.toString());
                    } catch (IllegalStateException e) {
                        // This catch must come before the general Exception catch to compile. Here
                        // the stack trace is printed instead of going through LogUtils, and again
                        // no completion is sent.
                        e.printStackTrace();
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestGET Exception: " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.i(TAG, "requestGET onFailure: " + t.getMessage());
                // t.getMessage() may be null, and that null is passed to the callback unchanged.
                dynamicCallback.onCompletion(ResponseType.ErrorResponse, t.getMessage());
            }
        });
    }

    /**
     * Works like the Request overload, including the config-based base URL and one-minute connect
     * timeout, and additionally logs the successful response.
     */
    public void requestGET(final NetworkRequest request, RequestDynamicCallback dynamicCallback) {


        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(DFEManager.getInst().getConfig().getHostURL())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // prepare call
        NetworkApiInterface networkDataApiInterface = mRetrofit.create(NetworkApiInterface.class);

        Call<ResponseBody> call = dynamicCallback.getApiCall(networkDataApiInterface);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.errorBody() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(response.errorBody().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }

                        dynamicCallback.onCompletion(ResponseType.ErrorResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestGET Exception: " + e.toString());
                    }
                } else if (response.body() != null) {
                    InputStream inputStream = null;
                    try {
                        // Concatenating byteStream() logs the stream object's toString, not the
                        // body content; the content is logged after it has been read.
                        LogUtils.i(TAG, "requestGET onResponse: " + " [" + call.toString() + "], response = [" + response.body().byteStream() + "]");
                        inputStream = new BufferedInputStream(response.body().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }

                        // Logs the whole joined body text, so large or sensitive payloads appear
                        // in the log at info level.
                        LogUtils.i(TAG, "requestGET onResponse: " + total);
                        dynamicCallback.onCompletion(ResponseType.NetworkResponse, total.toString());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestGET Exception: " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.i(TAG, "requestGET onFailure: " + t.getMessage());
                dynamicCallback.onCompletion(ResponseType.ErrorResponse, t.getMessage());
            }
        });
    }

    /**
     * Unlike the GET methods, the base URL comes from request.getHostUrl() and no client is set,
     * so Retrofit creates a default OkHttpClient with OkHttp's standard timeouts. The same
     * trailing-slash rule for baseUrl applies.
     */
    public void requestDELETE(NetworkRequest request, final RequestDynamicCallback dynamicCallback) {

        mRetrofit = new Retrofit.Builder()
                .baseUrl(request.getHostUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call
        NetworkApiInterface networkDataApiInterface = mRetrofit.create(NetworkApiInterface.class);

        // As in the GET methods, the request type is whatever Call the callback returns; nothing
        // here forces it to be a DELETE.
        Call<ResponseBody> call = dynamicCallback.getApiCall(networkDataApiInterface);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.errorBody() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(response.errorBody().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }


                        // Reported as ErrorResponse with the joined error text, the same way the
                        // GET methods handle it.
                        dynamicCallback.onCompletion(ResponseType.ErrorResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestDELETE Exception: " + e.toString());
                    }
                } else if (response.body() != null) {
                    InputStream inputStream = null;
                    try {
                        LogUtils.i(TAG, "requestDELETE onResponse: " + " [" + call.toString() + "], response = [" + response.body().byteStream() + "]");
                        inputStream = new BufferedInputStream(response.body().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }
                        // There is no separate IllegalStateException catch here, so such an
                        // exception is logged through LogUtils like any other and no completion is
                        // sent.
                        dynamicCallback.onCompletion(ResponseType.NetworkResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestDELETE Exception: " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.i(TAG, "requestDELETE onFailure: " + t.getMessage());
                // The failure message, possibly null, is the only detail the callback receives.
                dynamicCallback.onCompletion(ResponseType.ErrorResponse, t.getMessage());
            }
        });
    }

    /**
     * This annotation marks parameters as non-null for static analysis tools only; nothing checks
     * for null at runtime, so a null request throws a NullPointerException at getHostUrl.
     */
    @ParametersAreNonnullByDefault
    public void requestPOST(NetworkRequest request, final RequestDynamicCallback dynamicCallback) {

        // Uses the request's own host URL with Retrofit's default client, so POST bodies are
        // encoded by the Gson converter unless the interface declares a RequestBody.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(request.getHostUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call
        NetworkApiInterface networkDataApiInterface = mRetrofit.create(NetworkApiInterface.class);

        // Any body to send must already be bound into the Call by the callback; request is used
        // only for its host URL.
        Call<ResponseBody> call = dynamicCallback.getApiCall(networkDataApiInterface);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.errorBody() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(response.errorBody().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }


                        dynamicCallback.onCompletion(ResponseType.ErrorResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestPOST Exception: " + e.toString());
                    }
                } else if (response.body() != null) {
                    InputStream inputStream = null;
                    try {
                        LogUtils.i(TAG, "requestPOST onResponse: " + " [" + call.toString() + "], response = [" + response.body().byteStream() + "]");
                        inputStream = new BufferedInputStream(response.body().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }
                        // The joined body is delivered before this callback returns, and nothing
                        // is kept in this class afterwards.
                        dynamicCallback.onCompletion(ResponseType.NetworkResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestPOST Exception: " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.i(TAG, "requestPOST onFailure: " + t.getMessage());
                dynamicCallback.onCompletion(ResponseType.ErrorResponse, t.getMessage());
            }
        });
    }

    /**
     * Follows the same steps as requestPOST: the base URL comes from the request, the client is
     * Retrofit's default, and the outcome goes to dynamicCallback.
     */
    public void requestPUT(NetworkRequest request, final RequestDynamicCallback dynamicCallback) {

        mRetrofit = new Retrofit.Builder()
                .baseUrl(request.getHostUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call
        NetworkApiInterface networkDataApiInterface = mRetrofit.create(NetworkApiInterface.class);

        // The Call from the callback determines the real method and payload.
        Call<ResponseBody> call = dynamicCallback.getApiCall(networkDataApiInterface);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.errorBody() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(response.errorBody().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }


                        // A non-2xx reply is delivered as ErrorResponse with the server's text.
                        dynamicCallback.onCompletion(ResponseType.ErrorResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestPUT Exception: " + e.toString());
                    }
                } else if (response.body() != null) {
                    InputStream inputStream = null;
                    try {
                        LogUtils.i(TAG, "requestPUT onResponse: " + " [" + call.toString() + "], response = [" + response.body().byteStream() + "]");
                        inputStream = new BufferedInputStream(response.body().byteStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }
                        // A 2xx reply with a body is delivered as NetworkResponse.
                        dynamicCallback.onCompletion(ResponseType.NetworkResponse, total.toString());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "requestPUT Exception: " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.i(TAG, "requestPUT onFailure: " + t.getMessage());
                // Connection errors, timeouts and cancellations all arrive here and are reported
                // with the same ErrorResponse type as server error bodies, so the callback cannot
                // tell them apart by type alone.
                dynamicCallback.onCompletion(ResponseType.ErrorResponse, t.getMessage());
            }
        });
    }

}
