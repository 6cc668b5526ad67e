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
		SevenZFile zFile = new SevenZFile(inFile);
		// Only the first entry is read; any further entries in the archive are ignored.
		zFile.getNextEntry();
		
		byte[] buffer = new byte[ 1024*200];
		int len = 0;
		while((len = zFile.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}
		zFile.close();
		// The stream is flushed but left open for the caller, except in the path overload, which
		// closes it.
		os.flush();
	}

	public static void unzip(String inFilePath, OutputStream os) throws IOException {
		File inFile = new File(inFilePath);
		unzip(inFile, os);
	}
	
	public static void unzip(String inFilePath, String outFilePath) throws IOException {
		FileOutputStream fos = new FileOutputStream(outFilePath);
		unzip(inFilePath, fos);
		fos.close();
	}

	public static void unzip(byte[] inData, OutputStream os) throws IOException {
		// The bytes are staged in a temporary ".7z" file because the archive is opened from a
		// file; it is deleted only if unzip returns normally.
		String tmpFile = DirAndFile.getRandomFileName(".7z");
		StreamUtils.writeByteArrayToFile(inData, tmpFile);
		unzip(tmpFile, os);
		DirAndFile.deleteFile(tmpFile);
	}
}
