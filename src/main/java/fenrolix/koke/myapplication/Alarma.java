/*
 * Schedules a daily repeating wake-up alarm that starts SimpleWakefulService at 2:50 in the
 * morning; getInstance builds one shared Alarma and schedules only on its first call in the
 * process.
 */
package fenrolix.koke.myapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Clase utilizada para crear un alarma que se repite a las 2, 50 AM
 * */

public class Alarma extends AppCompatActivity {

    private static Context context;

    private static Alarma alarma;

    public static Alarma getInstance(Context c){
        if (alarma == null){
            alarma = new Alarma();
            alarma.crear(c);
        }

        return alarma;
    }

    private void crear(Context c){

        Intent serviceIntent = new Intent(c,SimpleWakefulService.class);
        AlarmManager manager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);

        // Request code 0 and no flags yield the same PendingIntent for this intent, so
        // rescheduling replaces the earlier alarm.
        PendingIntent alarmIntent = PendingIntent.getService(c,
                0, serviceIntent, 0);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());


        // Only hour and minute change; the date and seconds stay those of now.
        cal.set(Calendar.HOUR_OF_DAY, 2);
        cal.set(Calendar.MINUTE, 50);

        manager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, alarmIntent );
    }

}
