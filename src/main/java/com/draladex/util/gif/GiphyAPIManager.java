package com.draladex.util.gif;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.util.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that queries Giphy's trending and search endpoints asynchronously with OkHttp. It
 * parses each response into small preview URLs and delivers them on the main thread through
 * GiphyAPIManagerCallbacks. The raw data array of the last parsed response stays in mGifDisplayed,
 * so getUrlToShare can later map a list position to its original-size URL. Network failures,
 * unsuccessful statuses, I/O or JSON errors, and empty results all end in onNoGifFoundOrError.
 */
public class GiphyAPIManager {

    private static final String TAG = "com.draladex.util.gif.GiphyAPIManager";
    private static final GiphyAPIManager ourInstance = new GiphyAPIManager();
    /**
     * Written on OkHttp's callback thread in getGifList and read on the UI thread from adapter
     * taps. Whichever response, trending or search, is parsed last replaces it.
     */
    private JSONArray mGifDisplayed;
    /**
     * getTrendingGif replaces the %s placeholder with the key string resource.
     */
    private String mTrendingRequestString = "https://api.giphy.com/v1/gifs/trending?api_key=%s";
    /**
     * Appended to both trending and search queries.
     */
    private String mRating = "&rating=g";

    private GiphyAPIManager() {
    }

    public static GiphyAPIManager getInstance() {
        return ourInstance;
    }

    public void getTrendingGif(final GiphyAPIManagerCallbacks callbacks) {
        // OkHttp runs the call on its own thread. Results are posted to the main looper because
        // callers update views.
        String requestString = mTrendingRequestString.replace("%s", DralaDexApplication.getApplication().getString(R.string.key_giphy)) + mRating;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(requestString)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(e.getMessage(), e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onNoGifFoundOrError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the status check, so it is consumed on unsuccessful
                    // responses too. string() can only be read once.
                    String responseData = response.body().string();
                    if (response.isSuccessful()) {
                        final List<String> giphyGifData = getGifList(responseData);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (giphyGifData.isEmpty()) {
                                    callbacks.onNoGifFoundOrError();
                                } else {
                                    // true marks these as trending results. getGifByTag passes
                                    // false instead.
                                    callbacks.onResultListReady(giphyGifData, true);
                                }
                            }
                        });
                        Log.v(TAG, "Giphy Gif Data from Response: " + giphyGifData);
                    } else {
                        Log.i(TAG, "Response Unsuccessful");
                        postNoGifFoundOrError(callbacks);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Exception Caught: ", e);
                    postNoGifFoundOrError(callbacks);
                } catch (JSONException e) {
                    Log.e(TAG, "Exception JSON Caught: ", e);
                    postNoGifFoundOrError(callbacks);
                }
            }

        });
    }

    public void getGifByTag(final GiphyAPIManagerCallbacks callbacks, String tag) {
        // the tag is user input: encode it so it cannot alter the query
        String requestString = "https://api.giphy.com/v1/gifs/search?api_key=" + DralaDexApplication.getApplication().getString(R.string.key_giphy) + "&q=" + Uri.encode(tag) + mRating;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(requestString)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(e.getMessage(), e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onNoGifFoundOrError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    if (response.isSuccessful()) {
                        final List<String> giphyGifData = getGifList(responseData);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (giphyGifData.isEmpty()) {
                                    callbacks.onNoGifFoundOrError();
                                } else {
                                    callbacks.onResultListReady(giphyGifData, false);
                                }
                            }
                        });
                        Log.v(TAG, "Giphy Gif Data from Response: " + giphyGifData);
                    } else {
                        Log.i(TAG, "Response Unsuccessful");
                        postNoGifFoundOrError(callbacks);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Exception Caught: ", e);
                    postNoGifFoundOrError(callbacks);
                } catch (JSONException e) {
                    Log.e(TAG, "Exception JSON Caught: ", e);
                    postNoGifFoundOrError(callbacks);
                }
            }

        });
    }

    /**
     * Shared by the error paths inside onResponse, which run off the main thread.
     */
    private void postNoGifFoundOrError(final GiphyAPIManagerCallbacks callbacks) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onNoGifFoundOrError();
            }
        });
    }

    /**
     * Takes each entry's fixed_height_small URL. A missing images or size key throws
     * JSONException, which fails the whole response rather than skipping one entry.
     */
    private List<String> getGifList(String result) throws JSONException {

        JSONObject json = new JSONObject(result);
        JSONArray data = json.getJSONArray("data");

        List<String> urls = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject giphyGif = data.getJSONObject(i);
                String url = getImageUrlFromGif(giphyGif, "fixed_height_small");
                if (url != null) {
                    urls.add(url);
                }
            }
        }

        // Stored only after parsing succeeds, so list positions line up with this array. For
        // example, a tap at position 3 makes getUrlToShare(3) read data[3].images.original.url.
        mGifDisplayed = data;
        return urls;
    }

    private String getImageUrlFromGif(JSONObject gif, String shape) throws JSONException {

        if (gif == null) {
            return null;
        }

        JSONObject images = gif.getJSONObject("images");
        JSONObject formatImg = images.getJSONObject(shape);
        return formatImg.getString("url");
    }

    /**
     * Returns null before any response has been parsed. An index outside the stored array throws
     * JSONException.
     */
    String getUrlToShare(int id) throws JSONException {
        String urlToReturn = null;
        if (mGifDisplayed != null) {
            JSONObject gif = mGifDisplayed.getJSONObject(id);
            urlToReturn = getImageUrlFromGif(gif, "original");
        }
        return urlToReturn;
    }

}
