/*
 * Samples the app's memory and CPU use every 5 seconds while the service lives and logs them
 * together with device details held by the shared FormsConfig instance. onCreate starts an RxJava
 * interval whose ticks reach sample through FormsTickConsumer. On each tick, FormsStopPredicate
 * reads the destroyed flag to end the stream. FormsErrorConsumer routes errors to
 * handleSampleError, which starts a fresh interval. onDestroy sets the flag and disposes the
 * current subscription.
 */
package com.lantadex.huiyi.common.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Debug;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.utils.LogUtils2;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/**
 * 每隔5秒采集一次应用及设备的运行参数并输出日志，Service销毁后停止采集
 */
public class FormsService extends Service {
    /**
     * Runs top once; its output is scanned line by line for the line ending with this app's
     * package name, which carries the CPU percentage.
     */
    public static final String[] topCommand = {"/system/bin/top", "-n", "1",};      //根据包名,找到该应用的返回结果,返回结果包含%号
    /**
     * Written only in onDestroy and read by the stop predicate on each tick, so the interval ends
     * at the first tick that sees it true.
     */
    private boolean destroyed = false;
    /**
     * Replaced on every startSampling call, including restarts after an error, so onDestroy
     * disposes only the latest stream.
     */
    private Disposable subscription;
    private FormsConfig deviceInfo;

    public FormsService() {
        deviceInfo=FormsConfig.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startSampling();
    }

    private void startSampling() {
        // Interval's first tick arrives 5 seconds after subscribing, not immediately, and later
        // ticks follow every 5 seconds.
        subscription = Flowable.interval(5, TimeUnit.SECONDS)
                .takeUntil(FormsStopPredicate.forService(this))
                .subscribeOn(Schedulers.io())                           //处理采样在io线程
                .observeOn(Schedulers.newThread())                    //不占用io线程,新启线程
                .subscribe(FormsTickConsumer.forService(this),
                        FormsErrorConsumer.forService(this)
                );
    }

    final boolean isDestroyed(Long aLong) throws Exception {
        return destroyed;
    }

    void sample(Long ignore) throws Exception {
        /*
            获取内存占用
         */
        String memoryMb = getAppMemoryMb();
        // A null result, meaning no process named after the package was found, is stored as "0".
        if (TextUtils.isEmpty(memoryMb))
            deviceInfo.setMemoryMB("0");
        else
            deviceInfo.setMemoryMB(memoryMb);

        // If no top line ends with the package name, runCommandForLine returns null and CPU is
        // stored as "0".
        String cpuLine = runCommandForLine(topCommand, getPackageName());
        if (TextUtils.isEmpty(cpuLine))
            deviceInfo.setCpu("0");
        else {
            int symbolIndex = cpuLine.indexOf("%");
            if (symbolIndex < 0) {
                deviceInfo.setCpu("0");
            } else {
                // Walks back from the % sign to the nearest space to cut out the number: in "1234
                // u0_a1 10 -10 7% S com.lantadex.huiyi" the space before "7" gives the substring
                // "7". With no space before the %, lastIndexOf gives -1 and the start becomes 0.
                int startIndex = cpuLine.lastIndexOf(' ', symbolIndex) + 1;   //取%号前的完整数值
                String substring=cpuLine.substring(startIndex, symbolIndex);
                deviceInfo.setCpu(substring.trim());
            }
        }

        LogUtils2.log("HuiyiApplicationLaunch", "当前应用的cpu使用率：" + deviceInfo.getCpu());
        LogUtils2.log("HuiyiApplicationLaunch", "当前应用的cpu使用率："+cpuLine);

        LogUtils2.log("HuiyiApplicationLaunch", "网络信息：" + deviceInfo.getNetwork());
        LogUtils2.log("HuiyiApplicationLaunch", "mac地址：" + deviceInfo.getMac());
        LogUtils2.log("HuiyiApplicationLaunch", "设备品牌：" + deviceInfo.getDeviceVendor() + "设备型号：" + deviceInfo.getDeviceModel());
        LogUtils2.log("HuiyiApplicationLaunch", "设备sdk版本：" + deviceInfo.getDeviceSdk() + "系统类型：" + deviceInfo.getOsName() + "系统版本：" + deviceInfo.getOsVersion());
        LogUtils2.log("HuiyiApplicationLaunch", "本地版本：" + deviceInfo.getNativeVersion());
        LogUtils2.log("HuiyiApplicationLaunch", "h5版本：" + deviceInfo.getH5Version());
        LogUtils2.log("HuiyiApplicationLaunch", "缓存大小=" + deviceInfo.getCacheSpaceMB() + "数据大小=" + deviceInfo.getDataSpaceMB() + "程序大小=" + deviceInfo.getAppSpaceMB());
        LogUtils2.log("HuiyiApplicationLaunch", "手机分辨率为：" + deviceInfo.getResolution());
        LogUtils2.log("HuiyiApplicationLaunch", "用户ID：" + deviceInfo.getUid());
        LogUtils2.log("HuiyiApplicationLaunch", "区域ID:" + deviceInfo.getUnionId());
        LogUtils2.log("HuiyiApplicationLaunch", "当前占用内存：" + deviceInfo.getMemoryMB());
        LogUtils2.log("HuiyiApplicationLaunch", "启动时间为：" + deviceInfo.getInitTime());
    }

    /**
     * Reached after the previous stream has already terminated with the error, so starting a new
     * interval here resumes sampling; each later error does the same again.
     */
    void handleSampleError(Throwable ignore) throws Exception {
        LogUtils2.log("HuiyiApplicationLaunch", "获取手机参数时发生错误");
        startSampling();                              //出错后重新开始采样
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        destroyed = true;
        LogUtils2.log("HuiyiApplicationLaunch", "onDestroy");
        // Skipped when no stream was started or it is already disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            LogUtils2.log("HuiyiApplicationLaunch", "onDestroy--isUnsubscribed" + subscription.isDisposed());
        }
    }

    /*
     * 获取应用占用内存
     */
    private String getAppMemoryMb() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the process whose name equals the package name is reported; processes with other
        // names are passed over, and null is returned if none match.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            int pid = processInfo.pid;
            int uid = processInfo.uid;
            String processName = processInfo.processName;
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{pid});
            //dalvikPrivateDirty 单位为KB
            int totalPrivateDirty = memoryInfos[0].dalvikPrivateDirty;
            // dalvikPrivateDirty is in KB; dividing by 1024 and truncating gives whole MB, e.g.
            // 20992 KB → 20.5 → 20.
            int memory = (int) ((totalPrivateDirty * 1.0f) / 1024);
            if (processName.equals(getPackageName())) {
                return String.valueOf(memory);
            }
        }
        return null;
    }


    /*
     * 执行linux指令，获取指定包名的返回结果,第二个参数是指定包名
     */
    private String runCommandForLine(String[] command, String packageName) {
        InputStream stream = null;
        BufferedReader reader = null;
        Process process = null;
        // If exec throws, line stays "" and the caller treats it as no CPU value; after reading,
        // it holds the matching line on break, or null when output ran out without a match.
        String line = "";
        try {
            process = Runtime.getRuntime().exec(command);
            stream = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(stream));
            line = "";
            while ((line = reader.readLine()) != null) {
                // Matching by suffix assumes top prints the process name as the last column.
                if (line.endsWith(packageName)) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (process != null) {
                    process.getErrorStream().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // Called even when reading stopped early at the match, ending top if it is still
                // running.
                process.destroy();
            }
        }

        return line;
    }


}
