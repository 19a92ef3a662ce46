/*
 * Turns objects into byte arrays and back, tagging each array with a leading flag byte.
 * Serializing first tries the fiz ISerializer (flag 1) in a ByteBuffer that grows on overflow. It
 * falls back to standard Java serialization (flag 2) when the serializer reports a type as not
 * encodable. Deserializing reads the flag to pick the matching decoder. The NoException variants
 * rethrow IOException unchecked through FizRuntimeException.propagate.
 */
package com.draladex.util;

import com.draladex.util.io.CountingOutputStream;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ISerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SerializationUtil {

	private static final boolean isUseJVMSerialization = false;

	public static byte[] serialize(Object toSerialize) throws IOException {
		return serializeUsingISerializer(toSerialize);
	}

	public static <T> T deserialize(byte[] data) throws IOException {
		return deserializeUsingISerializer(data);
	}

    public static byte[] serializeNoException(Object toSerialize)  {
        try {
            return serialize(toSerialize);
        } catch (IOException e) {
            throw FizRuntimeException.propagate(e);
        }
    }

    public static <T> T deserializeNoException(byte[] data) {
        try {
            return deserialize(data);
        } catch (IOException e) {
            throw FizRuntimeException.propagate(e);
        }//end try catch
    }

	/**
	 * Serialize the given object to the given <code>OutputStream</code>.
	 * 
	 * @param serializableObject
	 *            the object to serialize
	 * @param outputStream
	 *            the <code>OutputStream</code> to write to
	 * @throws java.io.IOException
	 *             in case of errors writing to the stream
	 */
	private static int serializeWithJvm(final Serializable serializableObject, final OutputStream outputStream) throws IOException {
		if (outputStream == null) {
			throw new IllegalArgumentException("outputStream must not be null");
		}
		ObjectOutputStream out = null;
		try {
			// Counts the bytes passing through, so the number written can be returned.
			CountingOutputStream byteCounter = new CountingOutputStream(outputStream);
			out = new ObjectOutputStream(byteCounter);
			out.writeObject(serializableObject);
			return byteCounter.getCount();
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (final Exception exception) {
			}
		}
	}

	/**
	 * The inner method closes its ObjectOutputStream in its finally block before toByteArray runs,
	 * so the array holds all buffered object data.
	 */
	public static byte[] serializeWithJvm(final Serializable serializableObject) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		serializeWithJvm(serializableObject, os);
		return os.toByteArray();
	}

	/**
	 * Deserialize the <code>InputStream</code> to an object. <b>Note that this
	 * method does not close the passed stream.</b>
	 * 
	 * @param serializedObjectStream
	 *            the <code>InputStream</code> to read from
	 * @return the deserialized object
	 * @throws java.io.IOException
	 *             in case of errors reading from the stream
	 */
	private static <T> T deserializeWithJvm(final InputStream serializedObjectStream) throws IOException {
		if (serializedObjectStream == null) {
			throw new IllegalArgumentException("inputStream must not be null");
		}
		try {
			@SuppressWarnings("unchecked")
			final T retval = (T) new ObjectInputStream(serializedObjectStream).readObject();
			return retval;
		} catch (final Throwable throwable) {
			Log.w(throwable, "deserialize");
			throw new IOException("Could not deserialize stream: " + throwable.getMessage());
		}
	}

	public static <T> T deserializeWithJvm(final byte[] objectData) throws IOException {
		if (objectData == null) {
			throw new IllegalArgumentException("objectData must not be null");
		}
		return SerializationUtil.<T> deserializeWithJvm(new ByteArrayInputStream(objectData));
	}

	@SuppressWarnings("unchecked")
	public static <T> T deserializeUsingISerializer(byte[] data) throws IOException {
		ISerializer serializer = InitFizApiFactory.getSerializer();
		ByteBuffer buffer = ByteBuffer.wrap(data);
		// An empty array fails here with BufferUnderflowException, before any flag is checked.
		byte flagForSerialization = buffer.get();
		if (flagForSerialization == 1) {
			try {
				return (T) serializer.deserialize(GenerifiedClass.get(Object.class), buffer, true);
			} catch (Exception e) {
				// An unknown fiz class id becomes a checked IOException; all other failures are
				// rethrown unchecked.
				if (e instanceof FizApiCodecException && e.getMessage() != null && e.getMessage().contains("fizClassId not encodable"))
					throw new IOException("cannot decode this bean because unknown fiz class id, normally impossible as we reset the cache for each apk install", e);
				throw FizRuntimeException.propagate(e);
			}
		} else if (flagForSerialization == 2) {
			// Drops the flag byte and decodes the rest with ObjectInputStream.
			return deserializeWithJvm(Arrays.copyOfRange(data, 1, data.length));
		} else
			throw new FizRuntimeException("flagForSerialization unknown " + flagForSerialization);

	}

	private static final int BUFFER_INITIAL_SIZE = 10000;
	private static final int BUFFER_MAX_SIZE = 5000000;

	/**
	 * Retries with larger buffers, each step adding 10000 times the attempt count: 10000, 20000,
	 * 40000, 70000, 110000 and so on. After 32 overflows the size reaches 5,290,000, which passes
	 * BUFFER_MAX_SIZE, ends the loop and raises the IOException.
	 */
	public static byte[] serializeUsingISerializer(Object toSerialize) throws IOException {
		int bufferAugmentation = 0;
		int bufferSize = BUFFER_INITIAL_SIZE;
		do {
			try {
				return serializeUsingISerializer(toSerialize, bufferSize);
			} catch (BufferOverflowException e) {
				bufferAugmentation++;
				bufferSize = bufferSize + (bufferAugmentation * 10000);
			}
		} while (bufferSize < BUFFER_MAX_SIZE);
		throw new IOException("Cannot serialize, buffer overflow at " + bufferSize + " for " + toSerialize);
	}

	private static byte[] serializeUsingISerializer(Object toSerialize, int bufferSize) throws IOException, BufferOverflowException {
		ISerializer serializer = InitFizApiFactory.getSerializer();
		ByteBuffer byteBuffer = ByteBuffer.allocate(bufferSize);
		((Buffer) byteBuffer).clear();
		try {
			// Flag byte 1 tells deserializeUsingISerializer to use the fiz serializer.
			byteBuffer.put((byte) 1); // flagForSerialization
			serializer.serialize(GenerifiedClass.get(Object.class), toSerialize, byteBuffer, true);
		} catch (BufferOverflowException e) {
			// Rethrown unwrapped so the retry loop in the caller sees the overflow and grows the
			// buffer.
			throw e;
		} catch (FizApiCodecException e) {
			if (e.getMessage() != null && e.getMessage().endsWith("not encodable")) {
				// force enabling serialization of JVM based java objects and exceptions (not being fiz-classes)
				((Buffer) byteBuffer).clear();
				byteBuffer.put((byte) 2); // flagForSerialization
				byteBuffer.put(serializeWithJvm((Serializable) toSerialize));
			} else {
				throw FizRuntimeException.propagate(e);
			}
		} catch (Exception e) {
			throw FizRuntimeException.propagate(e);
		}
		byte[] pureBytes = new byte[byteBuffer.position() + 1];
		System.arraycopy(byteBuffer.array(), 0, pureBytes, 0, byteBuffer.position());
		return pureBytes;
	}

}
