/*
 * Asks the user for camera permission from a separate activity and reports the outcome to the
 * client callback. Show starts the activity from the host activity kept by DevInfo. onStart checks
 * the permission and either reports at once or opens the system dialog, whose answer arrives in
 * onRequestPermissionsResult. Every path ends in Quit, which sends 0 for granted or 1 otherwise
 * and then finishes the activity.
 */
package com.prinera.yovoplugin.extra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinera.yovoplugin.core.DevInfo;

public class RequestPermissionView extends Activity
{
    /**
     * Launches this activity from the host activity, posted to the host's UI thread so callers on
     * any thread can use it.
     */
    static public void Show() 
    {        
        DevInfo._get()._activity().runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
                DevInfo._get()._activity().startActivity(new Intent(DevInfo._get()._activity(), RequestPermissionView.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) 
    {
        super.onCreate(_savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Called on every start, not only on creation, so the check repeats if the activity comes
        // back to the foreground.
        this.RequestPermissionCamera();
    }

    private void RequestPermissionCamera()
    {
        // -1 is PackageManager.PERMISSION_DENIED; when the permission is already granted no dialog
        // is shown and 0 is reported straight away.
        if(this.checkSelfPermission( Manifest.permission.CAMERA ) == -1) 
        {
            // 144 is the request code that onRequestPermissionsResult expects; a result with any
            // other code is reported as 1.
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 144);
        }
        else 
        {
            this.Quit(0);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults )
    {
        if (_requestCode != 144)
        {
            this.Quit(1);

            return ;
        }
        
        DevInfo._get()._activity().runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // Only the first entry is read because a single permission was requested; 0 is
                // PERMISSION_GRANTED, and an empty array, as after an interrupted request, counts
                // as denied.
                if (_grantResults.length > 0 && _grantResults[0] == 0)
                {
                    RequestPermissionView.this.Quit(0);
                }
                else
                {
                    RequestPermissionView.this.Quit(1);
                }
            }
        } );
    }

    /**
     * Sends 0 for granted or 1 for denied or an unexpected request code; the callback runs before
     * finish, both on the host activity's UI thread.
     */
    private void Quit( final int _eButtonResponse )
    {
        DevInfo._get()._activity().runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                DevInfo._get()._iOnClient().OnCheckPermissionCamera( _eButtonResponse );
                RequestPermissionView.this.finish();
            }
        } );
    }
}
