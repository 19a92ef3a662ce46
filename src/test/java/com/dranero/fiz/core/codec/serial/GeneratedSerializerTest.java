/*
 * Round-trips a fully filled ExtendedFamilyMemberBean through the service's serializer. The bean
 * is written into a heap ByteBuffer under the IExtendedFamilyMember interface type, the buffer is
 * flipped, and the bean is read back under the same type. The checks cover several points. The
 * whole buffer must be consumed, and the concrete bean class must come back from an
 * interface-typed slot. A nested account, enums, MetaId, Date, a device set, a URI array, a
 * TimeZone and booleans must keep their values, and an unset field must stay null.
 */
package com.dranero.fiz.core.codec.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.CodecServiceImpl;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The generated binary serializers that the app's cache stores beans with.
 */
public class GeneratedSerializerTest {

	@Test
	public void aBeanRoundTripsThroughAByteBuffer() throws Exception {
		CodecServiceImpl codecService = new CodecServiceImpl();
		codecService.initCodecConfiguration(new CodecConfiguration());
		ISerializer serializer = codecService.getSerializer();

		DeviceBean phone = new DeviceBean();
		// values()[0] takes whichever constant comes first, so the test does not depend on
		// constant names.
		phone.setDeviceType(DeviceTypeEnum.values()[0]);
		phone.setValue("+33600000000");
		AccountBean account = new AccountBean();
		account.setAccountId(42L);
		account.setName("Alice");
		ExtendedFamilyMemberBean member = new ExtendedFamilyMemberBean();
		member.setNullAccount(account);
		member.setAccountId(42L);
		member.setFirstName("Alice");
		member.setGender(GenderEnum.Female);
		member.setFamilyId(MetaId.parse("family/12", true));
		member.setFamilyRole(FamilyRoleTypeEnum.Mom);
		member.setAdminRight(FamilyAdminRightEnum.values()[0]);
		member.setJoinDate(new Date(1600000000000L));
		member.setDevices(Collections.<IDevice> singleton(phone));
		member.setPictureURIs(new URI[] { new URI("http://127.0.0.1/media/1.png") });
		member.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		member.setTermsChecked(true);
		member.setLoggedAccount(true);

		// flip later sets the limit to the number of bytes written and moves the position back to
		// 0, ready for reading.
		ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
		// The value is written under the interface type, so the bytes must carry enough to rebuild
		// the concrete bean class.
		serializer.serialize(GenerifiedClass.get(IExtendedFamilyMember.class), member, buffer, true);
		buffer.flip();
		IExtendedFamilyMember read = serializer.deserialize(GenerifiedClass.get(IExtendedFamilyMember.class), buffer, true);

		// No bytes left over means the reader consumed exactly what the writer produced.
		assertFalse(buffer.hasRemaining());
		assertEquals(ExtendedFamilyMemberBean.class, read.getClass());
		assertEquals("Alice", read.getNullAccount().getName());
		assertEquals(Long.valueOf(42L), read.getAccountId());
		assertEquals("Alice", read.getFirstName());
		// lastName was never set, so null has to survive the round trip.
		assertNull(read.getLastName());
		assertEquals(GenderEnum.Female, read.getGender());
		assertEquals(MetaId.parse("family/12", true), read.getFamilyId());
		assertEquals(FamilyRoleTypeEnum.Mom, read.getFamilyRole());
		assertEquals(FamilyAdminRightEnum.values()[0], read.getAdminRight());
		assertEquals(1600000000000L, read.getJoinDate().getTime());
		assertEquals("+33600000000", read.getDevices().iterator().next().getValue());
		// assertArrayEquals compares the two URI arrays element by element with equals.
		assertArrayEquals(member.getPictureURIs(), read.getPictureURIs());
		assertEquals("Europe/Paris", read.getTimeZone().getID());
		assertTrue(read.getTermsChecked());
		assertTrue(read.isLoggedAccount());
	}
}
