/*
 * Fills a TaskSyncBean from streaming decode events. startObject creates the bean, and
 * startObjectProperty maps each key to the type to decode. endObjectProperty copies currentValue
 * into the matching setter, and endObject passes the bean to resultConsumer. For the two list
 * properties, deletedIds and updatedCreated, startObjectProperty pushes a nested
 * BaseDecodeParamHandler onto decoderStack. Its consumer stores the decoded list in currentValue
 * and pops the nested handler, so control returns here before endObjectProperty stores the list.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class TaskSyncBeanDecodeParamHandler extends BaseDecodeParamHandler
{

	TaskSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> inputType, boolean firstObject, boolean lastComplexObject, IConsumer<Object> resultConsumer, boolean notConsumeUpToTheEnd)
	{
		super(engine, decoderStack, inputType, firstObject, lastComplexObject, resultConsumer, notConsumeUpToTheEnd);
	}

	/**
	 * Bean under construction; it is null until startObject runs on the non-dynamic path.
	 */
	com.dranero.fiz.api.task.TaskSyncBean baseBean;

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException
	{
		// In dynamic mode the base class handles the start, and this handler does not create
		// baseBean.
		if (isDynamic)
		{
			super.startObject(classId);
		} else
		{
			baseBean = new com.dranero.fiz.api.task.TaskSyncBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{

		//SIMPLE BEAN PROPERTY
		if ("date".equals(key))
		{
			this.currentKey = key;
			// The returned class tells the decoder how to read this key's value before
			// endObjectProperty runs.
			return Date.class;
		} else
			//SIMPLE BEAN PROPERTY
			if ("deletedIds".equals(key))
			{
				this.currentKey = key;

				// Called when the nested list decoder finishes: it passes the list through
				// currentValue and pops the nested handler so this handler receives events again.
				IConsumer consumer = new IConsumer<Object>()
				{
					@Override
					public void accept(Object result)
					{
						currentValue = result;
						decoderStack.pop();
					}
				};

				// The nested handler decodes a List of MetaId and reports it to the consumer
				// above.
				BaseDecodeParamHandler newElement = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]
				{ GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null) }), false, false, consumer, false);
				decoderStack.push(newElement);
				// Null tells the caller that a nested decoder was pushed instead of a simple value
				// type being named.
				return null;
			} else
				//SIMPLE BEAN PROPERTY
				if ("isSync".equals(key))
				{
					this.currentKey = key;
					return Boolean.class;
				} else
					//SIMPLE BEAN PROPERTY
					if ("syncToken".equals(key))
					{
						this.currentKey = key;
						return String.class;
					} else
						//SIMPLE BEAN PROPERTY
						if ("updatedCreated".equals(key))
						{
							this.currentKey = key;

							IConsumer consumer = new IConsumer<Object>()
							{
								@Override
								public void accept(Object result)
								{
									currentValue = result;
									decoderStack.pop();
								}
							};

							// Same pattern as deletedIds, but the element type is TaskBean, so
							// each element is decoded as a bean.
							BaseDecodeParamHandler newElement = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]
							{ GenerifiedClass.get(com.dranero.fiz.api.task.TaskBean.class, "E", null, null) }), false, false, consumer, false);
							decoderStack.push(newElement);
							return null;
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
		if ("date".equals(currentKey))
		{
			baseBean.setDate((Date) currentValue);
		} else
			//SIMPLE BEAN PROPERTY
			if ("deletedIds".equals(currentKey))
			{
				// currentValue holds the list that the nested consumer stored before it popped
				// itself.
				baseBean.setDeletedIds((List<com.dranero.fiz.api.common.MetaId>) currentValue);
			} else
				//SIMPLE BEAN PROPERTY
				if ("isSync".equals(currentKey))
				{
					baseBean.setIsSync((Boolean) currentValue);
				} else
					//SIMPLE BEAN PROPERTY
					if ("syncToken".equals(currentKey))
					{
						baseBean.setSyncToken((String) currentValue);
					} else
						//SIMPLE BEAN PROPERTY
						if ("updatedCreated".equals(currentKey))
						{
							baseBean.setUpdatedCreated((List<com.dranero.fiz.api.task.TaskBean>) currentValue);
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
