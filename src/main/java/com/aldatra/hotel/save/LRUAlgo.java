/*
 * Frees space in a cache directory by deleting its oldest files. executeLRU builds a list ordered
 * by last-modified time, oldest first, with an insertion sort. It then deletes from the front
 * until the bytes removed reach 40% of the directory's total size; any exception is only printed.
 */
package com.aldatra.hotel.save;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LRUAlgo {


    public void executeLRU(File path) {
        try {
            long totalSize = 0;// 总共大小
            long del = 0;// 已经删除的大小
            List<File> fileList = new ArrayList<File>();
            File[] files = path.listFiles();
            if (files.length > 0)
                fileList.add(files[0]);// 将第一个文件扔进集合里面
            // 开始一个个添个装入集合
            for (int i = 1; i < files.length; i++) {
                for (int j = 0; j < fileList.size(); j++) {

                    Log.i(files[i].getName() + ":", "" + files[i].lastModified());

                    // Using <= puts a file before any with an equal timestamp, so among ties a
                    // later-listed file ends up earlier and is deleted sooner.
                    if (files[i].lastModified() <= fileList.get(j).lastModified()) {
                        // 当被装入的文件在已装好文件的中间部位
                        fileList.add(j, files[i]);
                        break;
                    } else {
                        // 把文件添加到末尾（前提是遍历到最后一个）
                        if (j == (fileList.size() - 1)) {
                            fileList.add(files[i]);
                            break;
                        }
                    }
                }

            }

            for (File file : files) {
                totalSize += file.length();
            }
            Log.i("total", "" + totalSize);
            // E.g. files of 10, 20 and 30 bytes, oldest first, give a 24-byte target: 10 and then
            // 20 are deleted and the 30-byte file stays. A file counts as deleted even if delete()
            // fails.
            while (totalSize * 0.4 > del) {

                if (fileList.size() > 0) {
                    // 从最早修改的文件开始删除
                    del += fileList.get(0).length();
                    Log.i("delete", fileList.get(0).toString());
                    fileList.get(0).delete(); // 如果不为空就删除文件
                    fileList.remove(0); // 移除这个文件
                }
            }
            // 当删除总容量的百分比大于删除的容量,则继续删除
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
