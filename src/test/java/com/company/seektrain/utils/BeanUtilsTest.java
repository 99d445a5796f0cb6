/*
 * Unit checks for BeanUtils: which strings pass as mobile numbers, what counts as empty JSON, and
 * how diyParams joins bean values.
 */
package com.company.seektrain.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.company.seektrain.bean.Economies;

import org.junit.Test;

public class BeanUtilsTest {

	@Test
	public void mobileIsElevenDigitsStartingWithOne() {
		assertTrue(BeanUtils.isMobile("13912345678"));
		assertFalse(BeanUtils.isMobile("1391234567"));
		assertFalse(BeanUtils.isMobile("139123456789"));
		// The number has 11 digits but does not start with 1.
		assertFalse(BeanUtils.isMobile("23912345678"));
		assertFalse(BeanUtils.isMobile("1391234567a"));
	}

	@Test
	public void emptyJsonCoversBlankNullAndEmptyContainers() {
		for (String empty : new String[] { null, " ", "null", "{}", "[]" }) {
			assertTrue(BeanUtils.isEmptyJson(empty));
		}
		// Only a blank string, null, "null", {} and [] count as empty; a scalar such as "0" does
		// not.
		assertFalse(BeanUtils.isEmptyJson("0"));
	}

	@Test
	public void signedValuesFollowKeyOrderReadInheritedFieldsAndSkipNulls() {
		Economies query = new Economies();
		query.setCredential("cred");
		query.setTmType("3");
		// pageNo is never set, so it adds nothing. Values are joined in key-array order:
		// credential then tmType gives "cred3", and the reversed keys give "3cred".
		assertEquals("cred3", BeanUtils.diyParams(query, new String[] { "credential", "pageNo", "tmType" }, null));
		assertEquals("3cred", BeanUtils.diyParams(query, new String[] { "tmType", "credential" }, null));
	}
}
