/*
 * Writes bytes into a 7z archive that holds one entry compressed with BZIP2. File and stream
 * inputs are first read fully into a byte array, and every overload ends in the byte-array one.
 * That overload names the entry after the output file's name with its extension dropped.
 */
package com.hw.commons.lang.compress.sevenzip.zip;

import com.hw.commons.lang.io.DirAndFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;

public class BZip2ZipUtils {
	public static void zip(String inFilePath, String outFilePath) throws IOException {
		Path path = Paths.get(inFilePath);
		// The whole file is loaded into memory before compressing.
		byte[] data = Files.readAllBytes(path);
		zip(data, outFilePath);
	}
	/**
	 * 使用压缩算法为7z
	 * @param data  待压缩的文件
	 * @param outFilePath 压缩后的文件
	 * @throws IOException
	 */
	public static void zip(byte[] data, String outFilePath) throws IOException {
		File output = new File(outFilePath);
		
		try (SevenZOutputFile sevenZOutput = new SevenZOutputFile(output)) {
			sevenZOutput.setContentCompression(SevenZMethod.BZIP2);

			SevenZArchiveEntry entry = new SevenZArchiveEntry();
			entry.setName(DirAndFile.getFileNameNoExt(output.getName()));
			sevenZOutput.putArchiveEntry(entry); // 实体名称

			sevenZOutput.write(data);

			sevenZOutput.closeArchiveEntry();
		}
	}
	public static void zip(InputStream inStream, int dataSize, String outFilePath) throws IOException {
		// dataSize must not be negative. If the stream ends early, the rest of the array stays
		// zero and is compressed anyway.
		byte[] data = new byte[dataSize];
		// read() may return fewer bytes than requested, so keep reading until full or end of stream
		int off = 0;
		int n;
		while (off < dataSize && (n = inStream.read(data, off, dataSize - off)) > 0) {
			off += n;
		}
		zip(data, outFilePath);
	}	
}
