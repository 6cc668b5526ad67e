/*
 * Compresses a stream into LZMA's standalone layout: the encoder's property bytes, then the
 * uncompressed size as eight bytes, then the compressed data. The file-path overloads open the
 * files and pass the input file's length as that size.
 */
package com.hw.commons.lang.compress.sevenzip.zip;

import SevenZip.Compression.LZMA.Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LzmaZipUtils {
	public static void lzmaZip(InputStream inStream, long fileSize, OutputStream outStream) throws IOException {
		
		boolean eos = false;
		
		Encoder encoder = new Encoder();
		encoder.SetEndMarkerMode(eos);
		encoder.WriteCoderProperties(outStream);
		
		if(eos) {
			fileSize = -1;
		}
		
		// The low byte goes first, so a size of 300 writes 0x2C, 0x01, then six zeros.
		for (int i = 0; i < 8; i++)
			outStream.write((int)(fileSize >>> (8 * i)) & 0xFF);
		encoder.Code(inStream, outStream, -1, -1, null);		
	}

	public static void lzmaZip(String filePath, OutputStream outStream) throws IOException {
		File file = new File(filePath);
		try (FileInputStream inputStream = new FileInputStream(file)) {
			lzmaZip(inputStream, file.length(), outStream);
		}
	}

	public static void lzmaZip(String filePath, String outFilePath) throws IOException {
		try (FileOutputStream outStream = new FileOutputStream(outFilePath)) {
			lzmaZip(filePath, outStream);
		}
	}
	
	
}
