/*
 * Round-trip tests for PacketEncoder: packets are framed into one message and parsed back, and
 * replies are written and read through the parse methods.
 */
package com.gt.socialwe.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.LBSortResponse;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class PacketEncoderTest {

	@Test
	public void severalPacketsAreFramedAndABrokenTailIsDropped() {
		Vector packets = new Vector();
		packets.add(new Packet((short) 18, PacketEncoder.buildUploadVisitGame(5, "g1")));
		// A packet with null data parses back as a zero-length array, as checked below.
		packets.add(new Packet((short) 3, null));
		packets.add(new Packet((short) 19, PacketEncoder.buildUploadMyGame(5, "g1")));
		byte[] message = PacketEncoder.encode(packets);

		Vector parsed = PacketEncoder.parse(message);
		assertEquals(3, parsed.size());
		assertEquals(18, ((Packet) parsed.get(0)).getType());
		assertEquals(0, ((Packet) parsed.get(1)).getData().length);
		assertArrayEquals(PacketEncoder.buildUploadMyGame(5, "g1"), ((Packet) parsed.get(2)).getData());

		// Dropping the last byte breaks the third packet's frame, so only the first two come back.
		assertEquals(2, PacketEncoder.parse(Arrays.copyOf(message, message.length - 1)).size());
		// Null input gives an empty vector, not an exception.
		assertEquals(0, PacketEncoder.parse(null).size());
	}

	@Test
	public void aFailedStatusCarriesOnlyItsMessage() {
		GameListResponse failed = new GameListResponse();
		failed.result = -1;
		failed.errorMessage = "no such type";
		// The id is added on purpose; with a failed result only the message is written, so
		// read.ids stays empty.
		failed.ids.add("ignored");
		GameListResponse read = PacketEncoder.parseGameList(PacketEncoder.write(6, failed));
		assertEquals(-1, read.result);
		assertEquals("no such type", read.errorMessage);
		assertEquals(0, read.count);
		assertTrue(read.ids.isEmpty());
	}

	@Test
	public void aReplyWithCountZeroHasEmptyLists() {
		GameListResponse empty = new GameListResponse();
		// Count stays zero, yet total 9 still makes the round trip.
		empty.total = 9;
		GameListResponse read = PacketEncoder.parseGameList(PacketEncoder.write(6, empty));
		assertEquals(0, read.result);
		assertNull(read.errorMessage);
		assertEquals(9, read.total);
		assertEquals(0, read.count);
		assertTrue(read.icons.isEmpty() && read.infos.isEmpty());

		LBSortResponse sorts = new LBSortResponse();
		sorts.count = 1;
		sorts.sortIds.add("s1");
		sorts.sortNames.add("Best");
		sorts.sortIntros.add("");
		sorts.scores.add(Integer.valueOf(70));
		// The order byte -1 comes back as the same signed byte.
		sorts.orders.add(Byte.valueOf((byte) -1));
		LBSortResponse one = PacketEncoder.parseLBSort(PacketEncoder.write(23, sorts));
		assertEquals(Arrays.asList("s1"), one.sortIds);
		assertEquals(Byte.valueOf((byte) -1), one.orders.get(0));
	}
}
