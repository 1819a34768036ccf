/*
 * Shows an update dialog whose button downloads an APK through DownloadService, asking for
 * confirmation first when Wi-Fi is not available. A BroadcastReceiver registered on the host
 * context listens for progress, success and failure broadcasts. It moves the progress bar and
 * hands a finished file to ApkInstaller. The ready flag is shared between the receiver and the
 * button. It turns false on the first progress broadcast and true again on success or failure, so
 * a tap during a download starts nothing.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milero.sdk.installer.ApkInstaller;
import com.milero.sdk.services.DownloadService;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.Utils;

public class UpdateDialog extends Dialog {
    public Button updateButton;
    public TextView titleView;
    public ImageView closeView;
    public ProgressBar progressBar;

    public DownloadReceiver downloadReceiver;
    public Context hostContext;
    /**
     * True when a new download may start; startDownload checks it, the constructor sets it, and
     * DownloadReceiver flips it.
     */
    public boolean ready = false;

    public UpdateDialog(@NonNull Context context) {
        // The dialog theme is looked up by name through ResourceUtil, so that style must exist in
        // the host app's resources.
        super(context, ResourceUtil.getStyleId(context, "ppa_waite_dialog"));
        this.hostContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false); // 点击外部不取消
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceUtil.getLayoutId(context, "ppa_update"), null);
        setContentView(v);
        ready = true;
        downloadReceiver = new DownloadReceiver();
        // Registered here rather than in onStart. onStart only registers again after onStop has
        // cleared the field, so the first start does not register twice.
        registerProgressReceiver();
        this.progressBar = v.findViewById(ResourceUtil.getId(hostContext, "progressbar"));
        this.updateButton = v.findViewById(ResourceUtil.getId(hostContext, "update"));
        this.titleView = v.findViewById(ResourceUtil.getId(hostContext, "title"));
        this.closeView = v.findViewById(ResourceUtil.getId(hostContext, "close"));

        this.titleView.setText("下载");

        this.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Wi-Fi the download starts at once; otherwise the user must approve mobile
                // data in a second dialog.
                if (Utils.isWifiAvailable(hostContext)) {
                    startDownload();
                } else {
                    showMobileDataConfirm(hostContext);
                }
            }
        });

        setCancelable(true);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void registerProgressReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ppa_download_progress");
        intentFilter.addAction("ppa_download_success");
        intentFilter.addAction("ppa_download_fail");
        // Only this app's own download broadcasts may reach the dialog (and so the installer).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hostContext.registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below Android 13 the not-exported flag is unavailable, so the receiver instead
            // requires senders to hold a permission named after the package.
            hostContext.registerReceiver(downloadReceiver, intentFilter, hostContext.getPackageName() + ".permission.DOWNLOAD", null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            registerProgressReceiver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the registration from the constructor or onStart. Nulling the field is what lets
        // onStart register a fresh receiver when the dialog is shown again.
        hostContext.unregisterReceiver(downloadReceiver);
        downloadReceiver = null;
    }

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ppa_download_progress")) {
                // The progress extra goes to setProgress unchanged, so it must use the same scale
                // as the bar's maximum.
                int progress = intent.getExtras().getInt("progress");
                progressBar.setProgress(progress);
                ready = false;
            } else if (action.equals("ppa_download_success")) {
                LogUtil.dwithLine("download success");
                String path = intent.getExtras().getString("filePath");
                // The file path from the service goes straight to the installer; ready is reset
                // afterwards so another download may start.
                ApkInstaller.get().install(path);
                ready = true;
            } else if (action.equals("ppa_download_fail")) {
                LogUtil.dwithLine("download fail");
                ready = true;
            }
        }
    }

    /**
     * The left button only closes the confirmation. The right one closes it and then calls
     * startDownload, which still checks the ready flag.
     */
    public final void showMobileDataConfirm(Context context) {
        CommonDialog commonDialog = new CommonDialog(context, "确认下载", "当前是移动网络，确认使用流量下载？");
        commonDialog.setOnLeftCliListener(new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        commonDialog.setOnRightCliListener(new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startDownload();
            }
        });
        commonDialog.setLeftButtonText("取消下载");
        commonDialog.setRightButtonText("确认下载");
        commonDialog.show();
    }

    public void startDownload() {
        //下载更新  下载完自动提示安装
        if (ready) {
            // The service gets a start flag, the fixed URL and the file type as extras; progress
            // and the result come back through the broadcasts handled above.
            Intent i = new Intent(hostContext, DownloadService.class);
            i.putExtra("flag", "start");
            i.putExtra("url", "https://res.example/android/update.apk");
            i.putExtra("filetype", ".apk");
            hostContext.startService(i);
        }
    }
}
