/*
 * Downloads one PDF at a time and lets it be cancelled. startDown registers a PdfSubscriber under
 * the download URL and builds a Retrofit client over OkHttp. It then requests the file, writes the
 * body to the save path on an io thread through writeCache, and hands the PdfInfo to the
 * subscriber on the Android main thread. stopDown unsubscribes every registered download, drops it
 * from subMap and deletes the file unless TGConfig holds a value for its id. The two methods share
 * subMap and downInfos.
 */
package com.zalvetra.zyysqtk.http.PdfDownload;

import android.text.TextUtils;

import com.gensee.utils.FileUtil;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.http.dawnload.HttpService;
import com.zalvetra.zyysqtk.http.dawnload.exception.HttpTimeException;
import com.zalvetra.zyysqtk.http.dawnload.exception.RetryWhenNetworkException;
import com.zalvetra.zyysqtk.utils.TGConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载管理类
 */

public class PdfDownManager {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile PdfDownManager INSTANCE; //使用单例模式
    private PdfSubscriber mSubscriber;
    /**
     * Keyed by download URL. Because the map is private and only stopDown removes entries, any
     * further startDown call is ignored until stopDown has run.
     */
    private HashMap<String, PdfSubscriber> subMap = new HashMap<>();    //用于管理取消订阅者
    /**
     * Membership and duplicate handling depend on PdfInfo's equals and hashCode.
     */
    private Set<PdfInfo> downInfos = new HashSet<>();   //保存所有数据的集合

    public static PdfDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PdfDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PdfDownManager();
                }
            }
        }
        return INSTANCE;
    }

    private PdfDownManager() {
    }

    /**
     * 开始下载
     */
    public void startDown(final PdfInfo info) {
        // Guard that allows a single active download; a call made while a download is registered
        // returns without any callback.
        if (subMap.size() == 0) {
            //开始下载
            mSubscriber = new PdfSubscriber(info);
            subMap.put(info.getDownUrl(), mSubscriber);
            downInfos.add(info);

            //开始RXJava线程调用
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();// 手动创建一个OkHttpClient并设置超时时间
            // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
            builder.connectTimeout(3, TimeUnit.SECONDS);
            builder.addInterceptor(logging);

            // The base URL only resolves relative paths; download passes the target with @Url, so
            // an absolute getDownUrl() replaces it.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(Urls.SERVER_URL_OLD).build();
            HttpService downloadService = retrofit.create(HttpService.class);

            // The range "bytes=0-" asks for everything from the first byte to the end, so the
            // whole file is fetched each time.
            downloadService.download("bytes=0-", info.getDownUrl())
                    .subscribeOn(Schedulers.io())   //请求在新的线程中执行
                    .unsubscribeOn(Schedulers.io())  //請求在新的线程中执行
                    .retryWhen(new RetryWhenNetworkException()) //失败后的retry配置
                    .map(new Func1<ResponseBody, PdfInfo>() {
                        @Override
                        public PdfInfo call(ResponseBody part) {
                            // map runs on the io thread because observeOn comes after it. The
                            // checked IOException is rethrown as the unchecked HttpTimeException
                            // so that RxJava routes it to the subscriber's onError.
                            try {
                                // 将结果写入本地文件
                                writeCache(part, new File(info.getSavePath()), part.contentLength());
                            } catch (IOException e) {
                                throw new HttpTimeException(e.getMessage());
                            }
                            return info;
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行
                    .subscribe(mSubscriber);  //添加观察者
        }
    }

    /**
     * 将部分内容下载下来并写入本地
     */
    public void writeCache(ResponseBody part, File file, long fileSize) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Mode "rwd" makes each write to the file content go synchronously to the storage device.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
        FileChannel channelOut = randomAccessFile.getChannel();// 映射本地文件到内存
        // Mapping fileSize bytes from offset 0 grows the file to that length if it is shorter, so
        // the buffer covers the whole body.
        MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE,
                0, fileSize);
        try {
            // Reads arrive in chunks of at most 8192 bytes. For example, a 20000-byte body takes
            // at least three reads (8192, 8192, 3616) before read returns -1.
            byte[] buffer = new byte[8192];
            // 获取数据流
            int size = 0;
            while ((size = part.byteStream().read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, size);
            }
        } finally {
            // Runs on success and on failure, so the stream, channel and file handle are released
            // even when a read or put throws.
            part.byteStream().close();
            if (null != channelOut) {
                channelOut.close();
            }
            randomAccessFile.close();
        }
    }

    /**
     * 停止下载
     */
    public void stopDown() {
        //正在下载，停止下载
        for (PdfInfo info : downInfos) {
            // Only downloads still in subMap are cancelled; removing from subMap here is allowed
            // because the loop iterates downInfos, not subMap.
            if (subMap.containsKey(info.getDownUrl())) {
                subMap.get(info.getDownUrl()).unsubscribe();
                subMap.remove(info.getDownUrl());
                // An empty TGConfig value for this id leads to deleting the file at the save path.
                if (TextUtils.isEmpty(TGConfig.getPdf(info.getId()))) {
                    FileUtil.deleteFile(info.getSavePath());
                }
            }
        }
    }
}
