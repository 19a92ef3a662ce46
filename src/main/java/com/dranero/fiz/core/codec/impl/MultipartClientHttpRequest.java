/*
 * Builds and sends a multipart/form-data request over an HttpURLConnection. Callers first add
 * cookies, text parameters or a JSON payload, and file parameters. close() then runs sendContent,
 * which sums each part's byte size with size methods that mirror the write methods, so it can pick
 * fixed-length streaming, or chunked mode when a file part has neither a local file nor a URL. It
 * then writes the parts and the closing boundary and reads the response. Every write helper opens
 * the output stream lazily through connect(), so the streaming mode and the Cookie header must be
 * set before the first write.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.HttpIOException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
* An <tt>HttpURLConnection</tt> wrapper that simplifies posting multipart requests (e.g. to upload files).
*/
public class MultipartClientHttpRequest {
	
	/**
	 * Serves as the pipe buffer size and as the chunk length when chunked streaming is chosen.
	 */
	private static final int HTTP_CHUNK_LENGTH = 1024;
	private static Random random = new Random();
	
	protected static String randomString() {
		// Produces a base-36 form of a random long, which may start with '-'; the constructor
		// joins three of these into the boundary.
		return Long.toString(random.nextLong(), 36);
	}
	
	private final String charset = "UTF-8";
	private final String boundary;

	private final HttpURLConnection connection;

	/**
	 * Volatile so that a disconnect() from another thread is seen by the pipe loop and by close().
	 */
	private volatile boolean disconnected;
	
	private OutputStream os = null;

	private final Map<String, String> cookies = new HashMap<String, String>();
	private final Map<String, String> params = new HashMap<String, String>();
	private final Map<String, FizFile> fileParams = new HashMap<String, FizFile>();
	
	private String jsonPayload = null;
	
	public MultipartClientHttpRequest(URL url) throws IOException {
		this((HttpURLConnection) url.openConnection());
	}

	public MultipartClientHttpRequest(String urlStr) throws IOException {
		this(new URL(urlStr));
	}

	public void connect() throws IOException {
		// Once getOutputStream has run, streaming mode and request properties can no longer be
		// changed, so sendContent sets them before the first write reaches this point.
		if (os==null) os = connection.getOutputStream();
	}

	public void disconnect() throws IOException {
		if (disconnected) return;
		disconnected = true;
		connection.disconnect();
		if (os != null) os.close();
	}

	protected void write(char c) throws IOException {
		connect();
		os.write(c);
	}

	protected void write(String s) throws IOException {
		connect();
		os.write(s.getBytes(charset));
	}

	protected void newline() throws IOException {
		connect();
		write("\r\n");
	}

	protected void writeln(String s) throws IOException {
		connect();
		write(s);
		newline();
	}

	private void boundary() throws IOException {
		write("--");
		write(boundary);
	}
	
	/**
	 * CRLF encodes to two bytes in UTF-8.
	 */
	private int newlineSize() {
		return 2;
	}
	
	private int boundarySize() throws IOException {
		// The +2 covers the "--" that boundary() writes before the boundary text.
		return boundary.getBytes(charset).length+2;  // --boundary
	}
	
	private int writeSize(final String s) throws IOException {
		return s.getBytes(charset).length;
	}
	
	private int writelnSize(final String s) throws IOException {
		return writeSize(s)+newlineSize();
	}
	
	private void postCookies() {
		StringBuffer cookieList = new StringBuffer();
		for (Map.Entry<String, String> cook : cookies.entrySet()) {
			if (cookieList.length() > 0) {
				cookieList.append("; ");
			}
			cookieList.append(cook.getKey().toString() + "=" + cook.getValue());
		}

		if (cookieList.length() > 0) {
			connection.setRequestProperty("Cookie", cookieList.toString());
		}
	}
	
	public void setCookie(String name, String value) throws IOException {
		cookies.put(name, value);
	}

	public void setCookies(Map<String, String> cookies) throws IOException {
		if (cookies == null) return;
		this.cookies.putAll(cookies);
	}

	public void setCookies(String[] cookies) throws IOException {
		if (cookies == null) return;
		// Reads the array as name/value pairs; an odd trailing element is ignored, e.g. a length
		// of 3 only uses indices 0 and 1.
		for (int i = 0; i < cookies.length - 1; i = i + 2)
			setCookie(cookies[i], cookies[i + 1]);
	}
	
	private void writeName(String name) throws IOException {
		newline();
		write("Content-Disposition: form-data; name=\"");
		write(name);
		write('"');
	}
	
	private int getNameSize(String name) throws IOException {
		// The +2 counts the newline that writeName emits first; for name "a" this gives 38+2+1+1 =
		// 42 bytes.
		return writeSize("Content-Disposition: form-data; name=\"")+2+writeSize(name)+writeSize("\"");
	}
	
	private void writeContentTypeText() throws IOException {
		write("Content-Type: text/plain; charset=\"");
		write(charset);
		write('"');
	}
	
	private int getContentTypeTextSize() throws IOException {
		return writeSize("Content-Type: text/plain; charset=\"")+writeSize(charset)+writeSize("\"");
	}
	
	private void writeContentTypeJson() throws IOException {
		write("Content-Type: application/json; charset=\"");
		write(charset);
		write('"');
	}
	
	private int getContentTypeJsonSize() throws IOException {
		return writeSize("Content-Type: application/json; charset=\"")+writeSize(charset)+writeSize("\"");
	}
	
	public void addParameter(String name, String value) {
		params.put(name, value);
	}
	
	public void addParameter(String name, FizFile file) {
		fileParams.put(name, file);
	}
	
	public void setJsonPayload(String jsonPayload) {
		this.jsonPayload = jsonPayload;
	}
	
	public String getJsonPayload() {
		return jsonPayload;
	}
	
	/**
	 * Variable HTTP output
	 */
	private void sendParameter(String name, String value) throws IOException {
		boundary();
		writeName(name);
		newline();
		writeContentTypeText();
		newline();
		newline();
		writeln(value);
	}
	
	private int getParameterSize(String name, String value) throws IOException {
		// Must match sendParameter byte for byte, because the fixed-length mode set from these
		// sums would not fit a body of any other size.
		return boundarySize()+getNameSize(name)+newlineSize()+getContentTypeTextSize()+newlineSize()+newlineSize()+writelnSize(value);
	}
	
	private void pipe(InputStream is, OutputStream os) throws IOException {
		int read;
		final byte[] bytes = new byte[HTTP_CHUNK_LENGTH];
		synchronized (is) {
			while (true) {
				read = is.read(bytes, 0, bytes.length);
				if (read<0) break;
				// A disconnect stops the copy after the current chunk, so the rest of the file is
				// not sent.
				if (disconnected) break;
				os.write(bytes, 0, read);
				// Flushes after each chunk so the data is pushed out as it is read rather than
				// held in the stream.
				os.flush();
			}
		}
	}
	
	/**
	 * File sent as binary
	 */
	private void sendParameter(String name, FizFile fizFile) throws IOException {
		// A file with only a URL is sent as a plain text part holding the URL string;
		// getParameterSize follows the same rule.
		if (fizFile.getLocalFile()==null && fizFile.getUrl()!=null) {
			sendParameter(name, fizFile.getUrl().toString());
			return;
		}
		
		boundary();
		writeName(name);
		write("; filename=\"");
		final String fileName = fizFile.getFileName();
		write(fileName);
		write('"');
		newline();
		write("Content-Type: ");
		String type = fizFile.getMimeType();
		// Tries the file's own MIME type first, then a guess from the file name, then
		// application/octet-stream; the size method repeats this order so both pick the same
		// header.
		if (type == null)
			type = URLConnection.guessContentTypeFromName(fileName);
		if (type == null)
			type = "application/octet-stream";
		writeln(type);
		newline();
		InputStream is = fizFile.newInputStream();
		try {
			// Writes into the os field that the earlier boundary() call opened through connect().
			pipe(is, os);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		newline();
	}
	
	private Integer getParameterSize(String name, FizFile file) throws IOException {
		if (file.getLocalFile()==null) {
			// Returns null to mean the size is unknown, which makes sendContent switch to chunked
			// streaming.
			if (file.getUrl()==null) return null;
			return getParameterSize(name, file.getUrl().toString());
		}
		int size = boundarySize()+getNameSize(name)+writeSize("; filename=\"");
		final String fileName = file.getFileName();
		size += writeSize(fileName)+writeSize("\"");
		size += newlineSize()+writeSize("Content-Type: ");
		String type = file.getMimeType();
		if (type == null)
			type = URLConnection.guessContentTypeFromName(fileName);
		if (type == null)
			type = "application/octet-stream";
		size += writelnSize(type);
		size += newlineSize();
		// Counts the length from getLengthOptional as the byte size of the piped file body.
		size += file.getLengthOptional();
		size += newlineSize();
		return size;
	}
	
	private void sendJson(String json) throws IOException {
		boundary();
		writeName("json");
		newline();
		writeContentTypeJson();
		newline();
		newline();
		writeln(json);
	}
	
	private int getJsonSize(String json) throws IOException {
		return boundarySize()+getNameSize("json")+newlineSize()+getContentTypeJsonSize()+newlineSize()+newlineSize()+writelnSize(json);
	}
	
	private void sendContent() throws IOException {
		// Declared as Integer so that null can mark the total as unknown.
		Integer contentTotalSize = 0;
		// A JSON payload takes the place of all text parameters; params are neither counted nor
		// sent while it is set.
		if (jsonPayload==null)
		{
			for (Map.Entry<String, String> param : params.entrySet()) {
				int parameterSize = getParameterSize(param.getKey(), param.getValue());
				contentTotalSize+=parameterSize;
			}
		} 
		else 
		{
			int jsonSize  = getJsonSize(jsonPayload);
			contentTotalSize+=jsonSize;
		}
		
		for (Map.Entry<String, FizFile> fileParam : fileParams.entrySet()) {
			final Integer fileParamLength = getParameterSize(fileParam.getKey(), fileParam.getValue());
			if (fileParamLength==null) {
				contentTotalSize = null;
				break;
			}
			contentTotalSize += fileParamLength;
		}
		
		if (contentTotalSize==null) {
			connection.setChunkedStreamingMode(HTTP_CHUNK_LENGTH);
			connection.setRequestProperty("Transfer-Encoding", "chunked");
		} else {
			// Adds the closing "--boundary--\r\n" that close() writes after the parts.
			final int bodyFooterSize = contentTotalSize+boundarySize()+writelnSize("--");
			connection.setFixedLengthStreamingMode(bodyFooterSize);
		}
		
		// Sets the Cookie header here, before any write opens the output stream.
		postCookies();
		
		if (jsonPayload==null)
		{
			for (Map.Entry<String, String> param : params.entrySet()) {
				sendParameter(param.getKey(), param.getValue());
			}
		} 
		else 
		{
			sendJson(jsonPayload);
		}
		
		for (Map.Entry<String, FizFile> fileParam : fileParams.entrySet()) {
			sendParameter(fileParam.getKey(), fileParam.getValue());
		}
	}
	
	/* Handles request and, if - successful (<400), returns the input stream containing the body
	 * If failed, throws IOException containing error code and server error
	 */
	public InputStream close(Map<String, List<String>> responseHeaders) throws IOException {
		sendContent();
		// If a disconnect happened during sending, the closing boundary is skipped and null is
		// returned.
		if (disconnected) return null;
		
		boundary();
		writeln("--");
		// Closing the stream completes the body; the header and response calls below then read the
		// server's reply.
		os.close();
		
		if (responseHeaders != null && connection.getHeaderFields() != null)
			responseHeaders.putAll(connection.getHeaderFields());

		connection.getResponseMessage();
		try {
			return connection.getInputStream();
		} catch (FileNotFoundException e) {
			// getInputStream throws FileNotFoundException for some error statuses such as 404, and
			// this converts it into an HttpIOException that carries the status code.
			throw new HttpIOException(connection.getResponseCode(), "Server error : " + connection.getResponseCode() + " " + connection.getResponseMessage(), e);
		}
	}

	public boolean isDisconnected() {
		return disconnected;
	}
	
	public MultipartClientHttpRequest(HttpURLConnection connection) throws IOException {
		// Prefixes 27 dashes to three random base-36 strings, making it unlikely that the boundary
		// appears inside the content.
		boundary = "---------------------------" + randomString() + randomString() + randomString();
		this.connection = connection;
		// Enabling output turns the HTTP request into a POST and allows the body to be written.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

}
