/*
 * Checked codec exception on top of FizException, plus a helper that renders a codec context's
 * engine stack as a readable path for error messages. The helper gives an empty string for a null
 * context, an empty stack, or any failure while building the text.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.FizException;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.EngineStackElement;

/**
 * Root Exception of the API
 */
public class FizApiCodecException extends FizException {

	private static final long serialVersionUID = 4499957173882411367L;

	/** {@inheritDoc} */
	public FizApiCodecException() {
		super();
	}

	/** {@inheritDoc} */
	public FizApiCodecException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/** {@inheritDoc} */
	public FizApiCodecException(final String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public FizApiCodecException(final Throwable cause) {
		super(cause);
	}


	/**
	 * @param context
	 * @return message containing the encoding path
	 */
	public static String getCodecContextMessage(final CodecContext<?> context) {

		if (context==null) {
			return "";
		}
		try {
			final int size = context.getStack().size();
			if (size<=0) {
				return "";
			}
			final StringBuilder stringBuilder = new StringBuilder("for : ");
			Object lastEncodedValue = null;
			// Walks from the top of the stack down; each element adds its key if non-empty, then
			// its model's declaring class in parentheses, then a slash, so keys "b" over "a"
			// without models give "for : b/a/".
			for (int i = size-1; i>= 0; i--) {
				final EngineStackElement engineStackElement = (EngineStackElement) context.getStack().get(i);
				String key = null;
				if (engineStackElement!=null) {
					key = engineStackElement.getKey();
				}
				EncodablePropertyModel model = null;
				if (engineStackElement!=null) {
					 model = engineStackElement.getModel();
				}
				if (key != null && !key.equals("")) {
					stringBuilder.append(key);
				}
				if (model != null) {
					
					stringBuilder.append("(");
					stringBuilder.append(model.getClassModelOfType().getDeclaringClass());
					stringBuilder.append(")");
				}
				stringBuilder.append("/");
				// Only the top element, at index size-1, supplies the value shown last, as in "for
				// : b/a/@(42)".
				if (i == size-1) {
					if (engineStackElement!=null) {
						lastEncodedValue = engineStackElement.getValue();
					}
				}
			}
			return stringBuilder.append("@(").append(lastEncodedValue).append(")").toString();
		} catch (final Exception anyException) {
			return "";
		}
	}
}
