/*
 * Android version of MultipartHttpClient that sends HTTP calls through one lazily built OkHttp
 * client and uploads files with the tus resumable upload protocol. The constructor installs a
 * TusClient whose connections get the tus version header, the client's headers and fixed timeouts,
 * and whose resume URLs are kept in the private "tus" SharedPreferences. tusUpload makes sure a
 * session id exists, then delegates to the superclass. It sorts runtime failures into retryable
 * IOExceptions or permanent errors that also wipe the stored resume state. newTusUpload and
 * newTusRunnable build the upload description and the chunked send loop. Upload threads and OkHttp
 * sockets are tagged with TRAFFIC_TAG for TrafficStats.
 */
package com.draladex.backend.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.impl.MultipartClientHttpRequest;
import com.dranero.fiz.core.codec.impl.MultipartHttpClient;

import io.tus.android.client.TusPreferencesURLStore;
import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class AndroidMultipartHttpClient extends MultipartHttpClient {

    /**
     * Tag given to upload threads and OkHttp sockets so that TrafficStats counts this client's
     * traffic under one tag.
     */
    public static final int TRAFFIC_TAG = 6665;

    private static final boolean HTTP_BODY_LOG_DEBUG = false;

    private final Context mContext;

    /**
     * Built on first use by getOkHttpClient and dropped by clearHttpClient. Both methods are
     * synchronized on this instance, so readers and resets do not interleave.
     */
    private OkHttpClient  mOkHttpClient;

    public AndroidMultipartHttpClient(Context pContext, PartnerTypeEnum pPartnerType, String pServerUrlStr, String pApiKey) {
        super(pPartnerType, pServerUrlStr, pApiKey);
        mContext = pContext;
        // The same preference file name is cleared in tusUpload after a permanent failure, so the
        // two names must stay identical.
        SharedPreferences preferences = pContext.getSharedPreferences("tus", Context.MODE_PRIVATE);
        TusClient client = new TusClient() {
            @Override
            public void prepareConnection(HttpURLConnection connection) {
                Log.i("Creating http connection for TUS upload for " + connection.getURL());
                // Boolean.getBoolean reads a JVM system property and returns false when it is
                // absent, so redirects are followed only when that property is set to true.
                connection.setInstanceFollowRedirects(Boolean.getBoolean("http.strictPostRedirect"));
                connection.addRequestProperty("Tus-Resumable", "1.0.0");
                // getHeaders() returns the headers configured on this TusClient, and each one is
                // copied onto every tus connection.
                if (getHeaders() != null) {
                    for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                        connection.addRequestProperty(header.getKey(), header.getValue());
                    }
                }
                // 60 s read and 30 s connect, the same limits the OkHttp client uses.
                connection.setReadTimeout(60 * 1000);
                connection.setConnectTimeout(30 * 1000);
            }
        };
        // Upload URLs are stored under each upload's fingerprint so an interrupted upload can
        // resume; the second call removes that entry once an upload finishes.
        client.enableResuming(new TusPreferencesURLStore(preferences));
        client.enableRemoveFingerprintOnSuccess();
        setTusClient(client);
    }

    @Override
    protected RunnableIOException<Void> newTusRunnable(TusClient tusClient, TusUpload tusUpload, AtomicReference<String> tusUploadURL) {
        return new RunnableIOException<Void>() {
            @Override
            public Void run() throws IOException, ProtocolException {
                // The tag applies to the current thread, so it is set inside run() on the thread
                // that performs the upload.
                TrafficStats.setThreadStatsTag(TRAFFIC_TAG);
                // If the fingerprint has a stored URL, the upload resumes from the server's
                // offset; otherwise a new upload is created.
                TusUploader tusUploader = tusClient.resumeOrCreateUpload(tusUpload);
                // Each uploadChunk call sends at most 0xffff (65535) bytes.
                tusUploader.setChunkSize(0xffff);

                // Progress is logged before each chunk and the loop ends when uploadChunk returns
                // -1. For example, with offset 32768 of 65536 bytes the log shows 50 percent.
                do {
                    long totalBytes = tusUpload.getSize();
                    long bytesWritten = tusUploader.getOffset();
                    Log.d("TUS uploaded %d/%d = percent %f (not the one on the ui)", bytesWritten, totalBytes, ((double)bytesWritten / totalBytes) * 100);
                } while (tusUploader.uploadChunk() > -1);

                tusUploader.finish();
                // The final upload URL is handed back through the AtomicReference, since run()
                // itself returns null.
                tusUploadURL.set(tusUploader.getUploadURL().toString());
                return null;
            }
        };
    }

    @Override
    protected String tusUpload(FizFile pFile, boolean pThrowSessionException) throws IOException {
        // Without a session id, a throwaway request with a01=log2get is made so that one is set.
        // Any failure is only logged, and the upload still proceeds.
        String jsessionid = getSessionId();
        if (jsessionid == null || jsessionid.equals("")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("a01", "log2get");
            Log.i("doing an http call to initialize jsessionid for tus upload");
            try {
                Reader response = doHttpCall(params, true);
                if (response != null) {
                    // Only the side effect of the call is needed, so the response reader is closed
                    // unread.
                    response.close();
                }
            } catch (Throwable t) {
                Log.e(t, "error while initialize jsessionid for tus upload");
            }
            Log.i("initialized jsessionid for tus upload with " + getSessionId());
        }
        // IOExceptions pass through unchanged. A RuntimeException is retryable only if its cause
        // is a ProtocolException that says so, or whose message reports a missing upload offset.
        // Any other cause, or no cause, is treated as permanent.
        boolean shouldRetry = true;
        try {
            return super.tusUpload(pFile, pThrowSessionException);
        } catch (IOException ioe) {
            throw ioe;
        } catch (RuntimeException e) {
            if (e.getCause() != null) {
                Throwable t = e.getCause();
                if (t instanceof ProtocolException) {
                    ProtocolException protocolException = (ProtocolException)t;
                    shouldRetry = protocolException.shouldRetry();
                    // a missing upload offset is always treated as temporary
                    if (protocolException.getMessage().contains("missing upload offset in response")) {
                        shouldRetry = true;
                    }
                } else {
                    shouldRetry = false;
                }
            } else {
                shouldRetry = false;
            }
            if (shouldRetry) {
                // Retryable failures are rethrown as IOException, the same checked type as other
                // transient I/O errors from this method.
                throw new IOException(" tus uploading temporary failed with " + e.getMessage(), e);
            }
            Log.e("Error while uploading " + e + " we are cleaning the upload repo");
            // For a permanent failure, all stored resume URLs are cleared synchronously with
            // commit(), so the next attempt creates a fresh upload instead of resuming a broken
            // one.
            mContext.getSharedPreferences("tus", Context.MODE_PRIVATE).edit().clear().commit();
            throw e;
        }
    }

    @Override
    protected TusUpload newTusUpload(FizFile pFile, TusClient pTusClient) throws IOException {
        TusUpload tusUpload = new TusUpload();
        File f = pFile.getLocalFile();
        // An explicitly known length takes precedence over the file's length on disk.
        long len = pFile.getLengthOptional() == null ? f.length() : pFile.getLengthOptional();
        tusUpload.setSize(len);
        tusUpload.setInputStream(pFile.newInputStream());
        // The fingerprint is path plus length, for example "/sdcard/a.jpg-2048". The same file
        // with the same length resumes the same stored upload, while a change in length creates a
        // new one.
        tusUpload.setFingerprint(String.format("%s-%d", f.getAbsolutePath(), len));
        Map<String, String> metadata = new HashMap<String, String>();
        // Sent to the server as tus upload metadata next to the file content.
        metadata.put("mimetype", pFile.getMimeType());
        metadata.put("filename", pFile.getFileName());
        tusUpload.setMetadata(metadata);
        return tusUpload;
    }

    /**
     * Overwritten by every socket the factory creates, so it holds the send buffer size the system
     * granted for the most recent socket, which may differ from the 8 KB requested.
     */
    public static int ACTUAL_SOCKET_BUFFER_SIZE = 0;

    /**
     * Only the no-argument createSocket is implemented, which returns an unconnected socket. The
     * four overloads that connect immediately throw UnsupportedOperationException.
     */
    private SocketFactory getSocketFactory() {
        return new SocketFactory() {

            private SocketFactory mDefaultSocketFactory = SocketFactory.getDefault();

            @Override
            public Socket createSocket() throws IOException {
                Socket s = mDefaultSocketFactory.createSocket();
                // TrafficStats.tagSocket applies the current thread's tag, so the thread tag has
                // to be set before the socket is tagged.
                TrafficStats.setThreadStatsTag(TRAFFIC_TAG);
                TrafficStats.tagSocket(s);
                s.setSendBufferSize(8 * 1024);
                ACTUAL_SOCKET_BUFFER_SIZE = s.getSendBufferSize();

                return s;
            }

            @Override
            public Socket createSocket(String host, int port) throws IOException {
                throw new UnsupportedOperationException();
            }

            @Override
            public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
                throw new UnsupportedOperationException();
            }

            @Override
            public Socket createSocket(InetAddress host, int port) throws IOException {
                throw new UnsupportedOperationException();
            }

            @Override
            public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    protected Reader sendRequestAndGetResponse(Map<String, String> params, MultipartClientHttpRequest request, boolean pThrowSessionException) throws IOException {
        return super.sendRequestAndGetResponse(params, request, pThrowSessionException);
    }

    /**
     * Create an okhttp client with the traffic stats interceptor and tagged sockets
     * @return the shared OkHttpClient
     */
    private synchronized OkHttpClient getOkHttpClient() {
        // Built once and reused by every connection until clearHttpClient sets the field back to
        // null. Connect timeout is 30 s, and read and write timeouts are 60 s each.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

            builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
            // A network interceptor, so it runs for each request actually sent over the network.
            builder.addNetworkInterceptor(new OkHttpClientTrafficStatInterceptor(TRAFFIC_TAG));
            builder.socketFactory(getSocketFactory());

            // When the app preference asks for a proxy, every request of this client is routed
            // through the fixed HTTP proxy below.
            if (AppPrefsHelper.get(mContext).getUseProxy()) {
                builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("192.168.2.88", 8888)));
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * Forwards every overridden HttpURLConnection method to the OkHttp-backed delegate.
     * super(pUrl) only fills this object's own inherited fields, which the overridden methods do
     * not use.
     */
    private static class HttpUrlConnectionDelegateFillInStacktrace extends HttpURLConnection {

        private HttpURLConnection delegate;

        public HttpUrlConnectionDelegateFillInStacktrace(URL pUrl, HttpURLConnection pDelegate) {
            super(pUrl);
            delegate = pDelegate;
        }

        @Override
        public String getHeaderFieldKey(int pN) {
            return delegate.getHeaderFieldKey(pN);
        }

        @Override
        public void setFixedLengthStreamingMode(int pContentLength) {
            delegate.setFixedLengthStreamingMode(pContentLength);
        }

        @Override
        public void setFixedLengthStreamingMode(long pContentLength) {
            delegate.setFixedLengthStreamingMode(pContentLength);
        }

        @Override
        public void setChunkedStreamingMode(int pChunklen) {
            delegate.setChunkedStreamingMode(pChunklen);
        }

        @Override
        public String getHeaderField(int pPos) {
            return delegate.getHeaderField(pPos);
        }

        @Override
        public void setInstanceFollowRedirects(boolean pFollowRedirects) {
            delegate.setInstanceFollowRedirects(pFollowRedirects);
        }

        @Override
        public boolean getInstanceFollowRedirects() {
            return delegate.getInstanceFollowRedirects();
        }

        @Override
        public void setRequestMethod(String pMethod) throws java.net.ProtocolException {
            delegate.setRequestMethod(pMethod);
        }

        @Override
        public String getRequestMethod() {
            return delegate.getRequestMethod();
        }

        @Override
        public int getResponseCode() throws IOException {
            try {
                return delegate.getResponseCode();
            } catch (IOException e) {
                // fillInStackTrace replaces the recorded stack with the one at this point, so the
                // trace shows the code that called the wrapper.
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public String getResponseMessage() throws IOException {
            try {
                return delegate.getResponseMessage();
            } catch (IOException e) {
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public long getHeaderFieldDate(String pName, long pDefault) {
            return delegate.getHeaderFieldDate(pName, pDefault);
        }

        @Override
        public void disconnect() {
            delegate.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return delegate.usingProxy();
        }

        @Override
        public Permission getPermission() throws IOException {
            return delegate.getPermission();
        }

        @Override
        public InputStream getErrorStream() {
            return delegate.getErrorStream();
        }

        @Override
        public void connect() throws IOException {
            try {
                delegate.connect();
            } catch (IOException e) {
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public void setConnectTimeout(int pI) {
            delegate.setConnectTimeout(pI);
        }

        @Override
        public int getConnectTimeout() {
            return delegate.getConnectTimeout();
        }

        @Override
        public void setReadTimeout(int pI) {
            delegate.setReadTimeout(pI);
        }

        @Override
        public int getReadTimeout() {
            return delegate.getReadTimeout();
        }

        @Override
        public URL getURL() {
            return delegate.getURL();
        }

        @Override
        public int getContentLength() {
            return delegate.getContentLength();
        }

        @Override
        public String getContentType() {
            return delegate.getContentType();
        }

        @Override
        public String getContentEncoding() {
            return delegate.getContentEncoding();
        }

        @Override
        public long getExpiration() {
            return delegate.getExpiration();
        }

        @Override
        public long getDate() {
            return delegate.getDate();
        }

        @Override
        public long getLastModified() {
            return delegate.getLastModified();
        }

        @Override
        public String getHeaderField(String pName) {
            return delegate.getHeaderField(pName);
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            return delegate.getHeaderFields();
        }

        @Override
        public int getHeaderFieldInt(String pName, int pDefault) {
            return delegate.getHeaderFieldInt(pName, pDefault);
        }

        @Override
        public Object getContent() throws IOException {
            try {
                return delegate.getContent();
            } catch (IOException e) {
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public Object getContent(Class[] pClasses) throws IOException {
            try {
                return delegate.getContent(pClasses);
            } catch (IOException e) {
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public InputStream getInputStream() throws IOException {
            try {
                return delegate.getInputStream();
            } catch (IOException e) {
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            try {
                return delegate.getOutputStream();
            } catch (IOException e) {
                e.fillInStackTrace();
                throw e;
            }
        }

        @Override
        public String toString() {
            return delegate.toString();
        }

        @Override
        public void setDoInput(boolean pDoinput) {
            delegate.setDoInput(pDoinput);
        }

        @Override
        public boolean getDoInput() {
            return delegate.getDoInput();
        }

        @Override
        public void setDoOutput(boolean pDooutput) {
            delegate.setDoOutput(pDooutput);
        }

        @Override
        public boolean getDoOutput() {
            return delegate.getDoOutput();
        }

        @Override
        public void setAllowUserInteraction(boolean pAllowuserinteraction) {
            delegate.setAllowUserInteraction(pAllowuserinteraction);
        }

        @Override
        public boolean getAllowUserInteraction() {
            return delegate.getAllowUserInteraction();
        }

        @Override
        public void setUseCaches(boolean pUsecaches) {
            delegate.setUseCaches(pUsecaches);
        }

        @Override
        public boolean getUseCaches() {
            return delegate.getUseCaches();
        }

        @Override
        public void setIfModifiedSince(long pIfmodifiedsince) {
            delegate.setIfModifiedSince(pIfmodifiedsince);
        }

        @Override
        public long getIfModifiedSince() {
            return delegate.getIfModifiedSince();
        }

        @Override
        public boolean getDefaultUseCaches() {
            return delegate.getDefaultUseCaches();
        }

        @Override
        public void setDefaultUseCaches(boolean pDefaultusecaches) {
            delegate.setDefaultUseCaches(pDefaultusecaches);
        }

        @Override
        public void setRequestProperty(String pKey, String pValue) {
            delegate.setRequestProperty(pKey, pValue);
        }

        @Override
        public void addRequestProperty(String pKey, String pValue) {
            delegate.addRequestProperty(pKey, pValue);
        }

        @Override
        public String getRequestProperty(String pKey) {
            return delegate.getRequestProperty(pKey);
        }

        @Override
        public Map<String, List<String>> getRequestProperties() {
            return delegate.getRequestProperties();
        }

    }

    /**
     * Open connections keep the client they were built with; only later calls to getOkHttpClient
     * build a new one.
     */
    private synchronized void clearHttpClient() {
        mOkHttpClient = null;
    }

    @Override
    public HttpURLConnection newHttpURLConnection(URL pUrl) {
        // A new OkUrlFactory is created per call, but all of them share the same cached
        // OkHttpClient.
        OkHttpClient okHttpClient = getOkHttpClient();

        HttpURLConnection conn = new OkUrlFactory(okHttpClient).open(pUrl);
        // wrap so that IOExceptions get their stack trace filled in on the calling thread
        return new HttpUrlConnectionDelegateFillInStacktrace(pUrl, conn);
    }

    /**
     * Drops the cached OkHttp client so that the next connection builds a new one
     */
    @Override
    public synchronized void resetHttpClient() {
        clearHttpClient();
    }

}
