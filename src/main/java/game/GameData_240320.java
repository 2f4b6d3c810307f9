/*
 * Defines fixed integer tables as interface fields. Each table is built once while the interface
 * is initialized, and every reader then shares it. The fifty-entry tables are indexed 0 to 49;
 * some are array literals, and others are filled by static helper methods that start from a zeroed
 * array and set only the slots that differ from 0. Several tables come in pairs: a 50-entry count
 * array beside a flat list that stores values back to back with no markers, so any split of a list
 * by index has to be worked out from the counts. Field initializers run top to bottom, but no
 * table reads another, so their order does not change any result.
 */
package game;

/**
 * Every field below is implicitly public, static and final, so the explicit modifiers on some of
 * them add nothing. Final fixes only the array reference: any code can still overwrite elements,
 * and every other reader would see the change. The static helper methods are implicitly public
 * but, as static interface methods, are not inherited by implementing classes and can only be
 * called through the interface name. Declarations written as int X[] and int[] X give the same
 * type.
 */
public interface GameData_240320 {

  
    /**
     * Builds a 50-slot table whose first 25 slots (0 to 24) keep Java's default 0 and whose last
     * 25 (25 to 49) are set to 1, so index 24 yields 0 and index 25 yields 1. Each call returns a
     * new array. The field below calls it once, so a later call would give a separate copy that
     * edits to the field never reach.
     */
    static int[] begin$STAGE_DATA_GROUND() {
        // Length 50 matches the other per-index count tables here. A write at index 50 or above
        // would throw ArrayIndexOutOfBoundsException during interface initialization.
        int[] data = new int[50];
        data[25] = 1;
        data[26] = 1;
        data[27] = 1;
        data[28] = 1;
        data[29] = 1;
        data[30] = 1;
        data[31] = 1;
        data[32] = 1;
        data[33] = 1;
        data[34] = 1;
        data[35] = 1;
        data[36] = 1;
        data[37] = 1;
        data[38] = 1;
        data[39] = 1;
        data[40] = 1;
        data[41] = 1;
        data[42] = 1;
        data[43] = 1;
        data[44] = 1;
        data[45] = 1;
        data[46] = 1;
        data[47] = 1;
        data[48] = 1;
        data[49] = 1;
        return data;
    }

    /**
     * Built when the interface is first initialized, which happens on first access to one of these
     * non-constant fields, not when a class merely implements the interface. The 0/1 split falls
     * at 25, and every nonzero rail count below also sits at an index under 25.
     */
    int[] STAGE_DATA_GROUND = begin$STAGE_DATA_GROUND();


    /**
     * Array literal of exactly 100 values, twice the 50 slots of the count tables. Read in pairs
     * at offsets 2i and 2i+1, index 0 gives 14 and 52. Every slot is written out, so unlike the
     * builder-filled tables no element relies on a default 0.
     */
    int[] STAGE_DATA_HOME = {14, 52, 45, 14, 14, 306, 14, 306, 14, 230, 120, 12, 120, 160, 35, 13, 12, 14, 12, 14, 120,
            305, 227, 300, 14, 53, 120, 306, 227, 22, 120, 160, 27, 290, 120, 266, 14, 307, 120, 14, 14, 14, 219, 64,
            120, 50, 225, 307, 227, 14, 228, 14, 201, 291, 121, 306, 14, 14, 80, 306, 227, 14, 14, 14, 143, 234, 214,
            306, 207, 29, 14, 14, 14, 14, 14, 14, 223, 303, 12, 14, 14, 14, 14, 14, 14, 14, 120, 120, 14, 14, 14, 14,
            160, 109, 120, 18, 101, 217, 14, 14};


    /**
     * Also a literal of exactly 100 values, the same length as the table above. Read as pairs at
     * 2i and 2i+1, index 0 gives 14 and 307 and index 49 gives 226 and 306.
     */
    int[] STAGE_DATA_TARGET = {14, 307, 120, 160, 226, 14, 226, 248, 120, 160, 120, 306, 199, 41, 226, 201, 118, 276,
            226, 306, 120, 160, 112, 141, 226, 306, 120, 14, 120, 180, 16, 304, 211, 30, 120, 130, 178, 13, 120, 270,
            226, 306, 226, 240, 120, 306, 178, 307, 120, 160, 14, 264, 13, 54, 106, 14, 168, 14, 27, 306, 96, 306, 98,
            306, 226, 107, 135, 139, 137, 139, 62, 204, 120, 160, 120, 160, 105, 217, 51, 14, 45, 106, 201, 267, 226,
            216, 120, 161, 227, 56, 120, 162, 45, 107, 120, 162, 46, 108, 226, 306};

 
    /**
     * Fills a 50-slot count table. Slots 0 and 1 are never assigned and stay 0, while slots 2 to
     * 49 hold counts from 4 up to 22. The assigned counts add up to 456, and each call returns a
     * fresh array.
     */
    static int[] begin$STAGE_DATA_TRAP_NUM() {
        // Starts as 50 zeros, so any slot left out of the assignments below reads as 0.
        int[] data = new int[50];


        // Assignment begins at slot 2. An index with count 0, like slots 0 and 1, adds nothing to
        // a running total of counts.
        data[2] = 4;
        data[3] = 4;
        data[4] = 4;
        data[5] = 6;
        data[6] = 12;
        data[7] = 8;
        data[8] = 10;
        data[9] = 7;
        data[10] = 11;
        data[11] = 9;
        data[12] = 7;
        data[13] = 8;
        data[14] = 9;
        data[15] = 10;
        data[16] = 10;
        data[17] = 4;
        data[18] = 10;
        data[19] = 5;
        data[20] = 7;
        data[21] = 9;
        data[22] = 9;
        data[23] = 13;
        data[24] = 8;
        data[25] = 4;
        data[26] = 4;
        data[27] = 9;
        data[28] = 9;
        data[29] = 13;
        data[30] = 12;
        data[31] = 7;
        data[32] = 9;
        data[33] = 9;
        data[34] = 15;
        data[35] = 8;
        data[36] = 8;
        data[37] = 8;
        data[38] = 10;
        data[39] = 11;
        data[40] = 11;
        data[41] = 12;
        data[42] = 10;
        data[43] = 9;
        data[44] = 10;
        // The largest trap count, 22, is at slot 45; slots 45 to 49 together total 84 of the 456.
        data[45] = 22;
        data[46] = 18;
        data[47] = 13;
        data[48] = 14;
        data[49] = 17;
        return data;
    }

    /**
     * Built once at interface initialization, with nonzero counts only at slots 2 to 49.
     */
    public static final int STAGE_DATA_TRAP_NUM[] = begin$STAGE_DATA_TRAP_NUM();



    
    /**
     * Flat literal of values with no per-index markers inside it. Nothing in the list says where
     * one group ends, so any split by index has to come from outside it, such as from the count
     * table above.
     */
    int[] STAGE_DATA_TRAP_LIST = {74, 13, 186, 13, 131, 306, 226, 306, 13, 13, 124, 13, 226, 12, 124, 305, 51, 49, 190,
            49, 51, 268, 190, 268, 94, 249, 146, 249, 94, 278, 146, 278, 94, 305, 146, 305, 14, 14, 225, 14, 160, 81,
            40, 107, 199, 210, 79, 237, 14, 305, 225, 305, 100, 41, 139, 280, 226, 160, 13, 160, 51, 116, 148, 132, 226,
            16, 31, 188, 92, 188, 168, 256, 17, 306, 226, 256, 61, 163, 180, 163, 100, 200, 140, 200, 100, 238, 140,
            238, 60, 252, 180, 252, 73, 288, 166, 288, 74, 35, 163, 82, 72, 129, 13, 175, 169, 226, 76, 271, 14, 306,
            120, 14, 40, 60, 226, 86, 101, 98, 179, 136, 56, 181, 197, 181, 140, 222, 197, 222, 197, 265, 15, 305, 14,
            16, 171, 26, 65, 157, 212, 167, 65, 203, 169, 218, 103, 257, 192, 276, 13, 307, 200, 50, 140, 110, 200, 110,
            80, 170, 140, 170, 20, 230, 80, 230, 15, 15, 224, 15, 27, 156, 212, 156, 120, 178, 62, 211, 178, 211, 120,
            64, 29, 13, 122, 77, 122, 111, 29, 181, 63, 181, 175, 181, 209, 181, 122, 254, 122, 288, 60, 15, 141, 15,
            224, 15, 101, 104, 181, 119, 17, 195, 181, 200, 101, 220, 102, 304, 181, 304, 100, 42, 161, 15, 15, 82, 224,
            83, 101, 146, 140, 172, 41, 213, 200, 213, 80, 274, 140, 303, 60, 104, 180, 104, 90, 162, 149, 162, 147, 59,
            210, 59, 26, 160, 83, 160, 146, 234, 212, 234, 26, 278, 83, 278, 103, 234, 179, 80, 13, 307, 120, 297, 226,
            307, 48, 273, 189, 273, 193, 54, 14, 92, 193, 133, 14, 173, 221, 236, 127, 281, 98, 187, 214, 27, 153, 68,
            140, 126, 59, 151, 198, 239, 51, 278, 226, 306, 17, 19, 28, 182, 53, 84, 186, 84, 92, 125, 149, 125, 92,
            180, 148, 180, 52, 277, 187, 277, 120, 237, 14, 14, 225, 14, 44, 56, 189, 56, 171, 89, 13, 104, 197, 117,
            44, 152, 141, 176, 94, 201, 44, 262, 141, 277, 76, 306, 120, 120, 80, 160, 160, 160, 120, 200, 79, 109, 161,
            109, 79, 208, 161, 208, 59, 87, 199, 87, 59, 217, 199, 217, 59, 81, 167, 91, 13, 157, 172, 214, 14, 14, 184,
            14, 56, 84, 175, 77, 137, 40, 37, 167, 206, 168, 28, 252, 183, 251, 112, 14, 173, 46, 63, 78, 136, 137, 59,
            187, 213, 167, 118, 224, 24, 261, 199, 293, 44, 131, 27, 197, 14, 268, 97, 100, 96, 172, 80, 226, 64, 280,
            138, 133, 165, 83, 190, 151, 158, 220, 145, 271, 206, 235, 13, 57, 57, 85, 99, 112, 189, 56, 161, 100, 135,
            137, 99, 177, 64, 216, 25, 255, 154, 178, 173, 227, 203, 297, 94, 68, 144, 69, 60, 154, 135, 139, 180, 156,
            72, 205, 167, 209, 17, 107, 124, 83, 180, 38, 17, 201, 90, 189, 139, 141, 181, 107, 162, 190, 226, 142, 88,
            83, 137, 83, 40, 139, 192, 139, 112, 163, 39, 188, 192, 189, 86, 243, 137, 243, 81, 50, 132, 50, 97, 99,
            152, 99, 43, 128, 78, 128, 173, 128, 207, 128, 48, 183, 80, 183, 132, 183, 173, 183, 206, 183, 69, 236, 122,
            236, 67, 46, 174, 36, 168, 118, 62, 152, 89, 260, 140, 305, 103, 173, 117, 223, 58, 80, 182, 80, 120, 113,
            74, 160, 167, 160, 120, 206, 58, 241, 181, 241, 120, 52, 96, 130, 144, 130, 87, 161, 153, 161, 96, 191, 144,
            191, 120, 267, 186, 73, 162, 106, 142, 145, 104, 164, 68, 192, 66, 237, 104, 263, 143, 236, 179, 217, 220,
            216, 31, 45, 67, 45, 31, 90, 67, 90, 138, 56, 214, 56, 160, 107, 54, 204, 226, 204, 14, 305, 160, 305, 45,
            58, 83, 82, 83, 128, 45, 150, 226, 14, 193, 58, 159, 108, 131, 161, 102, 217, 58, 264, 14, 307, 103, 64,
            159, 110, 80, 136, 212, 163, 51, 206, 148, 231, 107, 288, 15, 306, 117, 205, 224, 239, 61, 87, 179, 74, 119,
            14, 150, 52, 158, 106, 122, 158, 67, 184, 13, 163, 227, 159, 192, 188, 192, 240, 227, 268, 51, 204, 73, 245,
            51, 281, 97, 191, 140, 191, 119, 243, 187, 204, 171, 245, 187, 281, 226, 23, 197, 47, 129, 84, 186, 83, 227,
            89, 197, 116, 186, 156, 197, 194, 129, 307, 226, 307, 120, 14, 225, 14, 62, 85, 177, 85, 120, 116, 14, 163,
            73, 163, 163, 163, 226, 163, 120, 208, 61, 242, 177, 242, 14, 306, 120, 307, 225, 307, 93, 50, 47, 131, 47,
            202, 120, 256, 191, 202, 191, 131, 150, 50, 45, 45, 48, 170, 29, 251, 101, 16, 101, 44, 101, 73, 101, 101,
            101, 130, 101, 160, 101, 190, 101, 220, 101, 283, 162, 38, 210, 76, 210, 147, 163, 186, 165, 245, 214, 294,
            99, 127, 79, 163, 99, 196, 143, 195, 161, 163, 143, 127, 17, 163, 42, 210, 82, 245, 120, 276, 163, 246, 200,
            210, 222, 163, 49, 34, 18, 86, 13, 129, 48, 142, 80, 127, 80, 89, 168, 34, 217, 72, 218, 138, 165, 179, 161,
            250, 97, 280, 39, 242, 14, 14, 120, 18, 95, 57, 144, 57, 72, 95, 120, 95, 167, 95, 52, 137, 98, 137, 144,
            137, 188, 137, 32, 177, 77, 177, 120, 177, 166, 177, 211, 177, 120, 220, 120, 260};


    /**
     * Fills the rail count table. Slots 0 to 24 get counts except 5, 12 and 19, which are never
     * assigned, and slots 25 to 49 stay 0. The 22 assigned counts sum to 234, and 234 × 4 = 936,
     * exactly the rail list's length, so the list is consistent with four ints per counted entry.
     * Read that way, index i starts at four times the sum of the counts before it: index 2 at (3 +
     * 8) × 4 = 44, and index 6 at (3 + 8 + 4 + 10 + 8 + 0) × 4 = 132.
     */
    static int[] begin$STAGE_DATA_RAIL_NUM() {
        // Untouched slots stay 0, and an index with count 0 takes no room under the four-per-entry
        // reading.
        int[] data = new int[50];
        data[0] = 3;
        data[1] = 8;
        data[2] = 4;
        data[3] = 10;
        data[4] = 8;

        // Slot 5 is skipped and stays 0; slots 12 and 19 below are skipped the same way.
        data[6] = 4;
        data[7] = 8;
        data[8] = 4;
        data[9] = 17;
        data[10] = 8;
        data[11] = 14;

        data[13] = 19;
        data[14] = 20;
        data[15] = 20;
        data[16] = 38;
        data[17] = 8;
        data[18] = 1;

        data[20] = 4;
        data[21] = 7;
        data[22] = 6;
        data[23] = 7;
        data[24] = 16;

        // Slots 25 to 49 are never assigned, so all of them read 0.
        return data;
    }

    /**
     * Built once at interface initialization; changing any count here breaks the 936 = 4 × 234
     * match with the rail list.
     */
    public static final int[] STAGE_DATA_RAIL_NUM = begin$STAGE_DATA_RAIL_NUM();


    /**
     * Builds the 936-slot rail list by writing single elements. Slots never assigned, such as 0,
     * 8, 49 and 57, keep Java's default 0, so a 0 in this table can be either written or implied.
     * The blank lines between statements don't always fall on four-int boundaries: slots 73 to 79
     * stand together, and one group starts at 61. Only the index inside each statement decides
     * where a value lands.
     */
    static int[] begin$STAGE_DATA_RAIL_LIST() {
        // The length 936 equals 4 × 234, the sum of the rail counts, and the last write is to slot
        // 935. An index at 936 or above would throw ArrayIndexOutOfBoundsException inside static
        // initialization, which surfaces as ExceptionInInitializerError and leaves the interface
        // unusable for the rest of the run.
        int[] data = new int[936];
        // Slot 0 is never assigned and stays 0. Read in fours, index 0's three entries fill slots
        // 0 to 11: 0, 80, 200, 80; then 40, 160, 240, 160; then 0, 240, 200, 240.
        data[1] = 80;
        data[2] = 200;
        data[3] = 80;
        data[4] = 40;
        data[5] = 160;
        data[6] = 240;
        data[7] = 160;

        data[9] = 240;
        data[10] = 200;
        data[11] = 240;

        // Slot 12 = 3 × 4 is where index 1's 8 entries would begin, running through slot 43.
        data[12] = 44;
        data[13] = 140;
        data[14] = 96;
        data[15] = 140;

        data[16] = 100;
        data[17] = 83;
        data[18] = 100;
        data[19] = 143;

        data[20] = 138;
        data[21] = 83;
        data[22] = 138;
        data[23] = 143;

        data[24] = 142;
        data[25] = 140;
        data[26] = 195;
        data[27] = 140;

        data[28] = 44;
        data[29] = 180;
        data[30] = 103;
        data[31] = 180;

        data[32] = 100;
        data[33] = 184;
        data[34] = 100;
        data[35] = 237;

        data[36] = 135;
        data[37] = 180;
        data[38] = 195;
        data[39] = 180;

        data[40] = 138;
        data[41] = 184;
        data[42] = 138;
        data[43] = 237;

        // Slot 44 = (3 + 8) × 4 is where index 2's 4 entries would start, ending at slot 59; slots
        // 49 and 57 in that range stay 0.
        data[44] = 34;
        data[45] = 62;
        data[46] = 34;
        data[47] = 320;

        data[48] = 93;

        data[50] = 93;
        data[51] = 257;

        data[52] = 151;
        data[53] = 62;
        data[54] = 151;
        data[55] = 320;

        data[56] = 206;

        data[58] = 206;
        data[59] = 257;

        // Slot 60 is skipped and stays 0. It is where index 3's ten entries would begin, (3 + 8 +
        // 4) × 4 = 60, spanning slots 60 to 99.
        data[61] = 181;
        data[62] = 60;
        data[63] = 181;
        data[64] = 103;

        data[65] = 181;
        data[66] = 163;
        data[67] = 181;
        data[68] = 124;

        data[69] = 185;
        data[70] = 124;
        data[71] = 289;
        data[72] = 59;

        data[73] = 83;
        data[74] = 120;
        data[75] = 83;
        data[76] = 124;
        data[77] = 31;
        data[78] = 124;
        data[79] = 143;

        data[80] = 167;
        data[81] = 124;
        data[82] = 167;
        data[83] = 184;

        data[84] = 179;
        data[85] = 33;
        data[86] = 240;
        data[87] = 33;

        data[88] = 179;
        data[89] = 82;
        data[90] = 240;
        data[91] = 82;

        data[92] = 206;
        data[93] = 201;
        data[94] = 206;
        data[95] = 262;

        data[96] = 210;
        data[97] = 204;
        data[98] = 240;
        data[99] = 204;

        // Slot 100 = (3 + 8 + 4 + 10) × 4 would start index 4's eight entries, which run through
        // slot 131.
        data[100] = 29;
        data[101] = 30;
        data[102] = 107;
        data[103] = 30;

        data[104] = 32;
        data[105] = 33;
        data[106] = 32;
        data[107] = 146;

        data[108] = 134;
        data[109] = 30;
        data[110] = 213;
        data[111] = 30;

        data[112] = 210;
        data[113] = 34;
        data[114] = 210;
        data[115] = 146;

        data[116] = 210;
        data[117] = 174;
        data[118] = 210;
        data[119] = 283;

        data[120] = 135;
        data[121] = 287;
        data[122] = 213;
        data[123] = 287;

        data[124] = 29;
        data[125] = 287;
        data[126] = 106;
        data[127] = 287;

        data[128] = 32;
        data[129] = 174;
        data[130] = 32;
        data[131] = 283;

        // Index 5 has count 0, so under the four-per-entry reading it takes no slots, and index
        // 6's four entries start here at slot 132.
        data[132] = 58;
        data[133] = 94;
        data[134] = 58;
        data[135] = 288;

        data[136] = 180;
        data[137] = 28;
        data[138] = 180;
        data[139] = 222;

        data[140] = 28;
        data[141] = 61;
        data[142] = 210;
        data[143] = 61;

        data[144] = 28;
        data[145] = 257;
        data[146] = 210;
        data[147] = 257;

        // Slot 148 would begin index 7's eight entries, running to slot 179.
        data[148] = 51;
        data[149] = 26;
        data[150] = 51;
        data[151] = 100;

        data[152] = 55;
        data[153] = 46;
        data[154] = 131;
        data[155] = 46;

        data[156] = 211;
        data[157] = 36;
        data[158] = 240;
        data[159] = 36;

        data[161] = 135;
        data[162] = 74;
        data[163] = 135;
        data[164] = 164;

        data[165] = 181;
        data[166] = 240;
        data[167] = 181;

        data[169] = 287;
        data[170] = 31;
        data[171] = 287;
        data[172] = 107;

        data[173] = 275;
        data[174] = 182;
        data[175] = 275;
        data[176] = 186;

        data[177] = 217;
        data[178] = 186;
        data[179] = 293;

        // Slot 180 would begin index 8's four entries, ending at 195; slots 188 and 196 are never
        // assigned.
        data[180] = 102;
        data[181] = 54;
        data[182] = 102;
        data[183] = 147;

        data[184] = 136;
        data[185] = 54;
        data[186] = 136;
        data[187] = 147;

        data[189] = 199;
        data[190] = 59;
        data[191] = 199;
        data[192] = 181;

        data[193] = 199;
        data[194] = 240;
        data[195] = 199;

        data[197] = 36;
        data[198] = 58;
        data[199] = 36;
        data[200] = 90;

        data[201] = 36;
        data[202] = 152;
        data[203] = 36;
        data[204] = 184;

        data[205] = 36;
        data[206] = 240;
        data[207] = 36;

        data[209] = 82;
        data[210] = 53;
        data[211] = 82;
        data[212] = 85;

        data[213] = 82;
        data[214] = 147;
        data[215] = 82;
        data[216] = 178;

        data[217] = 82;
        data[218] = 240;
        data[219] = 82;

        data[221] = 128;
        data[222] = 56;
        data[223] = 128;
        data[224] = 87;

        data[225] = 128;
        data[226] = 145;
        data[227] = 128;
        data[228] = 180;

        data[229] = 128;
        data[230] = 240;
        data[231] = 128;

        data[232] = 28;
        data[233] = 176;
        data[234] = 86;
        data[235] = 176;

        data[236] = 118;
        data[237] = 176;
        data[238] = 240;
        data[239] = 176;

        data[241] = 225;
        data[242] = 57;
        data[243] = 225;
        data[244] = 91;

        data[245] = 225;
        data[246] = 153;
        data[247] = 225;
        data[248] = 184;

        data[249] = 225;
        data[250] = 240;
        data[251] = 225;

        data[253] = 271;
        data[254] = 60;
        data[255] = 271;
        data[256] = 92;

        data[257] = 271;
        data[258] = 146;
        data[259] = 271;
        data[260] = 181;

        data[261] = 271;
        data[262] = 240;
        data[263] = 271;

        // Slot 264 = 4 × (3+8+4+10+8+4+8+4+17) would start index 10's eight entries; index 9's
        // seventeen entries fill the 68 slots before it.
        data[264] = 120;
        data[265] = 76;
        data[266] = 120;
        data[267] = 140;

        data[268] = 31;
        data[269] = 79;
        data[270] = 116;
        data[271] = 79;

        data[272] = 143;
        data[273] = 161;
        data[274] = 206;
        data[275] = 161;

        data[276] = 203;
        data[277] = 76;
        data[278] = 203;
        data[279] = 157;

        data[280] = 120;
        data[281] = 182;
        data[282] = 120;
        data[283] = 246;

        data[284] = 124;
        data[285] = 243;
        data[286] = 206;
        data[287] = 243;

        data[288] = 31;
        data[289] = 161;
        data[290] = 96;
        data[291] = 161;

        data[292] = 34;
        data[293] = 165;
        data[294] = 34;
        data[295] = 246;

        // Slot 296 would start index 11's fourteen entries, running to slot 351.
        data[296] = 27;
        data[297] = 5;
        data[298] = 213;
        data[299] = 5;

        data[300] = 88;
        data[301] = 161;
        data[302] = 135;
        data[303] = 161;

        data[304] = 49;
        data[305] = 181;
        data[306] = 87;
        data[307] = 181;

        data[308] = 28;
        data[309] = 315;
        data[310] = 217;
        data[311] = 315;

        data[312] = 97;
        data[313] = 9;
        data[314] = 97;
        data[315] = 78;

        data[316] = 45;
        data[317] = 59;
        data[318] = 45;
        data[319] = 264;

        data[320] = 188;
        data[321] = 40;
        data[322] = 188;
        data[323] = 107;

        data[324] = 132;
        data[325] = 89;
        data[326] = 132;
        data[327] = 157;

        data[328] = 84;
        data[329] = 109;
        data[330] = 84;
        data[331] = 177;

        data[332] = 232;
        data[333] = 111;
        data[334] = 232;
        data[335] = 178;

        data[336] = 187;
        data[337] = 157;
        data[338] = 187;
        data[339] = 225;

        data[340] = 84;
        data[341] = 213;
        data[342] = 84;
        data[343] = 280;

        data[344] = 124;
        data[345] = 228;
        data[346] = 124;
        data[347] = 280;

        data[348] = 85;
        data[349] = 277;
        data[350] = 127;
        data[351] = 277;

        // Index 12 has count 0, so index 13's nineteen entries would start at slot 352; slots 353
        // and 357 stay 0.
        data[352] = 66;

        data[354] = 66;
        data[355] = 95;
        data[356] = 174;

        data[358] = 174;
        data[359] = 95;
        data[360] = 100;
        data[361] = 102;

        data[362] = 100;
        data[363] = 146;
        data[364] = 189;
        data[365] = 136;

        data[366] = 231;
        data[367] = 136;
        data[368] = 139;
        data[369] = 102;

        data[370] = 139;
        data[371] = 146;
        data[372] = 3;
        data[373] = 93;

        data[374] = 3;
        data[375] = 139;
        data[376] = 46;
        data[377] = 139;

        data[378] = 46;
        data[379] = 187;
        data[380] = 82;
        data[381] = 195;

        data[382] = 82;
        data[383] = 244;
        data[384] = 235;
        data[385] = 93;

        data[386] = 235;
        data[387] = 139;
        data[388] = 192;
        data[389] = 139;

        data[390] = 192;
        data[391] = 187;
        data[392] = 157;
        data[393] = 195;

        data[394] = 157;
        data[395] = 244;
        data[396] = 100;
        data[397] = 105;

        data[398] = 142;
        data[399] = 105;
        data[400] = 100;
        data[401] = 143;

        data[402] = 142;
        data[403] = 143;
        data[404] = 7;
        data[405] = 136;

        data[406] = 49;
        data[407] = 136;
        data[408] = 43;
        data[409] = 191;

        data[410] = 85;
        data[411] = 191;
        data[412] = 79;
        data[413] = 248;

        data[414] = 107;
        data[415] = 248;
        data[416] = 154;
        data[417] = 191;

        data[418] = 195;
        data[419] = 191;
        data[420] = 134;
        data[421] = 248;

        data[422] = 160;
        data[423] = 248;
        data[424] = 28;
        data[425] = 286;

        data[426] = 207;
        data[427] = 286;
        // Slot 428 would start index 14's twenty entries, ending at 507.
        data[428] = 33;
        data[429] = 76;

        data[430] = 108;
        data[431] = 76;
        data[432] = 175;
        data[433] = 144;

        data[434] = 175;
        data[435] = 168;
        data[436] = 136;
        data[437] = 76;

        data[438] = 240;
        data[439] = 76;
        data[440] = 67;
        data[441] = 111;

        data[442] = 108;
        data[443] = 111;
        data[444] = 136;
        data[445] = 111;

        data[446] = 212;
        data[447] = 111;
        data[448] = 101;
        data[449] = 147;

        data[450] = 173;
        data[451] = 147;
        data[452] = 136;
        data[453] = 254;

        data[454] = 178;
        data[455] = 254;
        data[456] = 136;
        data[457] = 288;

        data[458] = 205;
        data[459] = 288;
        data[460] = 29;
        data[461] = 73;

        data[462] = 29;
        data[463] = 168;
        data[464] = 29;
        data[465] = 196;

        data[466] = 29;
        data[467] = 291;
        data[468] = 63;
        data[469] = 108;

        data[470] = 63;
        data[471] = 168;
        data[472] = 63;
        data[473] = 196;

        data[474] = 63;
        data[475] = 257;
        data[476] = 97;
        data[477] = 144;

        data[478] = 97;
        data[479] = 221;
        data[480] = 175;
        data[481] = 196;

        data[482] = 175;
        data[483] = 251;
        data[484] = 209;
        data[485] = 115;

        data[486] = 209;
        data[487] = 168;
        data[488] = 209;
        data[489] = 196;

        data[490] = 209;
        data[491] = 291;
        data[492] = 33;
        data[493] = 288;

        data[494] = 108;
        data[495] = 288;
        data[496] = 67;
        data[497] = 254;

        data[498] = 108;
        data[499] = 254;
        data[500] = 101;
        data[501] = 218;

        data[502] = 144;
        data[503] = 218;
        data[504] = 122;
        data[505] = 43;

        data[506] = 240;
        data[507] = 43;
        // Slot 508 would start index 15's twenty entries, ending at 587; several slots in that
        // range are left at 0.
        data[508] = 37;

        data[510] = 37;
        data[511] = 88;
        data[512] = 37;
        data[513] = 116;

        data[514] = 37;
        data[515] = 144;
        data[516] = 37;
        data[517] = 177;

        data[518] = 37;
        data[519] = 205;
        data[520] = 37;
        data[521] = 235;

        data[522] = 37;
        data[523] = 320;
        data[524] = 80;

        data[526] = 80;
        data[527] = 58;
        data[528] = 80;
        data[529] = 88;

        data[530] = 80;
        data[531] = 116;
        data[532] = 80;
        data[533] = 209;

        data[534] = 80;
        data[535] = 237;
        data[536] = 80;
        data[537] = 266;

        data[538] = 80;
        data[539] = 320;
        data[540] = 121;

        data[542] = 121;
        data[543] = 32;
        data[544] = 121;
        data[545] = 61;

        data[546] = 121;
        data[547] = 90;
        data[548] = 121;
        data[549] = 234;

        data[550] = 121;
        data[551] = 262;
        data[552] = 121;
        data[553] = 291;

        data[554] = 121;
        data[555] = 320;
        data[556] = 160;

        data[558] = 160;
        data[559] = 58;
        data[560] = 160;
        data[561] = 88;

        data[562] = 160;
        data[563] = 116;
        data[564] = 160;
        data[565] = 209;

        data[566] = 160;
        data[567] = 237;
        data[568] = 160;
        data[569] = 266;

        data[570] = 160;
        data[571] = 320;
        data[572] = 202;

        data[574] = 202;
        data[575] = 88;
        data[576] = 202;
        data[577] = 116;

        data[578] = 202;
        data[579] = 144;
        data[580] = 202;
        data[581] = 177;

        data[582] = 202;
        data[583] = 205;
        data[584] = 202;
        data[585] = 235;

        data[586] = 202;
        data[587] = 320;
        // Slot 588 would start index 16, the largest rail count at 38 entries, spanning 38 × 4 =
        // 152 slots, 588 to 739.
        data[588] = 59;

        data[590] = 59;
        data[591] = 14;
        data[592] = 59;
        data[593] = 44;

        data[594] = 59;
        data[595] = 78;
        data[596] = 59;
        data[597] = 110;

        data[598] = 59;
        data[599] = 143;
        data[600] = 59;
        data[601] = 175;

        data[602] = 59;
        data[603] = 209;
        data[604] = 59;
        data[605] = 238;

        data[606] = 59;
        data[607] = 272;
        data[608] = 59;
        data[609] = 303;

        data[610] = 59;
        data[611] = 320;
        data[612] = 120;

        data[614] = 120;
        data[615] = 14;
        data[616] = 120;
        data[617] = 44;

        data[618] = 120;
        data[619] = 78;
        data[620] = 120;
        data[621] = 110;

        data[622] = 120;
        data[623] = 143;
        data[624] = 120;
        data[625] = 175;

        data[626] = 120;
        data[627] = 209;
        data[628] = 120;
        data[629] = 238;

        data[630] = 120;
        data[631] = 272;
        data[632] = 120;
        data[633] = 303;

        data[634] = 120;
        data[635] = 320;
        data[636] = 180;

        data[638] = 180;
        data[639] = 14;
        data[640] = 180;
        data[641] = 44;

        data[642] = 180;
        data[643] = 78;
        data[644] = 180;
        data[645] = 110;

        data[646] = 180;
        data[647] = 143;
        data[648] = 180;
        data[649] = 175;

        data[650] = 180;
        data[651] = 209;
        data[652] = 180;
        data[653] = 238;

        data[654] = 180;
        data[655] = 272;
        data[656] = 180;
        data[657] = 303;

        data[658] = 180;
        data[659] = 320;
        data[661] = 62;

        data[662] = 12;
        data[663] = 62;
        data[664] = 44;

        data[665] = 62;
        data[666] = 75;
        data[667] = 62;
        data[668] = 105;

        data[669] = 62;
        data[670] = 135;
        data[671] = 62;
        data[672] = 165;

        data[673] = 62;
        data[674] = 195;
        data[675] = 62;
        data[676] = 227;

        data[677] = 62;
        data[678] = 240;
        data[679] = 62;

        data[681] = 127;
        data[682] = 12;
        data[683] = 127;
        data[684] = 44;

        data[685] = 127;
        data[686] = 74;
        data[687] = 127;
        data[688] = 105;

        data[689] = 127;
        data[690] = 135;
        data[691] = 127;
        data[692] = 165;

        data[693] = 127;
        data[694] = 195;
        data[695] = 127;
        data[696] = 227;

        data[697] = 127;
        data[698] = 240;
        data[699] = 127;

        data[701] = 192;
        data[702] = 12;
        data[703] = 192;
        data[704] = 44;

        data[705] = 192;
        data[706] = 74;
        data[707] = 192;
        data[708] = 105;

        data[709] = 192;
        data[710] = 135;
        data[711] = 192;
        data[712] = 165;

        data[713] = 192;
        data[714] = 195;
        data[715] = 192;
        data[716] = 227;

        data[717] = 192;
        data[718] = 240;
        data[719] = 192;

        data[721] = 255;
        data[722] = 12;
        data[723] = 255;
        data[724] = 44;

        data[725] = 255;
        data[726] = 74;
        data[727] = 255;
        data[728] = 105;

        data[729] = 255;
        data[730] = 135;
        data[731] = 255;
        data[732] = 165;

        data[733] = 255;
        data[734] = 195;
        data[735] = 255;
        data[736] = 227;

        data[737] = 255;
        data[738] = 240;
        data[739] = 255;
        // Index 17's eight entries would span slots 740 to 771.
        data[740] = 120;

        data[741] = 80;
        data[742] = 120;
        data[743] = 110;

        data[744] = 120;
        data[745] = 199;
        data[746] = 120;
        data[747] = 233;

        data[748] = 59;
        data[749] = 144;
        data[750] = 59;
        data[751] = 178;

        data[752] = 179;
        data[753] = 144;
        data[754] = 179;
        data[755] = 178;
        data[756] = 105;
        data[757] = 97;
        data[758] = 135;
        data[759] = 97;

        data[760] = 44;
        data[761] = 160;
        data[762] = 74;
        data[763] = 160;

        data[764] = 164;
        data[765] = 160;
        data[766] = 194;
        data[767] = 160;
        data[768] = 105;
        data[769] = 215;
        data[770] = 135;
        data[771] = 215;

        // Index 18 has a single entry, slots 772 to 775, of which slot 773 is unset and stays 0.
        data[772] = 115;

        data[774] = 115;
        data[775] = 202;

        // Index 19 has count 0, so index 20 would start at slot 776, which is left at 0.
        data[777] = 35;
        data[778] = 205;
        data[779] = 35;
        data[780] = 51;

        data[781] = 92;
        data[782] = 240;
        data[783] = 92;

        data[785] = 153;
        data[786] = 205;
        data[787] = 153;
        data[788] = 50;

        data[789] = 237;
        data[790] = 194;
        data[791] = 237;
        // Slot 792 would start index 21's seven entries, ending at slot 819.
        data[792] = 168;

        data[793] = 152;
        data[794] = 168;
        data[795] = 216;
        data[796] = 220;

        data[797] = 101;
        data[798] = 220;
        data[799] = 223;
        data[800] = 33;

        data[801] = 73;
        data[802] = 125;
        data[803] = 73;

        data[805] = 119;
        data[806] = 37;
        data[807] = 119;
        data[808] = 90;

        data[809] = 155;
        data[810] = 164;
        data[811] = 155;
        data[812] = 43;
        data[813] = 213;
        data[814] = 124;
        data[815] = 213;

        data[816] = 77;
        data[817] = 253;
        data[818] = 176;
        data[819] = 253;

        data[821] = 135;
        data[822] = 72;
        data[823] = 135;
        data[824] = 167;

        data[825] = 135;
        data[826] = 240;
        data[827] = 135;
        data[828] = 34;

        data[829] = 174;
        data[830] = 72;
        data[831] = 174;
        data[832] = 168;

        data[833] = 174;
        data[834] = 206;
        data[835] = 174;

        data[837] = 229;
        data[838] = 85;
        data[839] = 229;
        data[840] = 154;

        data[841] = 229;
        data[842] = 240;
        data[843] = 229;

        // Slot 844 would start index 23's seven entries, ending at 871.
        data[844] = 64;
        data[845] = 55;
        data[846] = 170;
        data[847] = 55;

        data[848] = 38;
        data[849] = 107;
        data[850] = 133;
        data[851] = 107;

        data[852] = 63;
        data[853] = 155;
        data[854] = 176;
        data[855] = 155;

        data[856] = 45;
        data[857] = 174;
        data[858] = 45;
        data[859] = 238;

        data[860] = 93;
        data[861] = 221;
        data[862] = 93;
        data[863] = 285;

        data[864] = 141;
        data[865] = 196;
        data[866] = 141;
        data[867] = 260;

        data[868] = 204;
        data[869] = 157;
        data[870] = 204;
        data[871] = 308;

        // Index 24's sixteen entries would fill the final 64 slots, 872 to 935.
        data[872] = 54;
        data[873] = 90;
        data[874] = 95;
        data[875] = 90;

        data[876] = 99;
        data[877] = 55;
        data[878] = 99;
        data[879] = 93;

        data[880] = 57;
        data[881] = 94;
        data[882] = 57;
        data[883] = 132;

        data[884] = 25;
        data[885] = 136;
        data[886] = 60;
        data[887] = 136;

        data[888] = 140;
        data[889] = 55;
        data[890] = 140;
        data[891] = 93;

        data[892] = 144;
        data[893] = 90;
        data[894] = 184;
        data[895] = 90;

        data[896] = 181;
        data[897] = 94;
        data[898] = 181;
        data[899] = 132;

        data[900] = 178;
        data[901] = 136;
        data[902] = 214;
        data[903] = 136;

        data[904] = 178;
        data[905] = 181;
        data[906] = 214;
        data[907] = 181;

        data[908] = 181;
        data[909] = 185;
        data[910] = 181;
        data[911] = 224;

        data[912] = 143;
        data[913] = 227;
        data[914] = 184;
        data[915] = 227;

        data[916] = 139;
        data[917] = 224;
        data[918] = 139;
        data[919] = 262;

        data[920] = 25;
        data[921] = 181;
        data[922] = 60;
        data[923] = 181;

        data[924] = 57;
        data[925] = 185;
        data[926] = 57;
        data[927] = 224;

        data[928] = 99;
        data[929] = 224;
        data[930] = 99;
        data[931] = 262;

        data[932] = 54;
        data[933] = 227;
        data[934] = 97;
        data[935] = 227;

        // Returns a fresh array on each call; only the field below keeps one.
        return data;
    }

    /**
     * Built once at interface initialization. Adding or removing ints here breaks the 936 = 4 ×
     * 234 match with the rail counts.
     */
    public static final int STAGE_DATA_RAIL_LIST[] = begin$STAGE_DATA_RAIL_LIST();


    /**
     * Fills the block count table. Slots 0 to 3, 9, 16 and 24 are never assigned and stay 0, and
     * the rest hold counts from 2 to 37. The assigned counts add up to 387.
     */
    static int[] begin$STAGE_DATA_BLOCK_NUM() {
        int[] data = new int[50];
        // Slot 4 is the first one assigned, so the first four indexes read 0.
        data[4] = 4;
        data[5] = 3;
        data[6] = 2;
        data[7] = 6;
        data[8] = 5;

        data[10] = 9;
        data[11] = 7;
        // Slot 12 holds 37, by far the largest block count; the next largest is 20, at slot 32.
        data[12] = 37;
        data[13] = 7;
        data[14] = 2;
        data[15] = 5;

        data[17] = 13;
        data[18] = 11;
        data[19] = 7;
        data[20] = 11;
        data[21] = 7;
        data[22] = 6;
        data[23] = 2;

        data[25] = 5;
        data[26] = 15;
        data[27] = 6;
        data[28] = 19;
        data[29] = 18;
        data[30] = 11;
        data[31] = 16;
        data[32] = 20;

        data[33] = 12;
        data[34] = 4;
        data[35] = 12;
        data[36] = 4;
        data[37] = 4;
        data[38] = 7;
        data[39] = 6;

        data[40] = 7;
        data[41] = 12;
        data[42] = 3;
        data[43] = 11;
        data[44] = 4;
        data[45] = 7;
        data[46] = 15;

        data[47] = 7;
        data[48] = 14;
        data[49] = 4;

        // Slots not assigned above, including 9, 16 and 24 in the middle of the range, read 0 in
        // the returned array.
        return data;
    }

    /**
     * Built once at interface initialization, with nonzero counts starting at slot 4.
     */
    public static final int STAGE_DATA_BLOCK_NUM[] = begin$STAGE_DATA_BLOCK_NUM();

    /**
     * Flat literal with no per-index markers, like the trap list. Any split by index can only come
     * from outside it, such as the count table above.
     */
    int[] STAGE_DATA_BLOCK_LIST = {75, 160, 166, 160, 120, 114, 120, 205, 104, 60, 137, 60, 120, 68, 120, 29, 120, 289,
            119, 132, 92, 160, 148, 164, 119, 188, 186, 201, 226, 280, 3, 31, 25, 31, 120, 20, 102, 157, 136, 157, 95,
            4, 62, 60, 4, 131, 104, 139, 104, 181, 175, 263, 197, 286, 100, 305, 140, 305, 4, 61, 149, 52, 102, 198, 4,
            261, 175, 260, 209, 260, 150, 277, 16, 85, 34, 66, 75, 26, 96, 4, 210, 4, 185, 34, 165, 54, 145, 74, 125,
            94, 105, 114, 85, 135, 65, 154, 45, 174, 25, 194, 5, 214, 210, 70, 185, 94, 155, 124, 125, 154, 95, 184, 65,
            214, 30, 250, 233, 106, 213, 126, 193, 146, 173, 166, 153, 186, 133, 206, 113, 226, 93, 246, 73, 266, 53,
            286, 23, 314, 223, 234, 203, 254, 163, 290, 140, 314, 82, 30, 158, 30, 82, 68, 158, 68, 83, 125, 156, 125,
            120, 214, 30, 56, 141, 198, 59, 120, 142, 104, 203, 161, 60, 199, 141, 228, 120, 68, 92, 97, 147, 97, 59,
            132, 32, 160, 59, 190, 120, 177, 179, 132, 206, 160, 179, 190, 91, 215, 147, 215, 120, 246, 126, 60, 231,
            60, 4, 161, 55, 130, 103, 161, 153, 154, 179, 100, 219, 130, 177, 202, 55, 256, 102, 266, 64, 287, 82, 272,
            101, 255, 122, 237, 143, 255, 158, 273, 171, 287, 58, 73, 146, 110, 59, 166, 182, 177, 59, 215, 181, 198,
            231, 198, 59, 260, 181, 260, 20, 301, 107, 301, 170, 56, 200, 87, 86, 100, 146, 17, 37, 31, 38, 252, 179,
            284, 103, 78, 135, 78, 120, 205, 103, 264, 136, 264, 120, 156, 189, 161, 30, 289, 178, 35, 36, 145, 99, 161,
            165, 249, 79, 284, 107, 53, 132, 53, 29, 124, 54, 124, 135, 139, 195, 123, 220, 123, 80, 189, 106, 189, 131,
            189, 15, 225, 36, 225, 56, 225, 120, 273, 142, 273, 106, 49, 207, 102, 22, 120, 77, 205, 207, 212, 108, 255,
            47, 18, 62, 31, 66, 50, 7, 74, 151, 39, 140, 57, 132, 77, 207, 13, 207, 68, 188, 78, 224, 78, 74, 106, 95,
            106, 115, 116, 87, 152, 142, 166, 132, 184, 43, 233, 155, 254, 38, 64, 38, 48, 119, 39, 119, 53, 210, 93,
            210, 108, 210, 122, 11, 139, 11, 155, 108, 140, 78, 196, 65, 251, 49, 305, 157, 186, 218, 192, 218, 206,
            162, 246, 223, 253, 229, 56, 221, 80, 39, 135, 62, 151, 195, 151, 219, 151, 150, 206, 85, 239, 69, 260, 172,
            255, 172, 290, 16, 82, 37, 82, 58, 82, 78, 82, 159, 82, 179, 82, 199, 82, 221, 82, 16, 224, 36, 224, 55,
            224, 110, 224, 130, 224, 185, 224, 206, 224, 226, 224, 206, 4, 206, 49, 206, 82, 45, 84, 70, 84, 90, 84, 45,
            142, 68, 142, 90, 142, 115, 142, 161, 142, 182, 142, 204, 142, 205, 182, 44, 201, 68, 201, 115, 201, 137,
            201, 183, 201, 205, 201, 51, 99, 61, 99, 51, 114, 158, 99, 176, 99, 176, 113, 51, 211, 51, 226, 66, 226,
            173, 211, 158, 226, 174, 226, 88, 74, 144, 74, 74, 210, 130, 210, 17, 91, 30, 104, 44, 118, 93, 138, 108,
            138, 122, 138, 62, 172, 31, 204, 91, 204, 62, 236, 141, 172, 187, 235, 82, 118, 156, 118, 82, 203, 156, 203,
            36, 54, 56, 54, 37, 160, 202, 160, 114, 134, 73, 163, 50, 214, 76, 262, 133, 264, 171, 244, 199, 190, 29,
            14, 100, 14, 185, 14, 87, 68, 101, 68, 115, 68, 16, 32, 35, 32, 55, 32, 72, 32, 16, 58, 72, 58, 5, 154, 10,
            77, 10, 87, 33, 99, 220, 15, 220, 27, 202, 42, 147, 169, 161, 179, 174, 193, 70, 257, 57, 269, 44, 282, 185,
            144, 153, 215, 191, 278, 9, 160, 17, 173, 25, 186, 103, 147, 100, 169, 120, 137, 134, 146, 139, 169, 230,
            161, 221, 174, 212, 187, 36, 54, 56, 54, 37, 161, 235, 176, 120, 41, 120, 57, 120, 74, 88, 133, 149, 133,
            88, 193, 149, 193, 24, 101, 26, 119, 41, 130, 58, 123, 65, 107, 59, 91, 142, 94, 135, 113, 144, 126, 161,
            130, 177, 126, 48, 208, 200, 215, 19, 304, 235, 316, 88, 38, 109, 38, 131, 38, 151, 38, 120, 107, 69, 139,
            172, 139, 102, 4, 80, 50, 101, 65, 110, 91, 108, 119, 75, 161, 47, 168, 20, 156, 184, 75, 182, 136, 131,
            159, 44, 279, 169, 280, 222, 301, 29, 148, 209, 148, 10, 171, 232, 177};

    /**
     * Literal of 50 ones, one per index 0 to 49. This matches the item list below, which holds
     * exactly 50 four-int groups.
     */
    int[] STAGE_DATA_ITEM_NUM = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * Literal of 200 values forming 50 groups of four. In every group the third value is 1 and the
     * fourth is 500, and only the first two vary. With one group per index, index i's group starts
     * at 4i: index 2 gives 191, 306, 1, 500, and index 49 gives 120, 120, 1, 500.
     */
    int[] STAGE_DATA_ITEM_LIST = {120, 205, 1, 500, 228, 307, 1, 500, 191, 306, 1, 500, 200, 13, 1, 500, 120, 190, 1,
            500, 173, 307, 1, 500, 44, 270, 1, 500, 32, 157, 1, 500, 120, 304, 1, 500, 12, 145, 1, 500, 140, 182, 1,
            500, 140, 228, 1, 500, 222, 150, 1, 500, 193, 16, 1, 500, 152, 166, 1, 500, 226, 41, 1, 500, 149, 226, 1,
            500, 89, 113, 1, 500, 125, 235, 1, 500, 150, 297, 1, 500, 41, 174, 1, 500, 24, 146, 1, 500, 120, 170, 1,
            500, 180, 172, 1, 500, 120, 238, 1, 500, 225, 218, 1, 500, 14, 181, 1, 500, 210, 187, 1, 500, 112, 176, 1,
            500, 130, 100, 1, 500, 205, 132, 1, 500, 130, 170, 1, 500, 17, 82, 1, 500, 71, 204, 1, 500, 103, 210, 1,
            500, 181, 86, 1, 500, 142, 181, 1, 500, 178, 161, 1, 500, 79, 217, 1, 500, 49, 66, 1, 500, 106, 44, 1, 500,
            210, 125, 1, 500, 150, 14, 1, 500, 214, 206, 1, 500, 225, 117, 1, 500, 170, 194, 1, 500, 74, 170, 1, 500,
            120, 310, 1, 500, 217, 39, 1, 500, 120, 120, 1, 500};

}
