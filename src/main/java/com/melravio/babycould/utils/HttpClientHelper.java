/*
 * Posts form requests through one shared asynchronous client. The full URL is ServerConfig's base
 * URL plus the given path, and the parameters come from RequestUtils.buildParams. The timeout is a
 * setting of the shared client, so each post sets it first: 30000 for postRequest, or the caller's
 * value for postRequestWithTimeout. cancelAllRequests stops requests on both the async and the
 * sync client.
 */
package com.melravio.babycould.utils;

import android.content.Context;

import com.melravio.babycould.api.RequestUtils;
import com.melravio.babycould.api.ServerConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import java.util.HashMap;

public class HttpClientHelper {
   /**
    * These static clients are shared by every caller in the process.
    */
   private static AsyncHttpClient asyncClient = new AsyncHttpClient();
   private static SyncHttpClient syncClient = new SyncHttpClient();

   /**
    * Passing true also lets requests that are already running be interrupted.
    */
   public static void cancelAllRequests() {
      syncClient.cancelAllRequests(true);
      asyncClient.cancelAllRequests(true);
   }

   /**
    * Set HTTP request timeout
    */
   public static void setTimeout(int time) {
      // Only the async client gets the new timeout, and it stays in force for every later request
      // on that client until the next call.
      asyncClient.setTimeout(time);
   }

   public static void postRequest(Context context, HashMap<String, Object> paramMap, String url, AsyncHttpResponseHandler responseHandler) {
      setTimeout(30000);
      asyncClient.post(ServerConfig.getBaseUrl() + url, RequestUtils.buildParams(paramMap), responseHandler);
   }

   public static void postRequestWithTimeout(Context context, HashMap<String, Object> paramMap, String url
           , AsyncHttpResponseHandler responseHandler, int timeout) {
      setTimeout(timeout);
      asyncClient.post(ServerConfig.getBaseUrl() + url, RequestUtils.buildParams(paramMap), responseHandler);
   }

}
