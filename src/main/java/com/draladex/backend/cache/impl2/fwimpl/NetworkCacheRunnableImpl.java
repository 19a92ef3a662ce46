/*
 * Performs one API client request when run, after the cache operations have queued their calls on
 * it through getRequest. Empty requests do nothing. When the app preferences ask for a bad
 * network, each run first sleeps 4 seconds. A test counter can make a later call fail with a
 * simulated UnknownHostException. Checked IO and codec errors from the request are rethrown
 * wrapped in RuntimeException.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import android.content.Context;

import com.draladex.backend.preferences.AppPrefsHelper;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.io.Closeable;
import java.io.IOException;
import java.net.UnknownHostException;

public class NetworkCacheRunnableImpl implements Runnable, Closeable {
    private IApiClientRequest request;
    private Context appContext;

    // if >0, will be decremented on each call; at 0 the call fails with a simulated error
    private int simulateErrorCountBefore = -1;

    public NetworkCacheRunnableImpl(IApiClientRequest request, Context appContext) {
        this.request = request;
        this.appContext = appContext;
    }

    public IApiClientRequest getRequest() {
        return request;
    }

    /**
     * Example: count 2 lets the next two non-empty runs go through (2 to 1, 1 to 0); the third
     * throws and resets the counter to -1, which disables the simulation.
     */
    public void simulateNetworkErrorAfterXCall(int count) {
        this.simulateErrorCountBefore = count;
    }

    @Override
    public void run() {
        if (this.request.isEmpty()) {
            // Returning here also skips the delay and the error counter, so empty requests do not
            // count as calls.
            return;
        }
        if (AppPrefsHelper.get(appContext).getIsSimulateBadNetwork()) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
            }
        }

        if (simulateErrorCountBefore == 0) {
            this.simulateErrorCountBefore = -1;
            throw new RuntimeException(new UnknownHostException("simulated error"));
        } else if (simulateErrorCountBefore > 0) {
            simulateErrorCountBefore--;
        }

        try {
            request.doRequest();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() throws IOException {

    }
}
