package com.draladex.backend.net;

import android.net.TrafficStats;

import com.draladex.util.log.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Binds the traffic consumed by a request to the given tag, so it can be told apart in the data usage stats.
 */
public class OkHttpClientTrafficStatInterceptor implements Interceptor {
    int mTrafficTag;
    
    OkHttpClientTrafficStatInterceptor(int tag) {
        mTrafficTag = tag;
    }
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Only a positive tag is applied. Zero or a negative tag is logged as a warning, and the
        // request still goes ahead without a tag being set.
        if (mTrafficTag > 0) {
            TrafficStats.setThreadStatsTag(mTrafficTag);
        } else {
            Log.w("invalid traffic tag " + mTrafficTag);
        }
        try {
            return chain.proceed(chain.request());
        } finally {
            if (mTrafficTag > 0) {
                TrafficStats.clearThreadStatsTag();
            }
        }
    }

}
