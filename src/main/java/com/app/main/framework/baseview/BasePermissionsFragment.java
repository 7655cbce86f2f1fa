/*
 * Runs a caller's task at once when the permission is already held; otherwise it asks for the
 * permission through a launcher registered when the fragment is built. The listener waits in
 * pendingListener until the result arrives. It is then cleared, and it runs only if the user
 * granted the permission. On denial, nothing is called.
 */
package com.app.main.framework.baseview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Runs a task once a runtime permission is granted, asking the user for it when needed. */
public abstract class BasePermissionsFragment extends Fragment {
    private OnPermissionListener pendingListener;
    /**
     * registerForActivityResult must be called before the fragment is created, which is why it is
     * a field initializer.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                OnPermissionListener listener = pendingListener;
                // Cleared before the call, so a listener that starts a new check keeps its own
                // pending listener.
                pendingListener = null;
                if (granted && listener != null) listener.onSuccess();
            });

    public interface OnPermissionListener {
        void onSuccess();
    }

    /** From Android 10 the app writes its own and shared media without this permission. */
    public void checkWriteStorageTask(OnPermissionListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listener.onSuccess();
        } else {
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, listener);
        }
    }

    public void checkFineLocationTask(OnPermissionListener listener) {
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, listener);
    }

    private void checkPermission(String permission, OnPermissionListener listener) {
        // requireContext throws when the fragment is not attached.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess();
        } else {
            // A second request before the result arrives replaces this listener, so only the
            // latest one runs.
            pendingListener = listener;
            permissionLauncher.launch(permission);
        }
    }
}
