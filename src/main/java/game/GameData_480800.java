/*
 * Holds the fixed layout of 50 stages as flat int arrays, each read by a stage index from 0 to 49.
 * The ground setting sits directly at the stage index, and the home and target tables keep two
 * ints per stage. Traps, rails and blocks each use a pair of arrays: a count per stage, and one
 * list in which the stages' entries follow one another with no markers between them. A stage's
 * first entry in such a list is at the sum of the counts at lower indices times the entry width,
 * as the rail list's length of 928 ints confirms. The ground, trap-count, rail-count, rail-list
 * and block-count arrays are built by static methods while the interface initializes; the rest are
 * literal tables.
 */
package game;

/**
 * An interface with only constants and static methods, so it never has instances. Its fields are
 * implicitly public static final and its methods implicitly public static. A class that implements
 * it can use the field names unqualified, but interface static methods are not inherited and must
 * be called through the interface name. Only the array references are final: an element written by
 * any code changes that table for every other user of the constant.
 */
public interface GameData_480800 {

	/************************************************************
	 * ステージ定義
	 ************************************************************/
	// ステージ毎の地面設定
	static final int[] STAGE_DATA_GROUND = createStageDataGround();

	// ステージ毎の家座標
	// 家1つ 2項目 (X,Y)
	static final int[]STAGE_DATA_HOME = {
		122 , 32	,	// 1
		32 , 132	,	// 2
		765 , 32	,	// 3
		125 , 32	,	// 4
		575 , 32	,	// 5
		32 , 240	,	// 6
		700 , 360	,	// 7
		32 , 32	,	// 8
		35 , 32	,	// 9
		35 , 32	,	// 10
		762 , 240	,	// 11
		40 , 448	,	// 12
		32 , 32	,	// 13
		765 , 240	,	// 14
		32 , 454	,	// 15
		400 , 240	,	// 16
		725 , 54	,	// 17
		665 , 240	,	// 18
		32 , 132	,	// 19
		35 , 240	,	// 20
		35 , 32	,	// 21
		160 , 438	,	// 22
		125 , 240	,	// 23
		43 , 275	,	// 24
		35 , 448	,	// 25
		35 , 448	,	// 26
		727 , 402	,	// 27
		765 , 242	,	// 28
		35 , 28	,	// 29
		765 , 160	,	// 30
		35 , 448	,	// 31
		35 , 32	,	// 32
		585 , 286	,	// 33
		765 , 428	,	// 34
		72 , 414	,	// 35
		35 , 32	,	// 36
		35 , 32	,	// 37
		35 , 32	,	// 38
		757 , 446	,	// 39
		35 , 32	,	// 40
		35 , 32	,	// 41
		35 , 32	,	// 42
		35 , 32	,	// 43
		300 , 240	,	// 44
		35 , 32	,	// 45
		35 , 32	,	// 46
		272 , 320	,	// 47
		45 , 240	,	// 48
		542 , 202	,	// 49
		35 , 32	,	// 50
	};

	// ステージ毎のターゲット地点座標
	// 1つ 2項目 (X,Y)
	static final int[] STAGE_DATA_TARGET = {
		764 , 34	,	// 1
		400 , 240	,	// 2
		35 , 448	,	// 3
		620 , 448	,	// 4
		400 , 240	,	// 5
		765 , 240	,	// 6
		104 , 402	,	// 7
		502 , 448	,	// 8
		690 , 236	,	// 9
		765 , 448	,	// 10
		400 , 240	,	// 11
		352 , 220	,	// 12
		765 , 448	,	// 13
		35 , 240	,	// 14
		454 , 240	,	// 15
		760 , 32	,	// 16
		75 , 422	,	// 17
		325 , 240	,	// 18
		32 , 356	,	// 19
		675 , 240	,	// 20
		765 , 448	,	// 21
		600 , 448	,	// 22
		765 , 240	,	// 23
		767 , 356	,	// 24
		400 , 240	,	// 25
		660 , 32	,	// 26
		135 , 33	,	// 27
		35 , 212	,	// 28
		35 , 336	,	// 29
		765 , 54	,	// 30
		765 , 192	,	// 31
		765 , 196	,	// 32
		267 , 446	,	// 33
		347 , 270	,	// 34
		347 , 274	,	// 35
		510 , 124	,	// 36
		400 , 240	,	// 37
		400 , 240	,	// 38
		542 , 210	,	// 39
		35 , 142	,	// 40
		265 , 90	,	// 41
		667 , 402	,	// 42
		540 , 452	,	// 43
		402 , 240	,	// 44
		140 , 446	,	// 45
		405 , 240	,	// 46
		267 , 90	,	// 47
		405 , 240	,	// 48
		270 , 92	,	// 49
		765 , 446	,	// 50
	};

	// ステージ毎のトラップ数
	static final int[] STAGE_DATA_TRAP_NUM = createStageDataTrapNum();

	// ステージのトラップ座標
	// 配置1つ 2項目 (X,Y)
	static final int[] STAGE_DATA_TRAP_LIST = {
		33 , 142	,
		33 , 362	,
		765 , 260	,
		765 , 448	,
		32 , 32	,
		32 , 248	,
		32 , 448	,
		762 , 248	,
		122 , 114	,
		122 , 366	,
		670 , 114	,
		670 , 366	,
		622 , 170	,
		622 , 310	,
		695 , 170	,
		695 , 310	,
		762 , 170	,
		762 , 310	,
		35 , 32	,
		35 , 448	,
		202 , 318	,
		267 , 74	,
		525 , 402	,
		592 , 158	,
		762 , 32	,
		762 , 448	,
		102 , 200	,
		700 , 278	,
		400 , 448	,
		400 , 32	,
		290 , 102	,
		330 , 296	,
		40 , 445	,
		470 , 62	,
		470 , 184	,
		640 , 330	,
		765 , 34	,
		640 , 445	,
		407 , 122	,
		407 , 360	,
		500 , 200	,
		500 , 280	,
		595 , 200	,
		595 , 280	,
		630 , 120	,
		630 , 360	,
		720 , 146	,
		720 , 332	,
		89 , 148	,
		204 , 326	,
		320 , 144	,
		438 , 34	,
		563 , 338	,
		676 , 152	,
		765 , 34	,
		35 , 240	,
		150 , 80	,
		215 , 448	,
		245 , 198	,
		340 , 358	,
		452 , 112	,
		452 , 394	,
		555 , 282	,
		555 , 394	,
		662 , 394	,
		762 , 34	,
		34 , 34	,
		65 , 342	,
		392 , 125	,
		417 , 424	,
		507 , 125	,
		545 , 330	,
		642 , 208	,
		690 , 384	,
		765 , 34	,
		125 , 400	,
		275 , 280	,
		275 , 400	,
		425 , 160	,
		425 , 280	,
		575 , 40	,
		575 , 160	,
		34 , 34	,
		34 , 446	,
		390 , 52	,
		390 , 426	,
		445 , 240	,
		527 , 122	,
		527 , 358	,
		160 , 240	,
		32 , 58	,
		190 , 244	,
		277 , 244	,
		454 , 70	,
		454 , 150	,
		454 , 326	,
		454 , 406	,
		635 , 244	,
		720 , 244	,
		37 , 119	,
		37 , 282	,
		37 , 448	,
		260 , 202	,
		297 , 362	,
		487 , 34	,
		500 , 362	,
		550 , 202	,
		760 , 203	,
		760 , 362	,
		105 , 200	,
		37 , 320	,
		205 , 34	,
		207 , 448	,
		365 , 200	,
		430 , 282	,
		532 , 80	,
		532 , 400	,
		685 , 160	,
		757 , 282	,
		260 , 120	,
		260 , 360	,
		405 , 180	,
		405 , 298	,
		147 , 294	,
		147 , 420	,
		400 , 52	,
		400 , 166	,
		585 , 292	,
		585 , 424	,
		695 , 52	,
		695 , 166	,
		585 , 206	,
		200 , 358	,
		767 , 34	,
		742 , 240	,
		767 , 446	,
		682 , 96	,
		682 , 378	,
		135 , 386	,
		230 , 34	,
		332 , 386	,
		432 , 34	,
		590 , 442	,
		702 , 254	,
		467 , 196	,
		67 , 428	,
		170 , 306	,
		315 , 280	,
		377 , 118	,
		580 , 380	,
		695 , 102	,
		765 , 446	,
		47 , 34	,
		455 , 56	,
		210 , 106	,
		210 , 372	,
		312 , 184	,
		312 , 298	,
		450 , 184	,
		450 , 296	,
		692 , 104	,
		692 , 374	,
		592 , 240	,
		35 , 34	,
		35 , 446	,
		140 , 88	,
		140 , 378	,
		222 , 342	,
		260 , 34	,
		292 , 394	,
		380 , 88	,
		440 , 282	,
		502 , 188	,
		655 , 88	,
		692 , 282	,
		765 , 152	,
		310 , 240	,
		400 , 158	,
		400 , 320	,
		490 , 240	,
		272 , 158	,
		272 , 320	,
		520 , 158	,
		520 , 320	,
		217 , 118	,
		217 , 398	,
		542 , 118	,
		542 , 398	,
		202 , 118	,
		227 , 334	,
		392 , 34	,
		535 , 344	,
		35 , 34	,
		35 , 368	,
		210 , 112	,
		192 , 350	,
		100 , 274	,
		417 , 74	,
		420 , 412	,
		630 , 56	,
		627 , 366	,
		35 , 224	,
		115 , 346	,
		195 , 126	,
		342 , 272	,
		467 , 118	,
		417 , 426	,
		560 , 236	,
		652 , 48	,
		732 , 398	,
		327 , 88	,
		492 , 54	,
		670 , 34	,
		250 , 194	,
		430 , 192	,
		565 , 160	,
		700 , 128	,
		332 , 276	,
		207 , 330	,
		377 , 380	,
		550 , 316	,
		677 , 290	,
		587 , 412	,
		142 , 34	,
		212 , 114	,
		280 , 198	,
		140 , 378	,
		250 , 322	,
		342 , 270	,
		442 , 198	,
		540 , 128	,
		637 , 50	,
		445 , 308	,
		567 , 346	,
		742 , 406	,
		170 , 188	,
		170 , 288	,
		385 , 120	,
		347 , 270	,
		390 , 360	,
		512 , 144	,
		522 , 334	,
		267 , 34	,
		207 , 248	,
		95 , 360	,
		502 , 34	,
		472 , 180	,
		352 , 278	,
		267 , 362	,
		475 , 324	,
		355 , 446	,
		207 , 176	,
		207 , 274	,
		347 , 80	,
		347 , 384	,
		407 , 224	,
		470 , 78	,
		472 , 384	,
		607 , 172	,
		607 , 274	,
		125 , 162	,
		125 , 264	,
		247 , 194	,
		247 , 304	,
		320 , 86	,
		320 , 156	,
		320 , 346	,
		320 , 414	,
		457 , 96	,
		457 , 160	,
		457 , 264	,
		457 , 346	,
		457 , 412	,
		590 , 138	,
		590 , 244	,
		115 , 134	,
		90 , 348	,
		295 , 336	,
		380 , 124	,
		650 , 178	,
		762 , 280	,
		432 , 206	,
		557 , 234	,
		440 , 60	,
		560 , 80	,
		200 , 116	,
		200 , 364	,
		282 , 240	,
		400 , 148	,
		400 , 334	,
		515 , 240	,
		602 , 116	,
		602 , 362	,
		130 , 240	,
		325 , 200	,
		325 , 280	,
		402 , 174	,
		402 , 306	,
		477 , 200	,
		477 , 280	,
		667 , 240	,
		182 , 372	,
		265 , 324	,
		362 , 284	,
		410 , 208	,
		480 , 136	,
		592 , 132	,
		657 , 208	,
		590 , 286	,
		542 , 358	,
		540 , 440	,
		480 , 280	,
		112 , 62	,
		112 , 134	,
		225 , 62	,
		225 , 134	,
		140 , 276	,
		140 , 428	,
		267 , 320	,
		510 , 108	,
		510 , 452	,
		762 , 34	,
		762 , 320	,
		145 , 90	,
		205 , 166	,
		320 , 166	,
		375 , 90	,
		35 , 452	,
		145 , 386	,
		270 , 318	,
		402 , 262	,
		542 , 204	,
		660 , 116	,
		767 , 32	,
		260 , 240	,
		160 , 206	,
		275 , 318	,
		340 , 160	,
		407 , 424	,
		515 , 102	,
		577 , 296	,
		720 , 214	,
		765 , 34	,
		512 , 234	,
		597 , 448	,
		217 , 122	,
		185 , 358	,
		35 , 238	,
		130 , 300	,
		265 , 316	,
		395 , 244	,
		460 , 134	,
		407 , 34	,
		397 , 446	,
		470 , 384	,
		600 , 384	,
		670 , 446	,
		510 , 102	,
		612 , 146	,
		702 , 102	,
		477 , 194	,
		477 , 280	,
		560 , 238	,
		510 , 374	,
		612 , 342	,
		702 , 374	,
		57 , 446	,
		117 , 384	,
		210 , 258	,
		207 , 372	,
		222 , 446	,
		290 , 394	,
		390 , 372	,
		485 , 394	,
		767 , 258	,
		767 , 446	,
		35 , 240	,
		35 , 448	,
		212 , 124	,
		212 , 354	,
		290 , 240	,
		407 , 34	,
		407 , 146	,
		407 , 326	,
		407 , 448	,
		520 , 240	,
		605 , 122	,
		605 , 354	,
		765 , 34	,
		767 , 240	,
		767 , 448	,
		125 , 186	,
		327 , 94	,
		505 , 94	,
		640 , 240	,
		505 , 382	,
		327 , 382	,
		125 , 300	,
		112 , 90	,
		425 , 96	,
		627 , 58	,
		40 , 202	,
		110 , 202	,
		182 , 202	,
		252 , 202	,
		325 , 202	,
		400 , 202	,
		475 , 202	,
		550 , 202	,
		707 , 202	,
		95 , 324	,
		190 , 420	,
		367 , 420	,
		465 , 326	,
		612 , 330	,
		735 , 428	,
		317 , 198	,
		407 , 158	,
		490 , 198	,
		487 , 286	,
		407 , 322	,
		317 , 286	,
		407 , 34	,
		525 , 84	,
		612 , 164	,
		690 , 240	,
		615 , 326	,
		525 , 400	,
		407 , 444	,
		85 , 98	,
		215 , 36	,
		322 , 26	,
		355 , 96	,
		317 , 160	,
		222 , 160	,
		85 , 336	,
		180 , 434	,
		345 , 436	,
		447 , 330	,
		625 , 322	,
		700 , 194	,
		605 , 78	,
		35 , 28	,
		45 , 240	,
		142 , 190	,
		142 , 288	,
		237 , 144	,
		237 , 240	,
		237 , 334	,
		342 , 104	,
		342 , 196	,
		342 , 288	,
		342 , 376	,
		442 , 64	,
		442 , 154	,
		442 , 240	,
		442 , 332	,
		442 , 422	,
		550 , 240	,
		650 , 240	,
	};

	// ステージ毎のレール数
	static final int[] STAGE_DATA_RAIL_NUM = createStageDataRailNum();

	// ステージのレール線分座標
	// 配置1つ 4項目 (X1,Y1,X2,Y2)
	static final int[] STAGE_DATA_RAIL_LIST = createStageDataRailList();

	// ステージ毎のブロック数
	static final int[] STAGE_DATA_BLOCK_NUM = createStageDataBlockNum();

	// ステージのブロック座標
	// 配置1つ 2項目 (X1,Y1)
	static final int[] STAGE_DATA_BLOCK_LIST = {
		400 , 150	,
		400 , 332	,
		285 , 240	,
		512 , 240	,
		150 , 208	,
		150 , 274	,
		170 , 240	,
		80 , 240	,
		715 , 240	,
		330 , 238	,
		400 , 184	,
		410 , 296	,
		470 , 238	,
		502 , 372	,
		700 , 452	,
		77 , 6	,
		77 , 50	,
		50 , 240	,
		392 , 199	,
		392 , 277	,
		10 , 190	,
		150 , 124	,
		327 , 8	,
		347 , 188	,
		452 , 188	,
		662 , 350	,
		715 , 394	,
		762 , 200	,
		762 , 280	,
		232 , 320	,
		495 , 204	,
		650 , 350	,
		650 , 410	,
		692 , 300	,
		212 , 32	,
		165 , 68	,
		65 , 150	,
		10 , 192	,
		10 , 430	,
		85 , 370	,
		135 , 330	,
		185 , 290	,
		235 , 250	,
		285 , 210	,
		337 , 170	,
		385 , 130	,
		435 , 90	,
		485 , 50	,
		535 , 10	,
		235 , 370	,
		385 , 250	,
		535 , 130	,
		265 , 466	,
		315 , 426	,
		365 , 386	,
		415 , 346	,
		465 , 306	,
		515 , 266	,
		565 , 226	,
		615 , 186	,
		665 , 146	,
		715 , 106	,
		785 , 46	,
		585 , 446	,
		635 , 406	,
		735 , 326	,
		785 , 286	,
		62 , 164	,
		62 , 316	,
		132 , 164	,
		132 , 316	,
		312 , 170	,
		312 , 308	,
		535 , 240	,
		135 , 70	,
		485 , 282	,
		300 , 118	,
		260 , 284	,
		402 , 406	,
		497 , 120	,
		570 , 282	,
		170 , 240	,
		242 , 184	,
		242 , 294	,
		330 , 118	,
		400 , 64	,
		475 , 118	,
		460 , 240	,
		330 , 358	,
		400 , 412	,
		475 , 358	,
		537 , 182	,
		537 , 294	,
		615 , 240	,
		150 , 252	,
		150 , 462	,
		402 , 8	,
		325 , 110	,
		402 , 210	,
		325 , 280	,
		250 , 358	,
		325 , 438	,
		505 , 354	,
		640 , 110	,
		665 , 204	,
		717 , 128	,
		682 , 154	,
		637 , 202	,
		592 , 240	,
		637 , 276	,
		682 , 316	,
		717 , 342	,
		182 , 116	,
		275 , 292	,
		415 , 118	,
		442 , 364	,
		530 , 118	,
		495 , 362	,
		495 , 462	,
		665 , 118	,
		665 , 362	,
		752 , 50	,
		752 , 214	,
		180 , 360	,
		217 , 400	,
		250 , 172	,
		42 , 292	,
		77 , 74	,
		580 , 76	,
		680 , 358	,
		195 , 208	,
		195 , 268	,
		512 , 240	,
		660 , 208	,
		660 , 268	,
		390 , 240	,
		357 , 388	,
		765 , 42	,
		87 , 356	,
		362 , 72	,
		402 , 198	,
		622 , 330	,
		710 , 158	,
		132 , 214	,
		132 , 254	,
		310 , 58	,
		310 , 98	,
		347 , 270	,
		307 , 390	,
		307 , 430	,
		472 , 160	,
		472 , 200	,
		472 , 240	,
		562 , 30	,
		562 , 70	,
		562 , 112	,
		682 , 240	,
		682 , 280	,
		122 , 212	,
		255 , 430	,
		300 , 44	,
		512 , 154	,
		530 , 430	,
		637 , 216	,
		45 , 94	,
		77 , 124	,
		125 , 132	,
		185 , 34	,
		97 , 302	,
		142 , 280	,
		192 , 264	,
		32 , 414	,
		170 , 414	,
		195 , 374	,
		195 , 450	,
		265 , 148	,
		265 , 190	,
		290 , 230	,
		380 , 174	,
		415 , 284	,
		460 , 264	,
		582 , 86	,
		635 , 310	,
		160 , 76	,
		120 , 104	,
		97 , 238	,
		132 , 238	,
		232 , 420	,
		270 , 420	,
		305 , 420	,
		347 , 36	,
		387 , 22	,
		350 , 216	,
		490 , 156	,
		627 , 130	,
		762 , 98	,
		465 , 314	,
		480 , 422	,
		515 , 436	,
		615 , 324	,
		632 , 446	,
		140 , 458	,
		200 , 442	,
		337 , 78	,
		377 , 124	,
		377 , 390	,
		377 , 438	,
		515 , 300	,
		597 , 170	,
		650 , 138	,
		637 , 344	,
		725 , 344	,
		205 , 32	,
		205 , 74	,
		205 , 116	,
		205 , 156	,
		205 , 318	,
		205 , 358	,
		205 , 398	,
		205 , 442	,
		560 , 32	,
		560 , 72	,
		560 , 110	,
		560 , 220	,
		560 , 260	,
		560 , 370	,
		560 , 412	,
		560 , 452	,
		10 , 412	,
		122 , 412	,
		205 , 412	,
		210 , 100	,
		210 , 140	,
		210 , 180	,
		355 , 90	,
		355 , 130	,
		355 , 170	,
		355 , 210	,
		355 , 324	,
		355 , 364	,
		355 , 404	,
		455 , 410	,
		502 , 88	,
		502 , 126	,
		502 , 230	,
		502 , 270	,
		502 , 366	,
		502 , 400	,
		247 , 102	,
		247 , 132	,
		285 , 102	,
		247 , 316	,
		247 , 352	,
		282 , 352	,
		527 , 102	,
		565 , 102	,
		565 , 132	,
		527 , 346	,
		565 , 316	,
		565 , 348	,
		185 , 176	,
		185 , 288	,
		525 , 148	,
		525 , 260	,
		227 , 34	,
		260 , 60	,
		295 , 88	,
		345 , 186	,
		345 , 216	,
		345 , 244	,
		430 , 124	,
		510 , 62	,
		510 , 182	,
		590 , 124	,
		430 , 282	,
		587 , 374	,
		295 , 164	,
		295 , 312	,
		507 , 164	,
		507 , 312	,
		135 , 72	,
		135 , 112	,
		400 , 74	,
		400 , 404	,
		335 , 228	,
		407 , 146	,
		535 , 100	,
		655 , 152	,
		660 , 266	,
		610 , 342	,
		475 , 398	,
		35 , 100	,
		35 , 240	,
		35 , 410	,
		170 , 174	,
		170 , 202	,
		170 , 230	,
		80 , 32	,
		80 , 70	,
		80 , 110	,
		80 , 144	,
		145 , 32	,
		145 , 144	,
		385 , 10	,
		192 , 10	,
		217 , 36	,
		247 , 66	,
		37 , 450	,
		67 , 430	,
		105 , 404	,
		422 , 294	,
		447 , 322	,
		482 , 348	,
		642 , 140	,
		672 , 114	,
		705 , 88	,
		360 , 370	,
		537 , 346	,
		695 , 382	,
		400 , 18	,
		432 , 34	,
		465 , 50	,
		367 , 206	,
		422 , 200	,
		342 , 240	,
		365 , 268	,
		422 , 278	,
		402 , 460	,
		435 , 442	,
		467 , 424	,
		135 , 72	,
		135 , 112	,
		402 , 74	,
		440 , 470	,
		102 , 240	,
		142 , 240	,
		185 , 240	,
		332 , 176	,
		332 , 298	,
		482 , 176	,
		482 , 298	,
		252 , 40	,
		297 , 52	,
		325 , 82	,
		307 , 116	,
		267 , 130	,
		227 , 118	,
		235 , 284	,
		282 , 270	,
		315 , 288	,
		325 , 322	,
		315 , 354	,
		520 , 96	,
		537 , 400	,
		760 , 38	,
		790 , 470	,
		95 , 176	,
		95 , 218	,
		95 , 262	,
		95 , 302	,
		267 , 240	,
		347 , 138	,
		347 , 344	,
		10 , 204	,
		125 , 160	,
		162 , 202	,
		227 , 220	,
		297 , 216	,
		402 , 150	,
		420 , 94	,
		390 , 40	,
		187 , 368	,
		340 , 364	,
		397 , 262	,
		697 , 88	,
		700 , 338	,
		752 , 444	,
		370 , 50	,
		370 , 430	,
		427 , 20	,
		442 , 464	,
	};

	/**
	 * One item count per stage, 50 entries, every one equal to 1. So the item list below holds
	 * exactly one four-int row per stage, and the row for stage index k starts at offset 4 × k.
	 * The item list has no marker of where a stage begins, so a count above 1 would need matching
	 * extra rows inserted at that stage's place.
	 */
	static final int[] STAGE_DATA_ITEM_NUM = {
		// 全ステージ 1
		1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 ,
		1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 ,
		1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 ,
		1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 ,
		1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1 , 1
	};

	/**
	 * Four ints per row and one row per stage, labelled stage1 to stage50, for 50 rows and 200
	 * ints; stage index k uses offsets 4k to 4k+3. In every row the third value is 1 and the
	 * fourth is 500, while the first two vary by stage. Example: stage index 4, labelled stage5,
	 * covers offsets 16 to 19 and yields 475, 240, 1, 500.
	 */
	static final int[] STAGE_DATA_ITEM_LIST = {
		300 , 240 , 1 , 500 , // stage1
		767 , 456 , 1 , 500 , // stage2
		765 , 382 , 1 , 500 , // stage3
		32 , 396 , 1 , 500 , // stage4
		475 , 240 , 1 , 500 , // stage5
		767 , 360 , 1 , 500 , // stage6
		675 , 88 , 1 , 500 , // stage7
		392 , 64 , 1 , 500 , // stage8
		760 , 240 , 1 , 500 , // stage9
		362 , 24 , 1 , 500 , // stage10
		455 , 280 , 1 , 500 , // stage11
		570 , 280 , 1 , 500 , // stage12
		375 , 444 , 1 , 500 , // stage13
		40 , 386 , 1 , 500 , // stage14
		535 , 280 , 1 , 500 , // stage15
		102 , 452 , 1 , 500 , // stage16
		565 , 298 , 1 , 500 , // stage17
		282 , 178 , 1 , 500 , // stage18
		620 , 250 , 1 , 500 , // stage19
		742 , 300 , 1 , 500 , // stage20
		435 , 85 , 1 , 500 , // stage21
		365 , 48 , 1 , 500 , // stage22
		425 , 240 , 1 , 500 , // stage23
		430 , 360 , 1 , 500 , // stage24
		595 , 240 , 1 , 500 , // stage25
		545 , 450 , 1 , 500 , // stage26
		452 , 28 , 1 , 500 , // stage27
		470 , 420 , 1 , 500 , // stage28
		440 , 224 , 1 , 500 , // stage29
		250 , 260 , 1 , 500 , // stage30
		330 , 410 , 1 , 500 , // stage31
		425 , 260 , 1 , 500 , // stage32
		205 , 34 , 1 , 500 , // stage33
		510 , 142 , 1 , 500 , // stage34
		525 , 206 , 1 , 500 , // stage35
		215 , 362 , 1 , 500 , // stage36
		452 , 284 , 1 , 500 , // stage37
		402 , 356 , 1 , 500 , // stage38
		542 , 158 , 1 , 500 , // stage39
		165 , 98 , 1 , 500 , // stage40
		215 , 90 , 1 , 500 , // stage41
		312 , 420 , 1 , 500 , // stage42
		35 , 300 , 1 , 500 , // stage43
		515 , 428 , 1 , 500 , // stage44
		292 , 450 , 1 , 500 , // stage45
		500 , 330 , 1 , 500 , // stage46
		425 , 148 , 1 , 500 , // stage47
		775 , 240 , 1 , 500 , // stage48
		97 , 434 , 1 , 500 , // stage49
		300 , 240 , 1 , 500 , // stage50
	};

	/**
	 * Builds the per-stage ground setting: a 50-slot array in which indices 0 to 24 stay 0 and
	 * indices 25 to 49 become 1. It runs once while the interface's fields are initialized, to
	 * fill the ground constant. It reads no other field, so the textual order of the field
	 * declarations cannot hand it an unset value. Because it is a public static interface method,
	 * outside code can also call it, and each such call returns a new array that has no link to
	 * the constant.
	 */
	static int[] createStageDataGround() {
		// A new Java int array starts all zero, so only the stages whose value differs from 0 need
		// an assignment; indices 0 to 24 rely on that default. The length of 50 matches the 50
		// rows of the home and target tables.
		int[] groundData = new int[50];
		// Index 25 is the first stage with ground 1, and every index from here up to 49 is set to
		// 1 one at a time. Against the rail counts, each of these stages has 0 rails, and every
		// stage with rails lies in 0 to 24, so no stage has both ground 1 and a rail.
		groundData[25] = 1;
		groundData[26] = 1;
		groundData[27] = 1;
		groundData[28] = 1;
		groundData[29] = 1;
		groundData[30] = 1;
		groundData[31] = 1;
		groundData[32] = 1;
		groundData[33] = 1;
		groundData[34] = 1;
		groundData[35] = 1;
		groundData[36] = 1;
		groundData[37] = 1;
		groundData[38] = 1;
		groundData[39] = 1;
		groundData[40] = 1;
		groundData[41] = 1;
		groundData[42] = 1;
		groundData[43] = 1;
		groundData[44] = 1;
		groundData[45] = 1;
		groundData[46] = 1;
		groundData[47] = 1;
		groundData[48] = 1;
		// Index 49 is the last valid slot. Writing index 50 would throw
		// ArrayIndexOutOfBoundsException during interface initialization, and the first use of any
		// constant would then fail with ExceptionInInitializerError.
		groundData[49] = 1;
		// The array built here becomes the ground constant itself; a later outside call builds and
		// returns another, separate array.
		return groundData;
	}

	/**
	 * Builds the per-stage trap counts. The trap list stores two ints per trap with no stage
	 * markers, so a stage's traps begin at twice the sum of the counts at lower indices and span
	 * twice its own count. The 50 counts add up to 460, so walking all stages covers 460 pairs, or
	 * 920 ints.
	 */
	static int[] createStageDataTrapNum() {
		// Zero-filled on creation, so a stage left unassigned would have no traps; here every
		// index from 0 to 49 is assigned anyway.
		int[] trapNumData = new int[50];
		// Indices 0 and 1 get 0 traps and take no pairs, so the first pair of the trap list
		// belongs to the next stage that has traps.
		trapNumData[0] = 0;
		trapNumData[1] = 0;
		// Index 2 is the first stage with traps: 4 pairs at offsets 0 to 7, starting with (33,
		// 142).
		trapNumData[2] = 4;
		// Index 3 starts after index 2's 4 pairs, at pair 4 (offset 8), whose first trap is (32,
		// 32).
		trapNumData[3] = 4;
		// Index 4 takes pairs 8 to 11: (122, 114), (122, 366), (670, 114) and (670, 366).
		trapNumData[4] = 4;
		// The running total before index 5 is 0 + 0 + 4 + 4 + 4 = 12, so its 6 traps occupy pairs
		// 12 to 17 (offsets 24 to 35), starting with (622, 170).
		trapNumData[5] = 6;
		// Index 6 starts at pair 18 (offset 36) and takes 12 pairs up to offset 59.
		trapNumData[6] = 12;
		trapNumData[7] = 8;
		trapNumData[8] = 10;
		trapNumData[9] = 7;
		trapNumData[10] = 11;
		trapNumData[11] = 9;
		trapNumData[12] = 7;
		trapNumData[13] = 8;
		trapNumData[14] = 9;
		trapNumData[15] = 10;
		trapNumData[16] = 10;
		trapNumData[17] = 4;
		trapNumData[18] = 10;
		trapNumData[19] = 5;
		trapNumData[20] = 7;
		trapNumData[21] = 9;
		trapNumData[22] = 9;
		// The running total before index 23 is 163, so its 13 traps are pairs 163 to 175.
		trapNumData[23] = 13;
		trapNumData[24] = 8;
		trapNumData[25] = 4;
		trapNumData[26] = 4;
		trapNumData[27] = 9;
		trapNumData[28] = 9;
		trapNumData[29] = 13;
		trapNumData[30] = 12;
		trapNumData[31] = 7;
		trapNumData[32] = 9;
		trapNumData[33] = 9;
		trapNumData[34] = 15;
		trapNumData[35] = 10;
		trapNumData[36] = 8;
		trapNumData[37] = 8;
		trapNumData[38] = 11;
		trapNumData[39] = 11;
		trapNumData[40] = 12;
		trapNumData[41] = 12;
		trapNumData[42] = 10;
		trapNumData[43] = 9;
		trapNumData[44] = 10;
		// Index 45 has the largest count, 22. The running total before it is 376, so its traps are
		// pairs 376 to 397, offsets 752 to 795.
		trapNumData[45] = 22;
		trapNumData[46] = 18;
		trapNumData[47] = 13;
		trapNumData[48] = 14;
		// Index 49 is the last stage. The running total before it is 443, so its 17 traps are
		// pairs 443 to 459, ending at offset 919.
		trapNumData[49] = 17;
		// This array becomes the trap-count constant; an outside call later gets a separate array
		// that edits to the constant do not reach.
		return trapNumData;
	}

	/**
	 * Builds the per-stage rail counts. The rail list holds four ints per rail, two end points
	 * (X1,Y1,X2,Y2), so a stage's rails start at four times the sum of the counts at lower
	 * indices. The 50 counts add to 232, and 232 × 4 = 928, the exact length the rail list is
	 * created with. The two builders therefore change together: changing one count without adding
	 * or removing four ints in the list shifts every later stage's rails.
	 */
	static int[] createStageDataRailNum() {
		// Zero default as in the other count builders; indices 25 to 49 are still assigned 0
		// explicitly below.
		int[] railNumData = new int[50];
		// Index 0 has 3 rails, at list offsets 0 to 11.
		railNumData[0] = 3;
		railNumData[1] = 8;
		railNumData[2] = 4;
		railNumData[3] = 10;
		railNumData[4] = 8;
		// Index 5 has no rails, so index 6 starts right where index 4 ends, at offset 132.
		railNumData[5] = 0;
		railNumData[6] = 4;
		railNumData[7] = 8;
		railNumData[8] = 4;
		// Index 9 has 17 rails. The earlier rails number 3 + 8 + 4 + 10 + 8 + 0 + 4 + 8 + 4 = 49,
		// so they start at offset 49 × 4 = 196.
		railNumData[9] = 17;
		railNumData[10] = 8;
		railNumData[11] = 14;
		// Index 12 takes no rails, so index 13 begins at offset 352, directly after index 11's
		// last int at 351.
		railNumData[12] = 0;
		railNumData[13] = 19;
		railNumData[14] = 18;
		railNumData[15] = 20;
		// Index 16 has the most rails, 38, from offset 580 to 731.
		railNumData[16] = 38;
		railNumData[17] = 8;
		// Index 18 has a single rail, at offsets 764 to 767.
		railNumData[18] = 1;
		railNumData[19] = 0;
		railNumData[20] = 4;
		railNumData[21] = 7;
		railNumData[22] = 6;
		railNumData[23] = 7;
		// Index 24 is the last stage with rails: 16 rails from offset 864 up to 927, the final int
		// of the rail list.
		railNumData[24] = 16;
		// From index 25 on every count is 0. These are the same indices to which the ground
		// builder gives 1.
		railNumData[25] = 0;
		railNumData[26] = 0;
		railNumData[27] = 0;
		railNumData[28] = 0;
		railNumData[29] = 0;
		railNumData[30] = 0;
		railNumData[31] = 0;
		railNumData[32] = 0;
		railNumData[33] = 0;
		railNumData[34] = 0;
		railNumData[35] = 0;
		railNumData[36] = 0;
		railNumData[37] = 0;
		railNumData[38] = 0;
		railNumData[39] = 0;
		railNumData[40] = 0;
		railNumData[41] = 0;
		railNumData[42] = 0;
		railNumData[43] = 0;
		railNumData[44] = 0;
		railNumData[45] = 0;
		railNumData[46] = 0;
		railNumData[47] = 0;
		railNumData[48] = 0;
		railNumData[49] = 0;
		// This array becomes the rail-count constant; any direct call returns a new, separate
		// copy.
		return railNumData;
	}

	/**
	 * Builds the flat rail list: 232 segments of four ints each, stored stage after stage in index
	 * order as the rail counts describe. Several segments end on X 0 or 800, or on Y 0 or 480. No
	 * other field is read, so the order of field declarations does not affect the result. Each run
	 * below is tagged with the stage index it belongs to and its offsets.
	 */
	static int[] createStageDataRailList() {
		// Length 928 is the rail-count total, 232, times four. A write past index 927 would throw
		// during interface initialization.
		int[] railListData = new int[928];
		// Index 0, 3 rails: (200,0)-(200,400), (400,80)-(400,480) and (600,0)-(600,400), vertical
		// segments that start alternately from the top and the bottom edge.
		railListData[0] = 200;
		railListData[1] = 0;
		railListData[2] = 200;
		railListData[3] = 400;
		railListData[4] = 400;
		railListData[5] = 80;
		railListData[6] = 400;
		railListData[7] = 480;
		railListData[8] = 600;
		railListData[9] = 0;
		railListData[10] = 600;
		railListData[11] = 400;
		// Index 1 starts at offset 12 = 3 × 4 and holds 8 rails through offset 43, beginning with
		// the vertical segment (350,88)-(350,192).
		railListData[12] = 350;
		railListData[13] = 88;
		railListData[14] = 350;
		railListData[15] = 192;
		railListData[16] = 207;
		railListData[17] = 200;
		railListData[18] = 361;
		railListData[19] = 200;
		railListData[20] = 207;
		railListData[21] = 276;
		railListData[22] = 361;
		railListData[23] = 276;
		railListData[24] = 350;
		railListData[25] = 284;
		railListData[26] = 350;
		railListData[27] = 390;
		railListData[28] = 450;
		railListData[29] = 88;
		railListData[30] = 450;
		railListData[31] = 211;
		railListData[32] = 458;
		railListData[33] = 200;
		railListData[34] = 592;
		railListData[35] = 200;
		railListData[36] = 458;
		railListData[37] = 276;
		railListData[38] = 592;
		railListData[39] = 276;
		railListData[40] = 450;
		railListData[41] = 265;
		railListData[42] = 450;
		railListData[43] = 390;
		// Index 2 starts at offset 44 = (3 + 8) × 4 and has 4 horizontal rails: (155,75)-(800,75),
		// (0,186)-(642,186), (155,302)-(800,302) and (0,405)-(642,405). They reach alternately
		// from the right and the left edge.
		railListData[44] = 155;
		railListData[45] = 75;
		railListData[46] = 800;
		railListData[47] = 75;
		railListData[48] = 0;
		railListData[49] = 186;
		railListData[50] = 642;
		railListData[51] = 186;
		railListData[52] = 155;
		railListData[53] = 302;
		railListData[54] = 800;
		railListData[55] = 302;
		railListData[56] = 0;
		railListData[57] = 405;
		railListData[58] = 642;
		railListData[59] = 405;
		// Index 3 starts at offset 60 and has 10 rails, up to offset 99.
		railListData[60] = 452;
		railListData[61] = 0;
		railListData[62] = 452;
		railListData[63] = 120;
		railListData[64] = 452;
		railListData[65] = 206;
		railListData[66] = 452;
		railListData[67] = 326;
		railListData[68] = 460;
		railListData[69] = 248;
		railListData[70] = 722;
		railListData[71] = 248;
		railListData[72] = 207;
		railListData[73] = 118;
		railListData[74] = 207;
		railListData[75] = 240;
		railListData[76] = 75;
		railListData[77] = 248;
		railListData[78] = 357;
		railListData[79] = 248;
		railListData[80] = 308;
		railListData[81] = 334;
		railListData[82] = 459;
		railListData[83] = 334;
		railListData[84] = 82;
		railListData[85] = 358;
		railListData[86] = 82;
		railListData[87] = 480;
		railListData[88] = 205;
		railListData[89] = 358;
		railListData[90] = 205;
		railListData[91] = 480;
		railListData[92] = 503;
		railListData[93] = 406;
		railListData[94] = 655;
		railListData[95] = 406;
		railListData[96] = 510;
		railListData[97] = 414;
		railListData[98] = 510;
		railListData[99] = 480;
		// Index 4 starts at offset 100 and has 8 rails, up to offset 131.
		railListData[100] = 82;
		railListData[101] = 70;
		railListData[102] = 365;
		railListData[103] = 70;
		railListData[104] = 75;
		railListData[105] = 270;
		railListData[106] = 75;
		railListData[107] = 417;
		railListData[108] = 83;
		railListData[109] = 410;
		railListData[110] = 365;
		railListData[111] = 410;
		railListData[112] = 435;
		railListData[113] = 410;
		railListData[114] = 710;
		railListData[115] = 410;
		railListData[116] = 717;
		railListData[117] = 270;
		railListData[118] = 717;
		railListData[119] = 417;
		railListData[120] = 717;
		railListData[121] = 63;
		railListData[122] = 717;
		railListData[123] = 206;
		railListData[124] = 435;
		railListData[125] = 70;
		railListData[126] = 710;
		railListData[127] = 70;
		railListData[128] = 75;
		railListData[129] = 63;
		railListData[130] = 75;
		railListData[131] = 206;
		// Index 6 starts at offset 132 (index 5 has none) and has 4 rails, up to offset 147.
		railListData[132] = 235;
		railListData[133] = 116;
		railListData[134] = 720;
		railListData[135] = 116;
		railListData[136] = 70;
		railListData[137] = 360;
		railListData[138] = 555;
		railListData[139] = 360;
		railListData[140] = 152;
		railListData[141] = 65;
		railListData[142] = 152;
		railListData[143] = 415;
		railListData[144] = 642;
		railListData[145] = 65;
		railListData[146] = 642;
		railListData[147] = 415;
		railListData[148] = 65;
		railListData[149] = 102;
		// Index 7 starts at offset 148 and has 8 rails, up to offset 179.
		railListData[150] = 250;
		railListData[151] = 102;
		railListData[152] = 115;
		railListData[153] = 110;
		railListData[154] = 115;
		railListData[155] = 262;
		railListData[156] = 90;
		railListData[157] = 422;
		railListData[158] = 90;
		railListData[159] = 480;
		railListData[160] = 337;
		railListData[161] = 0;
		railListData[162] = 337;
		railListData[163] = 153;
		railListData[164] = 452;
		railListData[165] = 328;
		railListData[166] = 452;
		railListData[167] = 480;
		railListData[168] = 717;
		railListData[169] = 0;
		railListData[170] = 717;
		railListData[171] = 62;
		railListData[172] = 687;
		railListData[173] = 214;
		railListData[174] = 687;
		railListData[175] = 364;
		railListData[176] = 542;
		railListData[177] = 372;
		railListData[178] = 732;
		railListData[179] = 372;
		// Index 8 starts at offset 180 and has 4 rails, up to offset 195.
		railListData[180] = 135;
		railListData[181] = 199;
		railListData[182] = 367;
		railListData[183] = 199;
		railListData[184] = 135;
		railListData[185] = 277;
		railListData[186] = 367;
		railListData[187] = 277;
		railListData[188] = 497;
		railListData[189] = 0;
		railListData[190] = 497;
		railListData[191] = 118;
		railListData[192] = 497;
		railListData[193] = 362;
		railListData[194] = 497;
		railListData[195] = 480;
		// Index 9 starts at offset 196 and has 17 rails, up to offset 263. They come in vertical
		// runs that share one X: three at X 90, three at 205, three at 320, two at 440, three at
		// 562 and three at 677.
		railListData[196] = 90;
		railListData[197] = 0;
		railListData[198] = 90;
		railListData[199] = 116;
		railListData[200] = 90;
		railListData[201] = 180;
		railListData[202] = 90;
		railListData[203] = 304;
		railListData[204] = 90;
		railListData[205] = 368;
		railListData[206] = 90;
		railListData[207] = 480;
		railListData[208] = 205;
		railListData[209] = 0;
		railListData[210] = 205;
		railListData[211] = 106;
		railListData[212] = 205;
		railListData[213] = 170;
		railListData[214] = 205;
		railListData[215] = 294;
		railListData[216] = 205;
		railListData[217] = 356;
		railListData[218] = 205;
		railListData[219] = 480;
		railListData[220] = 320;
		railListData[221] = 0;
		railListData[222] = 320;
		railListData[223] = 112;
		railListData[224] = 320;
		railListData[225] = 174;
		railListData[226] = 320;
		railListData[227] = 290;
		railListData[228] = 320;
		railListData[229] = 360;
		railListData[230] = 320;
		railListData[231] = 480;
		railListData[232] = 440;
		railListData[233] = 56;
		railListData[234] = 440;
		railListData[235] = 172;
		railListData[236] = 440;
		railListData[237] = 236;
		railListData[238] = 440;
		railListData[239] = 480;
		railListData[240] = 562;
		railListData[241] = 0;
		railListData[242] = 562;
		railListData[243] = 114;
		railListData[244] = 562;
		railListData[245] = 182;
		railListData[246] = 562;
		railListData[247] = 306;
		railListData[248] = 562;
		railListData[249] = 368;
		railListData[250] = 562;
		railListData[251] = 480;
		railListData[252] = 677;
		railListData[253] = 0;
		railListData[254] = 677;
		railListData[255] = 120;
		railListData[256] = 677;
		railListData[257] = 184;
		railListData[258] = 677;
		railListData[259] = 292;
		railListData[260] = 677;
		railListData[261] = 362;
		railListData[262] = 677;
		railListData[263] = 480;
		// Index 10 starts at offset 264 and has 8 rails, up to offset 295.
		railListData[264] = 190;
		railListData[265] = 240;
		railListData[266] = 345;
		railListData[267] = 240;
		railListData[268] = 410;
		railListData[269] = 68;
		railListData[270] = 615;
		railListData[271] = 68;
		railListData[272] = 197;
		railListData[273] = 62;
		railListData[274] = 197;
		railListData[275] = 232;
		railListData[276] = 402;
		railListData[277] = 286;
		railListData[278] = 402;
		railListData[279] = 413;
		railListData[280] = 460;
		railListData[281] = 240;
		railListData[282] = 614;
		railListData[283] = 240;
		railListData[284] = 607;
		railListData[285] = 248;
		railListData[286] = 607;
		railListData[287] = 412;
		railListData[288] = 402;
		railListData[289] = 61;
		railListData[290] = 402;
		railListData[291] = 192;
		railListData[292] = 190;
		railListData[293] = 406;
		railListData[294] = 394;
		railListData[295] = 406;
		// Index 11 starts at offset 296 and has 14 rails, up to offset 351.
		railListData[296] = 10;
		railListData[297] = 70;
		railListData[298] = 10;
		railListData[299] = 420;
		railListData[300] = 790;
		railListData[301] = 70;
		railListData[302] = 790;
		railListData[303] = 420;
		railListData[304] = 20;
		railListData[305] = 194;
		railListData[306] = 195;
		railListData[307] = 194;
		railListData[308] = 100;
		railListData[309] = 376;
		railListData[310] = 268;
		railListData[311] = 376;
		railListData[312] = 277;
		railListData[313] = 470;
		railListData[314] = 445;
		railListData[315] = 470;
		railListData[316] = 392;
		railListData[317] = 374;
		railListData[318] = 562;
		railListData[319] = 374;
		railListData[320] = 532;
		railListData[321] = 168;
		railListData[322] = 699;
		railListData[323] = 168;
		railListData[324] = 570;
		railListData[325] = 248;
		railListData[326] = 699;
		railListData[327] = 248;
		railListData[328] = 692;
		railListData[329] = 170;
		railListData[330] = 692;
		railListData[331] = 254;
		railListData[332] = 147;
		railListData[333] = 80;
		railListData[334] = 660;
		railListData[335] = 80;
		railListData[336] = 272;
		railListData[337] = 168;
		railListData[338] = 445;
		railListData[339] = 168;
		railListData[340] = 452;
		railListData[341] = 80;
		railListData[342] = 452;
		railListData[343] = 175;
		railListData[344] = 222;
		railListData[345] = 264;
		railListData[346] = 394;
		railListData[347] = 264;
		railListData[348] = 402;
		railListData[349] = 176;
		railListData[350] = 402;
		railListData[351] = 271;
		// Index 13 starts at offset 352 (index 12 has none) and has 19 rails, up to offset 427.
		railListData[352] = 0;
		railListData[353] = 132;
		railListData[354] = 220;
		railListData[355] = 132;
		railListData[356] = 0;
		railListData[357] = 348;
		railListData[358] = 220;
		railListData[359] = 348;
		railListData[360] = 255;
		railListData[361] = 200;
		railListData[362] = 364;
		railListData[363] = 200;
		railListData[364] = 255;
		railListData[365] = 278;
		railListData[366] = 364;
		railListData[367] = 278;
		railListData[368] = 232;
		railListData[369] = 6;
		railListData[370] = 347;
		railListData[371] = 6;
		railListData[372] = 340;
		railListData[373] = 14;
		railListData[374] = 340;
		railListData[375] = 99;
		railListData[376] = 477;
		railListData[377] = 85;
		railListData[378] = 477;
		railListData[379] = 171;
		railListData[380] = 347;
		railListData[381] = 92;
		railListData[382] = 469;
		railListData[383] = 92;
		railListData[384] = 620;
		railListData[385] = 157;
		railListData[386] = 620;
		railListData[387] = 209;
		railListData[388] = 485;
		railListData[389] = 164;
		railListData[390] = 612;
		railListData[391] = 164;
		railListData[392] = 232;
		railListData[393] = 474;
		railListData[394] = 347;
		railListData[395] = 474;
		railListData[396] = 347;
		railListData[397] = 384;
		railListData[398] = 469;
		railListData[399] = 384;
		railListData[400] = 340;
		railListData[401] = 377;
		railListData[402] = 340;
		railListData[403] = 469;
		railListData[404] = 485;
		railListData[405] = 314;
		railListData[406] = 612;
		railListData[407] = 314;
		railListData[408] = 477;
		railListData[409] = 307;
		railListData[410] = 477;
		railListData[411] = 391;
		railListData[412] = 620;
		railListData[413] = 273;
		railListData[414] = 620;
		railListData[415] = 321;
		railListData[416] = 262;
		railListData[417] = 200;
		railListData[418] = 262;
		railListData[419] = 284;
		railListData[420] = 357;
		railListData[421] = 200;
		railListData[422] = 357;
		railListData[423] = 284;
		railListData[424] = 715;
		railListData[425] = 80;
		railListData[426] = 715;
		railListData[427] = 400;
		// Index 14 starts at offset 428 and has 18 rails, up to offset 499.
		railListData[428] = 190;
		railListData[429] = 66;
		railListData[430] = 190;
		railListData[431] = 216;
		railListData[432] = 635;
		railListData[433] = 143;
		railListData[434] = 635;
		railListData[435] = 215;
		railListData[436] = 367;
		railListData[437] = 230;
		railListData[438] = 367;
		railListData[439] = 333;
		railListData[440] = 360;
		railListData[441] = 326;
		railListData[442] = 420;
		railListData[443] = 326;
		railListData[444] = 190;
		railListData[445] = 272;
		railListData[446] = 190;
		railListData[447] = 480;
		railListData[448] = 277;
		railListData[449] = 143;
		railListData[450] = 277;
		railListData[451] = 216;
		railListData[452] = 277;
		railListData[453] = 272;
		railListData[454] = 277;
		railListData[455] = 413;
		railListData[456] = 720;
		railListData[457] = 272;
		railListData[458] = 720;
		railListData[459] = 410;
		railListData[460] = 183;
		railListData[461] = 70;
		railListData[462] = 420;
		railListData[463] = 70;
		railListData[464] = 488;
		railListData[465] = 70;
		railListData[466] = 727;
		railListData[467] = 70;
		railListData[468] = 270;
		railListData[469] = 150;
		railListData[470] = 420;
		railListData[471] = 150;
		railListData[472] = 488;
		railListData[473] = 150;
		railListData[474] = 642;
		railListData[475] = 150;
		railListData[476] = 488;
		railListData[477] = 326;
		railListData[478] = 627;
		railListData[479] = 326;
		railListData[480] = 280;
		railListData[481] = 406;
		railListData[482] = 420;
		railListData[483] = 406;
		railListData[484] = 488;
		railListData[485] = 406;
		railListData[486] = 727;
		railListData[487] = 406;
		railListData[488] = 720;
		railListData[489] = 66;
		railListData[490] = 720;
		railListData[491] = 216;
		railListData[492] = 107;
		railListData[493] = 244;
		railListData[494] = 107;
		railListData[495] = 480;
		railListData[496] = 635;
		railListData[497] = 272;
		railListData[498] = 635;
		railListData[499] = 333;
		// Index 15 starts at offset 500 and has 20 rails, up to offset 579. They form five rows at
		// Y 74, 160, 242, 320 and 404, each split into four horizontal segments with gaps; for
		// example, Y 74 covers X 0-220, 290-360, 442-512 and 587-800.
		railListData[500] = 0;
		railListData[501] = 74;
		railListData[502] = 220;
		railListData[503] = 74;
		railListData[504] = 290;
		railListData[505] = 74;
		railListData[506] = 360;
		railListData[507] = 74;
		railListData[508] = 442;
		railListData[509] = 74;
		railListData[510] = 512;
		railListData[511] = 74;
		railListData[512] = 587;
		railListData[513] = 74;
		railListData[514] = 800;
		railListData[515] = 74;
		railListData[516] = 0;
		railListData[517] = 160;
		railListData[518] = 145;
		railListData[519] = 160;
		railListData[520] = 220;
		railListData[521] = 160;
		railListData[522] = 290;
		railListData[523] = 160;
		railListData[524] = 522;
		railListData[525] = 160;
		railListData[526] = 592;
		railListData[527] = 160;
		railListData[528] = 665;
		railListData[529] = 160;
		railListData[530] = 800;
		railListData[531] = 160;
		railListData[532] = 0;
		railListData[533] = 242;
		railListData[534] = 80;
		railListData[535] = 242;
		railListData[536] = 152;
		railListData[537] = 242;
		railListData[538] = 225;
		railListData[539] = 242;
		railListData[540] = 585;
		railListData[541] = 242;
		railListData[542] = 655;
		railListData[543] = 242;
		railListData[544] = 727;
		railListData[545] = 242;
		railListData[546] = 800;
		railListData[547] = 242;
		railListData[548] = 0;
		railListData[549] = 320;
		railListData[550] = 145;
		railListData[551] = 320;
		railListData[552] = 220;
		railListData[553] = 320;
		railListData[554] = 290;
		railListData[555] = 320;
		railListData[556] = 522;
		railListData[557] = 320;
		railListData[558] = 592;
		railListData[559] = 320;
		railListData[560] = 665;
		railListData[561] = 320;
		railListData[562] = 800;
		railListData[563] = 320;
		railListData[564] = 0;
		railListData[565] = 404;
		railListData[566] = 220;
		railListData[567] = 404;
		railListData[568] = 290;
		railListData[569] = 404;
		railListData[570] = 360;
		railListData[571] = 404;
		railListData[572] = 442;
		railListData[573] = 404;
		railListData[574] = 512;
		railListData[575] = 404;
		railListData[576] = 587;
		railListData[577] = 404;
		railListData[578] = 800;
		railListData[579] = 404;
		// Index 16 starts at offset 580 and has 38 rails, up to offset 731. First come rows at Y
		// 118, 240 and 360 of six segments each, then columns at X 155, 317, 480 and 637 of five
		// segments each: 18 + 20 = 38.
		railListData[580] = 0;
		railListData[581] = 118;
		railListData[582] = 35;
		railListData[583] = 118;
		railListData[584] = 110;
		railListData[585] = 118;
		railListData[586] = 195;
		railListData[587] = 118;
		railListData[588] = 275;
		railListData[589] = 118;
		railListData[590] = 357;
		railListData[591] = 118;
		railListData[592] = 437;
		railListData[593] = 118;
		railListData[594] = 522;
		railListData[595] = 118;
		railListData[596] = 595;
		railListData[597] = 118;
		railListData[598] = 680;
		railListData[599] = 118;
		railListData[600] = 757;
		railListData[601] = 118;
		railListData[602] = 800;
		railListData[603] = 118;
		railListData[604] = 0;
		railListData[605] = 240;
		railListData[606] = 35;
		railListData[607] = 240;
		railListData[608] = 110;
		railListData[609] = 240;
		railListData[610] = 195;
		railListData[611] = 240;
		railListData[612] = 275;
		railListData[613] = 240;
		railListData[614] = 357;
		railListData[615] = 240;
		railListData[616] = 437;
		railListData[617] = 240;
		railListData[618] = 522;
		railListData[619] = 240;
		railListData[620] = 595;
		railListData[621] = 240;
		railListData[622] = 680;
		railListData[623] = 240;
		railListData[624] = 757;
		railListData[625] = 240;
		railListData[626] = 800;
		railListData[627] = 240;
		railListData[628] = 0;
		railListData[629] = 360;
		railListData[630] = 35;
		railListData[631] = 360;
		railListData[632] = 110;
		railListData[633] = 360;
		railListData[634] = 195;
		railListData[635] = 360;
		railListData[636] = 275;
		railListData[637] = 360;
		railListData[638] = 357;
		railListData[639] = 360;
		railListData[640] = 437;
		railListData[641] = 360;
		railListData[642] = 522;
		railListData[643] = 360;
		railListData[644] = 595;
		railListData[645] = 360;
		railListData[646] = 680;
		railListData[647] = 360;
		railListData[648] = 757;
		railListData[649] = 360;
		railListData[650] = 800;
		railListData[651] = 360;
		railListData[652] = 155;
		railListData[653] = 0;
		railListData[654] = 155;
		railListData[655] = 24;
		railListData[656] = 155;
		railListData[657] = 88;
		railListData[658] = 155;
		railListData[659] = 150;
		railListData[660] = 155;
		railListData[661] = 210;
		railListData[662] = 155;
		railListData[663] = 269;
		railListData[664] = 155;
		railListData[665] = 331;
		railListData[666] = 155;
		railListData[667] = 390;
		railListData[668] = 155;
		railListData[669] = 454;
		railListData[670] = 155;
		railListData[671] = 480;
		railListData[672] = 317;
		railListData[673] = 0;
		railListData[674] = 317;
		railListData[675] = 24;
		railListData[676] = 317;
		railListData[677] = 88;
		railListData[678] = 317;
		railListData[679] = 148;
		railListData[680] = 317;
		railListData[681] = 210;
		railListData[682] = 317;
		railListData[683] = 269;
		railListData[684] = 317;
		railListData[685] = 331;
		railListData[686] = 317;
		railListData[687] = 390;
		railListData[688] = 317;
		railListData[689] = 454;
		railListData[690] = 317;
		railListData[691] = 480;
		railListData[692] = 480;
		railListData[693] = 0;
		railListData[694] = 480;
		railListData[695] = 24;
		railListData[696] = 480;
		railListData[697] = 88;
		railListData[698] = 480;
		railListData[699] = 148;
		railListData[700] = 480;
		railListData[701] = 210;
		railListData[702] = 480;
		railListData[703] = 269;
		railListData[704] = 480;
		railListData[705] = 331;
		railListData[706] = 480;
		railListData[707] = 390;
		railListData[708] = 480;
		railListData[709] = 454;
		railListData[710] = 480;
		railListData[711] = 480;
		railListData[712] = 637;
		railListData[713] = 0;
		railListData[714] = 637;
		railListData[715] = 24;
		railListData[716] = 637;
		railListData[717] = 88;
		railListData[718] = 637;
		railListData[719] = 148;
		railListData[720] = 637;
		railListData[721] = 210;
		railListData[722] = 637;
		railListData[723] = 269;
		railListData[724] = 637;
		railListData[725] = 331;
		railListData[726] = 637;
		railListData[727] = 390;
		railListData[728] = 637;
		railListData[729] = 454;
		railListData[730] = 637;
		railListData[731] = 480;
		// Index 17 starts at offset 732 and has 8 rails, up to offset 763.
		railListData[732] = 200;
		railListData[733] = 240;
		railListData[734] = 275;
		railListData[735] = 240;
		railListData[736] = 400;
		railListData[737] = 88;
		railListData[738] = 400;
		railListData[739] = 125;
		railListData[740] = 400;
		railListData[741] = 351;
		railListData[742] = 400;
		railListData[743] = 388;
		railListData[744] = 497;
		railListData[745] = 240;
		railListData[746] = 582;
		railListData[747] = 240;
		railListData[748] = 360;
		railListData[749] = 118;
		railListData[750] = 445;
		railListData[751] = 118;
		railListData[752] = 360;
		railListData[753] = 358;
		railListData[754] = 445;
		railListData[755] = 358;
		railListData[756] = 242;
		railListData[757] = 210;
		railListData[758] = 242;
		railListData[759] = 270;
		railListData[760] = 537;
		railListData[761] = 210;
		railListData[762] = 537;
		railListData[763] = 270;
		// Index 18 has one rail, at offsets 764 to 767: (0,230)-(505,230).
		railListData[764] = 0;
		railListData[765] = 230;
		railListData[766] = 505;
		railListData[767] = 230;
		// Index 20 starts at offset 768 (index 19 has none) and has 4 rails, up to offset 783.
		railListData[768] = 87;
		railListData[769] = 0;
		railListData[770] = 87;
		railListData[771] = 410;
		railListData[772] = 230;
		railListData[773] = 102;
		railListData[774] = 230;
		railListData[775] = 480;
		railListData[776] = 382;
		railListData[777] = 0;
		railListData[778] = 382;
		railListData[779] = 410;
		railListData[780] = 592;
		railListData[781] = 100;
		railListData[782] = 592;
		railListData[783] = 388;
		// Index 21 starts at offset 784 and has 7 rails, up to offset 811.
		railListData[784] = 376;
		railListData[785] = 336;
		railListData[786] = 540;
		railListData[787] = 336;
		railListData[788] = 252;
		railListData[789] = 440;
		railListData[790] = 557;
		railListData[791] = 440;
		railListData[792] = 182;
		railListData[793] = 66;
		railListData[794] = 182;
		railListData[795] = 250;
		railListData[796] = 297;
		railListData[797] = 0;
		railListData[798] = 297;
		railListData[799] = 74;
		railListData[800] = 387;
		railListData[801] = 180;
		railListData[802] = 387;
		railListData[803] = 328;
		railListData[804] = 532;
		railListData[805] = 86;
		railListData[806] = 532;
		railListData[807] = 248;
		railListData[808] = 632;
		railListData[809] = 154;
		railListData[810] = 632;
		railListData[811] = 352;
		// Index 22 starts at offset 812 and has 6 rails, up to offset 835.
		railListData[812] = 337;
		railListData[813] = 0;
		railListData[814] = 337;
		railListData[815] = 144;
		railListData[816] = 337;
		railListData[817] = 334;
		railListData[818] = 337;
		railListData[819] = 480;
		railListData[820] = 435;
		railListData[821] = 68;
		railListData[822] = 435;
		railListData[823] = 144;
		railListData[824] = 435;
		railListData[825] = 336;
		railListData[826] = 435;
		railListData[827] = 412;
		railListData[828] = 572;
		railListData[829] = 0;
		railListData[830] = 572;
		railListData[831] = 170;
		railListData[832] = 572;
		railListData[833] = 308;
		railListData[834] = 572;
		railListData[835] = 480;
		// Index 23 starts at offset 836 and has 7 rails, up to offset 863.
		railListData[836] = 137;
		railListData[837] = 128;
		railListData[838] = 137;
		railListData[839] = 340;
		railListData[840] = 267;
		railListData[841] = 76;
		railListData[842] = 267;
		railListData[843] = 266;
		railListData[844] = 387;
		railListData[845] = 126;
		railListData[846] = 387;
		railListData[847] = 352;
		railListData[848] = 435;
		railListData[849] = 90;
		railListData[850] = 595;
		railListData[851] = 90;
		railListData[852] = 552;
		railListData[853] = 186;
		railListData[854] = 712;
		railListData[855] = 186;
		railListData[856] = 490;
		railListData[857] = 282;
		railListData[858] = 650;
		railListData[859] = 282;
		railListData[860] = 392;
		railListData[861] = 408;
		railListData[862] = 770;
		railListData[863] = 408;
		// Index 24 starts at offset 864 and has 16 rails. They run to offset 927, the last slot of
		// the array, so this stage closes the list.
		railListData[864] = 233;
		railListData[865] = 114;
		railListData[866] = 332;
		railListData[867] = 114;
		railListData[868] = 225;
		railListData[869] = 107;
		railListData[870] = 225;
		railListData[871] = 190;
		railListData[872] = 137;
		railListData[873] = 198;
		railListData[874] = 232;
		railListData[875] = 198;
		railListData[876] = 340;
		railListData[877] = 70;
		railListData[878] = 340;
		railListData[879] = 121;
		railListData[880] = 137;
		railListData[881] = 280;
		railListData[882] = 232;
		railListData[883] = 280;
		railListData[884] = 225;
		railListData[885] = 288;
		railListData[886] = 225;
		railListData[887] = 369;
		railListData[888] = 340;
		railListData[889] = 355;
		railListData[890] = 340;
		railListData[891] = 410;
		railListData[892] = 233;
		railListData[893] = 362;
		railListData[894] = 332;
		railListData[895] = 362;
		railListData[896] = 460;
		railListData[897] = 362;
		railListData[898] = 560;
		railListData[899] = 362;
		railListData[900] = 452;
		railListData[901] = 355;
		railListData[902] = 452;
		railListData[903] = 410;
		railListData[904] = 567;
		railListData[905] = 286;
		railListData[906] = 567;
		railListData[907] = 369;
		railListData[908] = 560;
		railListData[909] = 278;
		railListData[910] = 655;
		railListData[911] = 278;
		railListData[912] = 452;
		railListData[913] = 70;
		railListData[914] = 452;
		railListData[915] = 121;
		railListData[916] = 560;
		railListData[917] = 198;
		railListData[918] = 655;
		railListData[919] = 198;
		railListData[920] = 567;
		railListData[921] = 107;
		railListData[922] = 567;
		railListData[923] = 194;
		railListData[924] = 460;
		railListData[925] = 114;
		railListData[926] = 560;
		railListData[927] = 114;
		// This array becomes the rail-list constant; calling the method directly builds and
		// returns a fresh, independent array.
		return railListData;
	}

	/**
	 * Builds the per-stage block counts. The block list holds one (X1,Y1) pair per block, so a
	 * stage's blocks start at twice the sum of the counts at lower indices. The 50 counts add to
	 * 381 pairs.
	 */
	static int[] createStageDataBlockNum() {
		int[] blockNumData = new int[50];
		// Indices 0 to 3 have no blocks, so the first block pair belongs to index 4.
		blockNumData[0] = 0;
		blockNumData[1] = 0;
		blockNumData[2] = 0;
		blockNumData[3] = 0;
		// Index 4 takes pairs 0 to 3: (400,150), (400,332), (285,240) and (512,240).
		blockNumData[4] = 4;
		// Index 5 begins at pair 4, offset 8: (150,208), (150,274) and (170,240).
		blockNumData[5] = 3;
		blockNumData[6] = 2;
		blockNumData[7] = 6;
		blockNumData[8] = 5;
		// Index 9 has no blocks, so index 10 begins right after index 8's five pairs, at pair 20.
		blockNumData[9] = 0;
		blockNumData[10] = 9;
		blockNumData[11] = 5;
		// Index 12 has the largest count, 33. The running total before it is 34, so its pairs are
		// 34 to 66, offsets 68 to 133.
		blockNumData[12] = 33;
		blockNumData[13] = 7;
		blockNumData[14] = 2;
		blockNumData[15] = 5;
		// Index 16 is one of the few later stages with no blocks; index 24 is another. Such a
		// stage takes no room in the block list.
		blockNumData[16] = 0;
		blockNumData[17] = 13;
		blockNumData[18] = 11;
		blockNumData[19] = 7;
		blockNumData[20] = 11;
		blockNumData[21] = 7;
		blockNumData[22] = 6;
		blockNumData[23] = 2;
		blockNumData[24] = 0;
		blockNumData[25] = 5;
		blockNumData[26] = 15;
		blockNumData[27] = 6;
		blockNumData[28] = 19;
		blockNumData[29] = 18;
		blockNumData[30] = 11;
		blockNumData[31] = 16;
		blockNumData[32] = 20;
		blockNumData[33] = 12;
		blockNumData[34] = 4;
		blockNumData[35] = 12;
		blockNumData[36] = 4;
		blockNumData[37] = 4;
		blockNumData[38] = 7;
		blockNumData[39] = 6;
		blockNumData[40] = 7;
		blockNumData[41] = 12;
		blockNumData[42] = 3;
		blockNumData[43] = 11;
		blockNumData[44] = 4;
		blockNumData[45] = 7;
		blockNumData[46] = 15;
		blockNumData[47] = 7;
		blockNumData[48] = 14;
		// Index 49 is the last stage. The running total before it is 377, so its 4 blocks are
		// pairs 377 to 380.
		blockNumData[49] = 4;
		// This array becomes the block-count constant; a direct call returns another array with
		// the same values.
		return blockNumData;
	}
}
