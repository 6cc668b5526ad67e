package com.hw.commons.lang.io;

import com.hw.commons.lang.type.TDateTime;
import com.hw.commons.lang.utils.ClassUtils;
import com.hw.commons.lang.utils.MD5;
import com.hw.commons.lang.utils.OS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class DirAndFile {
	/**
	 * 组合两个路径字符
	 * 
	 * @param path1
	 * @param path2
	 * @return
	 */
	public static String combinePath(String path1, String path2) {
		// Throws NullPointerException if path1 is null. An all-blank path1 yields path2 unchanged,
		// so combinePath("", "a.txt") gives "a.txt".
		if (path1.trim().isEmpty())
			return path2;
		if (path1.endsWith(File.separator))
			return path1 + path2;
		else
			return path1 + File.separator + path2;
	}

	/**
	 * 组合三个路径字符
	 * 
	 * @param path1
	 * @param path2
	 * @param path3
	 * @return
	 */
	public static String combinePath(String path1, String path2, String path3) {
		String path = combinePath(path1, path2);
		return combinePath(path, path3);
	}

	/**
	 * 创建目录过程(创建多级目录)
	 * 
	 * @param destDirName
	 * @return
	 */
	public static boolean createDir(String destDirName) {
		try {
			if (existsDir(destDirName)) // 目录已经存在
				return true;

			File dir = new File(destDirName);
			// mkdirs() returns false if another thread created the directory between the exists
			// check and this call.
			return dir.mkdirs();// 创建目录
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断目录是否存在
	 * 
	 * @param dirName
	 * @return true:存在,false:不存在
	 */
	public static boolean existsDir(String dirName) {
		try {
			// 判断目录是否存在
			File dirFile = new File(dirName);
			if (dirFile.exists() && dirFile.isDirectory()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 判断目录是否存在,不存在则自动创建.
	 * 
	 * @param dirName
	 * @return true:存在或创建成功,false:不存在且创建失败
	 */
	public static boolean checkDir(String dirName) {
		return createDir(dirName);
	}

	/**
	 * 根据文件得到父目录
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getParentDir(String filePath) {
		try {
			File file = new File(filePath);
			// getParent() is null for a bare file name, and the resulting exception turns into "".
			// existsDir("") is false, so checkParentDir then calls createDir("").
			return dirWithSeparator(file.getParent(), "");

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 根据文件得到文件名称(含扩展名)
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileName(String filePath) {
		try {
			File file = new File(filePath);
			return file.getName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 根据文件得到文件扩展名
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getFileNameExt(String fileName) {
		// A name without an extension (see getFilePathNoExt) gives "".
		int lidx = getFilePathNoExt(fileName).length();
		return lidx == fileName.length() ? "" : fileName.substring(lidx + 1);
	}

	/**
	 * 根据文件得到文件名称不包括扩展名
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileNameNoExt(String filePath) {
		String fName = getFileName(filePath);
		int lidx = fName.lastIndexOf('.');
		// A leading dot, as in ".bashrc", gives index 0, so the whole name is kept rather than
		// returning an empty name.
		if (lidx <= 0) {
			return fName;
		} else {
			return fName.substring(0, fName.lastIndexOf('.'));
		}
	}

	/**
	 * 根据文件得到文件路径不包括扩展名
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFilePathNoExt(String filePath) {
		int lidx = filePath.lastIndexOf('.');
		// With no dot in the file name itself (none at all, only in a directory name, or only a
		// leading one as in ".bashrc"), the path has no extension and is returned unchanged.
		if (lidx <= filePath.lastIndexOf(File.separator) + 1)
			return filePath;
		return filePath.substring(0, lidx);
	}

	/**
	 * 更改路径中的文件名,扩展名
	 * 
	 * @param srcFilePath
	 * @param newFileName
	 * @return
	 */
	public static String changeFileName(String srcFilePath, String newFileName) {
		// Only the platform separator counts; a path without one is a bare file name, so the new
		// name is returned as it is.
		return combinePath(
				srcFilePath.substring(0, srcFilePath.lastIndexOf(File.separator) + 1),
				newFileName);
	}

	/**
	 * 更改路径中的扩展名
	 * 
	 * @param srcFilePath
	 * @param extName
	 *            可不带 .
	 * @return 新路径
	 */
	public static String changeFileNameExt(String srcFilePath, String extName) {
		if (extName.startsWith(".") == false)
			extName = "." + extName;
		return getFilePathNoExt(srcFilePath) + extName;
	}

	/**
	 * 检查并创建父目录
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean checkParentDir(String filePath) {
		String parentDir = getParentDir(filePath);
		if (existsDir(parentDir)) {
			return true;
		}

		return createDir(parentDir);
	}

	/**
	 * 删除目录及其下所有文件和子目录
	 * 
	 * @param dir
	 * @return true:删除成功,false:删除失败
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			// list() returns null on an I/O error or permission failure; the directory then
			// cannot be emptied. Recursion stops at the first child that cannot be deleted,
			// leaving the rest in place.
			String[] children = dir.list();
			if (children == null)
				return false;
			// 递归删除目录中的子目录下
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// 目录此时为空，可以删除
		return dir.delete();
	}

	public static boolean deleteDir(String destDirName) {
		return deleteDir(new File(destDirName));
	}

	/**
	 * 将路径更变为以文件分隔符结尾的形式
	 * 
	 * @param path
	 * @return 以文件分隔符结尾的路径
	 */
	public static String dirWithSeparator(String path) {
		return dirWithSeparator(path, "");
	}

	public static String dirWithSeparator(String path, String separator) {
		if (separator == null || separator.equals("")) {
			separator = File.separator;
		}
		if (!path.endsWith(separator)) {
			return path + separator;
		} else {
			return path;
		}
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param destFileName
	 * @return
	 */
	public static boolean existsFile(String destFileName) {
		try {
			File file = new File(destFileName);
			if (file.exists() && file.isFile()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param filePathAndName
	 *            文件路径及名称
	 * @return 文件删除成功返回true,否则返回false
	 */
	public static boolean deleteFile(String filePathAndName) {
		try {
			File fileDel = new File(filePathAndName);
			if (fileDel.isFile()) {
				if (fileDel.delete())
					return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 复制文件
	 * 
	 * @param sourceFilePath
	 *            源目录文件路径
	 * @param destFilePath
	 *            目标目录文件路径
	 * @param overlayExists
	 *            覆盖已经存在的文件
	 * @return true:复制成功,false:复制失败
	 */
	public static boolean copyFile(String sourceFilePath, String destFilePath,
			boolean overlayExists) {
		boolean rv = false;

		if (!DirAndFile.existsFile(sourceFilePath)) {
			return rv;
		}

		if (overlayExists) {
			if (existsFile(destFilePath)) {
				// 源与目标为同一文件时不删除，也不复制
				if (Paths.get(sourceFilePath).toAbsolutePath().normalize().equals(
						Paths.get(destFilePath).toAbsolutePath().normalize()))
					return rv;
				deleteFile(destFilePath);
			}
		} else {
			if (existsFile(destFilePath)) {
				return false;
			}
		}

		FileInputStream fi = null;
		FileOutputStream fo = null;
		FileChannel in = null;
		FileChannel out = null;

		try {
			checkParentDir(destFilePath);

			fi = new FileInputStream(sourceFilePath);
			fo = new FileOutputStream(destFilePath);
			in = fi.getChannel();// 得到对应的文件通道
			out = fo.getChannel();// 得到对应的文件通道
			// A single transferTo call may move fewer than in.size() bytes, so it is repeated
			// until the whole file is copied or nothing more is moved.
			long size = in.size();
			long pos = 0;
			long n;
			// 连接两个通道，并且从in通道读取，然后写入out通道
			while (pos < size && (n = in.transferTo(pos, size - pos, out)) > 0)
				pos += n;

			rv = true;
		} catch (IOException e) {
			rv = false;
		} finally {

			try {
				if (fi != null)
					fi.close();
				if (in != null)
					in.close();
				if (fo != null)
					fo.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
		// Only a finished copy gets the source's modification time.
		if (rv)
			setFileLatestTime(destFilePath, getFileLatestTime(sourceFilePath));
		return rv;
	}

	/**
	 * 复制文件
	 * 
	 * @param sourceFilePath
	 *            源目录文件路径
	 * @param destFilePath
	 *            目标目录文件路径
	 * @return true:复制成功,false:复制失败
	 */
	public static boolean copyFile(String sourceFilePath, String destFilePath) {
		return copyFile(sourceFilePath, destFilePath, true);
	}

	/**
	 * 移动文件
	 * 
	 * @param sourceFilePath
	 * @param destFilePath
	 * @param overlayExists
	 *            覆盖现有文件
	 * @return
	 */
	public static boolean moveFile(String sourceFilePath, String destFilePath,
			boolean overlayExists) {
		// The source is deleted only after copyFile reports success. If the delete then fails,
		// both copies remain and false is returned.
		if (copyFile(sourceFilePath, destFilePath, overlayExists))
			return deleteFile(sourceFilePath);
		else
			return false;
	}

	/**
	 * 移动文件
	 * 
	 * @param sourceFilePath
	 * @param destFilePath
	 * @return
	 */
	public static boolean moveFile(String sourceFilePath, String destFilePath) {
		return moveFile(sourceFilePath, destFilePath, true);
	}

	public static String getRandomFileName(String fileExt) {
		UUID uuid = UUID.randomUUID();
		// 32 hex characters. fileExt is appended as given, so callers must include the dot
		// themselves.
		String rndStr = uuid.toString().replace("-", "");
		return rndStr + fileExt;
	}

	/**
	 * 获取文件大小
	 * 
	 * @param filePath
	 * @return
	 */
	public static long getFileSize(String filePath) {
		// Returns -1 for a missing path or a directory, and 0 for an empty file.
		long fileSize = -1;

		try {
			File newFile = new File(filePath);
			if (newFile.isFile()) {
				fileSize = newFile.length();
			}
		} catch (Exception e) {
			fileSize = -1L;
		}

		return fileSize;
	}

	/**
	 * 获取文件最后修改时间
	 * 
	 * @param filePath
	 *            文件路径
	 * @return
	 */
	public static TDateTime getFileLatestTime(String filePath) {
		File f = new File(filePath);
		// lastModified() gives 0 for a missing file, so the result is then the epoch rather than
		// an error.
		long time = f.lastModified();
		return new TDateTime(time);
	}

	/**
	 * 获取文件创建时间
	 * 
	 * @param filePath
	 *            文件全路径
	 * @return
	 */
	public static TDateTime getFileCreateTime(String filePath) {
		// Creation time is read only on Windows; on other systems the last-modified time is
		// returned instead. Failures also fall back to the last-modified time.
		if (OS.getOSType() == OS.OSType.Windows) {
			try {
				// 读取文件属性中的创建时间
				BasicFileAttributes attrs = Files.readAttributes(
						Paths.get(filePath), BasicFileAttributes.class);
				return new TDateTime(attrs.creationTime().toMillis());
			} catch (IOException e) {
			} catch (InvalidPathException e) {
			}
		}
		return getFileLatestTime(filePath);
	}

	public static String getFileMD5CheckSum(String srcPath) {
		return MD5.getFileMD5CheckSum(srcPath);
	}

	/**
	 * 得到指定目录下的所有文件
	 * 
	 * @param dir
	 * @param isDir
	 *            获取的文件和目录混合
	 * @param isRecursion
	 *            递归子目录
	 * @param resultFileList
	 */
	public static void getFiles(String dir, boolean isDir,
			boolean isRecursion, List<String> resultFileList) {
		File file = new File(dir);
		// list() returns null when dir is not a directory or cannot be read; nothing is added.
		String[] files = file.list();
		if (files == null)
			return;

		for (int i = 0; i < files.length; i++) {
			File tmpFile = new File(
					((dir.endsWith(File.separator)) ? dir : dir
							+ File.separator) + files[i]);
			if (tmpFile.isDirectory()) {
				if (isDir)
					resultFileList.add(tmpFile.getAbsolutePath());
				if (isRecursion)
					getFiles(tmpFile.getPath(), isDir, isRecursion,
							resultFileList);
			} else if (tmpFile.isFile()) {
				resultFileList.add(tmpFile.getAbsolutePath());
			}
		}
	}

	/**
	 * 得到指定目录下的所有符合正则表达式描述的文件
	 * 
	 * @param dir
	 * @param isDir
	 *            获取的文件和目录混合
	 * @param pattern
	 *            正则表达式说明
	 * @param isRecursion
	 *            递归子目录
	 * @param resultFileList
	 */
	public static void getFiles(String dir, boolean isDir, String pattern,
			boolean isRecursion, List<String> resultFileList) {
		// Compiled once per call, including each recursive call. matches() must cover the whole
		// file name, not just part of it. Directories are never filtered by the pattern.
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		File file = new File(dir);
		String[] files = file.list();
		if (files == null)
			return;

		for (int i = 0; i < files.length; i++) {
			File tmpFile = new File(
					((dir.endsWith(File.separator)) ? dir : dir
							+ File.separator) + files[i]);
			if (tmpFile.isDirectory()) {
				if (isDir)
					resultFileList.add(tmpFile.getAbsolutePath());
				if (isRecursion)
					getFiles(tmpFile.getPath(), isDir, pattern, isRecursion,
							resultFileList);
			} else if (tmpFile.isFile()) {
				if (p.matcher(getFileName(tmpFile.getAbsolutePath())).matches()) {
					resultFileList.add(tmpFile.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * 将字符串str保存到文件filePathAndName中
	 * 
	 * @param str
	 * @param filePathAndName
	 *            新建的文件名
	 * @return true:保存成功,false:保存失败
	 */
	@Deprecated
	public static boolean saveStrToFile(String str, String filePathAndName) {
		boolean rv = false;
		try (FileWriter fwFileWriter = new FileWriter(filePathAndName)) {
			fwFileWriter.write(str);
			rv = true;
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将字符串str保存到文件filePath中
	 * 
	 * @param str
	 * @param filePath
	 *            新建的文件名
	 * @param charSet
	 *            文件编码
	 * @return true:保存成功,false:保存失败
	 */
	public static boolean saveStrToFile(String str, String filePath,
			String charSet) {
		boolean rv = false;
		try (FileOutputStream outputStream = new FileOutputStream(filePath);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
						outputStream, charSet)) {
			outputStreamWriter.write(str);

			rv = true;
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将字符串str写入到输出流中
	 * 
	 * @param str
	 * @param outputStream
	 *            输出流
	 * @return true:保存成功,false:保存失败
	 */
	public static boolean saveStrToStream(String str, OutputStream outputStream) {
		return saveStrToStream(str, outputStream, "");
	}

	/**
	 * 将字符串str写入到输出流中
	 * 
	 * @param str
	 * @param outputStream
	 *            输出流
	 * @param charSet
	 *            文件编码格式
	 * @return true:保存成功,false:保存失败
	 */
	public static boolean saveStrToStream(String str,
			OutputStream outputStream, String charSet) {
		boolean rv = false;
		try {
			OutputStreamWriter outputStreamWriter = null;
			if (charSet == null || charSet.equals("")) {
				outputStreamWriter = new OutputStreamWriter(outputStream);
			} else {
				outputStreamWriter = new OutputStreamWriter(outputStream,
						charSet);
			}

			outputStreamWriter.write(str);

			outputStreamWriter.close();

			rv = true;
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将输入流数据保存到文件 filePath
	 * 
	 * @param source
	 *            输入流
	 * @param filePath
	 *            文件
	 * @return true:保存成功,false:保存失败
	 */
	public static boolean saveStreamToFile(InputStream source, String filePath) {
		boolean rv = false;
		try {
			FileOutputStream dest = new FileOutputStream(filePath);

			rv = saveStreamToStream(source, dest);

			dest.close();
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将输入流数据写入输出流 dest
	 * 
	 * @param source
	 *            输入流
	 * @param dest
	 *            输出流
	 * @return
	 */
	public static boolean saveStreamToStream(InputStream source,
			OutputStream dest) {
		boolean rv = false;
		try {
			byte[] by = new byte[100 * 1024];

			int iLen = source.read(by);
			// Loops while read returns more than zero. A zero-length read ends the copy early, and
			// -1 marks end of stream.
			while (iLen > 0) {
				dest.write(by, 0, iLen);
				iLen = source.read(by);
			}

			rv = true;
		} catch (Exception e) {
			rv = false;
		}

		return rv;
	}

	/**
	 * 将byte[]写入一个文件中
	 * 
	 * @param data
	 * @param filePath
	 * @return
	 */
	public static boolean saveBytesToFile(byte[] data, String filePath) {
		boolean rv = false;
		try (FileOutputStream f = new FileOutputStream(filePath)) {
			f.write(data);
			rv = true;
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将byte[]写入一个文件中
	 * 
	 * @param content
	 * @param off
	 * @param len
	 * @param filePath
	 * @return
	 */
	public static boolean saveBytesToFile(byte[] content, int off, int len,
			String filePath) {
		boolean rv = false;
		try (FileOutputStream f = new FileOutputStream(filePath)) {
			f.write(content, off, len);
			rv = true;
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将字符串str追加到文件strFile中
	 * 
	 * @param str
	 * @param strFile
	 *            文件名
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean addStrToFile(String str, String strFile) {
		try (FileWriter fwFileWriter = new FileWriter(strFile, true)) {
			fwFileWriter.write(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 将字符串str按编码charSet追加到文件filePath中
	 * 
	 * @param str
	 * @param filePath
	 *            文件路径名称
	 * @param charSet
	 *            文件编码
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean addStrToFile(String str, String filePath,
			String charSet) {
		try (FileOutputStream outputStream = new FileOutputStream(filePath, true);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
						outputStream, charSet)) {
			outputStreamWriter.write(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 读取filePath到字符串中
	 * 
	 * @param filePath
	 * @return 文件内容字符串
	 */
	public static String loadStrFromFile(String filePath, String charset) {
		String str = "";
		try (FileInputStream fs = new FileInputStream(filePath)) {
			// available() gives the bytes readable without blocking, which for a local file is
			// normally its length. A single read may still fill less than the buffer; the trailing
			// bytes then stay zero and are decoded into the string.
			int iLen = fs.available();
			byte[] by = new byte[iLen];
			iLen = fs.read(by);
			if (charset == null || charset.equals("")) {
				str = new String(by);
			} else {
				str = new String(by, charset);
			}
		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	/**
	 * 读取fileName到字符串中
	 * 
	 * @param fileName
	 * @return 文件内容字符串
	 */
	public static String loadStrFromFile(String fileName) {
		return loadStrFromFile(fileName, "");
	}

	/**
	 * 读取输入流到字符串中
	 * 
	 * @param is
	 * @return 文件内容字符串
	 */
	public static String loadStrFromStream(InputStream is, String charset) {
		String str = "";
		try {
			// Only what the stream reports as available is read, so data that has not arrived yet
			// is cut off. loadStrFromNetStream buffers the whole stream first for that reason.
			int iLen = is.available();
			byte[] by = new byte[iLen];
			iLen = is.read(by);
			if (charset == null || charset.equals("")) {
				str = new String(by);
			} else {
				str = new String(by, charset);
			}
		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	/**
	 * 读取输入流到字符串中
	 * 
	 * @param is
	 * @return 文件内容字符串
	 */
	public static String loadStrFromStream(InputStream is) {
		return loadStrFromStream(is, "");
	}

	/**
	 * 读取网络输入流到字符串中
	 * 
	 * @param is
	 *            网络输入流
	 * @return 字符串
	 */
	public static String loadStrFromNetStream(InputStream is, String charset) {
		String str = "";
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			int iLen = 10240;
			byte[] by = new byte[iLen];

			iLen = is.read(by);

			while (iLen > 0) {
				outputStream.write(by, 0, iLen);
				iLen = is.read(by);
			}

			// The network stream is drained fully into memory first, so that available() on the
			// ByteArrayInputStream equals the total length when loadStrFromStream reads it.
			ByteArrayInputStream inputStream = outputStreamToInputStream(outputStream);

			str = loadStrFromStream(inputStream, charset);

			outputStream.close();
			inputStream.close();
		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	/**
	 * 读取网络输入流到字符串中
	 * 
	 * @param is
	 *            网络输入流
	 * @return 字符串
	 */
	public static String loadStrFromNetStream(InputStream is) {
		return loadStrFromNetStream(is, "");
	}

	/**
	 * 从一个文件中读取byte[]
	 * 
	 * @param filePath
	 * @return 字节数组
	 */
	public static byte[] loadBytesFromFile(String filePath) {
		byte[] buf = null;
		try (FileInputStream file = new FileInputStream(filePath)) {

			buf = new byte[file.available()];
			file.read(buf);
		} catch (Exception e) {
			buf = null;
		}
		return buf;
	}

	/**
	 * 读取网络输入流到Stream
	 * 
	 * @param is
	 */
	public static ByteArrayInputStream loadStreamFromNetStream(InputStream is) {
		ByteArrayInputStream inputStream = null;

		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			int iLen = 10240;
			byte[] by = new byte[iLen];

			iLen = is.read(by);

			while (iLen > 0) {
				outputStream.write(by, 0, iLen);
				iLen = is.read(by);
			}

			inputStream = outputStreamToInputStream(outputStream);

			outputStream.close();
		} catch (Exception e) {
			inputStream = null;
			return null;
		}

		return inputStream;
	}

	/**
	 * 将ByteArrayOutputStream 转换为 ByteArrayInputStream
	 * 
	 * @param outputStream
	 * @return
	 */
	public static ByteArrayInputStream outputStreamToInputStream(
			ByteArrayOutputStream outputStream) {
		ByteArrayInputStream inputStream = null;

		try {
			inputStream = new ByteArrayInputStream(outputStream.toByteArray());
		} catch (Exception e) {
			inputStream = null;
		}

		return inputStream;
	}

	/**
	 * 将ByteArrayInputStream 转换为 ByteArrayOutputStream
	 * 
	 * @param inputStream
	 * @return
	 */
	public static ByteArrayOutputStream inputStreamToOutputStream(
			ByteArrayInputStream inputStream) {
		ByteArrayOutputStream outputStream = null;

		try {
			outputStream = new ByteArrayOutputStream();

			byte[] b = new byte[inputStream.available()];
			inputStream.read(b, 0, inputStream.available());
			outputStream.write(b);
		} catch (Exception e) {
			outputStream = null;
		}

		return outputStream;
	}

	/**
	 * 获取类所在目录
	 * 
	 * @param clazz
	 *            类
	 * @return
	 */
	public static String getClassDir(Class<?> clazz) {
		return ClassUtils.getClassDir(clazz);
	}

	/**
	 * 获取类当前工作目录
	 * 
	 * @param clazz
	 * @return
	 */
	public static String getClassCurDir(Class<?> clazz) {
		return ClassUtils.getClassCurDir(clazz);
	}

	/**
	 * 将当前心跳时间写入文件filepath
	 * 
	 * @param filepath
	 */
	public static void writeHeartTime(String filepath) {
		checkParentDir(filepath);
		// Uses the deprecated overload, which writes in the platform default encoding. A failed
		// write is silently ignored.
		saveStrToFile(TDateTime.now().toString(), filepath);
	}

	/**
	 * 以行为单位读取文件，常用于读面向行的格式化文件
	 * 
	 * @param fileName
	 *            文件名
	 * @return
	 */
	public static ArrayList<String> readFileByLines(String fileName,
			String charset) {
		ArrayList<String> al = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			// charset is required here. Unlike the load methods, null or "" is not mapped to the
			// platform default.
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(fileName), charset));
			String rowString = null;
			while ((rowString = reader.readLine()) != null) {
				al.add(rowString);
			}
			reader.close();
			return al;
		} catch (IOException e) {
			e.printStackTrace();
			// Returns null on failure, while the load methods return an empty string instead.
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * 将字符串数组strs保存到文件filePath中,每一行都带\r\n
	 * 
	 * @param strs
	 * @param filePath
	 *            新建的文件名
	 * @param charSet
	 *            文件编码
	 * @return true:保存成功,false:保存失败
	 */
	public static boolean saveStringsToFile(String[] strs, String filePath,
			String charSet) {
		boolean rv = false;
		try (FileOutputStream outputStream = new FileOutputStream(filePath);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
						outputStream, charSet)) {
			for (int i = 0; i < strs.length; i++) {
				// Each line is trimmed before writing, so leading and trailing spaces are lost. A
				// null element throws and the method returns false.
				outputStreamWriter.write(strs[i].trim() + "\r\n");
			}

			rv = true;
		} catch (Exception e) {
			rv = false;
		}
		return rv;
	}

	/**
	 * 将文件数据读入一个缓冲区
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static byte[] toByteArray(File file) throws IOException {

		if (!file.exists())
			throw new FileNotFoundException(file.getName());

		// The length is cast to int as an initial capacity. For files over 2 GB the cast overflows
		// and the constructor throws IllegalArgumentException for a negative size.
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file
				.length());
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file));

			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];

			int len = 0;
			// Reads until -1 rather than trusting file.length(), so a file that grows or shrinks
			// during the read is still copied as it is read.
			while (-1 != (len = in.read(buffer, 0, buf_size)))
				bos.write(buffer, 0, len);

			in.close();
			return bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Closing a ByteArrayOutputStream has no effect, so the toByteArray() result returned
			// above remains valid.
			bos.close();
		}
	}

	/**
	 * 获取smb文件
	 * 
	 * @param remoteUrl
	 * @param auth
	 * @param localPath
	 * @return
	 */
	public static boolean getSmbFile(String remoteUrl,
			NtlmPasswordAuthentication auth, String localPath) {
		boolean result = true;
		InputStream in = null;
		OutputStream out = null;
		File localFile = null;
		long modifyTime = -1;
		try {
			SmbFile smbFile = new SmbFile(remoteUrl, auth);
			modifyTime = smbFile.lastModified();

			checkDir(getParentDir(localPath));

			localFile = new File(localPath);
			in = new BufferedInputStream(new SmbFileInputStream(smbFile));
			out = new BufferedOutputStream(new FileOutputStream(localFile));

			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			try {
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (result && localFile != null)
			localFile.setLastModified(modifyTime);

		return result;
	}

	/**
	 * 设置文件最后修改时间
	 * 
	 * @param filePath
	 * @param modifyTime
	 * @return
	 */
	public static boolean setFileLatestTime(String filePath,
			TDateTime modifyTime) {
		File f = new File(filePath);
		return f.setLastModified(modifyTime.ticks());
	}
}
