/*
 * Encrypts and decrypts strings with a 16-round block cipher over 8-character groups, writing
 * encrypted text as uppercase hex and reading it back the same way. StrToKey folds a key string
 * into eight ints. DES_Init unpacks 56 of their bits into C and expands them into 16 round keys in
 * G, in reverse order for decryption. DES_Code then runs one 8-int block through the rounds, using
 * the shared L, R and F arrays and the 0/1 lookup tables built in the constructor. DES_Init must
 * run before DES_Code, because G is all zeros on a fresh instance.
 */
package com.hw.commons.lang.utils;

import java.util.Arrays;

/**
 * Every working array is an instance field that DES_Init and DES_Code overwrite in place, so two
 * calls running at once on one instance would mix their bits; the static wrappers sidestep this by
 * creating a new instance for each call.
 */
public class DES {
	/**
	 * The 32 tables SA1..SD8 each hold 64 entries of 0 or 1 and are indexed by a 6-bit value z
	 * from 0 to 63; in each round, group k of DES_Code reads SAk, SBk, SCk and SDk with the same
	 * z, and each lookup yields one output bit.
	 */
	private byte SA1[];
	private byte SA2[];
	private byte SA3[];
	private byte SA4[];
	private byte SA5[];
	private byte SA6[];
	private byte SA7[];
	private byte SA8[];// S盒选择数组
	private byte SB1[];
	private byte SB2[];
	private byte SB3[];
	private byte SB4[];
	private byte SB5[];
	private byte SB6[];
	private byte SB7[];
	private byte SB8[];
	private byte SC1[];
	private byte SC2[];
	private byte SC3[];
	private byte SC4[];
	private byte SC5[];
	private byte SC6[];
	private byte SC7[];
	private byte SC8[];
	private byte SD1[];
	private byte SD2[];
	private byte SD3[];
	private byte SD4[];
	private byte SD5[];
	private byte SD6[];
	private byte SD7[];
	private byte SD8[];

	/**
	 * Sixteen rows of 48 one-based positions into C, one row per round; the first 24 entries of
	 * every row lie in 1..28 and the last 24 in 29..56, so each half of a round key draws only on
	 * its own half of C.
	 */
	private byte Sc[][];// 子密钥选择表
	/**
	 * Round keys, 16 rows of 48 single bits, filled by DES_Init; DES_Code always reads row 0
	 * first, so the direction of the cipher is fixed by the order DES_Init wrote the rows in.
	 */
	private int G[][];// 子密钥数组
	/**
	 * Left half of the block being processed, one bit per int; DES_Code replaces it with a fresh
	 * copy in every round.
	 */
	private int L[];
	/**
	 * Right half of the block, laid out the same way as L.
	 */
	private int R[];// 将输入和输出分组分成两半
	/**
	 * Next right half built during a round; each round writes all 32 positions exactly once, so no
	 * value from an earlier round survives into the copy made at the end.
	 */
	private int F[];// 保存ROUND结果的数组
	/**
	 * The 56 key bits unpacked by DES_Init: indices 0..27 feed the first 24 entries of each round
	 * key and indices 28..55 the last 24.
	 */
	private int C[];

	/**
	 * Builds the lookup tables, the round-key selection table and the working arrays; no key is
	 * set here, so DES_Init has to follow before any block is processed.
	 */
	public DES() {
		// Java zeroes a new byte array, so each table only assigns the positions that hold 1;
		// every table sets exactly 32 of its 64 entries.
		SA1 = new byte[64];
		SA1[0] = 1;
		SA1[2] = 1;
		SA1[5] = 1;
		SA1[6] = 1;
		SA1[7] = 1;
		SA1[9] = 1;
		SA1[11] = 1;
		SA1[13] = 1;
		SA1[17] = 1;
		SA1[20] = 1;
		SA1[22] = 1;
		SA1[24] = 1;
		SA1[26] = 1;
		SA1[27] = 1;
		SA1[28] = 1;
		SA1[31] = 1;
		SA1[34] = 1;
		SA1[35] = 1;
		SA1[36] = 1;
		SA1[39] = 1;
		SA1[40] = 1;
		SA1[41] = 1;
		SA1[42] = 1;
		SA1[45] = 1;
		SA1[48] = 1;
		SA1[49] = 1;
		SA1[50] = 1;
		SA1[53] = 1;
		SA1[57] = 1;
		SA1[59] = 1;
		SA1[60] = 1;
		SA1[63] = 1;
		SA2 = new byte[64];
		SA2[0] = 1;
		SA2[2] = 1;
		SA2[3] = 1;
		SA2[5] = 1;
		SA2[8] = 1;
		SA2[11] = 1;
		SA2[12] = 1;
		SA2[15] = 1;
		SA2[17] = 1;
		SA2[20] = 1;
		SA2[22] = 1;
		SA2[23] = 1;
		SA2[24] = 1;
		SA2[27] = 1;
		SA2[29] = 1;
		SA2[30] = 1;
		SA2[33] = 1;
		SA2[35] = 1;
		SA2[36] = 1;
		SA2[38] = 1;
		SA2[41] = 1;
		SA2[42] = 1;
		SA2[44] = 1;
		SA2[47] = 1;
		SA2[48] = 1;
		SA2[49] = 1;
		SA2[50] = 1;
		SA2[53] = 1;
		SA2[56] = 1;
		SA2[59] = 1;
		SA2[62] = 1;
		SA2[63] = 1;
		SA3 = new byte[64];
		SA3[0] = 1;
		SA3[2] = 1;
		SA3[3] = 1;
		SA3[6] = 1;
		SA3[9] = 1;
		SA3[10] = 1;
		SA3[12] = 1;
		SA3[15] = 1;
		SA3[16] = 1;
		SA3[19] = 1;
		SA3[23] = 1;
		SA3[25] = 1;
		SA3[27] = 1;
		SA3[28] = 1;
		SA3[29] = 1;
		SA3[30] = 1;
		SA3[32] = 1;
		SA3[35] = 1;
		SA3[36] = 1;
		SA3[37] = 1;
		SA3[40] = 1;
		SA3[43] = 1;
		SA3[45] = 1;
		SA3[46] = 1;
		SA3[49] = 1;
		SA3[50] = 1;
		SA3[53] = 1;
		SA3[54] = 1;
		SA3[57] = 1;
		SA3[58] = 1;
		SA3[60] = 1;
		SA3[63] = 1;
		SA4 = new byte[64];
		SA4[1] = 1;
		SA4[2] = 1;
		SA4[6] = 1;
		SA4[7] = 1;
		SA4[10] = 1;
		SA4[12] = 1;
		SA4[13] = 1;
		SA4[15] = 1;
		SA4[16] = 1;
		SA4[17] = 1;
		SA4[18] = 1;
		SA4[21] = 1;
		SA4[27] = 1;
		SA4[29] = 1;
		SA4[30] = 1;
		SA4[31] = 1;
		SA4[32] = 1;
		SA4[34] = 1;
		SA4[36] = 1;
		SA4[37] = 1;
		SA4[39] = 1;
		SA4[40] = 1;
		SA4[43] = 1;
		SA4[46] = 1;
		SA4[49] = 1;
		SA4[52] = 1;
		SA4[54] = 1;
		SA4[55] = 1;
		SA4[56] = 1;
		SA4[59] = 1;
		SA4[60] = 1;
		SA4[63] = 1;
		SA5 = new byte[64];
		SA5[1] = 1;
		SA5[5] = 1;
		SA5[6] = 1;
		SA5[8] = 1;
		SA5[11] = 1;
		SA5[12] = 1;
		SA5[14] = 1;
		SA5[15] = 1;
		SA5[16] = 1;
		SA5[17] = 1;
		SA5[19] = 1;
		SA5[22] = 1;
		SA5[26] = 1;
		SA5[27] = 1;
		SA5[29] = 1;
		SA5[30] = 1;
		SA5[35] = 1;
		SA5[36] = 1;
		SA5[37] = 1;
		SA5[39] = 1;
		SA5[40] = 1;
		SA5[41] = 1;
		SA5[42] = 1;
		SA5[47] = 1;
		SA5[48] = 1;
		SA5[49] = 1;
		SA5[50] = 1;
		SA5[53] = 1;
		SA5[55] = 1;
		SA5[57] = 1;
		SA5[59] = 1;
		SA5[60] = 1;
		SA6 = new byte[64];
		SA6[0] = 1;
		SA6[2] = 1;
		SA6[3] = 1;
		SA6[4] = 1;
		SA6[7] = 1;
		SA6[9] = 1;
		SA6[12] = 1;
		SA6[15] = 1;
		SA6[16] = 1;
		SA6[17] = 1;
		SA6[21] = 1;
		SA6[22] = 1;
		SA6[26] = 1;
		SA6[27] = 1;
		SA6[29] = 1;
		SA6[31] = 1;
		SA6[32] = 1;
		SA6[33] = 1;
		SA6[34] = 1;
		SA6[37] = 1;
		SA6[38] = 1;
		SA6[43] = 1;
		SA6[45] = 1;
		SA6[46] = 1;
		SA6[51] = 1;
		SA6[52] = 1;
		SA6[54] = 1;
		SA6[55] = 1;
		SA6[56] = 1;
		SA6[57] = 1;
		SA6[62] = 1;
		SA6[63] = 1;
		SA7 = new byte[64];
		SA7[1] = 1;
		SA7[3] = 1;
		SA7[4] = 1;
		SA7[6] = 1;
		SA7[7] = 1;
		SA7[9] = 1;
		SA7[10] = 1;
		SA7[13] = 1;
		SA7[16] = 1;
		SA7[18] = 1;
		SA7[21] = 1;
		SA7[23] = 1;
		SA7[24] = 1;
		SA7[27] = 1;
		SA7[29] = 1;
		SA7[30] = 1;
		SA7[34] = 1;
		SA7[35] = 1;
		SA7[36] = 1;
		SA7[39] = 1;
		SA7[40] = 1;
		SA7[41] = 1;
		SA7[43] = 1;
		SA7[46] = 1;
		SA7[49] = 1;
		SA7[50] = 1;
		SA7[51] = 1;
		SA7[54] = 1;
		SA7[56] = 1;
		SA7[59] = 1;
		SA7[60] = 1;
		SA7[63] = 1;
		SA8 = new byte[64];
		SA8[0] = 1;
		SA8[2] = 1;
		SA8[5] = 1;
		SA8[6] = 1;
		SA8[8] = 1;
		SA8[9] = 1;
		SA8[11] = 1;
		SA8[14] = 1;
		SA8[17] = 1;
		SA8[18] = 1;
		SA8[19] = 1;
		SA8[20] = 1;
		SA8[24] = 1;
		SA8[27] = 1;
		SA8[29] = 1;
		SA8[30] = 1;
		SA8[33] = 1;
		SA8[36] = 1;
		SA8[37] = 1;
		SA8[38] = 1;
		SA8[42] = 1;
		SA8[43] = 1;
		SA8[44] = 1;
		SA8[47] = 1;
		SA8[50] = 1;
		SA8[53] = 1;
		SA8[54] = 1;
		SA8[55] = 1;
		SA8[56] = 1;
		SA8[57] = 1;
		SA8[58] = 1;
		SA8[63] = 1;
		SB1 = new byte[64];
		SB1[0] = 1;
		SB1[1] = 1;
		SB1[2] = 1;
		SB1[5] = 1;
		SB1[10] = 1;
		SB1[11] = 1;
		SB1[12] = 1;
		SB1[15] = 1;
		SB1[17] = 1;
		SB1[18] = 1;
		SB1[19] = 1;
		SB1[20] = 1;
		SB1[22] = 1;
		SB1[25] = 1;
		SB1[26] = 1;
		SB1[29] = 1;
		SB1[32] = 1;
		SB1[34] = 1;
		SB1[36] = 1;
		SB1[37] = 1;
		SB1[40] = 1;
		SB1[41] = 1;
		SB1[43] = 1;
		SB1[46] = 1;
		SB1[48] = 1;
		SB1[49] = 1;
		SB1[52] = 1;
		SB1[55] = 1;
		SB1[56] = 1;
		SB1[59] = 1;
		SB1[62] = 1;
		SB1[63] = 1;
		SB2 = new byte[64];
		SB2[0] = 1;
		SB2[3] = 1;
		SB2[4] = 1;
		SB2[7] = 1;
		SB2[9] = 1;
		SB2[11] = 1;
		SB2[12] = 1;
		SB2[14] = 1;
		SB2[17] = 1;
		SB2[18] = 1;
		SB2[19] = 1;
		SB2[20] = 1;
		SB2[23] = 1;
		SB2[24] = 1;
		SB2[28] = 1;
		SB2[31] = 1;
		SB2[33] = 1;
		SB2[34] = 1;
		SB2[37] = 1;
		SB2[38] = 1;
		SB2[40] = 1;
		SB2[42] = 1;
		SB2[43] = 1;
		SB2[47] = 1;
		SB2[48] = 1;
		SB2[53] = 1;
		SB2[54] = 1;
		SB2[57] = 1;
		SB2[58] = 1;
		SB2[59] = 1;
		SB2[61] = 1;
		SB2[62] = 1;
		SB3 = new byte[64];
		SB3[3] = 1;
		SB3[4] = 1;
		SB3[6] = 1;
		SB3[7] = 1;
		SB3[9] = 1;
		SB3[10] = 1;
		SB3[11] = 1;
		SB3[13] = 1;
		SB3[16] = 1;
		SB3[17] = 1;
		SB3[21] = 1;
		SB3[22] = 1;
		SB3[26] = 1;
		SB3[27] = 1;
		SB3[28] = 1;
		SB3[30] = 1;
		SB3[32] = 1;
		SB3[33] = 1;
		SB3[34] = 1;
		SB3[37] = 1;
		SB3[43] = 1;
		SB3[44] = 1;
		SB3[46] = 1;
		SB3[47] = 1;
		SB3[50] = 1;
		SB3[52] = 1;
		SB3[55] = 1;
		SB3[56] = 1;
		SB3[57] = 1;
		SB3[58] = 1;
		SB3[61] = 1;
		SB3[63] = 1;
		SB4 = new byte[64];
		SB4[0] = 1;
		SB4[1] = 1;
		SB4[2] = 1;
		SB4[5] = 1;
		SB4[11] = 1;
		SB4[13] = 1;
		SB4[14] = 1;
		SB4[15] = 1;
		SB4[16] = 1;
		SB4[19] = 1;
		SB4[20] = 1;
		SB4[21] = 1;
		SB4[24] = 1;
		SB4[25] = 1;
		SB4[27] = 1;
		SB4[30] = 1;
		SB4[33] = 1;
		SB4[36] = 1;
		SB4[38] = 1;
		SB4[39] = 1;
		SB4[40] = 1;
		SB4[43] = 1;
		SB4[44] = 1;
		SB4[47] = 1;
		SB4[49] = 1;
		SB4[51] = 1;
		SB4[54] = 1;
		SB4[57] = 1;
		SB4[58] = 1;
		SB4[60] = 1;
		SB4[61] = 1;
		SB4[63] = 1;
		SB5 = new byte[64];
		SB5[1] = 1;
		SB5[2] = 1;
		SB5[4] = 1;
		SB5[7] = 1;
		SB5[9] = 1;
		SB5[11] = 1;
		SB5[12] = 1;
		SB5[14] = 1;
		SB5[16] = 1;
		SB5[19] = 1;
		SB5[20] = 1;
		SB5[21] = 1;
		SB5[22] = 1;
		SB5[24] = 1;
		SB5[26] = 1;
		SB5[31] = 1;
		SB5[32] = 1;
		SB5[37] = 1;
		SB5[38] = 1;
		SB5[40] = 1;
		SB5[42] = 1;
		SB5[43] = 1;
		SB5[44] = 1;
		SB5[47] = 1;
		SB5[50] = 1;
		SB5[51] = 1;
		SB5[53] = 1;
		SB5[55] = 1;
		SB5[56] = 1;
		SB5[57] = 1;
		SB5[61] = 1;
		SB5[62] = 1;
		SB6 = new byte[64];
		SB6[0] = 1;
		SB6[3] = 1;
		SB6[6] = 1;
		SB6[9] = 1;
		SB6[11] = 1;
		SB6[12] = 1;
		SB6[13] = 1;
		SB6[14] = 1;
		SB6[17] = 1;
		SB6[18] = 1;
		SB6[20] = 1;
		SB6[21] = 1;
		SB6[23] = 1;
		SB6[24] = 1;
		SB6[26] = 1;
		SB6[27] = 1;
		SB6[33] = 1;
		SB6[34] = 1;
		SB6[35] = 1;
		SB6[38] = 1;
		SB6[40] = 1;
		SB6[42] = 1;
		SB6[45] = 1;
		SB6[47] = 1;
		SB6[48] = 1;
		SB6[51] = 1;
		SB6[53] = 1;
		SB6[54] = 1;
		SB6[57] = 1;
		SB6[59] = 1;
		SB6[60] = 1;
		SB6[63] = 1;
		SB7 = new byte[64];
		SB7[0] = 1;
		SB7[3] = 1;
		SB7[4] = 1;
		SB7[7] = 1;
		SB7[9] = 1;
		SB7[11] = 1;
		SB7[12] = 1;
		SB7[14] = 1;
		SB7[16] = 1;
		SB7[19] = 1;
		SB7[20] = 1;
		SB7[24] = 1;
		SB7[26] = 1;
		SB7[27] = 1;
		SB7[29] = 1;
		SB7[31] = 1;
		SB7[33] = 1;
		SB7[35] = 1;
		SB7[36] = 1;
		SB7[38] = 1;
		SB7[39] = 1;
		SB7[41] = 1;
		SB7[42] = 1;
		SB7[45] = 1;
		SB7[48] = 1;
		SB7[50] = 1;
		SB7[53] = 1;
		SB7[55] = 1;
		SB7[57] = 1;
		SB7[59] = 1;
		SB7[60] = 1;
		SB7[63] = 1;
		SB8 = new byte[64];
		SB8[0] = 1;
		SB8[3] = 1;
		SB8[4] = 1;
		SB8[5] = 1;
		SB8[11] = 1;
		SB8[12] = 1;
		SB8[14] = 1;
		SB8[15] = 1;
		SB8[17] = 1;
		SB8[18] = 1;
		SB8[22] = 1;
		SB8[23] = 1;
		SB8[24] = 1;
		SB8[25] = 1;
		SB8[26] = 1;
		SB8[29] = 1;
		SB8[32] = 1;
		SB8[34] = 1;
		SB8[37] = 1;
		SB8[38] = 1;
		SB8[41] = 1;
		SB8[43] = 1;
		SB8[44] = 1;
		SB8[46] = 1;
		SB8[50] = 1;
		SB8[51] = 1;
		SB8[52] = 1;
		SB8[55] = 1;
		SB8[56] = 1;
		SB8[57] = 1;
		SB8[61] = 1;
		SB8[62] = 1;
		SC1 = new byte[64];
		SC1[0] = 1;
		SC1[4] = 1;
		SC1[5] = 1;
		SC1[6] = 1;
		SC1[8] = 1;
		SC1[9] = 1;
		SC1[10] = 1;
		SC1[15] = 1;
		SC1[17] = 1;
		SC1[18] = 1;
		SC1[20] = 1;
		SC1[21] = 1;
		SC1[24] = 1;
		SC1[25] = 1;
		SC1[27] = 1;
		SC1[30] = 1;
		SC1[34] = 1;
		SC1[37] = 1;
		SC1[38] = 1;
		SC1[39] = 1;
		SC1[40] = 1;
		SC1[43] = 1;
		SC1[44] = 1;
		SC1[45] = 1;
		SC1[48] = 1;
		SC1[51] = 1;
		SC1[55] = 1;
		SC1[57] = 1;
		SC1[58] = 1;
		SC1[59] = 1;
		SC1[60] = 1;
		SC1[62] = 1;
		SC2 = new byte[64];
		SC2[0] = 1;
		SC2[3] = 1;
		SC2[4] = 1;
		SC2[5] = 1;
		SC2[6] = 1;
		SC2[9] = 1;
		SC2[10] = 1;
		SC2[15] = 1;
		SC2[16] = 1;
		SC2[19] = 1;
		SC2[20] = 1;
		SC2[21] = 1;
		SC2[23] = 1;
		SC2[27] = 1;
		SC2[28] = 1;
		SC2[30] = 1;
		SC2[33] = 1;
		SC2[34] = 1;
		SC2[35] = 1;
		SC2[36] = 1;
		SC2[43] = 1;
		SC2[45] = 1;
		SC2[46] = 1;
		SC2[47] = 1;
		SC2[50] = 1;
		SC2[52] = 1;
		SC2[53] = 1;
		SC2[55] = 1;
		SC2[56] = 1;
		SC2[57] = 1;
		SC2[58] = 1;
		SC2[62] = 1;
		SC3 = new byte[64];
		SC3[0] = 1;
		SC3[3] = 1;
		SC3[4] = 1;
		SC3[5] = 1;
		SC3[6] = 1;
		SC3[11] = 1;
		SC3[12] = 1;
		SC3[14] = 1;
		SC3[17] = 1;
		SC3[20] = 1;
		SC3[22] = 1;
		SC3[23] = 1;
		SC3[24] = 1;
		SC3[27] = 1;
		SC3[29] = 1;
		SC3[30] = 1;
		SC3[33] = 1;
		SC3[37] = 1;
		SC3[38] = 1;
		SC3[40] = 1;
		SC3[42] = 1;
		SC3[45] = 1;
		SC3[46] = 1;
		SC3[47] = 1;
		SC3[49] = 1;
		SC3[52] = 1;
		SC3[55] = 1;
		SC3[57] = 1;
		SC3[58] = 1;
		SC3[59] = 1;
		SC3[60] = 1;
		SC3[62] = 1;
		SC4 = new byte[64];
		SC4[0] = 1;
		SC4[2] = 1;
		SC4[3] = 1;
		SC4[5] = 1;
		SC4[7] = 1;
		SC4[9] = 1;
		SC4[12] = 1;
		SC4[15] = 1;
		SC4[18] = 1;
		SC4[20] = 1;
		SC4[21] = 1;
		SC4[23] = 1;
		SC4[25] = 1;
		SC4[26] = 1;
		SC4[29] = 1;
		SC4[30] = 1;
		SC4[32] = 1;
		SC4[33] = 1;
		SC4[37] = 1;
		SC4[38] = 1;
		SC4[40] = 1;
		SC4[42] = 1;
		SC4[43] = 1;
		SC4[45] = 1;
		SC4[48] = 1;
		SC4[49] = 1;
		SC4[51] = 1;
		SC4[52] = 1;
		SC4[59] = 1;
		SC4[61] = 1;
		SC4[62] = 1;
		SC4[63] = 1;
		SC5 = new byte[64];
		SC5[0] = 1;
		SC5[4] = 1;
		SC5[5] = 1;
		SC5[6] = 1;
		SC5[7] = 1;
		SC5[10] = 1;
		SC5[11] = 1;
		SC5[14] = 1;
		SC5[16] = 1;
		SC5[17] = 1;
		SC5[18] = 1;
		SC5[21] = 1;
		SC5[26] = 1;
		SC5[27] = 1;
		SC5[28] = 1;
		SC5[31] = 1;
		SC5[33] = 1;
		SC5[35] = 1;
		SC5[36] = 1;
		SC5[38] = 1;
		SC5[40] = 1;
		SC5[44] = 1;
		SC5[45] = 1;
		SC5[47] = 1;
		SC5[48] = 1;
		SC5[51] = 1;
		SC5[53] = 1;
		SC5[54] = 1;
		SC5[56] = 1;
		SC5[57] = 1;
		SC5[60] = 1;
		SC5[63] = 1;
		SC6 = new byte[64];
		SC6[2] = 1;
		SC6[3] = 1;
		SC6[5] = 1;
		SC6[6] = 1;
		SC6[10] = 1;
		SC6[12] = 1;
		SC6[13] = 1;
		SC6[15] = 1;
		SC6[16] = 1;
		SC6[17] = 1;
		SC6[19] = 1;
		SC6[20] = 1;
		SC6[24] = 1;
		SC6[27] = 1;
		SC6[29] = 1;
		SC6[30] = 1;
		SC6[33] = 1;
		SC6[34] = 1;
		SC6[36] = 1;
		SC6[39] = 1;
		SC6[40] = 1;
		SC6[43] = 1;
		SC6[46] = 1;
		SC6[47] = 1;
		SC6[49] = 1;
		SC6[50] = 1;
		SC6[54] = 1;
		SC6[55] = 1;
		SC6[56] = 1;
		SC6[57] = 1;
		SC6[59] = 1;
		SC6[60] = 1;
		SC7 = new byte[64];
		SC7[1] = 1;
		SC7[2] = 1;
		SC7[3] = 1;
		SC7[4] = 1;
		SC7[8] = 1;
		SC7[11] = 1;
		SC7[13] = 1;
		SC7[14] = 1;
		SC7[18] = 1;
		SC7[19] = 1;
		SC7[23] = 1;
		SC7[24] = 1;
		SC7[25] = 1;
		SC7[28] = 1;
		SC7[29] = 1;
		SC7[31] = 1;
		SC7[34] = 1;
		SC7[37] = 1;
		SC7[38] = 1;
		SC7[39] = 1;
		SC7[40] = 1;
		SC7[41] = 1;
		SC7[42] = 1;
		SC7[47] = 1;
		SC7[48] = 1;
		SC7[49] = 1;
		SC7[54] = 1;
		SC7[55] = 1;
		SC7[59] = 1;
		SC7[60] = 1;
		SC7[61] = 1;
		SC7[62] = 1;
		SC8 = new byte[64];
		SC8[1] = 1;
		SC8[4] = 1;
		SC8[5] = 1;
		SC8[6] = 1;
		SC8[8] = 1;
		SC8[10] = 1;
		SC8[11] = 1;
		SC8[15] = 1;
		SC8[17] = 1;
		SC8[20] = 1;
		SC8[21] = 1;
		SC8[22] = 1;
		SC8[26] = 1;
		SC8[27] = 1;
		SC8[29] = 1;
		SC8[31] = 1;
		SC8[32] = 1;
		SC8[33] = 1;
		SC8[38] = 1;
		SC8[39] = 1;
		SC8[41] = 1;
		SC8[42] = 1;
		SC8[44] = 1;
		SC8[45] = 1;
		SC8[48] = 1;
		SC8[50] = 1;
		SC8[51] = 1;
		SC8[53] = 1;
		SC8[56] = 1;
		SC8[60] = 1;
		SC8[62] = 1;
		SC8[63] = 1;
		SD1 = new byte[64];
		SD1[2] = 1;
		SD1[3] = 1;
		SD1[5] = 1;
		SD1[6] = 1;
		SD1[8] = 1;
		SD1[12] = 1;
		SD1[13] = 1;
		SD1[15] = 1;
		SD1[17] = 1;
		SD1[18] = 1;
		SD1[22] = 1;
		SD1[23] = 1;
		SD1[27] = 1;
		SD1[28] = 1;
		SD1[29] = 1;
		SD1[30] = 1;
		SD1[33] = 1;
		SD1[36] = 1;
		SD1[39] = 1;
		SD1[40] = 1;
		SD1[42] = 1;
		SD1[43] = 1;
		SD1[44] = 1;
		SD1[46] = 1;
		SD1[48] = 1;
		SD1[53] = 1;
		SD1[54] = 1;
		SD1[55] = 1;
		SD1[56] = 1;
		SD1[57] = 1;
		SD1[58] = 1;
		SD1[63] = 1;
		SD2 = new byte[64];
		SD2[0] = 1;
		SD2[1] = 1;
		SD2[5] = 1;
		SD2[6] = 1;
		SD2[8] = 1;
		SD2[9] = 1;
		SD2[11] = 1;
		SD2[14] = 1;
		SD2[16] = 1;
		SD2[17] = 1;
		SD2[19] = 1;
		SD2[20] = 1;
		SD2[26] = 1;
		SD2[29] = 1;
		SD2[30] = 1;
		SD2[31] = 1;
		SD2[34] = 1;
		SD2[35] = 1;
		SD2[38] = 1;
		SD2[39] = 1;
		SD2[40] = 1;
		SD2[44] = 1;
		SD2[45] = 1;
		SD2[47] = 1;
		SD2[48] = 1;
		SD2[51] = 1;
		SD2[52] = 1;
		SD2[53] = 1;
		SD2[56] = 1;
		SD2[58] = 1;
		SD2[61] = 1;
		SD2[63] = 1;
		SD3 = new byte[64];
		SD3[2] = 1;
		SD3[5] = 1;
		SD3[6] = 1;
		SD3[7] = 1;
		SD3[8] = 1;
		SD3[9] = 1;
		SD3[11] = 1;
		SD3[12] = 1;
		SD3[16] = 1;
		SD3[17] = 1;
		SD3[19] = 1;
		SD3[20] = 1;
		SD3[26] = 1;
		SD3[29] = 1;
		SD3[30] = 1;
		SD3[31] = 1;
		SD3[32] = 1;
		SD3[35] = 1;
		SD3[37] = 1;
		SD3[38] = 1;
		SD3[40] = 1;
		SD3[41] = 1;
		SD3[44] = 1;
		SD3[47] = 1;
		SD3[48] = 1;
		SD3[50] = 1;
		SD3[53] = 1;
		SD3[55] = 1;
		SD3[57] = 1;
		SD3[59] = 1;
		SD3[60] = 1;
		SD3[61] = 1;
		SD4 = new byte[64];
		SD4[0] = 1;
		SD4[1] = 1;
		SD4[3] = 1;
		SD4[6] = 1;
		SD4[8] = 1;
		SD4[11] = 1;
		SD4[12] = 1;
		SD4[15] = 1;
		SD4[16] = 1;
		SD4[18] = 1;
		SD4[19] = 1;
		SD4[21] = 1;
		SD4[23] = 1;
		SD4[25] = 1;
		SD4[28] = 1;
		SD4[31] = 1;
		SD4[34] = 1;
		SD4[37] = 1;
		SD4[38] = 1;
		SD4[39] = 1;
		SD4[40] = 1;
		SD4[41] = 1;
		SD4[42] = 1;
		SD4[44] = 1;
		SD4[48] = 1;
		SD4[49] = 1;
		SD4[53] = 1;
		SD4[54] = 1;
		SD4[56] = 1;
		SD4[58] = 1;
		SD4[59] = 1;
		SD4[61] = 1;
		SD5 = new byte[64];
		SD5[3] = 1;
		SD5[4] = 1;
		SD5[6] = 1;
		SD5[9] = 1;
		SD5[10] = 1;
		SD5[11] = 1;
		SD5[12] = 1;
		SD5[15] = 1;
		SD5[17] = 1;
		SD5[21] = 1;
		SD5[22] = 1;
		SD5[23] = 1;
		SD5[24] = 1;
		SD5[26] = 1;
		SD5[28] = 1;
		SD5[29] = 1;
		SD5[34] = 1;
		SD5[35] = 1;
		SD5[37] = 1;
		SD5[38] = 1;
		SD5[40] = 1;
		SD5[41] = 1;
		SD5[43] = 1;
		SD5[45] = 1;
		SD5[48] = 1;
		SD5[51] = 1;
		SD5[52] = 1;
		SD5[55] = 1;
		SD5[57] = 1;
		SD5[59] = 1;
		SD5[62] = 1;
		SD5[63] = 1;
		SD6 = new byte[64];
		SD6[1] = 1;
		SD6[3] = 1;
		SD6[4] = 1;
		SD6[9] = 1;
		SD6[10] = 1;
		SD6[13] = 1;
		SD6[14] = 1;
		SD6[15] = 1;
		SD6[17] = 1;
		SD6[20] = 1;
		SD6[22] = 1;
		SD6[23] = 1;
		SD6[25] = 1;
		SD6[26] = 1;
		SD6[29] = 1;
		SD6[30] = 1;
		SD6[32] = 1;
		SD6[34] = 1;
		SD6[35] = 1;
		SD6[39] = 1;
		SD6[40] = 1;
		SD6[44] = 1;
		SD6[45] = 1;
		SD6[46] = 1;
		SD6[49] = 1;
		SD6[52] = 1;
		SD6[53] = 1;
		SD6[54] = 1;
		SD6[56] = 1;
		SD6[58] = 1;
		SD6[59] = 1;
		SD6[63] = 1;
		SD7 = new byte[64];
		SD7[1] = 1;
		SD7[4] = 1;
		SD7[7] = 1;
		SD7[8] = 1;
		SD7[10] = 1;
		SD7[11] = 1;
		SD7[12] = 1;
		SD7[15] = 1;
		SD7[16] = 1;
		SD7[18] = 1;
		SD7[19] = 1;
		SD7[21] = 1;
		SD7[22] = 1;
		SD7[25] = 1;
		SD7[26] = 1;
		SD7[29] = 1;
		SD7[32] = 1;
		SD7[34] = 1;
		SD7[35] = 1;
		SD7[37] = 1;
		SD7[38] = 1;
		SD7[41] = 1;
		SD7[45] = 1;
		SD7[46] = 1;
		SD7[49] = 1;
		SD7[50] = 1;
		SD7[52] = 1;
		SD7[55] = 1;
		SD7[56] = 1;
		SD7[57] = 1;
		SD7[59] = 1;
		SD7[62] = 1;
		SD8 = new byte[64];
		SD8[0] = 1;
		SD8[5] = 1;
		SD8[6] = 1;
		SD8[7] = 1;
		SD8[9] = 1;
		SD8[10] = 1;
		SD8[12] = 1;
		SD8[15] = 1;
		SD8[16] = 1;
		SD8[17] = 1;
		SD8[18] = 1;
		SD8[21] = 1;
		SD8[22] = 1;
		SD8[25] = 1;
		SD8[27] = 1;
		SD8[30] = 1;
		SD8[32] = 1;
		SD8[33] = 1;
		SD8[35] = 1;
		SD8[36] = 1;
		SD8[43] = 1;
		SD8[44] = 1;
		SD8[45] = 1;
		SD8[46] = 1;
		SD8[49] = 1;
		SD8[51] = 1;
		SD8[55] = 1;
		SD8[56] = 1;
		SD8[58] = 1;
		SD8[60] = 1;
		SD8[61] = 1;
		SD8[63] = 1;
		// Consecutive rows differ by a fixed step with wraparound inside each half: for example,
		// row 0 starts 15, 18, 12 and row 1 starts 16, 19, 13, and entry 20 goes from 28 in row 0
		// to 1 in row 1.
		Sc = new byte[][] {
				{ 15, 18, 12, 25, 2, 6, 4, 1, 16, 7, 22, 11, 24, 20, 13, 5, 27,
						9, 17, 8, 28, 21, 14, 3, 42, 53, 32, 38, 48, 56, 31, 41,
						52, 46, 34, 49, 45, 50, 40, 29, 35, 54, 47, 43, 51, 37,
						30, 33 },
				{ 16, 19, 13, 26, 3, 7, 5, 2, 17, 8, 23, 12, 25, 21, 14, 6, 28,
						10, 18, 9, 1, 22, 15, 4, 43, 54, 33, 39, 49, 29, 32, 42,
						53, 47, 35, 50, 46, 51, 41, 30, 36, 55, 48, 44, 52, 38,
						31, 34 },
				{ 18, 21, 15, 28, 5, 9, 7, 4, 19, 10, 25, 14, 27, 23, 16, 8, 2,
						12, 20, 11, 3, 24, 17, 6, 45, 56, 35, 41, 51, 31, 34,
						44, 55, 49, 37, 52, 48, 53, 43, 32, 38, 29, 50, 46, 54,
						40, 33, 36 },
				{ 20, 23, 17, 2, 7, 11, 9, 6, 21, 12, 27, 16, 1, 25, 18, 10, 4,
						14, 22, 13, 5, 26, 19, 8, 47, 30, 37, 43, 53, 33, 36,
						46, 29, 51, 39, 54, 50, 55, 45, 34, 40, 31, 52, 48, 56,
						42, 35, 38 },
				{ 22, 25, 19, 4, 9, 13, 11, 8, 23, 14, 1, 18, 3, 27, 20, 12, 6,
						16, 24, 15, 7, 28, 21, 10, 49, 32, 39, 45, 55, 35, 38,
						48, 31, 53, 41, 56, 52, 29, 47, 36, 42, 33, 54, 50, 30,
						44, 37, 40 },
				{ 24, 27, 21, 6, 11, 15, 13, 10, 25, 16, 3, 20, 5, 1, 22, 14, 8,
						18, 26, 17, 9, 2, 23, 12, 51, 34, 41, 47, 29, 37, 40,
						50, 33, 55, 43, 30, 54, 31, 49, 38, 44, 35, 56, 52, 32,
						46, 39, 42 },
				{ 26, 1, 23, 8, 13, 17, 15, 12, 27, 18, 5, 22, 7, 3, 24, 16,
						10, 20, 28, 19, 11, 4, 25, 14, 53, 36, 43, 49, 31, 39,
						42, 52, 35, 29, 45, 32, 56, 33, 51, 40, 46, 37, 30, 54,
						34, 48, 41, 44 },
				{ 28, 3, 25, 10, 15, 19, 17, 14, 1, 20, 7, 24, 9, 5, 26, 18,
						12, 22, 2, 21, 13, 6, 27, 16, 55, 38, 45, 51, 33, 41,
						44, 54, 37, 31, 47, 34, 30, 35, 53, 42, 48, 39, 32, 56,
						36, 50, 43, 46 },
				{ 1, 4, 26, 11, 16, 20, 18, 15, 2, 21, 8, 25, 10, 6, 27, 19,
						13, 23, 3, 22, 14, 7, 28, 17, 56, 39, 46, 52, 34, 42,
						45, 55, 38, 32, 48, 35, 31, 36, 54, 43, 49, 40, 33, 29,
						37, 51, 44, 47 },
				{ 3, 6, 28, 13, 18, 22, 20, 17, 4, 23, 10, 27, 12, 8, 1, 21,
						15, 25, 5, 24, 16, 9, 2, 19, 30, 41, 48, 54, 36, 44,
						47, 29, 40, 34, 50, 37, 33, 38, 56, 45, 51, 42, 35, 31,
						39, 53, 46, 49 },
				{ 5, 8, 2, 15, 20, 24, 22, 19, 6, 25, 12, 1, 14, 10, 3, 23, 17,
						27, 7, 26, 18, 11, 4, 21, 32, 43, 50, 56, 38, 46, 49,
						31, 42, 36, 52, 39, 35, 40, 30, 47, 53, 44, 37, 33, 41,
						55, 48, 51 },
				{ 7, 10, 4, 17, 22, 26, 24, 21, 8, 27, 14, 3, 16, 12, 5, 25,
						19, 1, 9, 28, 20, 13, 6, 23, 34, 45, 52, 30, 40, 48,
						51, 33, 44, 38, 54, 41, 37, 42, 32, 49, 55, 46, 39, 35,
						43, 29, 50, 53 },
				{ 9, 12, 6, 19, 24, 28, 26, 23, 10, 1, 16, 5, 18, 14, 7, 27, 21,
						3, 11, 2, 22, 15, 8, 25, 36, 47, 54, 32, 42, 50, 53, 35,
						46, 40, 56, 43, 39, 44, 34, 51, 29, 48, 41, 37, 45, 31,
						52, 55 },
				{ 11, 14, 8, 21, 26, 2, 28, 25, 12, 3, 18, 7, 20, 16, 9, 1, 23,
						5, 13, 4, 24, 17, 10, 27, 38, 49, 56, 34, 44, 52, 55,
						37, 48, 42, 30, 45, 41, 46, 36, 53, 31, 50, 43, 39, 47,
						33, 54, 29 },
				{ 13, 16, 10, 23, 28, 4, 2, 27, 14, 5, 20, 9, 22, 18, 11, 3, 25,
						7, 15, 6, 26, 19, 12, 1, 40, 51, 30, 36, 46, 54, 29,
						39, 50, 44, 32, 47, 43, 48, 38, 55, 33, 52, 45, 41, 49,
						35, 56, 31 },
				{ 14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4,
						26, 8, 16, 7, 27, 20, 13, 2, 41, 52, 31, 37, 47, 55,
						30, 40, 51, 45, 33, 48, 44, 49, 39, 56, 34, 53, 46, 42,
						50, 36, 29, 32 } };
		// G, L, R, F and C are only sized here; their contents come from DES_Init and DES_Code.
		G = new int[16][48];
		L = new int[32];
		R = new int[32];
		F = new int[32];
		C = new int[56];
	}

	/**
	 * Unpacks the 8-int key into C and fills G from Sc; FCode true gives the encryption order of
	 * round keys and false the decryption order, which is all that separates the two directions.
	 */
	private void DES_Init(int Key[], boolean FCode) {
		// Each key int supplies seven bits, 0x80 down to 0x02, for 56 bits in all; bit 0x01 of a
		// key int never reaches C. Bits are read from Key[7] down to Key[0]: for example, Key[7] =
		// 0x82 sets C[0] and C[28] to the result of a true test.
		C[0] = Convert.toInt((Key[7] & 0x80) > 0);
		C[28] = Convert.toInt((Key[7] & 2) > 0);
		C[1] = Convert.toInt((Key[6] & 0x80) > 0);
		C[29] = Convert.toInt((Key[6] & 2) > 0);
		C[2] = Convert.toInt((Key[5] & 0x80) > 0);
		C[30] = Convert.toInt((Key[5] & 2) > 0);
		C[3] = Convert.toInt((Key[4] & 0x80) > 0);
		C[31] = Convert.toInt((Key[4] & 2) > 0);
		C[4] = Convert.toInt((Key[3] & 0x80) > 0);
		C[32] = Convert.toInt((Key[3] & 2) > 0);
		C[5] = Convert.toInt((Key[2] & 0x80) > 0);
		C[33] = Convert.toInt((Key[2] & 2) > 0);
		C[6] = Convert.toInt((Key[1] & 0x80) > 0);
		C[34] = Convert.toInt((Key[1] & 2) > 0);
		C[7] = Convert.toInt((Key[0] & 0x80) > 0);
		C[35] = Convert.toInt((Key[0] & 2) > 0);
		C[8] = Convert.toInt((Key[7] & 0x40) > 0);
		C[36] = Convert.toInt((Key[7] & 4) > 0);
		C[9] = Convert.toInt((Key[6] & 0x40) > 0);
		C[37] = Convert.toInt((Key[6] & 4) > 0);
		C[10] = Convert.toInt((Key[5] & 0x40) > 0);
		C[38] = Convert.toInt((Key[5] & 4) > 0);
		C[11] = Convert.toInt((Key[4] & 0x40) > 0);
		C[39] = Convert.toInt((Key[4] & 4) > 0);
		C[12] = Convert.toInt((Key[3] & 0x40) > 0);
		C[40] = Convert.toInt((Key[3] & 4) > 0);
		C[13] = Convert.toInt((Key[2] & 0x40) > 0);
		C[41] = Convert.toInt((Key[2] & 4) > 0);
		C[14] = Convert.toInt((Key[1] & 0x40) > 0);
		C[42] = Convert.toInt((Key[1] & 4) > 0);
		C[15] = Convert.toInt((Key[0] & 0x40) > 0);
		C[43] = Convert.toInt((Key[0] & 4) > 0);
		C[16] = Convert.toInt((Key[7] & 0x20) > 0);
		C[44] = Convert.toInt((Key[7] & 8) > 0);
		C[17] = Convert.toInt((Key[6] & 0x20) > 0);
		C[45] = Convert.toInt((Key[6] & 8) > 0);
		C[18] = Convert.toInt((Key[5] & 0x20) > 0);
		C[46] = Convert.toInt((Key[5] & 8) > 0);
		C[19] = Convert.toInt((Key[4] & 0x20) > 0);
		C[47] = Convert.toInt((Key[4] & 8) > 0);
		C[20] = Convert.toInt((Key[3] & 0x20) > 0);
		C[48] = Convert.toInt((Key[3] & 8) > 0);
		C[21] = Convert.toInt((Key[2] & 0x20) > 0);
		C[49] = Convert.toInt((Key[2] & 8) > 0);
		C[22] = Convert.toInt((Key[1] & 0x20) > 0);
		C[50] = Convert.toInt((Key[1] & 8) > 0);
		C[23] = Convert.toInt((Key[0] & 0x20) > 0);
		C[51] = Convert.toInt((Key[0] & 8) > 0);
		// The 0x10 bits are split: Key[7]..Key[4] fill C[24..27] and Key[3]..Key[0] fill
		// C[52..55], which completes both 28-entry halves.
		C[24] = Convert.toInt((Key[7] & 0x10) > 0);
		C[52] = Convert.toInt((Key[3] & 0x10) > 0);
		C[25] = Convert.toInt((Key[6] & 0x10) > 0);
		C[53] = Convert.toInt((Key[2] & 0x10) > 0);
		C[26] = Convert.toInt((Key[5] & 0x10) > 0);
		C[54] = Convert.toInt((Key[1] & 0x10) > 0);
		C[27] = Convert.toInt((Key[4] & 0x10) > 0);
		C[55] = Convert.toInt((Key[0] & 0x10) > 0);
		// With FCode false, row n of Sc is stored at G[15 - n], so G[0] gets row 15. DES_Code then
		// applies the round keys in reverse without needing a separate decrypt path.
		if (FCode) {
			for (int n = 0; n < 16; n++) {
				for (int h = 0; h < 48; h++) {
					// Sc is one-based and its values span 1..56, so subtracting 1 keeps each read
					// within C's 56 entries.
					G[n][h] = C[Sc[n][h] - 1];
				}
			}
		} else {
			// 解密时子密钥逆序
			for (int n = 0; n < 16; n++) {
				for (int h = 0; h < 48; h++) {
					G[15 - n][h] = C[Sc[n][h] - 1];
				}
			}
		}
	}

	/**
	 * Folds the key string into eight slots by adding the characters up through Convert.toByte.
	 * The character at position I1 (counting from 1) lands in Key[I1 % 8], so the 1st character
	 * goes to Key[1], the 8th to Key[0] and the 9th back to Key[1]. An empty key leaves all eight
	 * slots at 0. A null key throws on length(), which the callers' catch blocks turn into an
	 * empty result.
	 */
	private int[] StrToKey(String aKey) {
		int Key[] = new int[8];
		// size is never changed, so the slot index is always I1 % 8.
		int size = 1;

		for (int I1 = 1; I1 <= aKey.length(); I1++) {
			Key[I1 % (size * 8)] = Convert.toByte(Key[I1 % (size * 8)]
					+ Convert.toByte(aKey.charAt(I1 - 1)));
		}
		return Key;
	}

	/**
	 * Runs one block of eight ints through 16 rounds using the current G and returns a new 8-int
	 * array. Only the low eight bits of each input are tested, and each output is built from eight
	 * 0/1 bits, so it lies in 0..255.
	 */
	private int[] DES_Code(int Input[]) {
		// Bits 0x80, 0x20, 0x08 and 0x02 of each input int go to R, and bits 0x40, 0x10, 0x04 and
		// 0x01 go to L, with Input[7] filling index 0 and Input[0] index 7 of each group of eight.
		// For example, Input[7] = 0xC0 sets R[0] and L[0] and clears the other bits it reaches.
		L[0] = Convert.toInt((Input[7] & 0x40) > 0);
		R[0] = Convert.toInt((Input[7] & 0x80) > 0);
		L[1] = Convert.toInt((Input[6] & 0x40) > 0);
		R[1] = Convert.toInt((Input[6] & 0x80) > 0);
		L[2] = Convert.toInt((Input[5] & 0x40) > 0);
		R[2] = Convert.toInt((Input[5] & 0x80) > 0);
		L[3] = Convert.toInt((Input[4] & 0x40) > 0);
		R[3] = Convert.toInt((Input[4] & 0x80) > 0);
		L[4] = Convert.toInt((Input[3] & 0x40) > 0);
		R[4] = Convert.toInt((Input[3] & 0x80) > 0);
		L[5] = Convert.toInt((Input[2] & 0x40) > 0);
		R[5] = Convert.toInt((Input[2] & 0x80) > 0);
		L[6] = Convert.toInt((Input[1] & 0x40) > 0);
		R[6] = Convert.toInt((Input[1] & 0x80) > 0);
		L[7] = Convert.toInt((Input[0] & 0x40) > 0);
		R[7] = Convert.toInt((Input[0] & 0x80) > 0);
		L[8] = Convert.toInt((Input[7] & 0x10) > 0);
		R[8] = Convert.toInt((Input[7] & 0x20) > 0);
		L[9] = Convert.toInt((Input[6] & 0x10) > 0);
		R[9] = Convert.toInt((Input[6] & 0x20) > 0);
		L[10] = Convert.toInt((Input[5] & 0x10) > 0);
		R[10] = Convert.toInt((Input[5] & 0x20) > 0);
		L[11] = Convert.toInt((Input[4] & 0x10) > 0);
		R[11] = Convert.toInt((Input[4] & 0x20) > 0);
		L[12] = Convert.toInt((Input[3] & 0x10) > 0);
		R[12] = Convert.toInt((Input[3] & 0x20) > 0);
		L[13] = Convert.toInt((Input[2] & 0x10) > 0);
		R[13] = Convert.toInt((Input[2] & 0x20) > 0);
		L[14] = Convert.toInt((Input[1] & 0x10) > 0);
		R[14] = Convert.toInt((Input[1] & 0x20) > 0);
		L[15] = Convert.toInt((Input[0] & 0x10) > 0);
		R[15] = Convert.toInt((Input[0] & 0x20) > 0);
		L[16] = Convert.toInt((Input[7] & 4) > 0);
		R[16] = Convert.toInt((Input[7] & 8) > 0);
		L[17] = Convert.toInt((Input[6] & 4) > 0);
		R[17] = Convert.toInt((Input[6] & 8) > 0);
		L[18] = Convert.toInt((Input[5] & 4) > 0);
		R[18] = Convert.toInt((Input[5] & 8) > 0);
		L[19] = Convert.toInt((Input[4] & 4) > 0);
		R[19] = Convert.toInt((Input[4] & 8) > 0);
		L[20] = Convert.toInt((Input[3] & 4) > 0);
		R[20] = Convert.toInt((Input[3] & 8) > 0);
		L[21] = Convert.toInt((Input[2] & 4) > 0);
		R[21] = Convert.toInt((Input[2] & 8) > 0);
		L[22] = Convert.toInt((Input[1] & 4) > 0);
		R[22] = Convert.toInt((Input[1] & 8) > 0);
		L[23] = Convert.toInt((Input[0] & 4) > 0);
		R[23] = Convert.toInt((Input[0] & 8) > 0);
		// Bit 0x01 needs no boolean conversion because the masked value is already 0 or 1.
		L[24] = Input[7] & 1;
		R[24] = Convert.toInt((Input[7] & 2) > 0);
		L[25] = Input[6] & 1;
		R[25] = Convert.toInt((Input[6] & 2) > 0);
		L[26] = Input[5] & 1;
		R[26] = Convert.toInt((Input[5] & 2) > 0);
		L[27] = Input[4] & 1;
		R[27] = Convert.toInt((Input[4] & 2) > 0);
		L[28] = Input[3] & 1;
		R[28] = Convert.toInt((Input[3] & 2) > 0);
		L[29] = Input[2] & 1;
		R[29] = Convert.toInt((Input[2] & 2) > 0);
		L[30] = Input[1] & 1;
		R[30] = Convert.toInt((Input[1] & 2) > 0);
		L[31] = Input[0] & 1;
		R[31] = Convert.toInt((Input[0] & 2) > 0);
		for (int n = 0; n < 16; n++) {
			// Each of the eight groups builds a 6-bit index from six R bits, each XORed with one
			// round-key bit; here R[31] and R[4] take the top two places, so neighbouring groups
			// share R bits and group 8 wraps round to R[0]. Because ^ binds tighter than |, the
			// last term is R[3] ^ G[n][4] in bit 0. For example, with R all 0, G[n][0] = 1,
			// G[n][4] = 1 and G[n][1..3] and G[n][5] all 0, z = 32 + 1 = 33.
			int z = ((R[31] ^ G[n][0])) << 5
					| ((R[4] ^ G[n][5])) << 4
					| ((R[0] ^ G[n][1])) << 3
					| ((R[1] ^ G[n][2])) << 2
					| ((R[2] ^ G[n][3])) << 1
					| R[3] ^ G[n][4];

			// Each table lookup gives one bit that is XORed into one scattered L position, so the
			// eight groups together build the whole new right half in F.
			F[8] = L[8] ^ SA1[z];
			F[16] = L[16] ^ SB1[z];
			F[22] = L[22] ^ SC1[z];
			F[30] = L[30] ^ SD1[z];
			// Group 2 reuses R[3] and R[4] from group 1 and adds R[8], and it takes round-key bits
			// 6..11 in the same 0, 5, 1, 2, 3, 4 order as group 1.
			z = ((R[3] ^ G[n][6])) << 5
					| ((R[8] ^ G[n][11])) << 4
					| ((R[4] ^ G[n][7])) << 3
					| ((R[5] ^ G[n][8])) << 2
					| ((R[6] ^ G[n][9])) << 1
					| R[7] ^ G[n][10];

			F[12] = L[12] ^ SA2[z];
			F[27] = L[27] ^ SB2[z];
			F[1] = L[1] ^ SC2[z];
			F[17] = L[17] ^ SD2[z];
			z = ((R[7] ^ G[n][12])) << 5
					| ((R[12] ^ G[n][17])) << 4
					| ((R[8] ^ G[n][13])) << 3
					| ((R[9] ^ G[n][14])) << 2
					| ((R[10] ^ G[n][15])) << 1
					| R[11] ^ G[n][16];
			F[23] = L[23] ^ SA3[z];
			F[15] = L[15] ^ SB3[z];
			F[29] = L[29] ^ SC3[z];
			F[5] = L[5] ^ SD3[z];
			z = ((R[11] ^ G[n][18])) << 5
					| ((R[16] ^ G[n][23])) << 4
					| ((R[12] ^ G[n][19])) << 3
					| ((R[13] ^ G[n][20])) << 2
					| ((R[14] ^ G[n][21])) << 1
					| R[15] ^ G[n][22];
			F[25] = L[25] ^ SA4[z];
			F[19] = L[19] ^ SB4[z];
			F[9] = L[9] ^ SC4[z];
			F[0] = L[0] ^ SD4[z];
			z = ((R[15] ^ G[n][24])) << 5
					| ((R[20] ^ G[n][29])) << 4
					| ((R[16] ^ G[n][25])) << 3
					| ((R[17] ^ G[n][26])) << 2
					| ((R[18] ^ G[n][27])) << 1
					| R[19] ^ G[n][28];
			F[7] = L[7] ^ SA5[z];
			F[13] = L[13] ^ SB5[z];
			F[24] = L[24] ^ SC5[z];
			F[2] = L[2] ^ SD5[z];
			z = ((R[19] ^ G[n][30])) << 5
					| ((R[24] ^ G[n][35])) << 4
					| ((R[20] ^ G[n][31])) << 3
					| ((R[21] ^ G[n][32])) << 2
					| ((R[22] ^ G[n][33])) << 1
					| R[23] ^ G[n][34];
			F[3] = L[3] ^ SA6[z];
			F[28] = L[28] ^ SB6[z];
			F[10] = L[10] ^ SC6[z];
			F[18] = L[18] ^ SD6[z];
			z = ((R[23] ^ G[n][36])) << 5
					| ((R[28] ^ G[n][41])) << 4
					| ((R[24] ^ G[n][37])) << 3
					| ((R[25] ^ G[n][38])) << 2
					| ((R[26] ^ G[n][39])) << 1
					| R[27] ^ G[n][40];
			F[31] = L[31] ^ SA7[z];
			F[11] = L[11] ^ SB7[z];
			F[21] = L[21] ^ SC7[z];
			F[6] = L[6] ^ SD7[z];
			// The last group wraps round the half: R[0] takes bit 4 and R[31] bit 0, mirroring
			// group 1's use of R[31] at the top.
			z = ((R[27] ^ G[n][42])) << 5
					| ((R[0] ^ G[n][47])) << 4
					| ((R[28] ^ G[n][43])) << 3
					| ((R[29] ^ G[n][44])) << 2
					| ((R[30] ^ G[n][45])) << 1
					| R[31] ^ G[n][46];
			F[4] = L[4] ^ SA8[z];
			F[26] = L[26] ^ SB8[z];
			F[14] = L[14] ^ SC8[z];
			F[20] = L[20] ^ SD8[z];

			// L must take the old R before R is replaced. Copying instead of sharing references
			// keeps L, R and F as separate arrays; if R and F were the same array, the next
			// round's writes to F would change R while z is still being read from it.
			L = Arrays.copyOf(R, R.length);
			R = Arrays.copyOf(F, F.length);
		}
		// Packing uses the input layout with L and R traded: L fills the bits the input sent to R,
		// and R fills those it sent to L. This folds the final half swap into the output, which is
		// why feeding the output back in with the reversed G from DES_Init recovers the original
		// block.
		int Output[] = new int[8];
		Output[0] = (L[7] << 7) | (R[7] << 6) | (L[15] << 5) | (R[15] << 4)
				| (L[23] << 3) | (R[23] << 2) | (L[31] << 1) | (R[31]);
		Output[1] = (L[6] << 7) | (R[6] << 6) | (L[14] << 5) | (R[14] << 4)
				| (L[22] << 3) | (R[22] << 2) | (L[30] << 1) | (R[30]);
		Output[2] = (L[5] << 7) | (R[5] << 6) | (L[13] << 5) | (R[13] << 4)
				| (L[21] << 3) | (R[21] << 2) | (L[29] << 1) | (R[29]);
		Output[3] = (L[4] << 7) | (R[4] << 6) | (L[12] << 5) | (R[12] << 4)
				| (L[20] << 3) | (R[20] << 2) | (L[28] << 1) | (R[28]);
		Output[4] = (L[3] << 7) | (R[3] << 6) | (L[11] << 5) | (R[11] << 4)
				| (L[19] << 3) | (R[19] << 2) | (L[27] << 1) | (R[27]);
		Output[5] = (L[2] << 7) | (R[2] << 6) | (L[10] << 5) | (R[10] << 4)
				| (L[18] << 3) | (R[18] << 2) | (L[26] << 1) | (R[26]);
		Output[6] = (L[1] << 7) | (R[1] << 6) | (L[9] << 5) | (R[9] << 4)
				| (L[17] << 3) | (R[17] << 2) | (L[25] << 1) | (R[25]);
		Output[7] = (L[0] << 7) | (R[0] << 6) | (L[8] << 5) | (R[8] << 4)
				| (L[16] << 3) | (R[16] << 2) | (L[24] << 1) | (R[24]);
		return Output;
	}

	/**
	 * Encrypts aStr under aKey in 8-character groups and returns 16 uppercase hex digits per
	 * group, so a 3-character input gives 16 digits and a 9-character input gives 32. An empty
	 * input returns "". Any exception returns only the hex of groups already finished.
	 */
	public String _enCryptStr(String aStr, String aKey) {
		int Key[], ReadBuf[], WriteBuf[], I1, Count, Offset;
		String result = "";
		try {
			// ReadBuf is reused for every group; each group overwrites all eight slots before
			// DES_Code reads them.
			ReadBuf = new int[8];

			Key = StrToKey(aKey);

			// The encryption schedule must be in G before the loop, since DES_Code reads G on
			// every call.
			DES_Init(Key, true);

			Count = aStr.length();

			// 按8字符分组加密，最后一组补0
			for (Offset = 0; Offset < Count; Offset += 8) {
				// A short last group is padded with 0: "abc" becomes a, b, c followed by five
				// zeros. Decryption drops every zero it produces, so the padding vanishes, and so
				// does any zero character that was in the input.
				for (I1 = 0; I1 <= 7; I1++)
					ReadBuf[I1] = Offset + I1 < Count ? Convert.toInt(aStr
							.charAt(Offset + I1)) : 0;
				// DES_Code returns a new array per call, so WriteBuf never aliases L, R or
				// ReadBuf.
				WriteBuf = DES_Code(ReadBuf);
				// 输出为十六进制串
				for (I1 = 0; I1 <= 7; I1++)
					result = result + String.format("%02X", WriteBuf[I1]);
			}
		} catch (Exception e) {
			return result;
		}
		return result;
	}

	/**
	 * Turns hex from _enCryptStr back into characters: pairs of hex digits become one character
	 * each, each group of eight runs through DES_Code with the decryption schedule, and zero bytes
	 * are left out of the result. On any exception it returns the text decoded so far.
	 */
	public String _deCryptStr(String aStr, String aKey) {
		int Key[], ReadBuf[], WriteBuf[], I1, Count, Offset;
		String S;
		String result = "";
		if (aStr == "") {
			return result;
		}
		try {
			ReadBuf = new int[8];
			WriteBuf = new int[8];

			Key = StrToKey(aKey);

			// false stores the round keys in reverse order, so the same DES_Code undoes encryption
			// under the same key string.
			DES_Init(Key, false);

			// 十六进制串转为字符
			S = "";
			I1 = 0;
			// Each two hex digits become one character, for example "4A" becomes the character
			// with code 0x4A; the do-while body runs once before the bound is first checked.
			do {
				S = S
						+ Convert.toChar(Convert.toInt((aStr.substring(I1, I1
								+ 2)), 16));
				I1 += 2;
			} while (!(I1 > (aStr.length() - 1)));
			// A well-formed input from _enCryptStr gives a Count that is a multiple of 8, one
			// character for every two hex digits.
			Count = S.length();

			// The bound rounds Count up to a multiple of 8 and subtracts 1, so Count = 16 runs
			// Offset 0 and 8. If Count is not a multiple of 8, charAt reads past the end in the
			// last group and throws, and the catch returns the groups decoded before it.
			for (Offset = 0; Offset < (((Count + 7) / 8) * 8) - 1; Offset += 8) {
				ReadBuf[0] = Convert.toInt(S.charAt(Offset));
				ReadBuf[1] = Convert.toInt(S.charAt(Offset + 1));
				ReadBuf[2] = Convert.toInt(S.charAt(Offset + 2));
				ReadBuf[3] = Convert.toInt(S.charAt(Offset + 3));
				ReadBuf[4] = Convert.toInt(S.charAt(Offset + 4));
				ReadBuf[5] = Convert.toInt(S.charAt(Offset + 5));
				ReadBuf[6] = Convert.toInt(S.charAt(Offset + 6));
				ReadBuf[7] = Convert.toInt(S.charAt(Offset + 7));
				WriteBuf = DES_Code(ReadBuf);
				for (I1 = 0; I1 <= 7; I1++)
					if (WriteBuf[I1] != 0)
						result = result + Convert.toChar(WriteBuf[I1]);
			}
		} catch (Exception e) {
			return result;
		}
		return result;
	}

	/**
	 * Builds a fresh instance, which rebuilds every table, so calls share no state and the round
	 * keys never carry over from an earlier call.
	 */
	public static String enCryptStr(String aStr, String aKey) {
		return new DES()._enCryptStr(aStr, aKey);
	}

	/**
	 * Same pattern as enCryptStr; a new instance gets the decryption schedule from _deCryptStr
	 * before any block is read.
	 */
	public static String deCryptStr(String aStr, String aKey) {
		return new DES()._deCryptStr(aStr, aKey);
	}
}
