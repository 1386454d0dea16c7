/*
 * Holds two kinds of fixed data for other code to read: ints that the class comment calls indices,
 * and int arrays of much larger values that those indices select from. Nothing here computes
 * anything. Every field is static final with a literal value, so all take their values once, when
 * the class initialises, and none depends on another. Every non-empty array keeps its values in
 * ascending order, and many arrays repeat values found in others, so one value can sit at
 * different positions in different arrays. An index means something only with the array it is read
 * against, and reading at or past an array's length throws ArrayIndexOutOfBoundsException.
 */
package app.resources2;

/**
 * Styleable attribute ID arrays and the index constants into them.
 */
public final class ResourceIds {
    /**
     * Each ID_ constant is a plain int written in hex, and every value in the list lies between 0
     * and 0xe8 (232). Values repeat under different names: ID_1 and ID_96 both hold 4, for
     * example. Equal numbers therefore do not tie two constants to the same slot of the same
     * array. A constant is in range for an array only when it is less than that array's length;
     * ID_1 needs an array of at least five entries.
     */
    public static final int ID_1 = 0x00000004;
    public static final int ID_2 = 0x00000010;
    public static final int ID_3 = 0x00000014;
    public static final int ID_4 = 0x00000005;
    public static final int ID_5 = 0x00000019;
    /**
     * From here on, one constant in roughly every twelve or thirteen goes up by exactly one. ID_6
     * is 0x4d (77), ID_19 is 0x4e, ID_31 is 0x4f, ID_42 is 0x50 and ID_55 is 0x51. The list is
     * built from several such runs interleaved with one another, which is why neighbouring
     * constants jump around while each run climbs steadily.
     */
    public static final int ID_6 = 0x0000004d;
    /**
     * This run starts at 0x84 (132) and climbs by one through ID_20, ID_32, ID_43 and onwards,
     * ending at ID_286 with 0x9b (155). Position 155 is the last one in IDS_112, which has 156
     * entries. Apart from IDS_112, only IDS_114 is long enough to reach it; IDS_19, with 135
     * entries, stops at position 134.
     */
    public static final int ID_7 = 0x00000084;
    public static final int ID_8 = 0x0000001b;
    public static final int ID_9 = 0x00000031;
    public static final int ID_10 = 0x00000065;
    /**
     * ID_11 at 0x99 (153) opens a run that continues with ID_24 at 0x9a, ID_35 at 0x9b and ID_47
     * at 0x9c, and ends at ID_622 with 0xcc (204). Each value in it above 0x9b (155) is past the
     * end of every array except IDS_114.
     */
    public static final int ID_11 = 0x00000099;
    /**
     * ID_12 at 0xcd (205) starts the highest run, which ends at ID_340 with 0xe8 (232). IDS_114
     * has exactly 233 entries, so 232 is its last position. Any constant raised above 232 would
     * throw ArrayIndexOutOfBoundsException against every array in the class.
     */
    public static final int ID_12 = 0x000000cd;
    public static final int ID_13 = 0x00000006;
    /**
     * ID_14 and ID_4 both hold 5, and ID_13 and ID_17 both hold 6. Such duplicates carry no link
     * between the constants. Only the array each one is read against gives the number a meaning,
     * so renumbering one name never requires renumbering its look-alikes.
     */
    public static final int ID_14 = 0x00000005;
    /**
     * ID_2 (0x10), ID_15 (0x11), ID_27 (0x12), ID_38 (0x13) and ID_51 (0x14) step up by one. The
     * run continues through ID_129 at 0x1a, ID_141 at 0x1b and ID_153 at 0x1c.
     */
    public static final int ID_15 = 0x00000011;
    public static final int ID_16 = 0x00000015;
    public static final int ID_17 = 0x00000006;
    public static final int ID_18 = 0x0000001a;
    public static final int ID_19 = 0x0000004e;
    public static final int ID_20 = 0x00000085;
    public static final int ID_21 = 0x0000001c;
    public static final int ID_22 = 0x00000032;
    public static final int ID_23 = 0x00000066;
    public static final int ID_24 = 0x0000009a;
    public static final int ID_25 = 0x000000ce;
    public static final int ID_26 = 0x00000006;
    public static final int ID_27 = 0x00000012;
    public static final int ID_28 = 0x00000016;
    public static final int ID_29 = 0x00000007;
    public static final int ID_30 = 0x0000001b;
    public static final int ID_31 = 0x0000004f;
    public static final int ID_32 = 0x00000086;
    public static final int ID_33 = 0x00000033;
    public static final int ID_34 = 0x00000067;
    public static final int ID_35 = 0x0000009b;
    public static final int ID_36 = 0x000000cf;
    public static final int ID_37 = 0x00000007;
    public static final int ID_38 = 0x00000013;
    public static final int ID_39 = 0x00000017;
    public static final int ID_40 = 0x00000008;
    public static final int ID_41 = 0x0000001c;
    public static final int ID_42 = 0x00000050;
    public static final int ID_43 = 0x00000087;
    /**
     * ID_44 holds 0 and starts a run that adds one every dozen or so constants: ID_57 is 1, ID_70
     * is 2, ID_83 is 3, ID_96 is 4 and ID_109 is 5. Position 0 is in range for every non-empty
     * array. It throws ArrayIndexOutOfBoundsException against the empty ones: IDS_4, IDS_14, and
     * IDS_78 to IDS_80.
     */
    public static final int ID_44 = 0x00000000;
    public static final int ID_45 = 0x00000034;
    public static final int ID_46 = 0x00000068;
    public static final int ID_47 = 0x0000009c;
    public static final int ID_48 = 0x000000d0;
    public static final int ID_49 = 0x00000000;
    public static final int ID_50 = 0x00000008;
    public static final int ID_51 = 0x00000014;
    public static final int ID_52 = 0x00000018;
    public static final int ID_53 = 0x00000009;
    public static final int ID_54 = 0x0000001d;
    public static final int ID_55 = 0x00000051;
    public static final int ID_56 = 0x00000088;
    public static final int ID_57 = 0x00000001;
    public static final int ID_58 = 0x00000035;
    public static final int ID_59 = 0x00000069;
    public static final int ID_60 = 0x0000009d;
    public static final int ID_61 = 0x000000d1;
    public static final int ID_62 = 0x00000001;
    public static final int ID_63 = 0x00000009;
    public static final int ID_64 = 0x00000015;
    public static final int ID_65 = 0x00000019;
    public static final int ID_66 = 0x0000000a;
    public static final int ID_67 = 0x0000001e;
    public static final int ID_68 = 0x00000052;
    public static final int ID_69 = 0x00000089;
    public static final int ID_70 = 0x00000002;
    public static final int ID_71 = 0x00000036;
    public static final int ID_72 = 0x0000006a;
    public static final int ID_73 = 0x0000009e;
    public static final int ID_74 = 0x000000d2;
    public static final int ID_75 = 0x00000002;
    public static final int ID_76 = 0x0000000a;
    public static final int ID_77 = 0x00000016;
    public static final int ID_78 = 0x0000001a;
    public static final int ID_79 = 0x0000000b;
    public static final int ID_80 = 0x0000001f;
    public static final int ID_81 = 0x00000053;
    public static final int ID_82 = 0x0000008a;
    public static final int ID_83 = 0x00000003;
    public static final int ID_84 = 0x00000037;
    public static final int ID_85 = 0x0000006b;
    public static final int ID_86 = 0x0000009f;
    public static final int ID_87 = 0x000000d3;
    public static final int ID_88 = 0x00000003;
    public static final int ID_89 = 0x0000000b;
    public static final int ID_90 = 0x00000017;
    public static final int ID_91 = 0x0000001b;
    public static final int ID_92 = 0x0000000c;
    public static final int ID_93 = 0x00000020;
    public static final int ID_94 = 0x00000054;
    public static final int ID_95 = 0x0000008b;
    public static final int ID_96 = 0x00000004;
    public static final int ID_97 = 0x00000038;
    public static final int ID_98 = 0x0000006c;
    public static final int ID_99 = 0x000000a0;
    public static final int ID_100 = 0x000000d4;
    public static final int ID_101 = 0x00000004;
    public static final int ID_102 = 0x0000000c;
    public static final int ID_103 = 0x00000018;
    public static final int ID_104 = 0x0000001c;
    public static final int ID_105 = 0x0000000d;
    public static final int ID_106 = 0x00000021;
    public static final int ID_107 = 0x00000055;
    public static final int ID_108 = 0x0000008c;
    public static final int ID_109 = 0x00000005;
    public static final int ID_110 = 0x00000039;
    public static final int ID_111 = 0x0000006d;
    public static final int ID_112 = 0x000000a1;
    public static final int ID_113 = 0x000000d5;
    public static final int ID_114 = 0x00000005;
    public static final int ID_115 = 0x0000000d;
    public static final int ID_116 = 0x00000019;
    public static final int ID_117 = 0x0000001d;
    public static final int ID_118 = 0x0000000e;
    public static final int ID_119 = 0x00000022;
    public static final int ID_120 = 0x00000056;
    public static final int ID_121 = 0x0000008d;
    public static final int ID_122 = 0x00000006;
    public static final int ID_123 = 0x0000003a;
    public static final int ID_124 = 0x0000006e;
    public static final int ID_125 = 0x000000a2;
    public static final int ID_126 = 0x000000d6;
    public static final int ID_127 = 0x00000006;
    public static final int ID_128 = 0x0000000e;
    public static final int ID_129 = 0x0000001a;
    public static final int ID_130 = 0x0000001e;
    public static final int ID_131 = 0x0000000f;
    public static final int ID_132 = 0x00000023;
    public static final int ID_133 = 0x00000057;
    public static final int ID_134 = 0x0000008e;
    public static final int ID_135 = 0x00000007;
    public static final int ID_136 = 0x0000003b;
    public static final int ID_137 = 0x0000006f;
    public static final int ID_138 = 0x000000a3;
    public static final int ID_139 = 0x000000d7;
    public static final int ID_140 = 0x00000007;
    public static final int ID_141 = 0x0000001b;
    public static final int ID_142 = 0x0000001f;
    public static final int ID_143 = 0x00000010;
    public static final int ID_144 = 0x00000024;
    public static final int ID_145 = 0x00000058;
    public static final int ID_146 = 0x0000008f;
    public static final int ID_147 = 0x00000008;
    public static final int ID_148 = 0x0000003c;
    public static final int ID_149 = 0x00000070;
    public static final int ID_150 = 0x000000a4;
    public static final int ID_151 = 0x000000d8;
    public static final int ID_152 = 0x00000008;
    public static final int ID_153 = 0x0000001c;
    public static final int ID_154 = 0x00000020;
    public static final int ID_155 = 0x00000025;
    public static final int ID_156 = 0x00000059;
    public static final int ID_157 = 0x00000090;
    public static final int ID_158 = 0x00000009;
    public static final int ID_159 = 0x0000003d;
    public static final int ID_160 = 0x00000071;
    public static final int ID_161 = 0x000000a5;
    public static final int ID_162 = 0x000000d9;
    /**
     * ID_163 is 0, and so are ID_173 and ID_175 a little further on. Three names for position 0
     * this close together are three separate starting points; each is followed by its own climb,
     * such as ID_174 at 1 and ID_186 at 2.
     */
    public static final int ID_163 = 0x00000000;
    public static final int ID_164 = 0x00000021;
    public static final int ID_165 = 0x00000026;
    public static final int ID_166 = 0x0000005a;
    public static final int ID_167 = 0x00000091;
    public static final int ID_168 = 0x0000000a;
    public static final int ID_169 = 0x0000003e;
    public static final int ID_170 = 0x00000072;
    public static final int ID_171 = 0x000000a6;
    public static final int ID_172 = 0x000000da;
    public static final int ID_173 = 0x00000000;
    public static final int ID_174 = 0x00000001;
    public static final int ID_175 = 0x00000000;
    public static final int ID_176 = 0x00000022;
    public static final int ID_177 = 0x00000027;
    public static final int ID_178 = 0x0000005b;
    public static final int ID_179 = 0x00000092;
    public static final int ID_180 = 0x0000000b;
    public static final int ID_181 = 0x0000003f;
    public static final int ID_182 = 0x00000073;
    public static final int ID_183 = 0x000000a7;
    public static final int ID_184 = 0x000000db;
    public static final int ID_185 = 0x00000001;
    public static final int ID_186 = 0x00000002;
    public static final int ID_187 = 0x00000001;
    public static final int ID_188 = 0x00000023;
    public static final int ID_189 = 0x00000028;
    public static final int ID_190 = 0x0000005c;
    public static final int ID_191 = 0x00000093;
    public static final int ID_192 = 0x0000000c;
    public static final int ID_193 = 0x00000040;
    public static final int ID_194 = 0x00000074;
    public static final int ID_195 = 0x000000a8;
    public static final int ID_196 = 0x000000dc;
    public static final int ID_197 = 0x00000002;
    public static final int ID_198 = 0x00000003;
    public static final int ID_199 = 0x00000002;
    public static final int ID_200 = 0x00000024;
    public static final int ID_201 = 0x00000029;
    public static final int ID_202 = 0x0000005d;
    public static final int ID_203 = 0x00000094;
    public static final int ID_204 = 0x0000000d;
    public static final int ID_205 = 0x00000041;
    public static final int ID_206 = 0x00000075;
    public static final int ID_207 = 0x000000a9;
    public static final int ID_208 = 0x000000dd;
    public static final int ID_209 = 0x00000003;
    public static final int ID_210 = 0x00000004;
    public static final int ID_211 = 0x00000003;
    public static final int ID_212 = 0x00000025;
    public static final int ID_213 = 0x0000002a;
    public static final int ID_214 = 0x0000005e;
    public static final int ID_215 = 0x00000095;
    public static final int ID_216 = 0x0000000e;
    public static final int ID_217 = 0x00000042;
    public static final int ID_218 = 0x00000076;
    public static final int ID_219 = 0x000000aa;
    public static final int ID_220 = 0x000000de;
    public static final int ID_221 = 0x00000004;
    public static final int ID_222 = 0x00000005;
    public static final int ID_223 = 0x00000004;
    public static final int ID_224 = 0x00000026;
    public static final int ID_225 = 0x0000002b;
    public static final int ID_226 = 0x0000005f;
    public static final int ID_227 = 0x00000096;
    public static final int ID_228 = 0x0000000f;
    public static final int ID_229 = 0x00000043;
    public static final int ID_230 = 0x00000077;
    public static final int ID_231 = 0x000000ab;
    public static final int ID_232 = 0x000000df;
    public static final int ID_233 = 0x00000005;
    public static final int ID_234 = 0x00000006;
    public static final int ID_235 = 0x00000005;
    public static final int ID_236 = 0x00000027;
    public static final int ID_237 = 0x0000002c;
    public static final int ID_238 = 0x00000060;
    public static final int ID_239 = 0x00000097;
    public static final int ID_240 = 0x00000010;
    public static final int ID_241 = 0x00000044;
    public static final int ID_242 = 0x00000078;
    public static final int ID_243 = 0x000000ac;
    public static final int ID_244 = 0x000000e0;
    public static final int ID_245 = 0x00000006;
    public static final int ID_246 = 0x00000007;
    public static final int ID_247 = 0x00000006;
    public static final int ID_248 = 0x0000002d;
    public static final int ID_249 = 0x00000061;
    public static final int ID_250 = 0x00000098;
    public static final int ID_251 = 0x00000011;
    public static final int ID_252 = 0x00000045;
    public static final int ID_253 = 0x00000079;
    public static final int ID_254 = 0x000000ad;
    public static final int ID_255 = 0x000000e1;
    public static final int ID_256 = 0x00000007;
    public static final int ID_257 = 0x00000008;
    public static final int ID_258 = 0x00000007;
    /**
     * ID_259 starts yet another run at 0. ID_271 is 1, ID_283 is 2, ID_295 is 3 and ID_308 is 4,
     * reaching 9 at ID_367.
     */
    public static final int ID_259 = 0x00000000;
    public static final int ID_260 = 0x0000002e;
    public static final int ID_261 = 0x00000062;
    public static final int ID_262 = 0x00000099;
    public static final int ID_263 = 0x00000012;
    public static final int ID_264 = 0x00000046;
    public static final int ID_265 = 0x0000007a;
    public static final int ID_266 = 0x000000ae;
    public static final int ID_267 = 0x000000e2;
    public static final int ID_268 = 0x00000008;
    public static final int ID_269 = 0x00000009;
    public static final int ID_270 = 0x00000008;
    public static final int ID_271 = 0x00000001;
    public static final int ID_272 = 0x0000002f;
    public static final int ID_273 = 0x00000063;
    public static final int ID_274 = 0x0000009a;
    public static final int ID_275 = 0x00000013;
    public static final int ID_276 = 0x00000047;
    public static final int ID_277 = 0x0000007b;
    public static final int ID_278 = 0x000000af;
    public static final int ID_279 = 0x000000e3;
    public static final int ID_280 = 0x00000009;
    public static final int ID_281 = 0x0000000a;
    public static final int ID_282 = 0x00000009;
    public static final int ID_283 = 0x00000002;
    public static final int ID_284 = 0x00000030;
    public static final int ID_285 = 0x00000064;
    public static final int ID_286 = 0x0000009b;
    public static final int ID_287 = 0x00000014;
    public static final int ID_288 = 0x00000048;
    public static final int ID_289 = 0x0000007c;
    public static final int ID_290 = 0x000000b0;
    public static final int ID_291 = 0x000000e4;
    public static final int ID_292 = 0x0000000a;
    public static final int ID_293 = 0x0000000b;
    public static final int ID_294 = 0x0000000a;
    public static final int ID_295 = 0x00000003;
    public static final int ID_296 = 0x00000000;
    public static final int ID_297 = 0x00000031;
    public static final int ID_298 = 0x00000065;
    public static final int ID_299 = 0x00000015;
    public static final int ID_300 = 0x00000049;
    public static final int ID_301 = 0x0000007d;
    public static final int ID_302 = 0x000000b1;
    public static final int ID_303 = 0x000000e5;
    public static final int ID_304 = 0x0000000b;
    public static final int ID_305 = 0x00000000;
    public static final int ID_306 = 0x0000000c;
    public static final int ID_307 = 0x0000000b;
    public static final int ID_308 = 0x00000004;
    public static final int ID_309 = 0x00000032;
    public static final int ID_310 = 0x00000066;
    public static final int ID_311 = 0x00000000;
    public static final int ID_312 = 0x00000016;
    public static final int ID_313 = 0x0000004a;
    public static final int ID_314 = 0x0000007e;
    public static final int ID_315 = 0x000000b2;
    public static final int ID_316 = 0x000000e6;
    public static final int ID_317 = 0x0000000c;
    public static final int ID_318 = 0x00000001;
    public static final int ID_319 = 0x0000000c;
    public static final int ID_320 = 0x00000005;
    public static final int ID_321 = 0x00000033;
    public static final int ID_322 = 0x00000067;
    public static final int ID_323 = 0x00000001;
    public static final int ID_324 = 0x00000017;
    public static final int ID_325 = 0x0000004b;
    public static final int ID_326 = 0x0000007f;
    public static final int ID_327 = 0x000000b3;
    public static final int ID_328 = 0x000000e7;
    public static final int ID_329 = 0x0000000d;
    public static final int ID_330 = 0x00000002;
    public static final int ID_331 = 0x0000000d;
    public static final int ID_332 = 0x00000006;
    public static final int ID_333 = 0x00000034;
    public static final int ID_334 = 0x00000068;
    public static final int ID_335 = 0x00000002;
    public static final int ID_336 = 0x00000018;
    public static final int ID_337 = 0x0000004c;
    public static final int ID_338 = 0x00000080;
    public static final int ID_339 = 0x000000b4;
    /**
     * 0xe8 is the largest constant in the list. Read against IDS_114 it selects that array's final
     * value, 2130970717. Read against any other array it is out of range.
     */
    public static final int ID_340 = 0x000000e8;
    public static final int ID_341 = 0x0000000e;
    public static final int ID_342 = 0x00000003;
    public static final int ID_343 = 0x0000000e;
    public static final int ID_344 = 0x00000007;
    public static final int ID_345 = 0x00000035;
    public static final int ID_346 = 0x00000069;
    public static final int ID_347 = 0x00000003;
    public static final int ID_348 = 0x00000019;
    public static final int ID_349 = 0x0000004d;
    public static final int ID_350 = 0x00000081;
    public static final int ID_351 = 0x000000b5;
    public static final int ID_352 = 0x0000000f;
    public static final int ID_353 = 0x00000004;
    public static final int ID_354 = 0x0000000f;
    public static final int ID_355 = 0x00000008;
    public static final int ID_356 = 0x00000036;
    public static final int ID_357 = 0x0000006a;
    public static final int ID_358 = 0x00000004;
    public static final int ID_359 = 0x0000001a;
    public static final int ID_360 = 0x0000004e;
    public static final int ID_361 = 0x00000082;
    public static final int ID_362 = 0x000000b6;
    public static final int ID_363 = 0x00000000;
    public static final int ID_364 = 0x00000010;
    public static final int ID_365 = 0x00000005;
    public static final int ID_366 = 0x00000010;
    public static final int ID_367 = 0x00000009;
    public static final int ID_368 = 0x00000000;
    public static final int ID_369 = 0x00000037;
    public static final int ID_370 = 0x0000006b;
    public static final int ID_371 = 0x00000005;
    public static final int ID_372 = 0x0000001b;
    public static final int ID_373 = 0x0000004f;
    public static final int ID_374 = 0x00000083;
    public static final int ID_375 = 0x000000b7;
    public static final int ID_376 = 0x00000011;
    public static final int ID_377 = 0x00000038;
    public static final int ID_378 = 0x0000006c;
    public static final int ID_379 = 0x00000006;
    public static final int ID_380 = 0x0000001c;
    public static final int ID_381 = 0x00000050;
    public static final int ID_382 = 0x00000084;
    public static final int ID_383 = 0x000000b8;
    public static final int ID_384 = 0x00000012;
    public static final int ID_385 = 0x00000000;
    public static final int ID_386 = 0x00000001;
    public static final int ID_387 = 0x00000039;
    public static final int ID_388 = 0x0000006d;
    public static final int ID_389 = 0x00000007;
    public static final int ID_390 = 0x0000001d;
    public static final int ID_391 = 0x00000051;
    public static final int ID_392 = 0x00000085;
    public static final int ID_393 = 0x000000b9;
    public static final int ID_394 = 0x00000013;
    public static final int ID_395 = 0x00000001;
    public static final int ID_396 = 0x00000002;
    public static final int ID_397 = 0x0000003a;
    public static final int ID_398 = 0x0000006e;
    public static final int ID_399 = 0x00000008;
    public static final int ID_400 = 0x0000001e;
    public static final int ID_401 = 0x00000052;
    public static final int ID_402 = 0x00000086;
    public static final int ID_403 = 0x000000ba;
    public static final int ID_404 = 0x00000014;
    public static final int ID_405 = 0x00000002;
    public static final int ID_406 = 0x00000000;
    public static final int ID_407 = 0x00000003;
    public static final int ID_408 = 0x0000003b;
    public static final int ID_409 = 0x0000006f;
    public static final int ID_410 = 0x00000009;
    public static final int ID_411 = 0x0000001f;
    public static final int ID_412 = 0x00000053;
    public static final int ID_413 = 0x00000087;
    public static final int ID_414 = 0x000000bb;
    public static final int ID_415 = 0x00000015;
    public static final int ID_416 = 0x00000003;
    public static final int ID_417 = 0x00000001;
    public static final int ID_418 = 0x00000004;
    public static final int ID_419 = 0x0000003c;
    public static final int ID_420 = 0x00000070;
    public static final int ID_421 = 0x0000000a;
    public static final int ID_422 = 0x00000020;
    public static final int ID_423 = 0x00000054;
    public static final int ID_424 = 0x00000088;
    public static final int ID_425 = 0x000000bc;
    public static final int ID_426 = 0x00000016;
    public static final int ID_427 = 0x00000000;
    public static final int ID_428 = 0x00000000;
    public static final int ID_429 = 0x00000004;
    public static final int ID_430 = 0x00000002;
    public static final int ID_431 = 0x00000005;
    public static final int ID_432 = 0x0000003d;
    public static final int ID_433 = 0x00000071;
    public static final int ID_434 = 0x0000000b;
    public static final int ID_435 = 0x00000021;
    public static final int ID_436 = 0x00000055;
    public static final int ID_437 = 0x00000089;
    public static final int ID_438 = 0x000000bd;
    public static final int ID_439 = 0x00000017;
    public static final int ID_440 = 0x00000001;
    public static final int ID_441 = 0x00000001;
    public static final int ID_442 = 0x00000005;
    public static final int ID_443 = 0x00000003;
    public static final int ID_444 = 0x00000006;
    public static final int ID_445 = 0x0000003e;
    public static final int ID_446 = 0x00000073;
    public static final int ID_447 = 0x0000000c;
    public static final int ID_448 = 0x00000022;
    public static final int ID_449 = 0x00000056;
    public static final int ID_450 = 0x0000008a;
    public static final int ID_451 = 0x000000be;
    public static final int ID_452 = 0x00000018;
    public static final int ID_453 = 0x00000002;
    public static final int ID_454 = 0x00000002;
    public static final int ID_455 = 0x00000006;
    public static final int ID_456 = 0x00000004;
    public static final int ID_457 = 0x00000007;
    public static final int ID_458 = 0x0000003f;
    public static final int ID_459 = 0x00000074;
    public static final int ID_460 = 0x0000000d;
    public static final int ID_461 = 0x00000023;
    public static final int ID_462 = 0x00000057;
    public static final int ID_463 = 0x0000008b;
    public static final int ID_464 = 0x000000bf;
    public static final int ID_465 = 0x00000019;
    public static final int ID_466 = 0x00000003;
    public static final int ID_467 = 0x00000003;
    public static final int ID_468 = 0x00000007;
    public static final int ID_469 = 0x00000005;
    public static final int ID_470 = 0x00000008;
    public static final int ID_471 = 0x00000040;
    public static final int ID_472 = 0x00000075;
    public static final int ID_473 = 0x0000000e;
    public static final int ID_474 = 0x00000024;
    public static final int ID_475 = 0x00000058;
    public static final int ID_476 = 0x0000008c;
    public static final int ID_477 = 0x000000c0;
    public static final int ID_478 = 0x0000001a;
    public static final int ID_479 = 0x00000004;
    public static final int ID_480 = 0x00000004;
    public static final int ID_481 = 0x00000008;
    public static final int ID_482 = 0x00000006;
    public static final int ID_483 = 0x00000009;
    public static final int ID_484 = 0x00000041;
    public static final int ID_485 = 0x00000076;
    public static final int ID_486 = 0x0000000f;
    public static final int ID_487 = 0x00000025;
    public static final int ID_488 = 0x00000059;
    public static final int ID_489 = 0x0000008d;
    public static final int ID_490 = 0x000000c1;
    public static final int ID_491 = 0x0000001b;
    public static final int ID_492 = 0x00000005;
    public static final int ID_493 = 0x00000005;
    public static final int ID_494 = 0x00000009;
    public static final int ID_495 = 0x00000007;
    public static final int ID_496 = 0x0000000a;
    public static final int ID_497 = 0x00000042;
    public static final int ID_498 = 0x00000077;
    public static final int ID_499 = 0x00000010;
    public static final int ID_500 = 0x00000026;
    public static final int ID_501 = 0x0000005a;
    public static final int ID_502 = 0x0000008e;
    public static final int ID_503 = 0x000000c2;
    public static final int ID_504 = 0x0000001c;
    public static final int ID_505 = 0x00000006;
    public static final int ID_506 = 0x00000006;
    public static final int ID_507 = 0x0000000a;
    public static final int ID_508 = 0x00000000;
    public static final int ID_509 = 0x00000008;
    public static final int ID_510 = 0x0000000b;
    public static final int ID_511 = 0x00000043;
    public static final int ID_512 = 0x00000078;
    public static final int ID_513 = 0x00000011;
    public static final int ID_514 = 0x00000027;
    public static final int ID_515 = 0x0000005b;
    public static final int ID_516 = 0x0000008f;
    public static final int ID_517 = 0x000000c3;
    public static final int ID_518 = 0x00000007;
    public static final int ID_519 = 0x0000000b;
    public static final int ID_520 = 0x00000001;
    public static final int ID_521 = 0x0000000c;
    public static final int ID_522 = 0x00000044;
    public static final int ID_523 = 0x00000079;
    public static final int ID_524 = 0x00000012;
    public static final int ID_525 = 0x00000028;
    public static final int ID_526 = 0x0000005c;
    public static final int ID_527 = 0x00000090;
    public static final int ID_528 = 0x000000c4;
    public static final int ID_529 = 0x00000008;
    public static final int ID_530 = 0x0000000c;
    public static final int ID_531 = 0x0000000d;
    public static final int ID_532 = 0x00000045;
    public static final int ID_533 = 0x0000007a;
    public static final int ID_534 = 0x00000013;
    public static final int ID_535 = 0x00000029;
    public static final int ID_536 = 0x0000005d;
    public static final int ID_537 = 0x00000091;
    public static final int ID_538 = 0x000000c5;
    public static final int ID_539 = 0x00000009;
    public static final int ID_540 = 0x0000000d;
    public static final int ID_541 = 0x0000000e;
    public static final int ID_542 = 0x00000046;
    public static final int ID_543 = 0x0000007b;
    public static final int ID_544 = 0x00000014;
    public static final int ID_545 = 0x0000002a;
    public static final int ID_546 = 0x0000005e;
    public static final int ID_547 = 0x00000092;
    public static final int ID_548 = 0x000000c6;
    public static final int ID_549 = 0x0000000a;
    public static final int ID_550 = 0x0000000e;
    public static final int ID_551 = 0x00000012;
    public static final int ID_552 = 0x00000047;
    public static final int ID_553 = 0x0000007c;
    public static final int ID_554 = 0x00000015;
    public static final int ID_555 = 0x0000002b;
    public static final int ID_556 = 0x0000005f;
    public static final int ID_557 = 0x00000093;
    public static final int ID_558 = 0x000000c7;
    public static final int ID_559 = 0x00000000;
    public static final int ID_560 = 0x0000000b;
    public static final int ID_561 = 0x0000000f;
    public static final int ID_562 = 0x00000000;
    public static final int ID_563 = 0x00000014;
    public static final int ID_564 = 0x00000048;
    public static final int ID_565 = 0x0000007d;
    public static final int ID_566 = 0x00000016;
    public static final int ID_567 = 0x0000002c;
    public static final int ID_568 = 0x00000060;
    public static final int ID_569 = 0x00000094;
    public static final int ID_570 = 0x000000c8;
    public static final int ID_571 = 0x00000001;
    public static final int ID_572 = 0x00000000;
    public static final int ID_573 = 0x0000000c;
    public static final int ID_574 = 0x00000010;
    public static final int ID_575 = 0x00000001;
    public static final int ID_576 = 0x00000015;
    public static final int ID_577 = 0x00000049;
    public static final int ID_578 = 0x0000007e;
    public static final int ID_579 = 0x00000017;
    public static final int ID_580 = 0x0000002d;
    public static final int ID_581 = 0x00000061;
    public static final int ID_582 = 0x00000095;
    public static final int ID_583 = 0x000000c9;
    public static final int ID_584 = 0x00000002;
    public static final int ID_585 = 0x00000001;
    public static final int ID_586 = 0x0000000d;
    public static final int ID_587 = 0x00000011;
    public static final int ID_588 = 0x00000002;
    public static final int ID_589 = 0x00000016;
    public static final int ID_590 = 0x0000004a;
    public static final int ID_591 = 0x0000007f;
    public static final int ID_592 = 0x00000018;
    public static final int ID_593 = 0x0000002e;
    public static final int ID_594 = 0x00000062;
    public static final int ID_595 = 0x00000096;
    public static final int ID_596 = 0x000000ca;
    public static final int ID_597 = 0x00000003;
    public static final int ID_598 = 0x00000002;
    public static final int ID_599 = 0x0000000e;
    public static final int ID_600 = 0x00000012;
    public static final int ID_601 = 0x00000003;
    public static final int ID_602 = 0x00000017;
    public static final int ID_603 = 0x0000004b;
    public static final int ID_604 = 0x00000080;
    public static final int ID_605 = 0x00000019;
    public static final int ID_606 = 0x0000002f;
    public static final int ID_607 = 0x00000063;
    public static final int ID_608 = 0x00000097;
    public static final int ID_609 = 0x000000cb;
    public static final int ID_610 = 0x00000004;
    public static final int ID_611 = 0x00000003;
    public static final int ID_612 = 0x0000000f;
    public static final int ID_613 = 0x00000013;
    public static final int ID_614 = 0x00000004;
    public static final int ID_615 = 0x00000018;
    public static final int ID_616 = 0x0000004c;
    public static final int ID_617 = 0x00000081;
    public static final int ID_618 = 0x0000001a;
    public static final int ID_619 = 0x00000030;
    public static final int ID_620 = 0x00000064;
    public static final int ID_621 = 0x00000098;
    public static final int ID_622 = 0x000000cc;
    /**
     * The last constant, 5, is a valid position only in arrays with at least six entries. It
     * reaches past the end of single-value arrays such as IDS_2 or IDS_57, and past two-value
     * arrays such as IDS_6.
     */
    public static final int ID_623 = 0x00000005;

    /**
     * Holds 29 ascending values, so valid positions run 0 to 28. It shares five of the six values
     * of IDS_5 (all but 2130968823), and its run 2130968898 to 2130968903 also appears in IDS_164.
     * Each array literal builds its own separate int[], so changing a value here leaves those
     * other arrays as they are.
     */
    public static final int[] IDS_1 = new int[] {
            2130968665, 2130968673, 2130968674, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968974, 2130969032, 2130969033, 2130969067, 2130969199, 2130969207, 2130969215,
            2130969216, 2130969220, 2130969262, 2130969302, 2130969443, 2130969603, 2130969696, 2130969707,
            2130969708, 2130970726, 2130970730, 2130970859, 2130970872
    };

    /**
     * Holds a single value, so only position 0 is valid. The same value, 16842931, also opens
     * IDS_54, IDS_86 and IDS_127, where it likewise sits at position 0.
     */
    public static final int[] IDS_2 = new int[] {
            16842931
    };

    /**
     * Holds one value, 16843071, readable only at position 0. The same value appears in IDS_32
     * (position 0), IDS_47, IDS_48, IDS_162 and IDS_165.
     */
    public static final int[] IDS_3 = new int[] {
            16843071
    };

    /**
     * Has length 0, so no position is valid and any index read throws
     * ArrayIndexOutOfBoundsException, while a loop over it runs zero times. IDS_14 and IDS_78 to
     * IDS_80 are also empty. Each `new int[0]` is a distinct object, so comparing two of them with
     * == gives false even though both are empty.
     */
    public static final int[] IDS_4 = new int[0];

    /**
     * Holds 6 values at positions 0 to 5. The one value not shared with IDS_1, 2130968823, sits
     * between 2130968673 and 2130969199 so that the ascending order holds.
     */
    public static final int[] IDS_5 = new int[] {
            2130968665, 2130968673, 2130968823, 2130969199, 2130970730, 2130970872
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_6 = new int[] {
            2130969089, 2130969268
    };

    /**
     * Holds 8 values. The single smaller value, 16842994, comes first because of the ascending
     * order, and the seven larger values take positions 1 to 7.
     */
    public static final int[] IDS_7 = new int[] {
            16842994, 2130968733, 2130968734, 2130969431, 2130969432, 2130969599, 2130969792, 2130969809
    };

    /**
     * Holds six smaller values at positions 0 to 5. IDS_151 has identical contents but is a
     * separate array, so a change to one array's elements would not show up in the other.
     */
    public static final int[] IDS_8 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Holds two values. Its second value, 16843161, is the first value of IDS_10 and the only
     * value of IDS_152.
     */
    public static final int[] IDS_9 = new int[] {
            16842960, 16843161
    };

    /**
     * Holds 4 values, positions 0 to 3. The value 16843161 is at position 1 in IDS_9 but at
     * position 0 here, which shows why an index is only meaningful together with its own array.
     */
    public static final int[] IDS_10 = new int[] {
            16843161, 16843849, 16843850, 16843851
    };

    /**
     * Holds 8 values: three smaller ones at positions 0 to 2, then five larger ones at positions 3
     * to 7.
     */
    public static final int[] IDS_11 = new int[] {
            16842964, 16843919, 16844096, 2130969067, 2130969090, 2130969421, 2130969422, 2130969852
    };

    /**
     * Holds 2130969846, 847, 849 and 850, skipping 848, which appears in IDS_96 instead. From
     * position 2 on, each value is one more than a plain count from 846 would give.
     */
    public static final int[] IDS_12 = new int[] {
            2130969846, 2130969847, 2130969849, 2130969850
    };

    /**
     * Holds three consecutive values, so position p holds 2130969416 + p.
     */
    public static final int[] IDS_13 = new int[] {
            2130969416, 2130969417, 2130969418
    };

    /**
     * Empty like IDS_4: length 0, and any index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] IDS_14 = new int[0];

    /**
     * Holds 4 values: one smaller value at position 0 and three larger ones after it.
     */
    public static final int[] IDS_15 = new int[] {
            16843033, 2130969837, 2130970857, 2130970858
    };

    /**
     * Holds 4 values. Its first value, 16843074, also appears in IDS_155.
     */
    public static final int[] IDS_16 = new int[] {
            16843074, 2130970852, 2130970853, 2130970854
    };

    /**
     * Holds seven values, all of the smaller kind, at positions 0 to 6. Its first value, 16842804,
     * also opens IDS_18, IDS_38, IDS_102, IDS_163 and IDS_165.
     */
    public static final int[] IDS_17 = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Holds 22 values, positions 0 to 21: one smaller value and then 21 larger ones. Its values
     * 2130969177, 2130969186, 2130970772 and 2130970828 also close IDS_159.
     */
    public static final int[] IDS_18 = new int[] {
            16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130969048, 2130969049,
            2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056, 2130969071, 2130969144,
            2130969177, 2130969186, 2130969332, 2130969424, 2130970772, 2130970828
    };

    /**
     * Holds 135 values, so valid positions run 0 to 134. The two smaller values come first, and
     * the larger values start at position 2. Position 132 (0x84), the start of one constant run,
     * is still in range here; 135 and above are not.
     */
    public static final int[] IDS_19 = new int[] {
            16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
            2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
            2130968612, 2130968613, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968656,
            2130968707, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737,
            2130968770, 2130968780, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968860, 2130968862, 2130968873, 2130968913, 2130969000, 2130969015, 2130969016,
            2130969038, 2130969043, 2130969060, 2130969061, 2130969064, 2130969065, 2130969066, 2130969215,
            2130969233, 2130969427, 2130969428, 2130969429, 2130969430, 2130969433, 2130969434, 2130969435,
            2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969650, 2130969651,
            2130969652, 2130969695, 2130969697, 2130969715, 2130969717, 2130969718, 2130969719, 2130969767,
            2130969768, 2130969769, 2130969770, 2130969828, 2130969829, 2130970738, 2130970795, 2130970797,
            2130970798, 2130970799, 2130970801, 2130970802, 2130970803, 2130970804, 2130970816, 2130970817,
            2130970874, 2130970875, 2130970877, 2130970878, 2130970927, 2130970941, 2130970942, 2130970943,
            2130970944, 2130970945, 2130970946, 2130970947, 2130970948, 2130970949, 2130970950
    };

    /**
     * Holds three consecutive values, 2130969866 to 2130969868. IDS_21 picks up at 2130969869, and
     * 2130969870 sits in IDS_154.
     */
    public static final int[] IDS_20 = new int[] {
            2130969866, 2130969867, 2130969868
    };

    /**
     * Holds 9 values: 2130969869 at position 0, then 2130969871 to 2130969878. Because 2130969870
     * is absent (it lives in IDS_154), position p for p of 1 or more holds 2130969870 + p;
     * position 8, for example, holds 2130969878.
     */
    public static final int[] IDS_21 = new int[] {
            2130969869, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877,
            2130969878
    };

    /**
     * Holds 15 values, positions 0 to 14. Seven consecutive values come first, followed by sparser
     * ones.
     */
    public static final int[] IDS_22 = new int[] {
            2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130970091,
            2130970092, 2130970095, 2130970577, 2130970582, 2130970583, 2130970660, 2130970661
    };

    /**
     * Holds 60 values running from 2130969921 to 2130969981 with 2130969936 left out; that value
     * is in IDS_154. Positions 0 to 14 hold 2130969921 + p. After the gap, position 15 holds
     * 2130969937 rather than 2130969936.
     */
    public static final int[] IDS_23 = new int[] {
            2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928,
            2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969937,
            2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945,
            2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953,
            2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961,
            2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969,
            2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977,
            2130969978, 2130969979, 2130969980, 2130969981
    };

    /**
     * Holds 13 consecutive values, so position p holds 2130969988 + p. Position 12, for example,
     * holds 2130970000.
     */
    public static final int[] IDS_24 = new int[] {
            2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995,
            2130969996, 2130969997, 2130969998, 2130969999, 2130970000
    };

    /**
     * Holds 12 values, positions 0 to 11, all of the larger kind.
     */
    public static final int[] IDS_25 = new int[] {
            2130968666, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130969217, 2130969218,
            2130969493, 2130969609, 2130970924, 2130970925
    };

    /**
     * Holds 9 values: one smaller value and eight larger ones. Its value 2130970887 is also in
     * IDS_146.
     */
    public static final int[] IDS_26 = new int[] {
            16843065, 2130969205, 2130969263, 2130969560, 2130969781, 2130969784, 2130970887, 2130970890,
            2130970892
    };

    /**
     * Holds 12 values. Its values 2130969643, 2130969645 and 2130969646 are also found in IDS_29
     * and IDS_75.
     */
    public static final int[] IDS_27 = new int[] {
            2130968675, 2130969067, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969208,
            2130969602, 2130969643, 2130969645, 2130969646
    };

    /**
     * Holds two values, one smaller and one larger, at positions 0 and 1.
     */
    public static final int[] IDS_28 = new int[] {
            16843072, 2130969296
    };

    /**
     * Holds 22 values, positions 0 to 21, starting with three smaller ones. It contains all seven
     * values of IDS_75 and both values of IDS_100.
     */
    public static final int[] IDS_29 = new int[] {
            16843039, 16843040, 16843840, 2130968675, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968697, 2130968698, 2130968699, 2130969192, 2130969449, 2130969450, 2130969451,
            2130969643, 2130969645, 2130969646, 2130969649, 2130969774, 2130969777
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_30 = new int[] {
            2130968629
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_31 = new int[] {
            2130969714, 2130969779
    };

    /**
     * Holds 13 values. It starts with 16843071, the sole value of IDS_3, and 16843072. Its
     * 2130968904, 905, 907, 908 and 910 are five of the seven consecutive values 904 to 910 in
     * IDS_144.
     */
    public static final int[] IDS_32 = new int[] {
            16843071, 16843072, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753,
            2130968904, 2130968905, 2130968907, 2130968908, 2130968910
    };

    /**
     * Holds 10 consecutive values, so position p holds 2130968755 + p, up to 2130968764 at
     * position 9.
     */
    public static final int[] IDS_33 = new int[] {
            2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762,
            2130968763, 2130968764
    };

    /**
     * Holds 29 values from 2130970008 to 2130970038, skipping 2130970013 and 2130970014; both
     * appear in IDS_154, and 014 also in IDS_36. Positions 0 to 4 hold 2130970008 + p. From
     * position 5 on, the value is 2130970010 + p, so position 5 holds 2130970015.
     */
    public static final int[] IDS_34 = new int[] {
            2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970015, 2130970016, 2130970017,
            2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025,
            2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033,
            2130970034, 2130970035, 2130970036, 2130970037, 2130970038
    };

    /**
     * Holds 17 values, positions 0 to 16. Eleven consecutive values 2130970525 to 2130970535 fill
     * positions 3 to 13.
     */
    public static final int[] IDS_35 = new int[] {
            2130969855, 2130969856, 2130970045, 2130970525, 2130970526, 2130970527, 2130970528, 2130970529,
            2130970530, 2130970531, 2130970532, 2130970533, 2130970534, 2130970535, 2130970658, 2130970663,
            2130970666
    };

    /**
     * Holds 40 values, positions 0 to 39. Its second value, 2130970014, is one that IDS_34 skips.
     */
    public static final int[] IDS_36 = new int[] {
            2130970003, 2130970014, 2130970039, 2130970040, 2130970041, 2130970047, 2130970048, 2130970049,
            2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970098, 2130970112, 2130970143,
            2130970206, 2130970207, 2130970208, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213,
            2130970214, 2130970215, 2130970216, 2130970217, 2130970218, 2130970224, 2130970225, 2130970523,
            2130970659, 2130970679, 2130970700, 2130970701, 2130970702, 2130970703, 2130970704, 2130970705
    };

    /**
     * Holds 4 values: one smaller value first, then three consecutive larger ones.
     */
    public static final int[] IDS_37 = new int[] {
            16843016, 2130968767, 2130968768, 2130968769
    };

    /**
     * Holds 42 values, positions 0 to 41. Seven smaller values come first, so the larger values
     * start at position 7.
     */
    public static final int[] IDS_38 = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968773, 2130968774,
            2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787,
            2130968788, 2130968789, 2130968790, 2130968791, 2130968796, 2130968797, 2130968798, 2130968800,
            2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969081,
            2130969206, 2130969221, 2130969225, 2130969735, 2130969774, 2130969777, 2130969789, 2130970818,
            2130970833
    };

    /**
     * Holds 7 values. Its 2130969771 and 2130969811 are also two of the three values of IDS_93.
     */
    public static final int[] IDS_39 = new int[] {
            2130968772, 2130968792, 2130968793, 2130968794, 2130969771, 2130969810, 2130969811
    };

    /**
     * Holds three values, positions 0 to 2.
     */
    public static final int[] IDS_40 = new int[] {
            2130969264, 2130969266, 2130969267
    };

    /**
     * Holds two values, positions 0 and 1.
     */
    public static final int[] IDS_41 = new int[] {
            2130968812, 2130968815
    };

    /**
     * Holds three values. Its middle value, 2130969481, is also the only value of IDS_134.
     */
    public static final int[] IDS_42 = new int[] {
            2130968813, 2130969481, 2130969772
    };

    /**
     * Holds 23 values, positions 0 to 22. Eight consecutive values, 2130969092 to 2130969099, fill
     * positions 4 to 11.
     */
    public static final int[] IDS_43 = new int[] {
            2130968827, 2130968828, 2130968829, 2130968911, 2130969092, 2130969093, 2130969094, 2130969095,
            2130969096, 2130969097, 2130969098, 2130969099, 2130969106, 2130969188, 2130969496, 2130969757,
            2130969759, 2130969853, 2130970859, 2130970861, 2130970862, 2130970869, 2130970873
    };

    /**
     * Holds two consecutive values at positions 0 and 1.
     */
    public static final int[] IDS_44 = new int[] {
            2130969346, 2130969347
    };

    /**
     * Holds 5 values: three smaller ones, then two larger ones.
     */
    public static final int[] IDS_45 = new int[] {
            16843173, 16843551, 16844359, 2130968630, 2130969326
    };

    /**
     * Holds 4 values: one smaller value, then three larger ones.
     */
    public static final int[] IDS_46 = new int[] {
            16843015, 2130968731, 2130968738, 2130968739
    };

    /**
     * Holds 124 values, positions 0 to 123, of which the first 27 are the smaller kind. Its first
     * 29 values match IDS_51's first 29 exactly. Position 34 then differs: 2130968894 here, but
     * 2130969047 in IDS_51, which lacks 894.
     */
    public static final int[] IDS_47 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635,
            2130968686, 2130968687, 2130968688, 2130968766, 2130968893, 2130968894, 2130969047, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969194, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969395, 2130969396, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969409, 2130969420, 2130969593, 2130969594, 2130969658, 2130969683, 2130969693,
            2130969709, 2130969710, 2130969711, 2130970895, 2130970897, 2130970899, 2130970932
    };

    /**
     * Holds 115 values, positions 0 to 114, with 25 smaller values first. It is the only one of
     * the three long similar arrays (with IDS_47 and IDS_51) that also holds 2130968890, the sole
     * value of IDS_176.
     */
    public static final int[] IDS_48 = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688,
            2130968766, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968890, 2130968893,
            2130968894, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172,
            2130969173, 2130969174, 2130969175, 2130969194, 2130969339, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
            2130969391, 2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401, 2130969402,
            2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969414, 2130969420
    };

    /**
     * Holds four consecutive values, so position p holds 2130969721 + p.
     */
    public static final int[] IDS_49 = new int[] {
            2130969721, 2130969722, 2130969723, 2130969724
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_50 = new int[] {
            2130968896, 2130969689
    };

    /**
     * Holds 108 values, positions 0 to 107. It matches IDS_47 through position 33 and then drops
     * 2130968894, so from position 34 each shared value sits at an earlier position than in
     * IDS_47. It also carries 2130969595, which IDS_47 does not.
     */
    public static final int[] IDS_51 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635,
            2130968686, 2130968687, 2130968688, 2130968766, 2130968893, 2130969047, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969194, 2130969348, 2130969349, 2130969350, 2130969354, 2130969358, 2130969359, 2130969360,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969377, 2130969382, 2130969383, 2130969386,
            2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395,
            2130969396, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
            2130969409, 2130969420, 2130969593, 2130969594, 2130969595, 2130969658, 2130969683, 2130969693,
            2130969709, 2130969710, 2130969711, 2130970895, 2130970897, 2130970899, 2130970932
    };

    /**
     * Holds 122 values, positions 0 to 121, with 29 smaller values first. It includes 16843189 and
     * 16843190, which are not in IDS_47, so its later positions line up with neither IDS_47 nor
     * IDS_51.
     */
    public static final int[] IDS_52 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968634, 2130968635, 2130968686, 2130968687, 2130968688, 2130968766, 2130968889, 2130968893,
            2130968894, 2130968997, 2130969047, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969194, 2130969348, 2130969349,
            2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391,
            2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969406, 2130969409, 2130969420, 2130969593, 2130969594, 2130969658,
            2130969683, 2130969693, 2130969711, 2130970897, 2130970899
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_53 = new int[] {
            2130969325, 2130969851
    };

    /**
     * Holds 7 values. 16842931, shared with IDS_2, comes first at position 0.
     */
    public static final int[] IDS_54 = new int[] {
            16842931, 2130969343, 2130969344, 2130969345, 2130969394, 2130969407, 2130969408
    };

    /**
     * Holds 11 values. A run of six consecutive values, 2130968968 to 2130968973, fills positions
     * 1 to 6.
     */
    public static final int[] IDS_55 = new int[] {
            2130968654, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968975,
            2130968976, 2130968977, 2130969558
    };

    /**
     * Holds 8 values, positions 0 to 7.
     */
    public static final int[] IDS_56 = new int[] {
            2130968641, 2130968642, 2130968683, 2130968835, 2130969052, 2130969191, 2130969827, 2130970840
    };

    /**
     * Holds one value, 2130969067, at position 0. The same value also appears in IDS_1, IDS_11,
     * IDS_27, IDS_59, IDS_62 and several later arrays.
     */
    public static final int[] IDS_57 = new int[] {
            2130969067
    };

    /**
     * Holds 2130970572 and 2130970573 at positions 0 and 1. These are the last two values of
     * IDS_173, where they sit at positions 5 and 6.
     */
    public static final int[] IDS_58 = new int[] {
            2130970572, 2130970573
    };

    /**
     * Holds 6 values, positions 0 to 5.
     */
    public static final int[] IDS_59 = new int[] {
            2130968826, 2130969067, 2130969100, 2130969206, 2130969789, 2130969802
    };

    /**
     * Holds two consecutive values. IDS_63 holds only the first of them.
     */
    public static final int[] IDS_60 = new int[] {
            2130968689, 2130968690
    };

    /**
     * Holds 17 values from 2130970118 to 2130970135, skipping 2130970127, which is in IDS_112.
     * Positions 0 to 8 hold 2130970118 + p, and positions 9 to 16 hold 2130970119 + p, so position
     * 9 holds 2130970128.
     */
    public static final int[] IDS_61 = new int[] {
            2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125,
            2130970126, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134,
            2130970135
    };

    /**
     * Holds 37 values, positions 0 to 36, starting with one smaller value. Twenty-two consecutive
     * values, 2130969112 to 2130969133, fill positions 6 to 27.
     */
    public static final int[] IDS_62 = new int[] {
            16842766, 2130968675, 2130968676, 2130968706, 2130969067, 2130969081, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969130, 2130969131, 2130969132, 2130969133, 2130969206, 2130969219, 2130969495, 2130969703,
            2130969735, 2130969774, 2130969777, 2130969789, 2130970917
    };

    /**
     * Holds one value, the same as the first value of IDS_60.
     */
    public static final int[] IDS_63 = new int[] {
            2130968689
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_64 = new int[] {
            2130969313, 2130969425
    };

    /**
     * Holds seven consecutive values, 2130969178 to 2130969184. IDS_66 holds the neighbours
     * 2130969176 and 2130969185 to 2130969187.
     */
    public static final int[] IDS_65 = new int[] {
            2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184
    };

    /**
     * Holds 10 values: five smaller ones at positions 0 to 4, then five larger ones.
     */
    public static final int[] IDS_66 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969176, 2130969185, 2130969186, 2130969187,
            2130970905
    };

    /**
     * Holds three values: two smaller ones and then one larger one.
     */
    public static final int[] IDS_67 = new int[] {
            16843017, 16843264, 2130969189
    };

    /**
     * Holds three smaller values. IDS_69 is this array without its middle value, so 16842961 is at
     * position 2 here but position 1 there.
     */
    public static final int[] IDS_68 = new int[] {
            16842755, 16842960, 16842961
    };

    /**
     * Holds two smaller values at positions 0 and 1.
     */
    public static final int[] IDS_69 = new int[] {
            16842755, 16842961
    };

    /**
     * Holds ten consecutive values, so position p holds 2130970158 + p.
     */
    public static final int[] IDS_70 = new int[] {
            2130970158, 2130970159, 2130970160, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165,
            2130970166, 2130970167
    };

    /**
     * Holds 12 values, all of the smaller kind, at positions 0 to 11.
     */
    public static final int[] IDS_71 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };

    /**
     * Holds two smaller values. Its first, 16843173, also opens IDS_45 and appears in IDS_124.
     */
    public static final int[] IDS_72 = new int[] {
            16843173, 16844052
    };

    /**
     * Holds nine consecutive values, so position p holds 2130970197 + p.
     */
    public static final int[] IDS_73 = new int[] {
            2130970197, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204,
            2130970205
    };

    /**
     * Holds 14 values. Four consecutive values, 2130969234 to 2130969237, fill positions 6 to 9.
     */
    public static final int[] IDS_74 = new int[] {
            2130968632, 2130968700, 2130968724, 2130968912, 2130968965, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969640, 2130969737, 2130969743, 2130969754, 2130970934
    };

    /**
     * Holds 7 values, each of which also appears in IDS_29, at different positions there.
     */
    public static final int[] IDS_75 = new int[] {
            2130969449, 2130969450, 2130969451, 2130969643, 2130969645, 2130969646, 2130969649
    };

    /**
     * Holds 19 values: twelve smaller ones at positions 0 to 11, then seven larger ones.
     */
    public static final int[] IDS_76 = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968967, 2130969190, 2130969593, 2130969595, 2130970895, 2130970897,
            2130970899
    };

    /**
     * Holds 21 values whose first 16 match IDS_82's first 16. It ends with 2130970936 to
     * 2130970940, while IDS_82 ends with 935 to 939. Position 16 therefore holds 2130970936 here
     * but 2130970935 there.
     */
    public static final int[] IDS_77 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968967, 2130969190, 2130969593, 2130969595, 2130970897, 2130970899, 2130970936,
            2130970937, 2130970938, 2130970939, 2130970940
    };

    /**
     * Empty: length 0, so any index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] IDS_78 = new int[0];

    /**
     * Empty as well, and a separate object from every other empty array.
     */
    public static final int[] IDS_79 = new int[0];

    /**
     * Empty as well, with the same length-0 behaviour.
     */
    public static final int[] IDS_80 = new int[0];

    /**
     * Holds 12 values, all larger, at positions 0 to 11.
     */
    public static final int[] IDS_81 = new int[] {
            2130968967, 2130969047, 2130969190, 2130969323, 2130969595, 2130969658, 2130969660, 2130969661,
            2130969662, 2130969663, 2130969812, 2130970897
    };

    /**
     * Holds 21 values: ten smaller ones, then larger ones ending with the consecutive run
     * 2130970935 to 2130970939.
     */
    public static final int[] IDS_82 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968967, 2130969190, 2130969593, 2130969595, 2130970897, 2130970899, 2130970935,
            2130970936, 2130970937, 2130970938, 2130970939
    };

    /**
     * Holds 13 values, all of the larger kind.
     */
    public static final int[] IDS_83 = new int[] {
            2130969190, 2130969595, 2130969596, 2130969597, 2130969611, 2130969613, 2130969614, 2130970902,
            2130970903, 2130970904, 2130970929, 2130970930, 2130970931
    };

    /**
     * Holds 76 values, positions 0 to 75, with nine smaller values first. Most of the rest is the
     * run from 2130969348 upward that is also in IDS_47 and IDS_48.
     */
    public static final int[] IDS_84 = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968686, 2130968687, 2130968688, 2130968766, 2130968893, 2130968894, 2130969194, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
            2130969381, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
            2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401,
            2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969420, 2130969494,
            2130969498, 2130969559, 2130969563
    };

    /**
     * Holds 9 values: five smaller ones and four larger ones.
     */
    public static final int[] IDS_85 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969033, 2130969041, 2130969516, 2130969788
    };

    /**
     * Holds four smaller values, starting with 16842931, the value of IDS_2.
     */
    public static final int[] IDS_86 = new int[] {
            16842931, 16842996, 16842997, 16843137
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_87 = new int[] {
            2130969261, 2130969265
    };

    /**
     * Holds two consecutive smaller values.
     */
    public static final int[] IDS_88 = new int[] {
            16843436, 16843437
    };

    /**
     * Holds four consecutive values, so position p holds 2130968668 + p.
     */
    public static final int[] IDS_89 = new int[] {
            2130968668, 2130968669, 2130968670, 2130968671
    };

    /**
     * Holds six consecutive values, so position p holds 2130969453 + p.
     */
    public static final int[] IDS_90 = new int[] {
            2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458
    };

    /**
     * Holds three values. Its first, 16843296, also opens IDS_111 and IDS_112 and appears in
     * IDS_142.
     */
    public static final int[] IDS_91 = new int[] {
            16843296, 2130969807, 2130969808
    };

    /**
     * Holds 21 values, positions 0 to 20, with six smaller values first. Positions 1 to 4 hold
     * 16843191 to 16843194, which are also positions 0 to 3 of IDS_95.
     */
    public static final int[] IDS_92 = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968675, 2130968676, 2130968921,
            2130969067, 2130969220, 2130969222, 2130969223, 2130969224, 2130969226, 2130969227, 2130969735,
            2130969774, 2130969777, 2130970718, 2130970719
    };

    /**
     * Holds three values, the last two of which are also in IDS_39.
     */
    public static final int[] IDS_93 = new int[] {
            2130968771, 2130969771, 2130969811
    };

    /**
     * Holds 10 values: one smaller value, then nine larger ones ending in three consecutive
     * values.
     */
    public static final int[] IDS_94 = new int[] {
            16843277, 2130968983, 2130968984, 2130968985, 2130968986, 2130969608, 2130969716, 2130970951,
            2130970952, 2130970953
    };

    /**
     * Holds 10 values: four consecutive smaller ones, then six larger ones.
     */
    public static final int[] IDS_95 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969294, 2130969306, 2130969307, 2130969314,
            2130969315, 2130969319
    };

    /**
     * Holds 13 values, including 2130969848, which IDS_12 skips.
     */
    public static final int[] IDS_96 = new int[] {
            16843237, 2130968750, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130969735,
            2130969774, 2130969777, 2130969848, 2130970718, 2130970719
    };

    /**
     * Holds three values. IDS_99 is this array without its middle value, and IDS_156 holds only
     * the last one.
     */
    public static final int[] IDS_97 = new int[] {
            2130968738, 2130968765, 2130970919
    };

    /**
     * Holds 5 values, positions 0 to 4.
     */
    public static final int[] IDS_98 = new int[] {
            2130969034, 2130969039, 2130969040, 2130969042, 2130969333
    };

    /**
     * Holds two values. 2130970919 is at position 1 here and position 2 in IDS_97.
     */
    public static final int[] IDS_99 = new int[] {
            2130968738, 2130970919
    };

    /**
     * Holds 2130969774 and 2130969777. This pair also appears in IDS_29, IDS_38, IDS_62, IDS_92,
     * IDS_96, IDS_127, IDS_144 and IDS_162.
     */
    public static final int[] IDS_100 = new int[] {
            2130969774, 2130969777
    };

    /**
     * Holds three values. Its last two match the last two of IDS_102; only position 0 differs.
     */
    public static final int[] IDS_101 = new int[] {
            16843958, 16844159, 2130969424
    };

    /**
     * Holds three values, starting with 16842804, the same first value as IDS_17.
     */
    public static final int[] IDS_102 = new int[] {
            16842804, 16844159, 2130969424
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_103 = new int[] {
            2130968814, 2130969324
    };

    /**
     * Holds 5 values, positions 0 to 4.
     */
    public static final int[] IDS_104 = new int[] {
            2130969444, 2130969446, 2130969602, 2130970727, 2130970860
    };

    /**
     * Holds five consecutive values, so position p holds 2130970227 + p.
     */
    public static final int[] IDS_105 = new int[] {
            2130970227, 2130970228, 2130970229, 2130970230, 2130970231
    };

    /**
     * Holds one value, 2130970667, the value just below the run that fills IDS_145.
     */
    public static final int[] IDS_106 = new int[] {
            2130970667
    };

    /**
     * Holds 17 values. Five consecutive values, 2130970515 to 2130970519, fill positions 7 to 11,
     * and another five, 2130970653 to 2130970657, fill positions 12 to 16.
     */
    public static final int[] IDS_107 = new int[] {
            2130970001, 2130970106, 2130970455, 2130970467, 2130970468, 2130970491, 2130970503, 2130970515,
            2130970516, 2130970517, 2130970518, 2130970519, 2130970653, 2130970654, 2130970655, 2130970656,
            2130970657
    };

    /**
     * Holds six smaller values, positions 0 to 5.
     */
    public static final int[] IDS_108 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * Holds 23 values, positions 0 to 22. The first 13 are smaller values, so the larger ones
     * start at position 13.
     */
    public static final int[] IDS_109 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968631, 2130968897,
            2130969226, 2130969227, 2130969610, 2130969782, 2130970880
    };

    /**
     * Holds 9 values: seven smaller ones and two larger ones.
     */
    public static final int[] IDS_110 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969701, 2130970720
    };

    /**
     * Holds 92 values. 16843296 is at position 0, followed by 91 consecutive values, so position p
     * for p of 1 or more holds 2130970248 + p; position 91 holds 2130970339.
     */
    public static final int[] IDS_111 = new int[] {
            16843296, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255,
            2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263,
            2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271,
            2130970272, 2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279,
            2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287,
            2130970288, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295,
            2130970296, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303,
            2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311,
            2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319,
            2130970320, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327,
            2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335,
            2130970336, 2130970337, 2130970338, 2130970339
    };

    /**
     * Holds 156 values, positions 0 to 155, with 16843296 first. Position 155, the top of the run
     * ending at ID_286, lands on its last value, 2130970676. It also holds 2130970127, which
     * IDS_61 skips.
     */
    public static final int[] IDS_112 = new int[] {
            16843296, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863,
            2130969864, 2130969865, 2130969879, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891,
            2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899,
            2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907,
            2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915,
            2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969982, 2130969983, 2130969984,
            2130969985, 2130969986, 2130969987, 2130970006, 2130970007, 2130970055, 2130970056, 2130970057,
            2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065,
            2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073,
            2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081,
            2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970099, 2130970127, 2130970136,
            2130970137, 2130970138, 2130970139, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190,
            2130970219, 2130970220, 2130970221, 2130970226, 2130970232, 2130970235, 2130970236, 2130970237,
            2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245,
            2130970246, 2130970342, 2130970343, 2130970344, 2130970345, 2130970346, 2130970347, 2130970348,
            2130970349, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970356,
            2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363, 2130970364,
            2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970540, 2130970578, 2130970642,
            2130970643, 2130970644, 2130970645, 2130970646, 2130970647, 2130970648, 2130970649, 2130970650,
            2130970651, 2130970652, 2130970665, 2130970676
    };

    /**
     * Holds 29 values from 2130970378 to 2130970407, skipping 2130970402, which is in IDS_154.
     * Positions 0 to 23 hold 2130970378 + p, and positions 24 to 28 hold 2130970379 + p.
     */
    public static final int[] IDS_113 = new int[] {
            2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385,
            2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393,
            2130970394, 2130970395, 2130970396, 2130970397, 2130970398, 2130970399, 2130970400, 2130970401,
            2130970403, 2130970404, 2130970405, 2130970406, 2130970407
    };

    /**
     * Holds 233 values, positions 0 to 232, the longest array here. It is the only one in which
     * positions above 155 are in range, so the high constant runs reaching 0xcc and 0xe8 can be
     * read only against it.
     */
    public static final int[] IDS_114 = new int[] {
            2130969854, 2130970002, 2130970004, 2130970005, 2130970087, 2130970088, 2130970089, 2130970090,
            2130970093, 2130970094, 2130970096, 2130970097, 2130970100, 2130970101, 2130970102, 2130970103,
            2130970104, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970113, 2130970114,
            2130970115, 2130970116, 2130970117, 2130970140, 2130970141, 2130970142, 2130970144, 2130970145,
            2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153,
            2130970154, 2130970155, 2130970156, 2130970157, 2130970168, 2130970169, 2130970170, 2130970171,
            2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179,
            2130970180, 2130970181, 2130970182, 2130970191, 2130970192, 2130970193, 2130970194, 2130970195,
            2130970196, 2130970222, 2130970223, 2130970247, 2130970248, 2130970341, 2130970371, 2130970372,
            2130970373, 2130970374, 2130970410, 2130970413, 2130970414, 2130970415, 2130970417, 2130970418,
            2130970419, 2130970420, 2130970421, 2130970422, 2130970424, 2130970425, 2130970426, 2130970427,
            2130970428, 2130970429, 2130970430, 2130970431, 2130970432, 2130970433, 2130970434, 2130970435,
            2130970436, 2130970437, 2130970438, 2130970439, 2130970440, 2130970441, 2130970442, 2130970443,
            2130970444, 2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970451,
            2130970452, 2130970453, 2130970454, 2130970456, 2130970457, 2130970458, 2130970459, 2130970460,
            2130970461, 2130970462, 2130970463, 2130970464, 2130970465, 2130970466, 2130970469, 2130970470,
            2130970471, 2130970472, 2130970473, 2130970474, 2130970475, 2130970476, 2130970477, 2130970478,
            2130970479, 2130970480, 2130970481, 2130970482, 2130970483, 2130970484, 2130970485, 2130970486,
            2130970487, 2130970488, 2130970489, 2130970490, 2130970492, 2130970493, 2130970494, 2130970495,
            2130970496, 2130970497, 2130970498, 2130970499, 2130970500, 2130970501, 2130970502, 2130970504,
            2130970505, 2130970506, 2130970507, 2130970508, 2130970509, 2130970510, 2130970511, 2130970512,
            2130970513, 2130970514, 2130970520, 2130970521, 2130970522, 2130970524, 2130970536, 2130970537,
            2130970538, 2130970539, 2130970541, 2130970542, 2130970543, 2130970544, 2130970545, 2130970546,
            2130970547, 2130970548, 2130970549, 2130970574, 2130970576, 2130970579, 2130970580, 2130970581,
            2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970590, 2130970591,
            2130970592, 2130970593, 2130970594, 2130970595, 2130970596, 2130970597, 2130970598, 2130970599,
            2130970600, 2130970662, 2130970664, 2130970680, 2130970681, 2130970682, 2130970683, 2130970684,
            2130970685, 2130970688, 2130970689, 2130970690, 2130970698, 2130970699, 2130970706, 2130970707,
            2130970708, 2130970709, 2130970710, 2130970711, 2130970713, 2130970714, 2130970715, 2130970716,
            2130970717
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_115 = new int[] {
            2130970105
    };

    /**
     * Holds six consecutive values, so position p holds 2130969564 + p.
     */
    public static final int[] IDS_116 = new int[] {
            2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569
    };

    /**
     * Holds 10 values, positions 0 to 9.
     */
    public static final int[] IDS_117 = new int[] {
            2130968634, 2130968635, 2130969047, 2130969592, 2130969594, 2130969658, 2130969709, 2130969710,
            2130969711, 2130970897
    };

    /**
     * Holds eight consecutive values, so position p holds 2130969582 + p.
     */
    public static final int[] IDS_118 = new int[] {
            2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_119 = new int[] {
            2130969612, 2130969615
    };

    /**
     * Holds 25 values, positions 0 to 24. The first nine are smaller values, and the larger ones
     * end in two consecutive runs.
     */
    public static final int[] IDS_120 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
            2130968704, 2130968705, 2130969755, 2130970811, 2130970812, 2130970813, 2130970814, 2130970815,
            2130970829, 2130970830, 2130970831, 2130970832, 2130970834, 2130970835, 2130970836, 2130970837
    };

    /**
     * Holds 6 values, positions 0 to 5.
     */
    public static final int[] IDS_121 = new int[] {
            2130968639, 2130968966, 2130969339, 2130969570, 2130969593, 2130969790
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_122 = new int[] {
            2130968987, 2130969340
    };

    /**
     * Holds three consecutive values, so position p holds 2130970769 + p.
     */
    public static final int[] IDS_123 = new int[] {
            2130970769, 2130970770, 2130970771
    };

    /**
     * Holds 5 values: three smaller ones and two larger ones.
     */
    public static final int[] IDS_124 = new int[] {
            16843093, 16843097, 16843173, 2130969448, 2130969774
    };

    /**
     * Holds 14 values, positions 0 to 13.
     */
    public static final int[] IDS_125 = new int[] {
            2130968675, 2130969067, 2130969292, 2130969293, 2130969298, 2130969299, 2130969303, 2130969304,
            2130969305, 2130969317, 2130969318, 2130969319, 2130969329, 2130969517
    };

    /**
     * Holds 5 values, positions 0 to 4.
     */
    public static final int[] IDS_126 = new int[] {
            2130969197, 2130969301, 2130969518, 2130969643, 2130969649
    };

    /**
     * Holds 35 values, positions 0 to 34. The first four are smaller values, led by 16842931.
     */
    public static final int[] IDS_127 = new int[] {
            16842931, 16842964, 16842973, 16843039, 2130968709, 2130969039, 2130969040, 2130969058,
            2130969067, 2130969197, 2130969293, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969316, 2130969319, 2130969320, 2130969517, 2130969774, 2130969777, 2130970721, 2130970722,
            2130970723, 2130970724, 2130970881
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_128 = new int[] {
            2130968811, 2130970768
    };

    /**
     * Holds 19 values. Five consecutive values, 2130969831 to 2130969835, fill positions 11 to 15.
     */
    public static final int[] IDS_129 = new int[] {
            2130968655, 2130969044, 2130969045, 2130969046, 2130969423, 2130969490, 2130969497, 2130969598,
            2130969606, 2130969617, 2130969736, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835,
            2130970882, 2130970883, 2130970884
    };

    /**
     * Holds 17 consecutive values, so position p holds 2130970550 + p, up to 2130970566 at
     * position 16.
     */
    public static final int[] IDS_130 = new int[] {
            2130970550, 2130970551, 2130970552, 2130970553, 2130970554, 2130970555, 2130970556, 2130970557,
            2130970558, 2130970559, 2130970560, 2130970561, 2130970562, 2130970563, 2130970564, 2130970565,
            2130970566
    };

    /**
     * Holds three values: two smaller ones and one larger one.
     */
    public static final int[] IDS_131 = new int[] {
            16843126, 16843465, 2130969639
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_132 = new int[] {
            2130969845
    };

    /**
     * Holds 5 values: two smaller ones and three larger ones.
     */
    public static final int[] IDS_133 = new int[] {
            16842972, 16843551, 2130969382, 2130969593, 2130970932
    };

    /**
     * Holds only 2130969481, the same value that sits at position 1 of IDS_42.
     */
    public static final int[] IDS_134 = new int[] {
            2130969481
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_135 = new int[] {
            2130969561, 2130970923
    };

    /**
     * Holds two values at positions 0 and 1.
     */
    public static final int[] IDS_136 = new int[] {
            2130969642, 2130969648
    };

    /**
     * Holds 12 values: three smaller ones, then nine larger ones including five consecutive values
     * from 2130969137.
     */
    public static final int[] IDS_137 = new int[] {
            16842948, 16842987, 16842993, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969341, 2130969734, 2130969817, 2130969838
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_138 = new int[] {
            2130969288
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_139 = new int[] {
            2130968696
    };

    /**
     * Holds 9 values from 2130970601 to 2130970610, skipping 2130970608, which is in IDS_154.
     * Positions 0 to 6 hold 2130970601 + p, and positions 7 and 8 hold 2130970609 and 2130970610.
     */
    public static final int[] IDS_140 = new int[] {
            2130970601, 2130970602, 2130970603, 2130970604, 2130970605, 2130970606, 2130970607, 2130970609,
            2130970610
    };

    /**
     * Holds 29 consecutive values, so position p holds 2130970612 + p, up to 2130970640. The
     * neighbours 2130970611 and 2130970641 sit in IDS_154.
     */
    public static final int[] IDS_141 = new int[] {
            2130970612, 2130970613, 2130970614, 2130970615, 2130970616, 2130970617, 2130970618, 2130970619,
            2130970620, 2130970621, 2130970622, 2130970623, 2130970624, 2130970625, 2130970626, 2130970627,
            2130970628, 2130970629, 2130970630, 2130970631, 2130970632, 2130970633, 2130970634, 2130970635,
            2130970636, 2130970637, 2130970638, 2130970639, 2130970640
    };

    /**
     * Holds 17 values: four smaller ones, then thirteen larger ones.
     */
    public static final int[] IDS_142 = new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968816, 2130968888, 2130968988, 2130969193,
            2130969228, 2130969338, 2130969712, 2130969713, 2130969765, 2130969766, 2130970725, 2130970734,
            2130970933
    };

    /**
     * Holds 10 values from 2130968916 to 2130968926, skipping 2130968921, which is in IDS_92.
     * Position 5 therefore holds 2130968922.
     */
    public static final int[] IDS_143 = new int[] {
            2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923, 2130968924,
            2130968925, 2130968926
    };

    /**
     * Holds 11 values, the first seven being the consecutive run 2130968904 to 2130968910. IDS_32
     * has five of those seven.
     */
    public static final int[] IDS_144 = new int[] {
            2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969774,
            2130969777, 2130970718, 2130970719
    };

    /**
     * Holds seven consecutive values, so position p holds 2130970668 + p.
     */
    public static final int[] IDS_145 = new int[] {
            2130970668, 2130970669, 2130970670, 2130970671, 2130970672, 2130970673, 2130970674
    };

    /**
     * Holds 22 values, positions 0 to 21, of which five are smaller values at the start.
     */
    public static final int[] IDS_146 = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969195, 2130969196, 2130969327, 2130969328,
            2130970841, 2130970842, 2130970843, 2130970844, 2130970845, 2130970849, 2130970850, 2130970851,
            2130970855, 2130970887, 2130970888, 2130970889, 2130970891
    };

    /**
     * Holds three consecutive values, so position p holds 2130969814 + p.
     */
    public static final int[] IDS_147 = new int[] {
            2130969814, 2130969815, 2130969816
    };

    /**
     * Holds 8 values. Its 2130968675 and 2130968676 at positions 4 and 5 are positions 1 and 2 in
     * IDS_171.
     */
    public static final int[] IDS_148 = new int[] {
            16843039, 2130968615, 2130968636, 2130968672, 2130968675, 2130968676, 2130969067, 2130969491
    };

    /**
     * Holds 5 values: four smaller ones and one larger one.
     */
    public static final int[] IDS_149 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969696
    };

    /**
     * Holds two values. Its second, 2130968895, also opens IDS_169.
     */
    public static final int[] IDS_150 = new int[] {
            16842960, 2130968895
    };

    /**
     * Has the same six values as IDS_8, in the same order, but is a separate array object.
     */
    public static final int[] IDS_151 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Holds only 16843161, which also ends IDS_9 and opens IDS_10.
     */
    public static final int[] IDS_152 = new int[] {
            16843161
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_153 = new int[] {
            2130968993
    };

    /**
     * Holds 35 values, many of them exactly the ones other arrays skip. These include 2130969870
     * (missing from IDS_21), 2130969936 (IDS_23), 2130970013 (IDS_34), 2130970402 (IDS_113) and
     * 2130970608 (IDS_140).
     */
    public static final int[] IDS_154 = new int[] {
            2130969870, 2130969936, 2130970013, 2130970014, 2130970042, 2130970043, 2130970044, 2130970046,
            2130970183, 2130970184, 2130970185, 2130970233, 2130970234, 2130970340, 2130970370, 2130970375,
            2130970376, 2130970377, 2130970402, 2130970408, 2130970409, 2130970411, 2130970412, 2130970416,
            2130970567, 2130970575, 2130970608, 2130970611, 2130970641, 2130970675, 2130970677, 2130970678,
            2130970686, 2130970687, 2130970697
    };

    /**
     * Holds 14 values: three smaller ones, then eleven larger ones.
     */
    public static final int[] IDS_155 = new int[] {
            16843044, 16843045, 16843074, 2130969791, 2130969830, 2130970736, 2130970737, 2130970739,
            2130970846, 2130970847, 2130970848, 2130970886, 2130970893, 2130970894
    };

    /**
     * Holds only 2130970919, the last value of IDS_97 and IDS_99.
     */
    public static final int[] IDS_156 = new int[] {
            2130970919
    };

    /**
     * Holds three smaller values, positions 0 to 2.
     */
    public static final int[] IDS_157 = new int[] {
            16842754, 16842994, 16843087
    };

    /**
     * Holds 26 values from 2130970740 to 2130970767, skipping 762 and 764. Positions 0 to 21 hold
     * 2130970740 + p, position 22 holds 2130970763, and positions 23 to 25 hold 2130970742 + p.
     */
    public static final int[] IDS_158 = new int[] {
            2130970740, 2130970741, 2130970742, 2130970743, 2130970744, 2130970745, 2130970746, 2130970747,
            2130970748, 2130970749, 2130970750, 2130970751, 2130970752, 2130970753, 2130970754, 2130970755,
            2130970756, 2130970757, 2130970758, 2130970759, 2130970760, 2130970761, 2130970763, 2130970765,
            2130970766, 2130970767
    };

    /**
     * Holds 16 values: twelve smaller ones, then four larger ones that also appear in IDS_18.
     */
    public static final int[] IDS_159 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969177, 2130969186, 2130970772, 2130970828
    };

    /**
     * Holds 14 values: nine smaller ones and five larger ones.
     */
    public static final int[] IDS_160 = new int[] {
            16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692,
            2130968704, 2130968705, 2130970819, 2130970829, 2130970830
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_161 = new int[] {
            2130970823
    };

    /**
     * Holds 67 values, positions 0 to 66, with seven smaller values first. Eleven consecutive
     * values, 2130968713 to 2130968723, fill positions 7 to 17.
     */
    public static final int[] IDS_162 = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714,
            2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
            2130968723, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969073,
            2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969091, 2130969200, 2130969202, 2130969203,
            2130969204, 2130969211, 2130969212, 2130969213, 2130969214, 2130969653, 2130969654, 2130969655,
            2130969656, 2130969657, 2130969686, 2130969687, 2130969688, 2130969698, 2130969699, 2130969700,
            2130969774, 2130969777, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130970731,
            2130970732, 2130970733
    };

    /**
     * Holds three values: one smaller one and two consecutive larger ones.
     */
    public static final int[] IDS_163 = new int[] {
            16842804, 2130969079, 2130969080
    };

    /**
     * Holds 30 values, positions 0 to 29. Positions 5 to 10 hold 2130968898 to 2130968903, a run
     * it shares with IDS_1.
     */
    public static final int[] IDS_164 = new int[] {
            16842927, 16843072, 2130968732, 2130968824, 2130968825, 2130968898, 2130968899, 2130968900,
            2130968901, 2130968902, 2130968903, 2130969443, 2130969445, 2130969492, 2130969517, 2130969600,
            2130969601, 2130969696, 2130970726, 2130970728, 2130970729, 2130970859, 2130970863, 2130970864,
            2130970865, 2130970866, 2130970867, 2130970868, 2130970870, 2130970871
    };

    /**
     * Holds 8 values: seven smaller ones and, at position 7, 2130968675.
     */
    public static final int[] IDS_165 = new int[] {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968675
    };

    /**
     * Holds 12 values: eleven smaller ones and then 2130970895. It lacks the 16843551 that opens
     * IDS_76, so the shared values sit one position earlier here.
     */
    public static final int[] IDS_166 = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970895
    };

    /**
     * Holds 11 values: one smaller one and ten larger ones.
     */
    public static final int[] IDS_167 = new int[] {
            16842960, 2130968663, 2130968891, 2130968892, 2130969062, 2130969340, 2130969590, 2130969658,
            2130969839, 2130970896, 2130970898
    };

    /**
     * Holds six consecutive values, so position p holds 2130970691 + p.
     */
    public static final int[] IDS_168 = new int[] {
            2130970691, 2130970692, 2130970693, 2130970694, 2130970695, 2130970696
    };

    /**
     * Holds 5 values: 2130968895 first, then four consecutive values from 2130969726.
     */
    public static final int[] IDS_169 = new int[] {
            2130968895, 2130969726, 2130969727, 2130969728, 2130969729
    };

    /**
     * Holds 5 values: two smaller ones and three larger ones.
     */
    public static final int[] IDS_170 = new int[] {
            16842752, 16842970, 2130969644, 2130969647, 2130970838
    };

    /**
     * Holds three values: one smaller one and two consecutive larger ones.
     */
    public static final int[] IDS_171 = new int[] {
            16842964, 2130968675, 2130968676
    };

    /**
     * Holds one value, readable only at position 0.
     */
    public static final int[] IDS_172 = new int[] {
            16842948
    };

    /**
     * Holds 7 values: 2130970423, then six consecutive values 2130970568 to 2130970573. Its last
     * two are the whole of IDS_58.
     */
    public static final int[] IDS_173 = new int[] {
            2130970423, 2130970568, 2130970569, 2130970570, 2130970571, 2130970572, 2130970573
    };

    /**
     * Holds three smaller values, positions 0 to 2.
     */
    public static final int[] IDS_174 = new int[] {
            16842960, 16842994, 16842995
    };

    /**
     * Holds 15 values: one smaller value, then fourteen larger ones.
     */
    public static final int[] IDS_175 = new int[] {
            16842960, 2130968579, 2130968580, 2130968810, 2130969062, 2130969229, 2130969230, 2130969590,
            2130969595, 2130969616, 2130969658, 2130969773, 2130970896, 2130970916, 2130970928
    };

    /**
     * Holds only 2130968890, which also appears in IDS_48.
     */
    public static final int[] IDS_176 = new int[] {
            2130968890
    };

}
