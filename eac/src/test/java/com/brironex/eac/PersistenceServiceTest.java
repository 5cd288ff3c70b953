/*
 * Exercises the generic record service through VoucherTransMappingPO records named only by class
 * name and given as field maps. It inserts two records, then updates them in two ways: one by its
 * own map and both by a chosen key field. It checks each change by reading back voucherCode, then
 * deletes one record and confirms that only the other remains.
 */
package com.brironex.eac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.brironex.eac.service.EacPersistenceService;

/** S9: generic records by model class name. */
class PersistenceServiceTest extends EacTestBase {

	@Test
	void insertFindGetUpdateAndDeleteByClassName() {
		EacPersistenceService service = persistence();
		// The batch form takes [class name, map] pairs and is expected to return one count per
		// pair, in the same order.
		assertEquals(List.of(1, 1), service.insert(List.of(
				List.of("VoucherTransMappingPO", map("transType", "1001", "status", "2", "voucherCode", "10")),
				List.of("VoucherTransMappingPO", map("transType", "1002", "status", "2", "voucherCode", "20")))));
		assertEquals("20", service.find("VoucherTransMappingPO", map("transType", "1002")).get("voucherCode"));

		// The single-map update is expected to change only the 1002 record, as the find below
		// confirms by reading 21 there.
		assertEquals(1, service.update("VoucherTransMappingPO", map("transType", "1002", "status", "2", "voucherCode", "21")));
		assertEquals("21", service.find("VoucherTransMappingPO", map("transType", "1002")).get("voucherCode"));
		// Naming status as the key makes it the match condition instead of a value to set; both
		// records have status 2, so both get voucherCode 30 and the count is 2.
		assertEquals(2, service.update("VoucherTransMappingPO", map("status", "2", "voucherCode", "30"), new String[] {"status"}));
		// An empty map is expected to match every record, so this reads both rows.
		assertEquals(List.of("30", "30"), service.get("VoucherTransMappingPO", map()).stream().map(m -> m.get("voucherCode")).toList());

		assertEquals(List.of(1), service.delete(List.of(List.of("VoucherTransMappingPO", map("transType", "1001")))));
		assertNull(service.find("VoucherTransMappingPO", map("transType", "1001")));
		assertEquals(1, service.get("VoucherTransMappingPO", map()).size());
	}
}
