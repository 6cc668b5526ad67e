/*
 * Packs a file or a directory tree into an uncompressed tar file by walking it depth-first, naming
 * each entry by its path from the top item: a folder "data" yields "data/", "data/a.txt" and so
 * on. The public method owns the output stream and closes it even when the walk fails.
 */
package com.hw.commons.lang.compress.tar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public class TarUtils {
	/**
	 * 打包文件或目录为tar，目录以其名称为顶层条目
	 * @param path 待打包的文件或目录
	 * @param destTarPath 生成的tar文件
	 */
	public static void archive(String path, String destTarPath) throws IOException {
		TarArchiveOutputStream taos = new TarArchiveOutputStream(
				new BufferedOutputStream(new FileOutputStream(destTarPath)));
		// POSIX mode allows entry names longer than the 100-byte name field of a plain tar header.
		taos.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
		try {
			archive(new File(path), "", taos);
		} finally {
			taos.close();
		}
	}

	private static void archive(File file, String basePath, TarArchiveOutputStream taos) throws IOException {
		String name = basePath + file.getName();
		taos.putArchiveEntry(new TarArchiveEntry(file, name));
		if (file.isDirectory()) {
			// A directory entry carries no data, so it is closed before its children get entries
			// of their own.
			taos.closeArchiveEntry();
			for (File child : file.listFiles()) {
				archive(child, name + "/", taos);
			}
		} else {
			Files.copy(file.toPath(), taos);
			taos.closeArchiveEntry();
		}
	}
}
