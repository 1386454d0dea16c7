/*
 * Provides two string constants, each built once during class initialization by an anonymous
 * object whose toString fills a 64-byte buffer and turns it into a String. Each byte comes from an
 * int literal shifted right without sign and then narrowed to its low eight bits. Both fields are
 * public, static and final, so their values are fixed once the class has loaded.
 */
package constants;

public final class StringConstants {

	/** Built at class load from the bytes of shifted int constants. */
	public static final String firstValue = new Object() {
		int t;

		@Override
		public String toString() {
			// The buffer length fixes the byte count at 64, but the resulting String length can
			// differ, since decoding may merge several bytes into one character or replace bytes
			// it cannot map.
			byte[] buf = new byte[64];
			// Each entry keeps bits shift through shift+7 of the literal: for example, 0x12345678
			// >>> 8 gives 0x00123456, and the byte cast keeps 0x56. Because >>> fills with zeros,
			// a negative literal is treated as its unsigned 32-bit pattern, and any kept value
			// above 0x7F is stored as a negative Java byte.
			buf[0] = (byte) (-1194751439 >>> 17);
			buf[1] = (byte) (-1944034094 >>> 2);
			buf[2] = (byte) (1483654324 >>> 22);
			buf[3] = (byte) (-1505399577 >>> 20);
			buf[4] = (byte) (172166511 >>> 11);
			buf[5] = (byte) (-658835565 >>> 22);
			buf[6] = (byte) (-909224810 >>> 14);
			buf[7] = (byte) (-614059197 >>> 12);
			buf[8] = (byte) (-1368639288 >>> 2);
			buf[9] = (byte) (-1983535700 >>> 19);
			buf[10] = (byte) (-212302115 >>> 14);
			buf[11] = (byte) (162766371 >>> 12);
			buf[12] = (byte) (-1328958590 >>> 23);
			buf[13] = (byte) (1180215376 >>> 14);
			buf[14] = (byte) (-1262066680 >>> 12);
			buf[15] = (byte) (148084242 >>> 4);
			buf[16] = (byte) (236501240 >>> 22);
			buf[17] = (byte) (129551618 >>> 6);
			buf[18] = (byte) (-1043748630 >>> 19);
			buf[19] = (byte) (-875449782 >>> 11);
			buf[20] = (byte) (-1478925802 >>> 8);
			buf[21] = (byte) (-1584237832 >>> 19);
			buf[22] = (byte) (-1138117333 >>> 11);
			buf[23] = (byte) (858370718 >>> 11);
			buf[24] = (byte) (-1934986817 >>> 3);
			buf[25] = (byte) (-723780395 >>> 2);
			buf[26] = (byte) (1754888647 >>> 15);
			buf[27] = (byte) (1012871826 >>> 8);
			buf[28] = (byte) (1236658152 >>> 19);
			buf[29] = (byte) (26982159 >>> 15);
			buf[30] = (byte) (-973607743 >>> 2);
			buf[31] = (byte) (-731886707 >>> 17);
			buf[32] = (byte) (-402815174 >>> 5);
			buf[33] = (byte) (-1534171487 >>> 9);
			buf[34] = (byte) (1449975201 >>> 17);
			buf[35] = (byte) (1971789678 >>> 13);
			buf[36] = (byte) (-590312077 >>> 6);
			buf[37] = (byte) (1277476552 >>> 1);
			buf[38] = (byte) (-1559574534 >>> 19);
			buf[39] = (byte) (840762116 >>> 23);
			buf[40] = (byte) (1853075846 >>> 7);
			buf[41] = (byte) (1569192565 >>> 18);
			buf[42] = (byte) (-248396315 >>> 11);
			buf[43] = (byte) (2066124949 >>> 19);
			buf[44] = (byte) (1124665974 >>> 20);
			buf[45] = (byte) (1452052887 >>> 2);
			buf[46] = (byte) (-949660080 >>> 4);
			buf[47] = (byte) (1306225240 >>> 22);
			buf[48] = (byte) (-558163649 >>> 7);
			buf[49] = (byte) (-1784983875 >>> 15);
			buf[50] = (byte) (1506457920 >>> 19);
			buf[51] = (byte) (1613444091 >>> 8);
			buf[52] = (byte) (-630415122 >>> 17);
			buf[53] = (byte) (-1718632477 >>> 19);
			buf[54] = (byte) (75419763 >>> 1);
			buf[55] = (byte) (1218890877 >>> 5);
			buf[56] = (byte) (1704291875 >>> 18);
			buf[57] = (byte) (1345961053 >>> 16);
			buf[58] = (byte) (698095967 >>> 6);
			buf[59] = (byte) (-1650910507 >>> 15);
			buf[60] = (byte) (-1042085354 >>> 11);
			buf[61] = (byte) (1713944042 >>> 20);
			buf[62] = (byte) (1032731721 >>> 14);
			t = 1038190313;
			// The last byte uses the same literal just stored in t, shifted by 5.
			buf[63] = (byte) (1038190313 >>> 5);
			// new String(byte[]) decodes with the JVM's default charset, so for any byte outside
			// the ASCII range the resulting text depends on that setting.
			return new String(buf);
		}
	}.toString();

	/** Built at class load from the bytes of shifted int constants. */
	public static final String secondValue = new Object() {
		int t;

		@Override
		public String toString() {
			byte[] buf = new byte[64];
			// Uses the same shift-and-narrow scheme as firstValue, with its own literals and shift
			// amounts.
			buf[0] = (byte) (-1071029456 >>> 3);
			buf[1] = (byte) (408804220 >>> 22);
			buf[2] = (byte) (740025903 >>> 15);
			buf[3] = (byte) (-2110966632 >>> 8);
			buf[4] = (byte) (1942762733 >>> 14);
			buf[5] = (byte) (1481248057 >>> 6);
			buf[6] = (byte) (-1195129369 >>> 17);
			buf[7] = (byte) (-969513839 >>> 8);
			buf[8] = (byte) (739989153 >>> 15);
			buf[9] = (byte) (769930109 >>> 8);
			buf[10] = (byte) (-477081763 >>> 20);
			buf[11] = (byte) (1020839929 >>> 18);
			buf[12] = (byte) (1263213104 >>> 7);
			buf[13] = (byte) (1878944342 >>> 9);
			buf[14] = (byte) (1814506577 >>> 21);
			buf[15] = (byte) (477505194 >>> 12);
			buf[16] = (byte) (1667175195 >>> 3);
			buf[17] = (byte) (1701216007 >>> 16);
			buf[18] = (byte) (1958896854 >>> 8);
			buf[19] = (byte) (-816964370 >>> 7);
			buf[20] = (byte) (141441498 >>> 17);
			buf[21] = (byte) (-869995003 >>> 22);
			buf[22] = (byte) (1805192149 >>> 15);
			buf[23] = (byte) (-2141915544 >>> 4);
			buf[24] = (byte) (-1646869739 >>> 3);
			buf[25] = (byte) (-720612355 >>> 14);
			buf[26] = (byte) (247945322 >>> 1);
			buf[27] = (byte) (355629739 >>> 15);
			buf[28] = (byte) (237554730 >>> 10);
			buf[29] = (byte) (-754170100 >>> 5);
			buf[30] = (byte) (-471220737 >>> 11);
			buf[31] = (byte) (-1582198911 >>> 15);
			buf[32] = (byte) (1091429147 >>> 3);
			buf[33] = (byte) (-2065111163 >>> 10);
			buf[34] = (byte) (975495582 >>> 10);
			buf[35] = (byte) (-1590937139 >>> 3);
			buf[36] = (byte) (1715159196 >>> 21);
			buf[37] = (byte) (1570563567 >>> 15);
			buf[38] = (byte) (1201392925 >>> 6);
			buf[39] = (byte) (1285975081 >>> 13);
			buf[40] = (byte) (-396232871 >>> 17);
			buf[41] = (byte) (-1400181244 >>> 21);
			buf[42] = (byte) (1969163873 >>> 1);
			buf[43] = (byte) (459377425 >>> 3);
			buf[44] = (byte) (308607086 >>> 16);
			buf[45] = (byte) (-2106963164 >>> 3);
			buf[46] = (byte) (711746235 >>> 13);
			// A shift of 24 leaves exactly the top eight bits, so the byte cast drops nothing
			// here.
			buf[47] = (byte) (1650681942 >>> 24);
			buf[48] = (byte) (857434261 >>> 24);
			buf[49] = (byte) (877709088 >>> 24);
			buf[50] = (byte) (40102126 >>> 17);
			buf[51] = (byte) (404232293 >>> 23);
			buf[52] = (byte) (373168668 >>> 7);
			buf[53] = (byte) (-32823745 >>> 4);
			buf[54] = (byte) (1809021607 >>> 12);
			buf[55] = (byte) (-1406770019 >>> 8);
			buf[56] = (byte) (-1504948380 >>> 21);
			buf[57] = (byte) (-1731258948 >>> 18);
			buf[58] = (byte) (-204262206 >>> 8);
			buf[59] = (byte) (1650671445 >>> 24);
			buf[60] = (byte) (1037683875 >>> 6);
			buf[61] = (byte) (-285183115 >>> 9);
			buf[62] = (byte) (-1573832722 >>> 8);
			t = -169469741;
			buf[63] = (byte) (-169469741 >>> 13);
			// Decoded with the default charset, the same way as firstValue.
			return new String(buf);
		}
	}.toString();

}
