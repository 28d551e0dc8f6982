/*
 * Runs one HTTP or HTTPS request on an AsyncTask background thread and passes the outcome to the
 * OnCompleteCallback held by the DFENetworkHelper. doInBackground calls sendRequest, which builds
 * the URL, lets optional DFECustomServices callbacks replace the connection, and writes any JSON
 * body. sendRequest then fills the shared objects array with the response code and either the body
 * text or an exception. onPostExecute reads that same array on the main thread and reports it.
 */
package com.vellator.dfe.networkservice;

import android.os.AsyncTask;

import com.vellator.dfe.DFECustomServices;
import com.vellator.dfe.DFENetworkHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest extends AsyncTask<Void, Object[], Object[]> {

    /**
     * local variable Object Array
     */
    private Object[] objects = new Object[3];
    /**
     * network object
     */
    private final DFENetworkHelper networkHelper;

    /**
     * custom object
     */
    private DFECustomServices dfeCustomServices;

    /**
     * response stream
     */
    private BufferedInputStream inputStream;

    /**
     * network connection
     */
    private HttpURLConnection urlConnection;

    /**
     * time out period
     */
    private static final int TIME_OUT_PERIOD = 60000;

    /**
     * HttpRequest class constructor
     *
     * @param networkHelper       request description
     * @param dfeCustomPostHelper optional connection callbacks
     */
    public HttpRequest(DFENetworkHelper networkHelper, DFECustomServices dfeCustomPostHelper) {
        this.networkHelper = networkHelper;
        this.dfeCustomServices = dfeCustomPostHelper;
    }

    /**
     * to send a request
     *
     * @param networkHelper     request description
     * @param dfeCustomServices optional connection callbacks
     * @return response code and either the response body or an exception
     */
    public Object[] sendRequest(DFENetworkHelper networkHelper, DFECustomServices dfeCustomServices) {

        // dfeCustomServices must not be null, since the connection checks call its getters without
        // testing it.
        try {

            RequestMethod requestMethod = networkHelper.getRequestMethod();

            // Spaces are escaped as %20 before the query parameters are appended.
            String localUrl = setFormParam(networkHelper.getUrl().replaceAll(" ", "%20"), networkHelper.getParameters());

            // Sets a process-wide system property, not a setting of this connection alone.
            System.setProperty("http.keepAlive", "false");

            URL url = new URL(localUrl);

            if (url.getProtocol().contains("https")) {
                urlConnection = (HttpsURLConnection) url.openConnection();

                boolean isHttps = getHttpsUrlConnectionCheck(dfeCustomServices, (HttpsURLConnection) urlConnection);

                // With a registered callback, the callback runs twice: once inside the check and
                // again here. The second result replaces the connection.
                if (isHttps) {
                    urlConnection = dfeCustomServices.getOnHttpsRequestCallback().onApiRequestCallback((HttpsURLConnection) urlConnection);
                }

                ((HttpsURLConnection) urlConnection).setRequestMethod(requestMethod.name());
                switch (requestMethod) {
                    case POST:
                    case PUT:
                    case DELETE:
                        // Only this branch turns on output for POST, PUT and DELETE even when
                        // there is no body. The HTTP branch turns it on only when a body is
                        // written below.
                        urlConnection.setDoOutput(true);
                        urlConnection.setDoInput(true);
                        break;
                    default:
                        break;
                }
            } else {

                urlConnection = (HttpURLConnection) url.openConnection();

                boolean isHttp = getHttpUrlConnectionCheck(dfeCustomServices, urlConnection);

                if (isHttp) {
                    urlConnection = dfeCustomServices.getOnHttpRequestCallback().onApiRequestCallback(urlConnection);
                }
            }

            // Each header value is cast to String, so any other type throws ClassCastException,
            // which the catch reports as code 0.
            for (Map.Entry<String, Object> entry : networkHelper.getHeaders().entrySet()) {
                urlConnection.setRequestProperty(entry.getKey(), (String) entry.getValue());
            }

            // The method is set again after a callback may have replaced the connection, so it
            // applies to the connection actually used.
            urlConnection.setRequestMethod(requestMethod.name());
            // Connecting and reading each time out after 60 seconds.
            urlConnection.setConnectTimeout(TIME_OUT_PERIOD);
            urlConnection.setReadTimeout(TIME_OUT_PERIOD);

            switch (requestMethod) {
                case POST:
                case PUT:
                case DELETE:
                    if (networkHelper.getRequestJSON() != null) {
                        urlConnection.setDoOutput(true);
                        // Opening the output stream connects implicitly, so the headers and method
                        // must already be set. The body is getRequestJSON().toString() written as
                        // UTF-8.
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
                        writer.write(networkHelper.getRequestJSON().toString());
                        writer.flush();
                        writer.close();
                    }
                    break;
                default:
                    break;
            }

            urlConnection.connect();

            objects[0] = urlConnection.getResponseCode();

            // Only 200, 201 and 202 yield the body as a String. Every other code yields a
            // CustomServiceException carrying the error body.
            switch ((int) objects[0]) {
                case 202:
                case 201:
                case 200: {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());

                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String inputLine;
                    StringBuilder builder = new StringBuilder();
                    // readLine drops line breaks, so a multi-line body is joined into one line.
                    while ((inputLine = reader.readLine()) != null) {
                        builder.append(inputLine);
                    }

                    objects[1] = builder.toString();
                    break;
                }
                default: {
                    InputStream errorStream = urlConnection.getErrorStream();
                    if (errorStream == null) {
                        // There is no error body, so the exception message is empty.
                        objects[1] = new CustomServiceException("");
                        break;
                    }
                    inputStream = new BufferedInputStream(errorStream);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String inputLine;
                    StringBuilder builder = new StringBuilder();
                    while ((inputLine = reader.readLine()) != null) {
                        builder.append(inputLine);
                    }

                    objects[1] = new CustomServiceException(builder.toString());
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Code 0 marks a failure, and the exception itself becomes the result.
            objects[0] = 0;
            objects[1] = e;
        } finally {
            // The field is reset to null so that a later call on this instance starts without a
            // closed stream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                inputStream = null;
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return (objects);
    }

    /**
     * appends the parameters to the URL as a query string
     *
     * @param url    base URL
     * @param params query parameters
     * @return String
     */
    public String setFormParam(String url, HashMap<String, Object> params) {

        // Null or empty params leave the URL unchanged. Otherwise each entry is appended as raw
        // key=value, with '?' before the first one unless the URL already has a '?', and '&'
        // before the rest. For example, "/items" with id=5 and page=2 gives "/items?id=5&page=2";
        // HashMap order decides which entry comes first.
        if(params!=null && params.size()>0) {

            if (params != null && params.size() > 0) {

                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (!url.contains("?")) {
                        url += "?" + entry.getKey() + "=" + entry.getValue();
                    } else {
                        url += "&" + entry.getKey() + "=" + entry.getValue();
                    }
                }
            }

            // Prints the final URL and the parameters to standard output.
            System.out.println("url = " + url + ", params = " + params);

        }
        return url;
    }

    /**
     * checks whether the HTTPS callback supplies a connection
     *
     * @param dfePostServices connection callbacks
     * @param connection      connection passed to the callback
     * @return boolean
     */
    private boolean getHttpsUrlConnectionCheck(DFECustomServices dfePostServices, HttpsURLConnection connection) {

        // True only when an HTTPS callback is registered and it returns a non-null connection.
        if (dfePostServices.getOnHttpsRequestCallback() == null)
            return false;

        return dfePostServices.getOnHttpsRequestCallback().onApiRequestCallback(connection) != null;
    }

    /**
     * checks whether the HTTP callback supplies a connection
     *
     * @param dfePostServices connection callbacks
     * @param connection      connection passed to the callback
     * @return boolean
     */
    private boolean getHttpUrlConnectionCheck(DFECustomServices dfePostServices, HttpURLConnection connection) {

        // True only when an HTTP callback is registered and it returns a non-null connection.
        if (dfePostServices.getOnHttpRequestCallback() == null)
            return false;

        return dfePostServices.getOnHttpRequestCallback().onApiRequestCallback(connection) != null;
    }

    /**
     * to run a task in background
     *
     * @param params unused
     * @return Object
     */
    @Override
    protected Object[] doInBackground(Void... params) {

        // Uses the helper and callbacks given to the constructor.
        return sendRequest(networkHelper, dfeCustomServices);
    }

    /**
     * this function will be invoked when background task is finished.
     *
     * @param objects result of the background task
     */
    @Override
    protected void onPostExecute(Object[] objects) {
        super.onPostExecute(objects);

        // Without a completion callback the result is dropped.
        if (networkHelper.getOnCompleteCallback() != null) {
            // The field array is the same array that sendRequest returned. A String here means
            // success, and an Exception means failure.
            if (this.objects[1] instanceof String) {
                networkHelper.getOnCompleteCallback().onComplete((Integer) objects[0], (String) this.objects[1], null);
            } else if (this.objects[1] instanceof Exception) {
                networkHelper.getOnCompleteCallback().onComplete((Integer) objects[0], null, ((Exception) this.objects[1]));
            }
        }
    }

}
