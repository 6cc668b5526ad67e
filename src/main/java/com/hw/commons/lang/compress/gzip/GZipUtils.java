package com.hw.commons.lang.compress.gzip;

import com.hw.commons.lang.compress.tar.TarUtils;
import com.hw.commons.lang.io.DirAndFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

public class GZipUtils {
	// ---------------------------- UN ------------------------------
	public static boolean decompress(InputStream in, OutputStream os) throws IOException {
		// An empty or null input is reported as false without writing anything; available() is
		// only an estimate, so a stream that is not yet ready also counts as empty.
		if(in == null || in.available() == 0)
			return false;
		GZIPInputStream gunzip = new GZIPInputStream(in);
		byte[] buffer = new byte[256];
		int n;
		// read() returns -1 at end of the gzip data, so a zero-length read keeps looping rather
		// than ending.
		while ((n = gunzip.read(buffer)) >= 0) {
			os.write(buffer, 0, n);
		}
		return true;
	}

	public static boolean decompress(String path)throws IOException {
		// Output goes next to the source with its last extension dropped, so "a.txt.gz" becomes
		// "a.txt". A path without an extension would name the source itself, so it gives false.
		String outPath = DirAndFile.getFilePathNoExt(path);// 抽取后的文件名称
		if (outPath.equals(path))
			return false;
		try (InputStream in = new FileInputStream(path);
				OutputStream os = new FileOutputStream(outPath)) {
			return decompress(in, os);
		}
	}

	/**
	 * The caller's stream is closed here too, so it cannot be written to afterwards.
	 */
	public static boolean decompress(String path, OutputStream os)throws IOException {
		try (OutputStream out = os; InputStream in = new FileInputStream(path)) {
			return decompress(in, out);
		}
	}

	// ---------------------------- IN ------------------------------
	/**
	 * 用 gzip 压缩一个文件
	 * @param path 待压缩的文件
	 * @param destName 生成的包的名字
	 */
	public static void compressArchive(String path, String destName) throws IOException {
		// Closing the gzip stream writes the trailer, so it must come before the file is used.
		try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
				GzipCompressorOutputStream gcos = new GzipCompressorOutputStream(
						new BufferedOutputStream(new FileOutputStream(destName)))) {
			byte[] buffer = new byte[1024];
			int read = -1;
			while((read = bis.read(buffer)) != -1) {
				gcos.write(buffer, 0, read);
			}
		}
	}
	/**
	 *
	 * @param path 支持文件  目录
	 * destName 生成的包的名字
	 */
	public static void compressFileOrDir(String path, String destName) throws IOException {
		// The tar is staged in destName + ".tmp" and removed once compressing ends, whether or not
		// it succeeded.
		TarUtils.archive(path, destName+".tmp");
		try {
			compressArchive(destName+".tmp", destName);
		} finally {
			DirAndFile.deleteFile(destName+".tmp");
		}
	}
}
