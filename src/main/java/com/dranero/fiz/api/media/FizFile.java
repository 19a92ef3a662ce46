/*
 * Describes a piece of media content by MIME type, file name, optional length and optional media
 * MetaId, and hands out its bytes through a FizFileInputSupplier that opens a new stream per
 * request. Constructors build it from a caller-given supplier, a local File or a URL. The URL form
 * probes remote headers once to fill in type, length and name, then sets up a supplier that
 * reconnects on each open. Probing and opening both go through connectAndMakeUrlCnxFollowRedirect.
 * A null lengthOptional means the length is unknown, and opening a remote stream may fill it in
 * later.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

public class FizFile {

	/**
	 * Request header name and value added to any URL connection whose path contains
	 * MEDIA_UPLOAD_SUBPATH.
	 */
	public static String MEDIA_UPLOAD_HEADER = "isDralaDex";
	public static String MEDIA_UPLOAD_HEADER_VALUE = "true";
	public static String MEDIA_UPLOAD_SUBPATH = "upload-media";
	private String mimeType, fileName;
	private MetaId mediaId = null;
	/**
	 * Null when the size is unknown. Where the URL constructor reads a size, it turns 0 (file) or
	 * -1 (remote) into null.
	 */
	private Long lengthOptional=null;
	private FizFileInputSupplier inputSupplier;
	/**
	 * True for placeholders built with FizFile(true), which carry no supplier.
	 */
	protected boolean isEmpty;
	private URL url=null;
	private File file=null;
	
	
	/**
	 * FizFile calls this once per newInputStream and never closes the returned stream.
	 */
	public interface FizFileInputSupplier {
		InputStream openStream() throws IOException;
	}
	public FizFile(MetaId fileMetaId, FizFileInputSupplier inputSupplier, String fileMimeType, String fileFileName, Long fileLengthOptional) {
		mediaId = fileMetaId;
		mimeType = fileMimeType;
		fileName = fileFileName;
		this.inputSupplier = inputSupplier;
		lengthOptional = fileLengthOptional;
		isEmpty = false;
	}
	public FizFile(File file, String mimeType, FizFileInputSupplier inputSupplier) {
		this.file = file;
		this.fileName = file.getName();
		this.mimeType = mimeType;
		this.inputSupplier = inputSupplier;
		// Length comes straight from File.length, which is 0 for a missing file; unlike the URL
		// form, 0 is kept here.
		this.lengthOptional = file.length();
	}
	public FizFile(String fileFileName, String fileMimeType, FizFileInputSupplier inputSupplier, Long lengthOptional) {
		// A generic octet-stream type is replaced by a guess from the name, so photo.png becomes
		// image/png. With no guess, octet-stream stays.
		if ("application/octet-stream".equalsIgnoreCase(fileMimeType) && fileFileName != null)  {
			String mimeType = URLConnection.guessContentTypeFromName(fileFileName);
			if (mimeType == null)
				fileMimeType = "application/octet-stream";
			else
				fileMimeType = mimeType;
		}
		mimeType = fileMimeType;
		fileName = fileFileName;
		this.inputSupplier = inputSupplier;
		mediaId = null;
		isEmpty = false;
		this.lengthOptional = lengthOptional;
	}

	public FizFile(URL url, String mimeType) throws IOException {
		this.url = url;
		boolean isFile = false;
		// file URLs are read from disk through a File; all other protocols go over a connection.
		if (url.getProtocol().equals("file"))
			isFile = true;
		if (isFile) {
			try {
				file = new File(url.toURI());
			} catch (URISyntaxException e) {
				throw new FizRuntimeException("ahah",e);
			}
			fileName = file.getName();
			if (mimeType == null) 
				this.mimeType = URLConnection.guessContentTypeFromName(fileName);
			else
				this.mimeType = mimeType;
			inputSupplier = new FizFileInputSupplier() {
				@Override
				public InputStream openStream() throws IOException {
					return new FileInputStream(file);
				}
			};
			isEmpty = false;
			mediaId = null;
			// A zero length, as for an empty or missing file, is stored as unknown.
			lengthOptional = file.length();
			if (lengthOptional == 0)
				lengthOptional = null;
		} else {
			// The name is the last path segment without its query, URL-decoded, so
			// /a/b%20c.jpg?x=1 gives b c.jpg. A decoding failure leaves the undecoded segment.
			fileName = url.getFile();
			fileName = fileName.substring(fileName.lastIndexOf('/')+1);
			if (fileName.indexOf('?') > -1) {
				fileName = fileName.substring(0, fileName.indexOf('?'));
			}
			try {
				fileName = URLDecoder.decode(fileName, "UTF-8");
			} catch (Exception e) {

			}
			lengthOptional = null;
			if (mimeType != null) {
				this.mimeType = mimeType;
			} else {
				// An .mp4 name is typed without any network request, so its length stays unknown
				// until the first stream is opened.
				if (fileName.endsWith(".mp4")) {
					this.mimeType = "video/mp4";
				} else {
					URLConnection cnx = url.openConnection();
					// request headers must be set before the connection is opened
					if (url.getFile().indexOf(MEDIA_UPLOAD_SUBPATH) > -1) {
						cnx.addRequestProperty(MEDIA_UPLOAD_HEADER, MEDIA_UPLOAD_HEADER_VALUE);
					}
					cnx = connectAndMakeUrlCnxFollowRedirect(url, cnx);
					this.mimeType = cnx.getContentType();
					// The server's type wins unless it is missing or generic; in that case the
					// name decides.
					if (this.mimeType == null || this.mimeType.equals("application/octet-stream")) {
						this.mimeType = URLConnection.guessContentTypeFromName(fileName);
					}
					lengthOptional = (long) cnx.getContentLength();
					if (lengthOptional == -1)
						lengthOptional = null;
					String cd = cnx.getHeaderField("Content-Disposition");
					// A quoted filename in Content-Disposition, matched case-insensitively,
					// overrides the name taken from the URL.
					if (cd != null && cd.matches("(?i)^.*filename=\"([^\"]+)\".*$")) {
						fileName = cd.replaceFirst("(?i)^.*filename=\"([^\"]+)\".*$", "$1");
					}

					// The probe needs only headers, and opening then closing the body stream ends
					// that request.
					cnx.getInputStream().close();
				}
			}
			inputSupplier = new FizFileInputSupplier() {

				@Override
				public InputStream openStream() throws IOException {
					URLConnection cnx = url.openConnection();
					if (url.getFile().indexOf(MEDIA_UPLOAD_SUBPATH) > -1) {
						cnx.addRequestProperty(MEDIA_UPLOAD_HEADER, MEDIA_UPLOAD_HEADER_VALUE);
					}
					cnx = connectAndMakeUrlCnxFollowRedirect(url, cnx);		
					// Fills in the length on the first open when probing did not supply it. A -1
					// from the server means it stays null.
					if (lengthOptional == null) {
						lengthOptional = (long) cnx.getContentLength();
						if (lengthOptional == -1)
							lengthOptional = null;
					}
					return cnx.getInputStream();
				}
			};
			isEmpty = false;
			mediaId = null;
		}
	}
	private static final int HTTP_CNX_TIMEOUT=5000;
	/**
	 * Connects with 5 second connect and read timeouts. Non-HTTP connections are connected once
	 * and returned. For HTTP, only 301 and 302 are followed, and by hand: at most three requests,
	 * the first plus two redirects. A further redirect throws IOException. Location is
	 * resolved against the current URL so relative targets work.
	 */
	protected URLConnection connectAndMakeUrlCnxFollowRedirect(URL url, URLConnection cnx) throws IOException {
		int count= 0;
		for (;;) {
			// Timeouts are applied before the type check, so non-HTTP connections get them too.
			cnx.setConnectTimeout(HTTP_CNX_TIMEOUT);
			cnx.setReadTimeout(HTTP_CNX_TIMEOUT);
			if (!(cnx instanceof HttpURLConnection)) {
				cnx.connect();
				return cnx;
			}
			HttpURLConnection httpCnx = (HttpURLConnection)cnx;
			count++;
			if (count > 3) {
				//TODO may we send different error type ?
				throw new IOException("Stuck in redirect loop");				
			}
			httpCnx.setConnectTimeout(HTTP_CNX_TIMEOUT);
			httpCnx.setReadTimeout(HTTP_CNX_TIMEOUT);
			// Automatic following is off so that each hop passes the count check above.
			httpCnx.setInstanceFollowRedirects(false);
			httpCnx.setRequestProperty("User-Agent","Mozilla/5.0...");
			httpCnx.connect();
			int statusCode = httpCnx.getResponseCode();
			if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				String redirect = httpCnx.getHeaderField("Location");
				url = new URL(url, redirect); // Deal with relative URLs
				cnx = url.openConnection();
			} else {
				return cnx;
			}				
		}
	}
	/**
	 * create a Dummy FizFile, this have extreme caution, this constructor exist 
	 * for Custom Generator to upgrade some bean to MediaBean
	 * @param isEmpty must be true
	 */
	public FizFile(boolean isEmpty) {
		// Only an empty placeholder may be built this way; false throws.
		if (isEmpty==false) {
			throw new FizRuntimeException("constructor does not makes the job here");			
		}
		this.isEmpty = isEmpty;
		this.mimeType = null;
		this.fileName = null;
		this.inputSupplier = null;
		this.mediaId = null;
	}
	/**
	 * @param file : file representing the content 
	 * @param mimeTypeOptional : the mimeType we know for the file, null is allowed.
	 * @throws IOException 
	 */
	public FizFile(File file, String mimeTypeOptional) throws IOException {
		this(file.toURI().toURL(), mimeTypeOptional);
		// The delegated constructor already built a File from the URI; this keeps the caller's own
		// instance instead.
		this.file = file;
	}
	public FizFile(File file) throws IOException {
		this(file,null);
		this.file = file;
	}
	public FizFile(URL url) throws IOException {
		this(url,null);
	}
	
	public String getMimeType() {
		return mimeType;
	}

	
	public String getFileName() {
		return fileName;
	}

	public InputStream newInputStream() throws IOException {
		 // Empty placeholders have no supplier and yield null instead of throwing.
		 if (inputSupplier==null) {
			 return null;
		 }
		return inputSupplier.openStream();
	}
	public MetaId getMediaId() {
		return mediaId;
	}
	public URL getUrl() {
		return url;
	}
	/**
	 * Sets or replaces the media id on an existing instance, for example one built without an id.
	 */
	public void turnToMediaId(MetaId mediaId) {
		this.mediaId = mediaId;
	}
	public boolean isEmpty() {
		return isEmpty;
	}
	public Long getLengthOptional() {
		return lengthOptional;
	}
	public FizFileInputSupplier getInputSupplier() {
		return inputSupplier;
	}
	
	public File getLocalFile() {
		return file;
	}
	
	@Override
	public String toString() {
		return "FizFile [mimeType=" + mimeType + ", fileName=" + fileName + ", mediaId=" + mediaId + ", isEmpty=" + isEmpty + ", lengthOptional=" + lengthOptional + ", url=" + url + "]";
	}
	
}
