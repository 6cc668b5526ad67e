package com.hw.commons.lang.io;

import com.hw.commons.lang.utils.StrUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;

public class StrBufferWriter {
	private BufferedWriter _BW = null;

	/**
	 * 构造函数,覆盖已有文件
	 * 
	 * @param fullPath
	 */
	public StrBufferWriter(String fullPath) {
		File f = new File(fullPath);
		try {
			FileOutputStream fos = new FileOutputStream(f);
			OutputStreamWriter _oSWriter = new OutputStreamWriter(fos);
			_BW = new BufferedWriter(_oSWriter);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	public StrBufferWriter(OutputStream os) {
		OutputStreamWriter _oSWriter = new OutputStreamWriter(os);

		_BW = new BufferedWriter(_oSWriter);
	}

	/**
	 * 写入字符串
	 * 
	 * @param str
	 * @return
	 */
	public boolean write(String str) {
		try {
			// Only null is replaced by ""; whitespace such as writeArray's "\n" is written as is,
			// because IsNullOrWhiteSpace is true only for null or "".
			if(StrUtils.IsNullOrWhiteSpace(str))
				str = "";
			_BW.write(str);
			return true;
		} catch (IOException e) {
			return false;
		}

	}

	/**
	 * 将字符串写入指定位置
	 * 
	 * @param value
	 *            字符串
	 * @param colWidth
	 *            占列宽
	 */
	public void write(String value, int colWidth) {
		String fmt = "%" + colWidth + "s";
		write(String.format(fmt, value));
	}

	/**
	 * 写入整数值
	 * 
	 * @param ivalue
	 */
	public void write(int ivalue) {
		write(String.valueOf(ivalue));
	}

	/**
	 * 将整数值写入指定位置
	 * 
	 * @param value
	 *            整数值
	 * @param colWidth
	 *            该数据占的列宽
	 */
	public void write(int value, int colWidth) {
		String fmt = "%" + colWidth + "d";
		write(String.format(fmt, value));
	}

	/**
	 * 将浮点值写入指定位置
	 * 
	 * @param value
	 *            浮点值
	 * @param colWidth
	 *            该数据占的列宽
	 * @param precision
	 *            小数点后精度位
	 */
	public void write(float value, int colWidth, int precision) {
		String fmt = "%" + colWidth + "." + precision + "f";
		write(String.format(fmt, value));
	}

	/**
	 * 将数组写入指定位置
	 * 
	 * @param dataArray
	 *            数组
	 * @param colWidth
	 *            该数据占的列宽
	 * @param precision
	 *            小数点后精度位
	 * @param colNum
	 *            数组写多少列后写入\n
	 */
	public void writeArray(float[] dataArray, int colWidth, int precision,
			int colNum) {
		String fmt = "%" + colWidth + "." + precision + "f";
		for (int i = 0; i < dataArray.length; i++) {
			write(String.format(fmt, dataArray[i]));
			// colNum of 0 throws ArithmeticException. With 7 values and colNum 3, the breaks
			// follow the 3rd and 6th values, and the last line gets none.
			if ((i + 1) % colNum == 0) {
				write("\n");
			}
		}
	}

	/**
	 * 将数组写入指定位置
	 * 
	 * @param dataArray
	 *            数组
	 * @param colWidth
	 *            该数据占的列宽
	 * @param colNum
	 *            数组写多少列后写入\n
	 */
	public void writeArray(int[] dataArray, int colWidth, int colNum) {
		String fmt = "%" + colWidth + "d";
		for (int i = 0; i < dataArray.length; i++) {
			write(String.format(fmt, dataArray[i]));
			if ((i + 1) % colNum == 0) {
				write("\n");
			}
		}
	}

	/**
	 * Only writeDef(int) uses _DefWidth; _DefPrecision is not read by any method in this class.
	 */
	public int _DefWidth = 7;
	public int _DefPrecision = 1;

	/**
	 * 默认将字符串写入
	 * 
	 * @param strvalue
	 *            字符串
	 */
	public void writeDef(String strvalue) {
		write(strvalue);
	}

	/**
	 * 默认将整数值写入
	 * 
	 * @param ivalue
	 *            整数值
	 */
	public void writeDef(int ivalue) {
		write(ivalue, _DefWidth);
	}

	/**
	 * 关闭对象
	 */
	public void close() {
		try {
			// Nothing reaches the file until the buffer is flushed here, so output is lost if
			// close is never called.
			try {
				_BW.flush();
			} finally {
				_BW.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
