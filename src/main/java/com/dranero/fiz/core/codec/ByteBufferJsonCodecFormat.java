package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.FizRuntimeException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.json.simple.parser.JSONParser;

/**
 * json codec format backed by a nio ByteBuffer
 */
public class ByteBufferJsonCodecFormat implements IJsonCodecFormat, Closeable {
	Charset charset = Charset.forName("UTF8");
	private Reader reader;
	private Writer writer;
	private boolean truePrimitiveInJson;
	private JSONParser parser;
	/**
	 * The limit as given, kept so toJsonString can tell a flipped buffer from one still being
	 * written.
	 */
	private final int initialBufferLimit;
	/**
	 * True while the buffer holds text wrapped by fromJsonString and has not been reset.
	 */
	private boolean wrappedForReading;
    /**
	 * @param bytebuffer
	 */
	public ByteBufferJsonCodecFormat(final ByteBuffer bytebuffer) {
		// One buffer backs both the reader and the writer, so they share a single position and
		// limit. flip or reset must come between writing and reading.
		initialBufferLimit = bytebuffer.limit();
		buffer = bytebuffer;
		parser = new JSONParser();
		resetStreams();
	}


	/**
	 * init an empty buffer
	 */
	public ByteBufferJsonCodecFormat() {
		// Capacity is 1000000 bytes. Writing past it makes the buffer throw
		// BufferOverflowException.
		this(ByteBuffer.allocate(1000000));
	}
	/**
	 * @param i ignored, the default capacity is used
	 */
	public ByteBufferJsonCodecFormat(final int i) {
		this(ByteBuffer.allocate(1000000));
	}
	/**
	 * @param jsonString
	 * @return codec format reading the given json
	 */
	public static ByteBufferJsonCodecFormat fromJsonString(final String jsonString) {
		// The wrapped buffer starts at position 0 with its limit at the byte length, ready to be
		// read.
		ByteBuffer buffer = ByteBuffer.wrap(jsonString.getBytes(Charset.forName("UTF8")));
		ByteBufferJsonCodecFormat codec = new ByteBufferJsonCodecFormat(buffer);
		codec.wrappedForReading = true;
		return codec;
	}
	
	@Override
	public Reader getInput() {
		return reader;

	}

	@Override
	public Writer getOutput() {
		return writer;
	}

	private final ByteBuffer buffer;
    
	@Override
	public void flip() throws UnsupportedOperationException {
		// Closing first makes the writer flush its pending bytes into the buffer before flip sets
		// the limit. Close failures are ignored because the streams are rebuilt right after.
		try {
			close();
		} catch (IOException e) {
			// ignore
		}
		buffer.flip();
		resetStreams();
		parser.reset();
	}

	@Override
	public void reset() throws UnsupportedOperationException {
		try {
			close();
		} catch (IOException e) {
			// ignore
		}
		// clear sets the position to 0 and the limit to the capacity. Old bytes remain until they
		// are overwritten.
		buffer.clear();
		wrappedForReading = false;
		resetStreams();
		parser.reset();
		
	}

	@Override
	public void close() throws IOException {
		reader.close();
		writer.close();
	}
	
	/**
	 * InputStream reading from a ByteBuffer
	 */
	public static class ByteBufferBackedInputStream extends InputStream {

	    ByteBuffer buf;

	    /**
	     * @param buffer
	     */
	    public ByteBufferBackedInputStream(final ByteBuffer buffer) {
	        buf = buffer;
	    }
	    
	    
	    @Override
	    public int read() throws IOException {
	        if (!buf.hasRemaining()) {
	            return -1;
	        }
	        // Masking to 0..255 keeps a byte such as -1 from being read as end of stream.
	        return buf.get() & 0xFF;
	    }
	    
	    @Override
	    public int read(final byte[] bytes, final int off, int len)
	            throws IOException {
	        // Returns -1 once the buffer is empty, even when len is 0. Otherwise it copies at most
	        // the bytes that remain.
	        if (!buf.hasRemaining()) {
	            return -1;
	        }

	        len = Math.min(len, buf.remaining());
	        buf.get(bytes, off, len);
	        return len;
	    }
	}
	/**
	 * OutputStream writing into a ByteBuffer
	 */
	public static class ByteBufferBackedOutputStream extends OutputStream {
		
	    ByteBuffer buf;
	    
	    /**
	     * @param buffer
	     */
	    public ByteBufferBackedOutputStream(final ByteBuffer buffer) {
	        buf = buffer;
	    }
	    
	    @Override
	    public void write(final int b) throws IOException {
	        // A full buffer throws BufferOverflowException; it never grows.
	        buf.put((byte) b);
	    }
	    
	    @Override
	    public void write(final byte[] bytes, final int off, final int len)
	            throws IOException {
	        buf.put(bytes, off, len);
	    }
	}
	private void resetStreams() {
		// Closing flushes the old writer into the buffer first. Here a close failure is rethrown
		// unchecked.
		if (reader != null || writer != null) {
			try {
				close();
			} catch (IOException e) {
				throw new FizRuntimeException(e);
			}
		}
		reader = new InputStreamReader(new ByteBufferBackedInputStream(buffer), charset);
		writer = new OutputStreamWriter(new ByteBufferBackedOutputStream(buffer), charset);
	}
	
	   private static class DebugInputStream extends InputStream
	    {
	        private final InputStream delegate;


			/**
	         * @param streamInputStream
	         */
	        public DebugInputStream(final InputStream streamInputStream) {
	        	delegate = streamInputStream;
			}


			@Override
	        public int read() throws IOException {
				final int read = delegate.read();
				System.out.println("read from buffer:" + read);
				return read;
	        }
			@Override
	        public int read(final byte b[]) throws IOException {
				final int read = delegate.read(b);
				System.out.println("read b[] " + read +"from buffer:" + new String(b));
				return read;
	        }
			
			@Override
	        public int read(final byte b[], final int off, final int len) throws IOException {
				final int read = delegate.read(b, off, len);
				System.out.println("read b[] " + read +"from buffer:" + new String(b));
				return read;
	        }


			@Override
			public void close() throws IOException {
				delegate.close();
			}
	    }


	/**
	 * @return buffer
	 */
	public ByteBuffer getBuffer() {
		return this.buffer;
	}


	@Override
	public String toString() {
		return toJsonString();
	}


	/**
	 * @return string representation of the buffer
	 */
	public String toJsonString() {
		// Position 0 with a changed limit means the buffer was flipped after writing, so the text
		// runs to the limit, as does text wrapped by fromJsonString at position 0. Otherwise it
		// runs to the write position. Example: writing 12 bytes
		// into the default buffer gives position 12; after flip, position is 0 and limit is 12.
		// array() needs a heap buffer; a direct buffer throws here.
		if (buffer.position()==0 && (buffer.limit() != initialBufferLimit || wrappedForReading)) {
			return new String(buffer.array(), 0, buffer.limit(), charset);
		} else {
			return new String(buffer.array(), 0, buffer.position(), charset);
		}
	}


	public Charset getCharset() {
		return charset;
	}


	public void setCharset(final Charset chars) {
		this.charset = chars;
	}


	@Override
	public boolean isTruePrimitiveInJson() {
		return truePrimitiveInJson;
	}


	public void setTruePrimitiveInJson(final boolean truePrimitiveInJson) {
		this.truePrimitiveInJson = truePrimitiveInJson;
	}


	@Override
	public JSONParser getParser() {
		return parser;
	}


	public void setParser(final JSONParser parser) {
		this.parser = parser;
	}


}
