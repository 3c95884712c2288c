/*
 * Takes an exclusive file lock on "netlog.lock" in a retrofit_log directory under
 * LogUtils.basePath, which Java file locks hold against other processes. The constructor acquires
 * the lock, and close releases it and closes the channel and file. Callers must call close. If the
 * base path is empty, the constructor returns without locking and every field stays null.
 */
package com.sankuai.meituan.retrofit2;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class ProcessLock{
    public static final int LOCK_WAIT_EACH_TIME=100;
    public static final int MAX_LOCK_ATTEMPTS=3;

    public FileChannel lockChannel;
    public FileLock cacheLock;
    public RandomAccessFile lockRaf;

    public static ProcessLock lock() throws IOException{
        return new ProcessLock();
    }

    public ProcessLock() throws IOException{
        FileLock tempLock=null;
        String dir=generateDir();
        if(TextUtils.isEmpty(dir)){
            return;
        }
        //初始化一个锁文件路径
        File lockFile=new File(dir,"netlog.lock");
        //创建一个锁文件
        if(!lockFile.exists()){
            // Creates the retrofit_log directory first. The result of createNewFile is ignored, so
            // a file created meanwhile by another process still works.
            lockFile.getParentFile().mkdirs();
            lockFile.createNewFile();
        }
        lockRaf=new RandomAccessFile(lockFile,"rw");
        lockChannel=lockRaf.getChannel();
        if(lockChannel==null){
            return;
        }
        int retry=0;
        boolean isLocked = false;
        // Makes up to three attempts. lock() blocks, and an exception retries at once. If every
        // attempt fails, cacheLock stays null and no exception reaches the caller.
        while(retry<MAX_LOCK_ATTEMPTS){
            retry++;
            try{
                //阻塞锁定
                tempLock=lockChannel.lock();
                isLocked=tempLock!=null;
            }catch (Exception e){
                // 加锁异常时直接重试，不等待
                continue;
            }
            if(isLocked) break;
            try{
                Thread.sleep(LOCK_WAIT_EACH_TIME);
            }catch (Exception e){
            }
        }
        cacheLock=tempLock;
    }

    private void closeQuietly(Closeable closeable){
        if(closeable!=null)
            try{
                closeable.close();
            }catch (Throwable e){
            }
    }

    /**
     * Works after an early constructor return because each field is null-checked. Release and
     * close failures are swallowed.
     */
    public void close() throws IOException{
        if(cacheLock!=null){
            try{
                if(cacheLock.isValid()){
                    cacheLock.release();
                }
            }catch (IOException e){
            }
        }
        if(lockChannel!=null)
        closeQuietly(lockChannel);
        if(lockRaf!=null)
        closeQuietly(lockRaf);
    }

    private String generateDir(){

        String basePath=LogUtils.basePath;
        // For example, basePath "/data/x" gives "/data/x/retrofit_log".
        return TextUtils.isEmpty(basePath)?null:basePath+ File.separator+"retrofit_log";
    }
}
