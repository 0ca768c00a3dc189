/*
 * Sends a GCM registration id to the app server on a background thread, because the call goes over
 * the network. A failed registration unregisters the device from GCM, so it does not keep a GCM
 * registration the server does not know. When the task ends, it clears the activity's
 * registrationTask field.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ServerUtilities;

/**
 * 调用注册服务，重新注册GCM机能。 如果注册失败，取消GCM机能。
 * 
 */
class GcmRegisterTask extends AsyncTask<Void, Void, Void>
{
    
    final CynetiaMainMenuActivity activity;
    
    private final Context context;
    private final String regId;
    
    GcmRegisterTask(CynetiaMainMenuActivity activity, Context context, String regId)
    {
        this.activity = activity;
        
        this.context = context;
        this.regId = regId;
    }
    
    protected Void registerInBackground(Void... nothing)
    {
        // 向服务器注册不成功，则取消GCM机能。
        if (!ServerUtilities.register(context, regId))
        {
            GCMRegistrar.unregister(context);
        }
        return null;
    }
    
    protected void clearRegistrationFlag(Void result)
    {
        // Clearing the field on the UI thread marks that no registration is in flight, so the
        // activity can start another one later.
        this.activity.registrationTask = null;
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
        return registerInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        clearRegistrationFlag(result);
    }
}
