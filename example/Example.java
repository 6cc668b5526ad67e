/*
 * Writes an int, a float and a string into an in-memory buffer with StreamWriter, then reads them
 * back with StreamReader. It also prints the current time, saves a small UTF-8 temp file and gzips
 * it to a ".gz" file beside it.
 */
import com.hw.commons.lang.compress.gzip.GZipUtils;
import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.io.StreamReader;
import com.hw.commons.lang.io.StreamWriter;
import com.hw.commons.lang.type.TDateTime;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** 示例：写入并读回一条二进制记录，打印当前时间，压缩一个文件 */
public class Example {
    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StreamWriter sw = new StreamWriter(bos);
        sw.writeInt(42);
        sw.writeFloat(3.5f);
        sw.writeString("你好, world");
        sw.close();
        // Reads must follow the write order exactly, because the record holds only the values and
        // no field tags.
        StreamReader sr = new StreamReader(bos.toByteArray());
        System.out.println("record: " + sr.readInt() + ", " + sr.readFloat() + ", " + sr.readString());

        System.out.println("now: " + TDateTime.now());

        File txt = File.createTempFile("example", ".txt");
        DirAndFile.saveStrToFile("hello gzip\n", txt.getPath(), "UTF-8");
        GZipUtils.compressArchive(txt.getPath(), txt.getPath() + ".gz");
        System.out.println("gzip: " + txt.getPath() + ".gz, " + DirAndFile.getFileSize(txt.getPath() + ".gz") + " bytes");
    }
}
