package com.hw.commons.lang.compress.sevenzip.unzip;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.io.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public class BZip2UnzipUtils {

	public static void unzip(File inFile, OutputStream os) throws IOException {
		try (SevenZFile zFile = new SevenZFile(inFile)) {
			// Only the first entry is read; any further entries in the archive are ignored.
			zFile.getNextEntry();

			byte[] buffer = new byte[ 1024*200];
			int len = 0;
			while((len = zFile.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
		}
		// The stream is flushed but left open for the caller, except in the path overload, which
		// closes it.
		os.flush();
	}

	public static void unzip(String inFilePath, OutputStream os) throws IOException {
		File inFile = new File(inFilePath);
		unzip(inFile, os);
	}
	
	public static void unzip(String inFilePath, String outFilePath) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(outFilePath)) {
			unzip(inFilePath, fos);
		}
	}

	public static void unzip(byte[] inData, OutputStream os) throws IOException {
		// The bytes are staged in a temporary ".7z" file because the archive is opened from a
		// file; it is deleted once unzip ends, whether or not it succeeded.
		String tmpFile = DirAndFile.getRandomFileName(".7z");
		StreamUtils.writeByteArrayToFile(inData, tmpFile);
		try {
			unzip(tmpFile, os);
		} finally {
			DirAndFile.deleteFile(tmpFile);
		}
	}
}
