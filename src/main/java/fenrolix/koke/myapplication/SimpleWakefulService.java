/*
 * For every intent it receives, posts a notification inviting the user to see the day's
 * predictions; tapping it opens MyActivity. The intent's contents are not read. Each post uses
 * notification id 0, so a new one replaces the previous one instead of stacking.
 */
package fenrolix.koke.myapplication;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class SimpleWakefulService extends IntentService {

    /**
     * The system creates services through this public no-argument constructor; the string names
     * the worker thread.
     */
    public SimpleWakefulService() {
        super("SimpleWakefulService");

    }
    /**
     * The given name is ignored; the worker thread is always named "SimpleWakefulService".
     */
    public SimpleWakefulService(String name) {
        super("SimpleWakefulService");

    }

    @Override
    protected void onHandleIntent(Intent inten) {
        PendingIntent pendingIntent;
        NotificationManager nMana = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        Intent intent2= new Intent(getApplicationContext(),MyActivity.class);
        // With request code 0 and no flags, an existing matching PendingIntent is reused
        // unchanged.
        pendingIntent =PendingIntent.getActivity(this, 0,intent2,0);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


       // The large-icon cast needs launcherbalon to be a bitmap drawable; any other drawable type
       // throws ClassCastException.
       NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
               .setSmallIcon(R.drawable.launcherbalon)

               .setLargeIcon(((BitmapDrawable)getResources().getDrawable(R.drawable.launcherbalon)).getBitmap())
               .setContentTitle("Mira los pronosticos para hoy")
               .setContentText("Clic aqui para verlos")
               .setTicker("Alerta!");
               mBuilder.setContentIntent(pendingIntent);

        mBuilder.setSound(defaultSound);

        nMana.notify(0, mBuilder.build());

    }
}
