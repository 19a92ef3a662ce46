/*
 * Pairs a caller-supplied Reader and Writer as the input and output of a JSON codec format. It
 * wraps the writer so the characters written can be counted, and holds a JSONParser that can be
 * swapped. It cannot be flipped or reset, and closing it closes both streams.
 */
package com.dranero.fiz.core.codec;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.json.simple.parser.JSONParser;

public class ReaderWriterJsonCodecFormat implements IJsonCodecFormat, Closeable {
	
	private boolean truePrimitiveInJson;
	private JSONParser parser;

	private final Reader reader;
	private final CharCounterWriter writer;

	public static class CharCounterWriter extends Writer {
	    /**
	     * Counts chars, not bytes; java.io.Writer routes its string and single-char write methods
	     * through write(char[], int, int), so those are counted too.
	     */
	    private long count = 0;
	    private final Writer delegate;

	    public CharCounterWriter(Writer delegate) {
	        this.delegate = delegate;
	    }

	    @Override
	    public void write(char[] cbuf, int off, int len) throws IOException {
	        delegate.write(cbuf, off, len);
	        // Counted after the delegate write returns, so a write that throws adds nothing.
	        count += len;
	    }

	    @Override
	    public void flush() throws IOException {
	        delegate.flush();
	    }

	    @Override
	    public void close() throws IOException {
	        delegate.close();
	    }

	    public long getCount() {
	        return count;
	    }
	}
	
	
	
	public ReaderWriterJsonCodecFormat(Reader reader, Writer writer) {
		
		parser = new JSONParser();
		
		this.reader = reader;
		this.writer = new CharCounterWriter(writer);
	}

	@Override
	public Reader getInput() {
		
		return reader;
	}

	@Override
	public CharCounterWriter getOutput() {
		
		return writer;
	}

	@Override
	public void flip() throws UnsupportedOperationException {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public void reset() throws UnsupportedOperationException {
		
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isTruePrimitiveInJson() {
		
		// False until setTruePrimitiveInJson is called.
		return this.truePrimitiveInJson ;
	}

	public void setTruePrimitiveInJson(boolean truePrimitiveInJson) {
		
		this.truePrimitiveInJson = truePrimitiveInJson;
	}

	@Override
	public JSONParser getParser() {
		return parser;
	}
	
	public void setParser(JSONParser parser) {
		
		this.parser = parser;
	}
	
	@Override
	public void close() throws IOException {
		
		reader.close();
		// Closing the counter also closes the writer passed to the constructor.
		writer.close();
	}
}
