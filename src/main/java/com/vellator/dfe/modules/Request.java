package com.vellator.dfe.modules;

import com.vellator.dfe.callback.DFECustomSchemaCallback;
import com.vellator.dfe.database.DatabaseRequest;
import com.vellator.dfe.modules.api.CallController;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.api.DFESortBy;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.network.GraphQLRequest;
import com.vellator.dfe.modules.policy.RequestType;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Main requesting object for service or Database request.
 */
public class Request {

    private CallController mCallController;

    private DFEResultCallback mResultCallback;
    private DFECustomSchemaCallback mCustomCallback;
    GraphQLRequest mQLRequest;
    DatabaseRequest mDBRequest;
    private RequestType mRequestType;
    private DFEBaseDataModel mBaseDataModel;
    private DFESortBy mSortBy;
    IRequestCallback mIRequestCallback;
    private String mUrl;
    private HashMap<String, Object> mHeaders;
    private boolean isAllRequested;

    /**
     * Constructor initialize the network and database request objects.
     *
     * @param callback Interface of API.
     */
    public Request(IRequestCallback callback) {
        // The callback is read only once, here. Later changes in what it returns are not seen
        // unless the set methods are called again.
        mIRequestCallback = callback;
        // The argument order here is headers, body, params, which differs from the constructor
        // order of headers, params, dbParams, body.
        setNetworkRequest(mIRequestCallback.getHeaders(), mIRequestCallback.getBody(),
                          mIRequestCallback.getParams(), mIRequestCallback.getQLQuery(),
                          mIRequestCallback.getResponseList());
        setDatabaseRequest(mIRequestCallback.getDBParams());
    }

    /**
     * Constructor initialize the network and database request objects.
     *  @param headers     HashMap to be pass to server.
     * @param body        JSONObject to be pass to server.
     * @param params      HashMap to be pass to server.
     * @param dbParams    HashMap of params for the database request.
     * @param query       QL Query to be pass to server.
     * @param responseKey Array of response key from server.
     */
    public Request(HashMap<String, Object> headers, HashMap<String, Object> params,
                   HashMap<String, Object> dbParams, JSONObject body, String query,
                   String[] responseKey) {
        // Note the reordering: the constructor takes params before body, but setNetworkRequest
        // takes body first.
        setNetworkRequest(headers, body, params, query, responseKey);
        setDatabaseRequest(dbParams);
    }

    /**
     * This method will set the query and pass to the network request object other parameter as request header, body CMS parameter or SDK parameters.
     * @param headers     HashMap to be pass to server.
     * @param body        JSONObject to be pass to server.
     * @param params      HashMap to be pass to server.
     * @param query       QL Query to be pass to server.
     * @param responseKey Array of response key from server.
     */
    public void setNetworkRequest(HashMap<String, Object> headers, JSONObject body,
                                  HashMap<String, Object> params, String query,
                                  String[] responseKey) {
        // Each call builds a new GraphQLRequest and replaces the old one, so an object got earlier
        // from getRequest keeps the old settings.
        mQLRequest = new GraphQLRequest();
        mQLRequest.setRequestParams(headers, body, params, query, responseKey);
    }

    /**
     * This method will create the database request object and pass the params to it.
     *
     * @param params HashMap holds the request param.
     */
    public void setDatabaseRequest(HashMap<String, Object> params) {
        // Builds a new DatabaseRequest each call, replacing any held by earlier callers of
        // getDBRequest.
        mDBRequest = new DatabaseRequest();
        mDBRequest.setRequestParams(params);
    }

    /**
     * This method will return the network request object.
     *
     * @return GraphQLRequest.
     */
    public GraphQLRequest getRequest() {
        return mQLRequest;
    }

    /**
     * This method will return the database request object.
     *
     * @return DatabaseRequest.
     */
    public DatabaseRequest getDBRequest() {
        return mDBRequest;
    }

    /**
     * This method will set the controller.
     *
     * @param callController CallController.
     */
    public void setController(CallController callController) {
        // setController and setCallController write the same field; the last call wins.
        mCallController = callController;
    }

    /**
     * This method will return the request type.
     *
     * @return RequestType.
     */
    public RequestType getRequestType() {
        // Stays null until setRequestType is called; no constructor sets it.
        return mRequestType;
    }

    /**
     * This method will set the requestType.
     *
     * @param requestType RequestType.
     */
    public void setRequestType(RequestType requestType) {
        mRequestType = requestType;
    }

    /**
     * This method will return the result callback.
     *
     * @return DFEResultCallback.
     */
    public DFEResultCallback getResultCallback() {
        return mResultCallback;
    }

    /**
     * This method will set the result callback.
     *
     * @param resultCallback DFEResultCallback.
     */
    public void setResultCallback(DFEResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    /**
     * This method will return the CallController.
     *
     * @return CallController.
     */
    public CallController getCallController() {
        return mCallController;
    }

    /**
     * This method will set the CallController.
     *
     * @param callController The CallController.
     */
    public void setCallController(CallController callController) {
        mCallController = callController;
    }

    /**
     * This method will return the model object.
     * @return DFEBaseDataModel
     */
    public DFEBaseDataModel getBaseDataModel() {
        return mBaseDataModel;
    }

    /**
     * This method will set the DFEBaseDataModel
     * @param baseModel DFEBaseDataModel.
     */
    public void setBaseDataModel(DFEBaseDataModel baseModel) {
        mBaseDataModel = baseModel;
    }

    /**
     * This method will set the sortBy param and key of the data coming from response.
     * @param key key to sort by
     * @param ascInd boolean
     */
    public void setSortBy(String key, boolean ascInd) {
        // Replaces any sort set earlier, including one passed as a DFESortBy.
        mSortBy = new DFESortBy(key, ascInd);
    }

    /**
     * Set the sort by parameters in request object.
     * @param sort dfeSortby object.
     */
    public void setSortBy(DFESortBy sort) {
        mSortBy = sort;
    }

    /**
     * This method will return the SortBy object.
     * @return DFESortBy.
     */
    public DFESortBy getSortBy() {
        return mSortBy;
    }

    /**
     * These method will set the URL of request.
     *  @param url of request.
     */
    public void setURL(String url) {
        mUrl = url;
    }

    /**
     * This method will return the url.
     *  @return the URL.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Get HashMap for headers.
     *  @return the headers.
     */
    public HashMap<String,Object> getHeaders() {
        // This map is separate from the headers given to the network request. It is null until
        // setHeaders is called.
        return mHeaders;
    }

    /**
     * Set HashMap for headers.
     *  @param headers the headers.
     */
    public void setHeaders(HashMap<String, Object> headers) {
        // Stores the caller's map itself, so later changes by the caller show through here.
        mHeaders = headers;
    }

    /**
     * Get the custom schema callback of the request.
     *
     * @return the custom schema callback.
     */
    public DFECustomSchemaCallback getCustomCallback() {
        return mCustomCallback;
    }

    /**
     * Set the custom schema callback to request.
     *
     * @param mCustomCallback CustomSchemaCallback
     */
    public void setCustomCallback(DFECustomSchemaCallback mCustomCallback) {
        this.mCustomCallback = mCustomCallback;
    }

    /**
     * Set if response required all key value or not.
     * @param duty if duty is true then call needs all the keys of response
     */
    public void setAllRequest(boolean duty) {
        isAllRequested = duty;
    }

    /**
     * Get the duty, if true then all the keys has been requested otherwise not.
     *
     * @return boolean
     */
    public boolean isAllRequested() {
        // False unless setAllRequest(true) has been called.
        return isAllRequested;
    }
}
