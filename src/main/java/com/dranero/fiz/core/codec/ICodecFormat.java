package com.dranero.fiz.core.codec;

/**
 * In or out format used into the codec.
 * 
 * Must manage InputStream encoding of output and input
 */
public interface ICodecFormat<INPUT, OUTPUT> {
	/**
	 * Stream objects the engine reads from and writes to; for JSON, a Reader and a Writer.
	 */
	public INPUT getInput();
	public OUTPUT getOutput();

	/**
	 * Some connection, like BufferedConnection, support reset operation to reset their underlying read, or write pointer.
	 * When reset is called, it may do nothing or throw an unsupported operation.
	 * 
	 * @throws UnsupportedOperationException
	 */
	public void reset() throws UnsupportedOperationException;
	
	/**
	 * Some connection, like BufferedConnection, support flip operation to mark an end of the input reading, and start the output reading.
	 * When flip is called, it may do nothing, or throw an unsupported operation.
	 * 
	 * @throws UnsupportedOperationException
	 */
	public void flip() throws UnsupportedOperationException;
	
}
