/*
 * Fills a TaskSuggestionSyncBean from streaming decode events. startObject creates the bean, and
 * startObjectProperty maps each key to the type of value to decode. endObjectProperty stores
 * currentValue in the matching setter, and endObject passes the bean to resultConsumer. For the
 * suggestions list, startObjectProperty pushes a nested BaseDecodeParamHandler onto decoderStack.
 * That handler's consumer puts the decoded list into currentValue and pops itself, so control
 * returns here before endObjectProperty runs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class TaskSuggestionSyncBeanDecodeParamHandler extends BaseDecodeParamHandler
{

	TaskSuggestionSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> inputType, boolean firstObject, boolean lastComplexObject, IConsumer<Object> resultConsumer, boolean notConsumeUpToTheEnd)
	{
		super(engine, decoderStack, inputType, firstObject, lastComplexObject, resultConsumer, notConsumeUpToTheEnd);
	}

	/**
	 * Bean under construction; it is null until startObject runs on the non-dynamic path.
	 */
	com.dranero.fiz.api.task.TaskSuggestionSyncBean baseBean;

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException
	{
		// In dynamic mode the base class handles the start, and no baseBean is created here.
		if (isDynamic)
		{
			super.startObject(classId);
		} else
		{
			baseBean = new com.dranero.fiz.api.task.TaskSuggestionSyncBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{

		//SIMPLE BEAN PROPERTY
		if ("isSync".equals(key))
		{
			this.currentKey = key;
			// The returned class tells the decoder what type to read for this key's value.
			return Boolean.class;
		} else
			//SIMPLE BEAN PROPERTY
			if ("listType".equals(key))
			{
				this.currentKey = key;
				return com.dranero.fiz.api.task.TaskListTypeEnum.class;
			} else
				//SIMPLE BEAN PROPERTY
				if ("locale".equals(key))
				{
					this.currentKey = key;
					return String.class;
				} else
					//SIMPLE BEAN PROPERTY
					if ("suggestions".equals(key))
					{
						this.currentKey = key;

						// Runs when the nested list decoder finishes: it hands the list to this
						// handler through currentValue, then pops the nested handler off the
						// stack.
						IConsumer consumer = new IConsumer<Object>()
						{
							@Override
							public void accept(Object result)
							{
								currentValue = result;
								decoderStack.pop();
							}
						};

						// The nested handler decodes a List whose element type is String, and
						// reports the list to the consumer above.
						BaseDecodeParamHandler newElement = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]
						{ GenerifiedClass.get(String.class, "E", null, null) }), false, false, consumer, false);
						decoderStack.push(newElement);
						// Null tells the caller that this handler pushed its own decoder instead
						// of naming a simple value type.
						return null;
					} else
						//SIMPLE BEAN PROPERTY
						if ("syncToken".equals(key))
						{
							this.currentKey = key;
							return String.class;
						} else
						{
							//UNKNOWN PROPERTY, SKIP IT
							return skipProperty();
						}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException
	{
		//SIMPLE BEAN PROPERTY
		if ("isSync".equals(currentKey))
		{
			baseBean.setIsSync((Boolean) currentValue);
		} else
			//SIMPLE BEAN PROPERTY
			if ("listType".equals(currentKey))
			{
				baseBean.setListType((com.dranero.fiz.api.task.TaskListTypeEnum) currentValue);
			} else
				//SIMPLE BEAN PROPERTY
				if ("locale".equals(currentKey))
				{
					baseBean.setLocale((String) currentValue);
				} else
					//SIMPLE BEAN PROPERTY
					if ("suggestions".equals(currentKey))
					{
						// currentValue holds the list the nested consumer stored before it popped
						// itself.
						baseBean.setSuggestions((List<String>) currentValue);
					} else
						//SIMPLE BEAN PROPERTY
						if ("syncToken".equals(currentKey))
						{
							baseBean.setSyncToken((String) currentValue);
						} else
						{
							// Reached only when currentKey matches none of the five properties.
							throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
						}

		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException
	{
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true to keep parsing, unless the handler is set to stop once its object is
		// complete.
		return !shallStopParsingWhenComplete;
	}

}
