/*
 * Holds headers, body, parameters, a query string and required field names, and builds a
 * GraphQL-style selection string from the parameters and fields. setRequestParams must be called
 * first; until then every getter returns null.
 */
package com.vellator.dfe.modules.network;

import java.util.HashMap;

import org.json.JSONObject;

public class GraphQLRequest {
    HashMap<String, Object> mHeaders;
    JSONObject mBody;
    HashMap<String, Object> mParams;
    String[] mRequiredParams;
    String mRequest, mQlRequest;

    public GraphQLRequest() {
    }

    public void setRequestParams(
            HashMap<String, Object> headers,
            JSONObject body,
            HashMap<String, Object> parameters,
            String queryString,
            String requiredFields[]
    ) {
        mHeaders = headers;
        mBody = body;
        mParams = parameters;
        mRequiredParams = requiredFields;
        mQlRequest = queryString;
    }

    public HashMap<String, Object> getHeaders() {
        return mHeaders;
    }

    public JSONObject getBody() {
        return mBody;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public String[] getRequiredParams() {
        return mRequiredParams;
    }

    public String getmQlRequest() {
        return mQlRequest;
    }

    /**
     * Example: params {id=5} and fields [name, age] give "(id:5){name age }", with parameter order
     * following HashMap iteration. Returns null when no required fields are given, even if
     * parameters exist, and also when any exception is thrown.
     */
    public String getRequest() {
        String request = null;
        try {
            if (mParams != null && mParams.size() > 0) {
                mRequest = "(";
                for (String key : mParams.keySet()) {
                    mRequest += key + ":" + mParams.get(key) + ",";
                }
                // Drops the trailing comma left by the loop.
                mRequest = mRequest.substring(0, mRequest.length() - 1);
                mRequest += "){";
            } else {
                mRequest = "{";
            }

            if (mRequiredParams != null && mRequiredParams.length > 0) {
                for (String key : mRequiredParams) {
                    mRequest += key + " ";
                }
                mRequest += "}";
            } else {
                mRequest = null;
            }
            request = mRequest;

        } catch (Exception e) {

        }
        return request;
    }
}
