/*
 * Scrambles cached files in place by XOR-ing each of the first 100 bytes with its own position, on
 * a background thread so the caller does not wait. Every regular file directly inside
 * YszpConstant.DEFAULT_CACHE_DIR_2 is mapped read-write and changed through the mapping. Because x
 * ^ j ^ j equals x, running the same pass again restores a file.
 */
package com.valvodex.yszp.util;

import com.valvodex.yszp.enumartion.YszpConstant;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class EncryptUtil {

    // 反转长度
    private static final int REVERSE_LENTH = 100;

    /**
     * 对缓存目录下每个文件的前 REVERSE_LENTH 个字节做异或处理
     */
    public static void encrypt(final String encryptPath) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    //遍历目录下文件
                    String cachePath= YszpConstant.DEFAULT_CACHE_DIR_2;
                    File encryptFile = new File(cachePath);
                    File[] subFiles = encryptFile.listFiles();
                    // Subdirectories are skipped, not descended into; a null listing throws and is
                    // caught below, which ends the pass.
                    for (int i = 0; i < subFiles.length; i++) {
                        if (subFiles[i].isDirectory()) {
                            continue;
                        }
                        String subSourceFilePath = subFiles[i].getAbsolutePath();//原文件地址
                        File subSourceFile = new File(subSourceFilePath);
                        if (!subSourceFile.exists()) {
                            continue;
                        }
                        RandomAccessFile raf = new RandomAccessFile(subSourceFile, "rw");

                        // Files shorter than 100 bytes are processed over their whole length, so a
                        // 40-byte file changes bytes 0 to 39.
                        int lenth = REVERSE_LENTH;
                        long fileLength = raf.length();
                        if (fileLength < REVERSE_LENTH) {
                            lenth = (int) fileLength;
                        }
                        FileChannel channel = raf.getChannel();
                        MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0,
                                lenth);
                        for (int j = 0; j < lenth; j++) {
                            int tmp = buffer.get(j);
                            // The position is XOR-ed into the byte as an int and cast back, so
                            // byte 0x41 at position 3 becomes 0x42.
                            buffer.put(j, (byte) (tmp ^ j));
                        }
                        // force writes the mapped changes to the file before the channel and file
                        // are closed.
                        buffer.force();
                        ((Buffer) buffer).clear();
                        channel.close();
                        raf.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
