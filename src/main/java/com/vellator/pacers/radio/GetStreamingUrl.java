/*
 * Resolves a radio playlist address into one playable stream URL. getURLList downloads the
 * playlist text on a background thread, getStreamingUrl keeps every line that contains an http
 * address, and isUrlValid probes those candidates in order until one answers HTTP 200. The first
 * such URL is delivered to the registered StreamingUrlListener on the main thread, and when none
 * qualifies the listener is not called. The listener must be set before the background work
 * finishes, since it is read only when the result is posted.
 */
package com.vellator.pacers.radio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetStreamingUrl {
    private StreamingUrlListener mStreamingUrlListener;
    private Context mContext;

    public GetStreamingUrl(Context context) {
        this.mContext = context;
    }

    public void setStreamingUrlListener(StreamingUrlListener streamingUrlListener) {
        this.mStreamingUrlListener = streamingUrlListener;
    }

    /**
     * Returns at once with an empty list that the background task fills later with at most one
     * URL, so callers should rely on the listener, not the return value. Each call creates its own
     * single-thread executor and shuts it down right after submission; shutdown still lets the
     * queued task finish.
     */
    public ArrayList<String> getURLList(String streamingUrl) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        ArrayList<String> urlList = new ArrayList<>();
        executor.execute(() -> {
            LinkedList<String> list = getStreamingUrl(streamingUrl);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (isUrlValid(list.get(i))) {
                        urlList.add(list.get(i));
                        break;
                    }
                }
            }
            // Posted to the main looper so the listener runs on the UI thread.
            handler.post(() -> {
                if (mStreamingUrlListener != null && urlList.size() > 0) {
                    mStreamingUrlListener.getStreamingUrl(urlList.get(0));
                }
            });
        });
        executor.shutdown();
        return urlList;
    }

    /**
     * Any exception, malformed URL or response code other than 200, including other 2xx codes,
     * counts as unreachable. Each probe may block up to 30 s to connect plus 30 s to read.
     */
    public boolean isUrlValid(String urlString) {
        HttpURLConnection huc = null;
        try {
            URL url = new URL(urlString);
            huc = (HttpURLConnection) url.openConnection();
            huc.setRequestProperty("User-Agent", "Android Application:1.0");
            huc.setRequestProperty("Connection", "close");
            huc.setConnectTimeout(30000);
            huc.setReadTimeout(30000);
            huc.connect();
            return (huc.getResponseCode() == 200);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (huc != null) {
                huc.disconnect();
            }
        }
    }

    /**
     * Reads the response line by line and keeps each non-empty result of parseLine in file order.
     */
    public LinkedList<String> getStreamingUrl(String streamUrl) {
        LinkedList<String> urlList = null;
        BufferedReader br = null;
        try {
            URL url = new URL(streamUrl);

            URLConnection conn = url.openConnection();
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String strLine;
            urlList = new LinkedList<>();
            while ((strLine = br.readLine()) != null) {
                strLine = parseLine(strLine);
                if (strLine != null && !strLine.equals("")) urlList.add(strLine);
            }
            return urlList;
        } catch (Exception e) {
            e.printStackTrace();
            // null if the connection failed, otherwise the URLs read so far
            return urlList;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String parseLine(String strLine) {
        if (strLine == null) return null;
        String temp = strLine;
        temp = temp.trim();

        switch (temp) {
            case "":
                return "";
            default:
                if (temp.indexOf("http") >= 0) {
                    temp = temp.substring(temp.indexOf("http"));
                } else {
                    temp = "";
                }

                break;
        }
        return temp;
    }

}
