/*
 * Forwards every event to another IStreamableCommandHandler while keeping a stack that mirrors the
 * current position. The stack holds START_DOC for the document, START_OBJECT for each object, the
 * key for each open property and an Integer index for each open array. Each end event calls the
 * delegate first, then pops and checks its marker, and throws FizApiCodecException on a mismatch.
 * buildPathKey turns the stack into a dotted path. primitiveClass keeps the type the delegate
 * returned for the current property or array.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;
import java.util.Stack;

public class PathKeyTrackerStreamableCommandDelegate implements IStreamableCommandHandler {

	static public class SkippingPrimitiveTag {

	}

	private IStreamableCommandHandler delegate;

	private final Stack<Object> stack;

	// true between startDocument and endDocument
	private boolean documentStarted;
	
	// class returned by the delegate for the current property or array
	private Class<?> primitiveClass;

	public enum StackOperationEnum {
		START_DOC, START_OBJECT, END_OBJECT, END_DOC
	}

	public PathKeyTrackerStreamableCommandDelegate(IStreamableCommandHandler delegate) {
		super();
		this.delegate = delegate;
		this.stack = new Stack<Object>();
		this.documentStarted = false;
		this.primitiveClass = null;
	}

	public IStreamableCommandHandler getDelegate() {
		return delegate;
	}

	public void setDelegate(IStreamableCommandHandler delegate) {
		this.delegate = delegate;
	}

	public boolean isDocumentStarted() {
		return documentStarted;
	}

	/**
	 * Returns the live stack itself, so changes made by callers affect the balance checks.
	 */
	public Stack<Object> getStack() {
		return stack;
	}

	public Class<?> getPrimitiveClass() {
		return primitiveClass;
	}

	public void setDocumentStarted(boolean documentStarted) {
		this.documentStarted = documentStarted;
	}

	public void setPrimitiveClass(Class<?> primitiveClass) {
		this.primitiveClass = primitiveClass;
	}

	/**
	 * Joins the String keys and Integer indices from bottom to top, skipping the enum markers. A
	 * dot goes between elements, except before the first one and after a leading run of keys
	 * shaped like 'a' plus two digits, which keep publicObjectEnter true. For example, START_DOC,
	 * START_OBJECT, "datas", 0, START_OBJECT, "name" gives datas.0.name, while "a01" then "user"
	 * gives a01user.
	 */
	public String buildPathKey() {
		StringBuilder sb = new StringBuilder();
		boolean publicObjectEnter = true;
		for (Object o : stack) {
			if (o instanceof String || o instanceof Integer) {
				if (publicObjectEnter) {
					if (o instanceof String) {
						String string = (String) o;
						if (string.startsWith("a") && string.length() == 3) {
							try {
								@SuppressWarnings("unused")
								int parseInt = Integer.parseInt(string.substring(1, 3));
								// if the string is composed of just one letter and 2 number and
								// reparse to a number it is our object enter elt
								publicObjectEnter = true;
							} catch (NumberFormatException e) {
								publicObjectEnter = false;
							}
						} else {
							publicObjectEnter = false;
						}
					} else {
						publicObjectEnter = false;
					}
				} else {
					sb.append(".");
				}
				sb.append(o.toString());
			}
		}

		return sb.toString();
	}

	@Override
	public void startDocument() throws IOException, FizApiCodecException {
		if (this.documentStarted) {
			throw new FizApiCodecException("document already started");
		}
		this.stack.clear(); // should be empty. if not.. clean it
		this.documentStarted = true;
		this.stack.push(StackOperationEnum.START_DOC);
		this.delegate.startDocument();
	}

	@Override
	public void endDocument() throws IOException, FizApiCodecException {
		if (!this.documentStarted) {
			throw new FizApiCodecException("document not started");
		}
		// The flag is cleared before the balance checks, so even after a failed check a new
		// startDocument is accepted and clears the stack.
		this.documentStarted = false;
		this.delegate.endDocument();
		if (this.stack.pop() != StackOperationEnum.START_DOC) {
			throw new FizApiCodecException("document not balanced on endDocument");
		}
		if (!this.stack.isEmpty()) {
			throw new FizApiCodecException("document not balanced, stack state is not empty on endDocument:" + this.stack);
		}
	}

	@Override
	public void startObject(Integer countChilds) throws IOException, FizApiCodecException {
		// The marker is pushed first, so the element below it is what was on top before. When that
		// is an array index, this object is the next element and the index advances, from -1 to 0
		// for the first object.
		this.stack.push(StackOperationEnum.START_OBJECT);
		Object eltOfArray = null;
		if (this.stack.size() >= 2) {
			eltOfArray = this.stack.elementAt(this.stack.size() - 2);
		}
		if (eltOfArray != null && eltOfArray instanceof Integer) {
			//fin du dernier indice, on incremente
			this.stack.setElementAt(((Integer)eltOfArray)+1, this.stack.size() - 2);
		}
		this.delegate.startObject(countChilds);
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		boolean endObject = this.delegate.endObject();
		if (this.stack.pop() != StackOperationEnum.START_OBJECT) {
			throw new FizApiCodecException("document not balanced on endObject");
		}
		return endObject;
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		this.stack.push(key);
		this.primitiveClass = this.delegate.startObjectProperty(key);
		return this.primitiveClass;
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// The delegate is called before the key is popped, so a buildPathKey call made meanwhile
		// still ends with this property.
		boolean endObjectProperty = this.delegate.endObjectProperty();
		primitiveClass = null;
		if (!(this.stack.pop() instanceof String)) {
			throw new FizApiCodecException("document not balanced on endObjectProperty");
		}
		return endObjectProperty;
	}

	@Override
	public Class<?> startArray() throws IOException, FizApiCodecException {
		// -1 marks an array with no element yet; startObject or primitive raise it to 0 for the
		// first element.
		this.stack.push(-1);
		try {
			this.primitiveClass = this.delegate.startArray();
			return primitiveClass;
		} catch (FizApiCodecException e) {
			// Removes the index again when the delegate rejects the array, keeping the stack
			// balanced.
			this.stack.pop();
			throw e;
		}
	}

	@Override
	public boolean endArray() throws IOException, FizApiCodecException {
		boolean endArray = this.delegate.endArray();
		this.primitiveClass = null;
if (!(this.stack.pop() instanceof Integer)) {
			throw new FizApiCodecException("document not balanced on endObjectProperty");
		}

		return endArray;
	}

	@Override
	public boolean primitive(Object value, Class<?> primitiveClass) throws IOException, FizApiCodecException {
		if (!this.stack.isEmpty()) {
			Object after = this.stack.peek();
			// Inside an array each primitive is one more element, so the index advances; under a
			// property key nothing changes.
			if (after instanceof Integer) {
				Integer age = (Integer) this.stack.pop();
				this.stack.push(age + 1);
			}
		}
		
		return this.delegate.primitive(value, primitiveClass);
	}

}
