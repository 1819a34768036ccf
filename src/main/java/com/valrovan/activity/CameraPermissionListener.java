/*
 * Reacts to the outcome of a camera permission request made for RequestPermissionActivity. If the
 * granted list includes the camera permission, it starts CaptureActivity for a REQUEST_SCAN
 * result. If permissions are denied, it shows a non-cancelable dialog whose buttons either finish
 * the activity or open the app's system details page. The listener keeps the activity it was built
 * with and uses it for every launch, resource lookup and finish.
 */
package com.valrovan.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.ln.client.CaptureActivity;
import com.valrovan.sdk.e.CustomDialog;
import com.valrovan.sdk.util.PermissionHelper;
import com.valrovan.sdk.util.ResourceFinder;

import java.util.ArrayList;
import java.util.Iterator;

class CameraPermissionListener implements PermissionHelper.Listener {
   final RequestPermissionActivity activity;

   CameraPermissionListener(RequestPermissionActivity activity) {
      this.activity = activity;
   }

   public void success() {
   }

   public void granted(ArrayList<String> permissions) {
      StringBuilder builder = new StringBuilder("grantedPermissions:\n");
      Iterator<String> iterator = permissions.iterator();

      while(iterator.hasNext()) {
         String permission = iterator.next();
         builder.append(permission).append("\n");
      }

      // The names are joined one per line only for this debug log.
      Log.d("pipa", "grantedPermissions:" + builder.toString());
      // Other granted permissions do nothing here; only the camera permission starts the scanner,
      // and its result returns to the activity under REQUEST_SCAN.
      if(permissions.contains("android.permission.CAMERA")) {
         this.activity.startActivityForResult(new Intent(this.activity, CaptureActivity.class), RequestPermissionActivity.REQUEST_SCAN);
      }

   }

   public void denied(ArrayList<String> permissions) {
      (new CustomDialog(this.activity)).widthShare(0.6F).layout(ResourceFinder.get(this.activity).layout("ln_permission_view")).background(ResourceFinder.get(this.activity).drawable("bg_circle_view")).cancelable(false).binder(new CustomDialog.ViewBinder() {
         // Runs when the dialog is built: it sets the message and wires both buttons, which are
         // the only way out because the dialog can't be cancelled.
         public void bindViewListener(final CustomDialog dialog) {
            ((TextView)dialog.findViewById(ResourceFinder.get(activity).id("tv_per_content"))).setText("扫描二维码需要您开启相机权限");
            Button quitButton = dialog.findViewById(ResourceFinder.get(activity).id("btn_per_quit"));
            quitButton.setText("返回");
            quitButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                  dialog.dismiss();
                  // Dismissing alone would leave the user on the permission screen, so the quit
                  // button also finishes the activity.
                  activity.finish();
               }
            });
            dialog.findViewById(ResourceFinder.get(activity).id("btn_per_setting")).setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                  dialog.dismiss();
                  Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                  intent.setData(Uri.parse("package:" + activity.getApplicationInfo().packageName));
                  // The settings page runs in this task, so its result (REQUEST_SETTINGS)
                  // arrives when the user comes back from it.
                  activity.startActivityForResult(intent, RequestPermissionActivity.REQUEST_SETTINGS);
               }
            });
         }
      }).show();
   }
}
