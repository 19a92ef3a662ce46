/*
 * Builds a TaskListSettingsBean from the events the streaming decoder sends, one call at a time.
 * startObject creates the empty bean, and startObjectProperty records the key and tells the caller
 * which type to decode. endObjectProperty copies the decoded currentValue into the bean, and
 * endObject passes the finished bean to resultConsumer. Calls must come in that order, since
 * baseBean only exists after startObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class TaskListSettingsBeanDecodeParamHandler extends BaseDecodeParamHandler
{

	TaskListSettingsBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> inputType, boolean firstObject, boolean lastComplexObject, IConsumer<Object> resultConsumer, boolean notConsumeUpToTheEnd)
	{
		super(engine, decoderStack, inputType, firstObject, lastComplexObject, resultConsumer, notConsumeUpToTheEnd);
	}

	/**
	 * Bean being filled; it stays null until startObject runs on the non-dynamic path.
	 */
	com.dranero.fiz.api.task.TaskListSettingsBean baseBean;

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
			baseBean = new com.dranero.fiz.api.task.TaskListSettingsBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{

		//SIMPLE BEAN PROPERTY
		if ("taskListSorting".equals(key))
		{
			this.currentKey = key;
			// The returned class tells the decoder to read the value as this enum; the result is
			// in currentValue by the time endObjectProperty runs.
			return com.dranero.fiz.api.task.TaskListSortingEnum.class;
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
		if ("taskListSorting".equals(currentKey))
		{
			baseBean.setTaskListSorting((com.dranero.fiz.api.task.TaskListSortingEnum) currentValue);
		} else
		{
			// Reached only when currentKey names no property of this bean.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}

		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException
	{
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true to keep parsing, unless the handler was set to stop once its object is
		// complete.
		return !shallStopParsingWhenComplete;
	}

}
