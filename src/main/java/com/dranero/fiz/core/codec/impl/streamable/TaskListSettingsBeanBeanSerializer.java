/*
 * Writes a TaskListSettingsBean into a ByteBuffer and reads it back. The layout is a one-byte
 * presence flag (0 for a null bean, 1 otherwise), followed by the taskListSorting enum written as
 * a string through the inherited string codec. serialize and deserialize must handle fields in the
 * same order, because the buffer holds no field names. getFizClassId reports the fixed id 38 for
 * this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class TaskListSettingsBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.task.TaskListSettingsBean>
{

	TaskListSettingsBeanBeanSerializer(AGeneratedSerializer mainSerializer)
	{
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.task.TaskListSettingsBean> generifiedClass, com.dranero.fiz.api.task.TaskListSettingsBean object, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		if (object == null)
		{
			// A lone 0 byte stands for the whole null bean; deserialize stops after reading it.
			buffer.put((byte) 0);
		} else
		{
			buffer.put((byte) 1);

			//SIMPLE BEAN
			//SIMPLE BEAN PROPERTY
			{
				com.dranero.fiz.api.task.TaskListSortingEnum property_taskListSorting_localvar = object.getTaskListSorting();

				String property_taskListSorting;
				if (property_taskListSorting_localvar == null)
				{
					// A null enum is written as a null string, so deserialize can give back null
					// instead of calling valueOf.
					property_taskListSorting = null;
				} else
				{
					// String concatenation calls the enum's toString; deserialize later maps that
					// text back through valueOf.
					property_taskListSorting = "" + property_taskListSorting_localvar;
				}

				//PROPERTY TYPE IS ENUM
				primitiveStringCodec.setToBuffer(buffer, property_taskListSorting);
			}
		}
	}

	@Override
	public com.dranero.fiz.api.task.TaskListSettingsBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.task.TaskListSettingsBean> generifiedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Reads the presence flag that serialize wrote first; any value other than 0 means the
		// fields follow.
		byte isNull = buffer.get();
		if (isNull == 0)
		{
			return null;
		}
		com.dranero.fiz.api.task.TaskListSettingsBean result = new com.dranero.fiz.api.task.TaskListSettingsBean();

		String property_taskListSorting = primitiveStringCodec.getFromBuffer(buffer);
		// Enum.valueOf throws IllegalArgumentException if the string is not a constant name of
		// TaskListSortingEnum.
		result.setTaskListSorting(property_taskListSorting == null ? null : com.dranero.fiz.api.task.TaskListSortingEnum.valueOf(property_taskListSorting));
		return result;
	}

	@Override
	public Integer getFizClassId()
	{
		return 38;
	}
}
